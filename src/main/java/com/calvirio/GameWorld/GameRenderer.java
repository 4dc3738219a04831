/*
 * Draws each frame of the game with a libGDX SpriteBatch and ShapeRenderer through a y-down
 * orthographic camera 800 units wide. The constructor takes the button lists from the InputHandler
 * installed as the input processor, caches the world's entities and AssetLoader textures, and
 * starts a white fade. render clears the screen, picks a set of draw helpers from the world's
 * state inside one batch begin/end, then drawTransition paints a fading full-screen rectangle over
 * the result. The fade's opacity is a Value tweened by a TweenManager that prepareTransition
 * rebuilds on each call.
 */
package com.calvirio.GameWorld;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.calvirio.GBHelpers.AssetLoader;
import com.calvirio.GBHelpers.InputHandler;
import com.calvirio.GameObjects.Dragon;
import com.calvirio.GameObjects.Fire;
import com.calvirio.GameObjects.Gem;
import com.calvirio.GameObjects.Jump;
import com.calvirio.GameObjects.ScrollHandler;
import com.calvirio.GameObjects.Zombie;
import com.calvirio.TweenAccessors.Value;
import com.calvirio.TweenAccessors.ValueAccessor;
import com.calvirio.ui.SimpleButton;

import java.util.ArrayList;
import java.util.List;

public class GameRenderer {

	private GameWorld myWorld; // World is the interface rendered to the screen
	private OrthographicCamera cam;
	private TweenManager manager;
	private ShapeRenderer shapeRenderer;
	private SpriteBatch batcher;
	//----------------------------------------------------------
	private com.calvirio.GameObjects.Character character;
	private Dragon d;
	/**
	 * Each jump is drawn as a row of five tiles, so one object stands for the whole platform.
	 */
	private Jump j1, j2, j3;
	private ScrollHandler scroller;
	//--------------------------------------------------------------------
	private Animation cAnimation;
	private Animation zAnimation;
	private Animation fAnimation;
	/**
	 * Chosen again in every drawCharacter call, but kept as a field: if no condition there
	 * matches, the previous frame's sprite is reused, and before any match it is null.
	 */
	private TextureRegion cSprite;
	private TextureRegion zSprite;
	//------------------------------------------------------------------------
	private TextureRegion logo, ready, gameOver, dragon,jump,bg,menu,
	help,gem,magnet,strength,gems,Imagnet,Istrength,c1,c2,c3,c4,f1,f2,lava,nb;
	//---------------------------------------------------------------------------
	private Value alpha;
	/**
	 * Holds only the fade's RGB; its alpha is always set to 1, and the visible opacity comes from
	 * the alpha value.
	 */
	private Color transitionColor;
	/**
	 * Vertical anchor for full-screen art, e.g. the menu is drawn at midPointY - 240.
	 */
	private int midPointY;
	/**
	 * Kept as a float, so gameHeight/480 in the UI code is float division, e.g. 960 gives 2.0.
	 */
	private float gameHeight;
	//----------------------------------------------------------------------------
	private List<SimpleButton> menuButtons,gameOverButtons,pauseButtons,gameButtons;
	//---------------------------------------------------------------------------------

	public GameRenderer(GameWorld world, int gameHeight, int midPointY) {
		// Must exist before prepareTransition, which sets it to 1 at the end of this constructor.
		alpha = new Value();
		myWorld = world;
		this.midPointY = midPointY;
		this.gameHeight = gameHeight;

		// The cast requires an InputHandler to be set as the input processor before this renderer
		// is built; any other processor throws ClassCastException.
		menuButtons = ((InputHandler) Gdx.input.getInputProcessor()).getMenuButtons();
		gameOverButtons = ((InputHandler) Gdx.input.getInputProcessor()).getGameOverButtons();
		pauseButtons = ((InputHandler) Gdx.input.getInputProcessor()).getPauseButtons();
		gameButtons = ((InputHandler) Gdx.input.getInputProcessor()).getGameButtons();
		cam = new OrthographicCamera();
		// Passing true flips the y axis, so (0,0) is the top-left corner and y grows downward for
		// every draw call here.
		cam.setToOrtho(true, 800, gameHeight);

		batcher = new SpriteBatch();
		// Set only once, which holds because the camera is never moved or resized afterward.
		batcher.setProjectionMatrix(cam.combined);

		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setProjectionMatrix(cam.combined);

		// These are cached references, so objects later swapped in through the world's setters are
		// not seen by this renderer.
		initGameObjects();
		initAssets();

		transitionColor = new Color();
		// First fade: white (255/255 = 1.0 per channel) fading out over half a second.
		prepareTransition(255, 255, 255, 0.5f);
	}

	private void initGameObjects() {
		character = myWorld.getCharacter();
		d = myWorld.getDragon();
		j1 = myWorld.getJ1();
		j2 = myWorld.getJ2();
		j3 = myWorld.getJ3();
		scroller = myWorld.getScroller();

	}

	private void initAssets() {
		bg = AssetLoader.bg;
		menu = AssetLoader.menu;
		c1 = AssetLoader.c1;
		c2 = AssetLoader.c2;	
		c3 = AssetLoader.c3;
		c4 = AssetLoader.c4;
		jump = AssetLoader.jump;
		dragon = AssetLoader.dragon;
		f1 = AssetLoader.f1;
		f2 = AssetLoader.f2;
		cAnimation = AssetLoader.cAnimation;
		zAnimation = AssetLoader.zAnimation;
		fAnimation = AssetLoader.fAnimation;
		
		ready = AssetLoader.ready;
		gameOver = AssetLoader.gameOver;
		gem = AssetLoader.gem;
		magnet = AssetLoader.magnet;
		strength = AssetLoader.strength;
		gems = AssetLoader.gems;
		lava = AssetLoader.lava;
		nb = AssetLoader.nb;
		Imagnet = AssetLoader.Imagnet;
		Istrength = AssetLoader.Istrength;
		help = AssetLoader.help;
	}

	private void drawBackground(float runTime) {
		// Two copies, each moved by the scroller and stretched to 800 by gameHeight, tile the
		// screen while scrolling.
		batcher.draw(bg, scroller.bg1.getX(), scroller.bg1.getY(),800 , gameHeight);
		batcher.draw(bg, scroller.bg2.getX(), scroller.bg2.getY(),800 , gameHeight);
	}
	private void drawLava(float runTime){
		// Called last in the running scene, so the lava overlays every entity drawn before it.
		batcher.draw(lava, scroller.lava.getX(),scroller.lava.getY(),800,gameHeight);
		batcher.draw(lava, scroller.lava2.getX(),scroller.lava2.getY(),800,gameHeight);
	}
	private void drawJumps(float runTime){
		// Tile offsets run 0 to 200 in steps of 50, matching the 250 width GameWorld gives each
		// Jump.
		batcher.draw(jump, j1.getPosition().x,j1.getPosition().y);
		batcher.draw(jump, j1.getPosition().x + 50,j1.getPosition().y);
		batcher.draw(jump, j1.getPosition().x + 100,j1.getPosition().y);
		batcher.draw(jump, j1.getPosition().x + 150,j1.getPosition().y);
		batcher.draw(jump, j1.getPosition().x + 200,j1.getPosition().y);
		
		batcher.draw(jump, j2.getPosition().x,j2.getPosition().y);
		batcher.draw(jump, j2.getPosition().x + 50,j2.getPosition().y);
		batcher.draw(jump, j2.getPosition().x + 100,j2.getPosition().y);
		batcher.draw(jump, j2.getPosition().x + 150,j2.getPosition().y);
		batcher.draw(jump, j2.getPosition().x + 200,j2.getPosition().y);
		
		batcher.draw(jump, j3.getPosition().x,j3.getPosition().y);
		batcher.draw(jump, j3.getPosition().x + 50,j3.getPosition().y);
		batcher.draw(jump, j3.getPosition().x + 100,j3.getPosition().y);
		batcher.draw(jump, j3.getPosition().x + 150,j3.getPosition().y);
		batcher.draw(jump, j3.getPosition().x + 200,j3.getPosition().y);
	}
	private void drawDragon(float runtime){
		// Fire is drawn before the dragon so the dragon overlaps it, and all flames share one
		// animation frame picked from runtime.
		ArrayList<Fire> fire = d.getFire();
		for(int i = 0; i < fire.size(); i++){
			Fire f = fire.get(i);			
			batcher.draw(fAnimation.getKeyFrame(runtime), f.getPosition().x, f.getPosition().y);
		}
		batcher.draw(dragon, d.getPosition().x,d.getPosition().y);
	}
	private void drawGems(float runTime){		
		ArrayList<Gem> gems = j1.getGems();
		for(int i = 0; i < gems.size(); i++){
			Gem g = gems.get(i);
			// Kinds 0, 1 and 2 map to the gem, magnet and strength sprites; a gem of any other
			// kind is not drawn.
			if(g.getKind() == 0)batcher.draw(gem, g.getPosition().x,g.getPosition().y);
			if(g.getKind() == 1)batcher.draw(magnet, g.getPosition().x,g.getPosition().y);
			if(g.getKind() == 2)batcher.draw(strength, g.getPosition().x,g.getPosition().y);
		}
		ArrayList<Gem> gems2 = j2.getGems();
		for(int i = 0; i < gems2.size(); i++){
			Gem g = gems2.get(i);
			if(g.getKind() == 0)batcher.draw(gem, g.getPosition().x,g.getPosition().y);
			if(g.getKind() == 1)batcher.draw(magnet, g.getPosition().x,g.getPosition().y);
			if(g.getKind() == 2)batcher.draw(strength, g.getPosition().x,g.getPosition().y);
		}
		ArrayList<Gem> gems3 = j3.getGems();
		for(int i = 0; i < gems3.size(); i++){
			Gem g = gems3.get(i);
			if(g.getKind() == 0)batcher.draw(gem, g.getPosition().x,g.getPosition().y);
			if(g.getKind() == 1)batcher.draw(magnet, g.getPosition().x,g.getPosition().y);
			if(g.getKind() == 2)batcher.draw(strength, g.getPosition().x,g.getPosition().y);
		}
	}
	private void drawZombies(float runTime){
		ArrayList<Zombie> zombies = j1.getZombies();
		for(int i = 0; i < zombies.size(); i++){
			Zombie z = zombies.get(i);
			// The frame depends only on runTime, so every zombie animates in step.
			batcher.draw(zAnimation.getKeyFrame(runTime), z.getPosition().x,z.getPosition().y);
		}
		ArrayList<Zombie> zombies2 = j2.getZombies();
		for(int i = 0; i < zombies2.size(); i++){
			Zombie z = zombies2.get(i);
			batcher.draw(zAnimation.getKeyFrame(runTime), z.getPosition().x,z.getPosition().y);
		}
		ArrayList<Zombie> zombies3 = j3.getZombies();
		for(int i = 0; i < zombies3.size(); i++){
			Zombie z = zombies3.get(i);
			batcher.draw(zAnimation.getKeyFrame(runTime), z.getPosition().x,z.getPosition().y);
		}
	}

	private void drawCharacter(float runTime) {
		// Game buttons are drawn here, so they appear wherever the character is, in the running
		// and paused scenes.
		for (SimpleButton button : gameButtons) {
			button.draw(batcher);
		}
		// Later checks override earlier ones: dead beats walking, and walking beats airborne.
		// Since y grows downward, negative velocity means rising (c2) and positive means falling
		// (c3).
		if (!character.isWalking() && character.getVelocity().y < 0)cSprite = c2;
		if (!character.isWalking() && character.getVelocity().y > 0)cSprite = c3;
		if (character.isWalking())cSprite = cAnimation.getKeyFrame(runTime);
		if (character.isDead())cSprite = c4;
		batcher.draw(cSprite, character.getPosition().x, character.getPosition().y);
		
		// When the magnet icon also shows at y-30, the strength icon moves up to y-60 so the two
		// don't overlap.
		if(character.strength){
			if(!character.magnet){
				batcher.draw(Istrength, (character.getPosition().x)-14, character.getPosition().y-30);
			}
			else{
				batcher.draw(Istrength, (character.getPosition().x)-14, character.getPosition().y-60);
			}
		}
		if (character.magnet)
			batcher.draw(Imagnet, (character.getPosition().x)-14, character.getPosition().y-30);
	}

	private void drawMenuUI() {
		batcher.draw(menu, 0, midPointY - (240), menu.getRegionWidth(), menu.getRegionHeight());

		for (SimpleButton button : menuButtons) {
			button.draw(batcher);
		}
		
		// Shifts x left 10 units per extra digit to keep the number centred, e.g. 123 has 3 digits
		// and gives x = 370. y scales with height: at 480, y = 85.
		int length = (AssetLoader.getHighScore()+"").length();
		AssetLoader.font2.draw(batcher, ""+ AssetLoader.getHighScore(), (390-(length-1)*10), 85*(gameHeight/480) );
	}
	private void drawHelp(){
		// Insets the panel 12 units on the left, right and bottom: 12 + 776 = 788 and 117 +
		// (gameHeight - 129) = gameHeight - 12.
		batcher.draw(help,12, 117, 776, gameHeight-129);
	}

	private void drawReady() {
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(155.0f, 1, 1, 1f);
		shapeRenderer.rect(0, 0, 800, gameHeight);
		shapeRenderer.end();
		// The ready image is placed 47 units above the midpoint at x = 293.
		batcher.draw(ready, 293, midPointY - (47), ready.getRegionWidth(), ready.getRegionHeight());
	}

	private void drawGameOver() {
		batcher.draw(gameOver, 0, midPointY - (240), gameOver.getRegionWidth(), gameOver.getRegionHeight());
		// Centred like the high score, with its y at 190 scaled by gameHeight/480.
		int length = (""+character.gems).length();
		AssetLoader.font2.draw(batcher, ""+myWorld.getCharacter().getGems(), (390-(length-1)*10), 190*(gameHeight/480) );
		
		for (SimpleButton button : gameOverButtons) {
			button.draw(batcher);
		}

	}
	private void drawHighScore(){
		
		// Drawn on top of the game-over screen only in the HIGHSCORE state.
		batcher.draw(nb, 540, 150);
		
	}
	private void drawScore() {
		batcher.draw(gems, 715, 0);
		// The shadow is drawn first at the same spot, so the main font ends up on top.
		AssetLoader.shadow.draw(batcher, ""+character.gems, 730, 15);
		AssetLoader.font.draw(batcher, ""+character.gems, 730, 15);
	}

	private void drawPause() {
		for (SimpleButton button : pauseButtons) {
			button.draw(batcher);
		}
	}

	/**
	 * The world's state checks each compare one enum value, so exactly one branch draws. Paused
	 * repeats the running scene and adds pause buttons; help draws the menu beneath the help
	 * panel.
	 */
	public void render(float delta, float runTime, float gameHeight) {
		
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batcher.begin();
		batcher.enableBlending();

		// list renderable Entities
		if (myWorld.isRunning() ) {
			drawBackground(runTime);
			drawGems(runTime);
			drawZombies(runTime);
			drawJumps(runTime);
			drawDragon(runTime);
			drawCharacter(runTime);			
			drawScore();
			drawLava(runTime);
		} else if (myWorld.isReady()) {
			drawBackground(runTime);
			drawJumps(runTime);
			drawLava(runTime);
			drawReady();
		} else if (myWorld.isMenu()) {
			drawMenuUI();
		} else if(myWorld.isHelp()) {
			drawMenuUI();
			drawHelp();
		} else if (myWorld.isGameOver()) {
			drawGameOver();
		}		
		else if(myWorld.isHighScore()){
			drawGameOver();
			drawHighScore();
		}
		else if (myWorld.isPaused()) {
			drawBackground(runTime);
			drawGems(runTime);
			drawZombies(runTime);
			drawJumps(runTime);
			drawDragon(runTime);
			drawCharacter(runTime);
			drawScore();
			drawLava(runTime);
			drawPause();
		}

		// Ending the batch flushes the sprites before the ShapeRenderer draws the fade, because
		// libGDX cannot have both active at once.
		batcher.end();		
		// The fade goes over the finished frame.
		drawTransition(delta);
	}

	public void prepareTransition(int r, int g, int b, float duration) {
		// Converts 0-255 channels to 0-1. Alpha restarts at 1, so every new fade begins fully
		// opaque.
		transitionColor.set(r / 255.0f, g / 255.0f, b / 255.0f, 1);
		alpha.setValue(1);

		Tween.registerAccessor(Value.class, new ValueAccessor());
		// A fresh manager drops any tween still running, so a new transition replaces an
		// unfinished one.
		manager = new TweenManager();
		// Eases alpha from 1 to 0 over duration seconds, changing quickly at first and slowly near
		// the end.
		Tween.to(alpha, -1, duration).target(0).ease(TweenEquations.easeOutQuad)
				.start(manager);
	}

	private void drawTransition(float delta) {
		// The manager advances only while alpha is above 0, so once a fade ends it costs nothing
		// until prepareTransition is called again.
		if (alpha.getValue() > 0) {
			manager.update(delta);
			// Blending lets the rectangle's alpha mix with the frame underneath. It is switched
			// off afterward to restore the GL state.
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			shapeRenderer.begin(ShapeType.Filled);
			shapeRenderer.setColor(transitionColor.r, transitionColor.g,
					transitionColor.b, alpha.getValue());
			// The rectangle spans the full 800-unit width and the world's height.
			shapeRenderer.rect(0, 0, 800, myWorld.getGameHeight());
			shapeRenderer.end();
			Gdx.gl.glDisable(GL20.GL_BLEND);
		}
	}
}
