package com.calvirio.GameWorld;

import com.badlogic.gdx.math.Rectangle;
import com.calvirio.GBHelpers.AssetLoader;
import com.calvirio.GameObjects.Dragon;
import com.calvirio.GameObjects.Fire;
import com.calvirio.GameObjects.Gem;
import com.calvirio.GameObjects.Jump;
import com.calvirio.GameObjects.ScrollHandler;
import com.calvirio.GameObjects.Zombie;

import java.util.ArrayList;

/**
 * Holds the game state machine and all entities, and advances them each frame. setRenderer must be
 * called before ready() or restart(), since ready() uses the renderer.
 */
public class GameWorld {

	
	public enum GameState {
		MENU, READY, RUNNING, GAMEOVER, HIGHSCORE, HELP, PAUSE 
	}
	private GameRenderer renderer;
	//creates a variable to keep track of menu or running
	private GameState currentState = GameState.MENU;
	

	//game constants
	private int midPointY;
	private float gameHeight;
	
	//Entities
	private com.calvirio.GameObjects.Character character;
	private Dragon dragon;
	private Rectangle ground;
	private Jump j1,j2,j3;
	private ScrollHandler scroller;
	
	//a variable to keep track of the score
	private int score = 0;
	private float runTime = 0;

	//creates the instance of the world to be used in the game scene
	public GameWorld(int midPointY, float gameHeight) {
		this.midPointY = midPointY;
		this.gameHeight = gameHeight;
		// A y of -91 equals minus the height of 91, so the character starts just above the top
		// edge.
		character = new com.calvirio.GameObjects.Character(100,-91,58,91,gameHeight);
		dragon = new Dragon(character);
		// Three 250-wide platforms spaced 400 apart, each 250 above the bottom. restart() repeats
		// these positions, so keep the two in step.
		j1 = new Jump(0+47,gameHeight-250,250,50,character);
		j2 = new Jump(0+447,gameHeight-250,250,50,character);
		j3 = new Jump(0+847,gameHeight-250,250,50,character);
		scroller = new ScrollHandler(this,midPointY+66);
		ground = new Rectangle(0,midPointY + 66,137,11);
		
	}

	
	//gets the score
	public int getScore() {
		return score;
	}

	//adds to the score
	public void addScore(int increment) {
		score += increment;
	}

	//sets the state of the game to running
	public void start() {
		currentState = GameState.RUNNING;
	}
	
	//sets the state of the world to ready 
	public void ready(){
		currentState = GameState.READY;
		// Fades in from black over one second.
		renderer.prepareTransition(0,0,0,1f);
		//now we can start the screen transition from black to start when we want
	}
	
	//restarts the game
	public void restart(){
		score = 0;
		character.onRestart();
		 // Everything is reset before ready(), so the READY state begins from start positions.
		 scroller.onRestart();
		 j1.onRestart(0+47,gameHeight-250);
		 j2.onRestart(0+447,gameHeight-250);
		 j3.onRestart(0+847,gameHeight-250);
		 dragon.onRestart();
		 ready();
	}
	
	//sends a boolean to the renderer.
	public boolean isReady(){
		return currentState == GameState.READY;
	}
	
	//returns a boolean to the renderer if the game is over
	public boolean isGameOver(){
		return currentState == GameState.GAMEOVER;
	}
	
	public boolean isHighScore(){
		return currentState == GameState.HIGHSCORE;
	}
	
	//returns a boolean to the renderer if the game is in the menu
	public boolean isMenu(){
		return currentState == GameState.MENU;
	}
	public boolean isHelp(){
		return currentState == GameState.HELP;
	}

	//returns a boolean to the renderer if the game is running
	public boolean isRunning(){
		return currentState == GameState.RUNNING;
	}
	public boolean isPaused(){
		return currentState == GameState.PAUSE;
	}
	
	//the update method updates the scroller in the ready state and every game object in the running state.
	public void update (float delta){
		// Accumulates in every state, including pause and menu.
		runTime += delta;
		
		switch (currentState){
		
		
		case READY:		
			updateReady(delta);
			break;
			
		// Nothing advances while paused, so all objects freeze in place.
		case PAUSE:
			break;
			
		//while the game is running the state of the game will be updated
			case RUNNING:
				updateRunning(delta);
				break;
			default:
					
				
	}
}
	//while the game is ready the scroller is updated
	private void updateReady(float delta){
		scroller.updateReady(delta);
		
	}
	
	
	//updates every game object while the game is running, drops invisible ones
	//and ends the game once the character falls below the screen
		public void updateRunning(float delta){
				//if delta is greater than 150 ms set it to 150 ms. This is to make sure that in a lag spike the physics 
				//will not be messed with.
				if(delta > .15f){
					delta = .15f;
				}
				
				//updates the character
				character.update(delta);
				//updates state of dragon
				dragon.update(delta);
				//update jump tile
				j1.update(delta,gameHeight);
				j2.update(delta,gameHeight);
				j3.update(delta,gameHeight);
				//update scroller(Ground)
				scroller.update(delta);
				// Invisible items are dropped from each list; visible ones are updated against the
				// dragon.
				ArrayList<Gem> g = j1.getGems();
				for(int i = 0; i < g.size(); i++){				
					if(g.get(i).isVisible()){
						g.get(i).update(delta, dragon);
					}
					else g.remove(i--);
				}
				g = j2.getGems();
				for(int i = 0; i < g.size(); i++){	
					if(g.get(i).isVisible()){
						g.get(i).update(delta, dragon);
					}
					else g.remove(i--);
				}
				g = j3.getGems();
				for(int i = 0; i < g.size(); i++){				
					if(g.get(i).isVisible()){
						g.get(i).update(delta, dragon);
					}
					else g.remove(i--);
				}
				ArrayList<Zombie> z = j1.getZombies();
				for(int i = 0; i < z.size(); i++){
					if(z.get(i).isVisible()){
						z.get(i).update(delta, dragon);
					}
					else z.remove(i--);
				}
				z = j2.getZombies();
				for(int i = 0; i < z.size(); i++){
					if(z.get(i).isVisible()){
						z.get(i).update(delta, dragon);
					}
					else z.remove(i--);
				}
				z = j3.getZombies();
				for(int i = 0; i < z.size(); i++){
					if(z.get(i).isVisible()){
						z.get(i).update(delta, dragon);
					}
					else z.remove(i--);
				}
				ArrayList<Fire> f = dragon.getFire();
				for(int i = 0; i < f.size(); i++){
					Fire tempFire = f.get(i);
					if(tempFire.isVisible()){
						tempFire.update(delta);
					}
					else f.remove(i--);
				}
				
				// Play ends once the character is 20 below the bottom edge. Only a strictly higher
				// gem count is saved as the new high score, and that also replaces GAMEOVER with
				// HIGHSCORE.
				if(character.getPosition().y >= gameHeight +20){
					currentState = GameState.GAMEOVER;
					if (character.gems >AssetLoader.getHighScore())
					{
						AssetLoader.setHighScore(character.gems);
						currentState = GameState.HIGHSCORE;
					}
				}
				
		}
	public int getMidPointY() {
		return midPointY;
	}
	//used to get the scroller
	public ScrollHandler getScroller(){
		return scroller;
	}
	
	public com.calvirio.GameObjects.Character getCharacter() {
		return character;
	}


	/**
	 * The renderer keeps the objects it fetched at construction, so replacements made after that
	 * are updated here but not drawn.
	 */
	public void setCharacter(com.calvirio.GameObjects.Character character) {
		this.character = character;
	}


	public Jump getJ1() {
		return j1;
	}


	public void setJ1(Jump j1) {
		this.j1 = j1;
	}


	public Jump getJ2() {
		return j2;
	}


	public void setJ2(Jump j2) {
		this.j2 = j2;
	}


	public Jump getJ3() {
		return j3;
	}


	public void setJ3(Jump j3) {
		this.j3 = j3;
	}


	public GameState getCurrentState() {
		return currentState;
	}


	public void setCurrentState(GameState currentState) {
		this.currentState = currentState;
	}


	public float getGameHeight() {
		return gameHeight;
	}


	/**
	 * Changes the fall-out bound and the overlay height only; objects already built keep their
	 * positions.
	 */
	public void setGameHeight(float gameHeight) {
		this.gameHeight = gameHeight;
	}


	public Dragon getDragon() {
		return dragon;
	}


	public void setDragon(Dragon dragon) {
		this.dragon = dragon;
	}


	public void setRenderer(GameRenderer renderer) {
		this.renderer = renderer;
		
	}
}
