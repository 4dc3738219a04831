/*
 * A scrolling platform that the character lands on and that restocks itself each time it wraps
 * around. update moves it left and snaps a falling character onto its top. When it leaves the
 * screen, update moves it back to the right at a random height and spawns zombies, gems or
 * power-ups into its lists, which callers read through the getters. onRestart puts it at a given
 * spot and empties both lists.
 */
package com.calvirio.GameObjects;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Random;

public class Jump {
	private Intersector intersector;
	private int randomInt, ri2;
	private ArrayList<Gem>gems = new ArrayList<Gem>();
	private ArrayList<Zombie>zombies = new ArrayList<Zombie>();
	/**
	 * Static, so every Jump shares this one rectangle; each update rewrites it before testing, so
	 * it only holds that platform's box within the call.
	 */
	public static Rectangle r1;
	private Vector2 position;
	private Vector2 velocity;
	private int width, height;
	private Character character;

	
	public Jump(float x, float y, int width, int height, Character character) {
		position = new Vector2(x, y);
		velocity = new Vector2(-150, 0);
		this.width = width;
		this.height = height;
		this.character = character;		
		r1 = new Rectangle(x, y, 250, 20);
	}
	
	public void update(float delta, float gameHeight) {
		position.add(velocity.cpy().scl(delta));
		r1.set(position.x, position.y, 250, 20);

		// Landing needs downward speed, so a rising jump passes up through the platform. The
		// character is snapped to x 100 with its 91 px body standing on the top edge.
		if (character.getVelocity().y > 0 && Intersector.overlaps(r1, character.feet) && !character.isDead()) {
			character.setWalking(true);
			character.setJumped(0);
			character.getVelocity().set(0, 0);
			character.getPosition().set(100, position.y - 91);
		}
		
		// The platform wraps from -353 to 847, a 1200 px jump. Its height becomes gameHeight - 50
		// × (randomInt + 1); with gameHeight 480 and randomInt 3 that is 280.
		if (position.x <= -353) {
			position.x = 847;
			setRandomInt(new Random().nextInt(7));
			
			if (randomInt == 0) {
				position.y = gameHeight - 50;
			}
			
			if (randomInt == 1) {
				position.y = gameHeight - 100;
			}
			
			if (randomInt == 2) {
				position.y = gameHeight - 150;
			}
			
			
			if (randomInt == 3) {
				position.y = gameHeight - 200;
			}
			
			
			if (randomInt == 4) {
				position.y = gameHeight - 250;
			}
			
			
			if (randomInt == 5) {
				position.y = gameHeight - 300;
			}
		
			if (randomInt == 6) {
				position.y = gameHeight - 350;
			}
			
			// ri2 runs from 0 to 5. 0 or 1 spawns a zombie on the top, and 2 or 3 spawns three
			// gems 100 px apart. 4 spawns a magnet pickup and 5 a strength pickup, each replaced
			// by five gems 50 px apart when that power is already active.
			setRi2(new Random().nextInt(6));
			
			if (ri2 == 0 || ri2 == 1) {
				// The zombie walks at -170 against the platform's -150, so it drifts left along
				// the platform at 20 px/s, starting 200 px in.
				Zombie z = new Zombie(position.x +200, position.y - 91, character);
				zombies.add(z);
			}
			
			if (ri2 == 2 || ri2 == 3) {
				Gem g = new Gem(position.x, position.y - 60, 0, character);
				gems.add(g);
				
				Gem g2 = new Gem(position.x+100, position.y - 60, 0, character);
				gems.add(g2);
				
				Gem g3 = new Gem(position.x+200, position.y - 60, 0, character);
				gems.add(g3);
				
			}
			
			if (ri2 == 4) {
				if (!character.magnet) {
					Gem g = new Gem(position.x+100, position.y - 60, 1, character);
					gems.add(g);
				} else {
					Gem g = new Gem(position.x, position.y - 60, 0, character);
					gems.add(g);
					
					Gem g2 = new Gem(position.x+50, position.y - 60, 0, character);
					gems.add(g2);
					
					Gem g3 = new Gem(position.x+100, position.y - 60, 0, character);
					gems.add(g3);
					
					Gem g4 = new Gem(position.x+150, position.y - 60, 0, character);
					gems.add(g4);
					
					Gem g5 = new Gem(position.x+200, position.y - 60, 0, character);
					gems.add(g5);
				}
			}
			
			if (ri2 == 5) {
				if (!character.strength) {
					Gem g = new Gem(position.x+100, position.y - 60, 2, character);
					gems.add(g);
				} else {
					Gem g = new Gem(position.x, position.y - 60, 0, character);
					gems.add(g);
					
					Gem g2 = new Gem(position.x+50, position.y - 60, 0, character);
					gems.add(g2);
					
					Gem g3 = new Gem(position.x+100, position.y - 60, 0, character);
					gems.add(g3);
					
					Gem g4 = new Gem(position.x+150, position.y - 60, 0, character);
					gems.add(g4);
					
					Gem g5 = new Gem(position.x+200, position.y - 60, 0, character);
					gems.add(g5);
				}
			}
		}
	}
		

	public void onRestart(float x, float y) {
		position.x = x;
		position.y = y;
		velocity.x = -150;
		gems.clear();
		zombies.clear();
	}

	
	// Getters and Setters
	public Vector2 getPosition() {
		return position;
	}
	
	public void setPosition(Vector2 position) {
		this.position = position;
	}

	public int getRandomInt() {
		return randomInt;
	}

	public void setRandomInt(int randomInt) {
		this.randomInt = randomInt;
	}

	public ArrayList<Gem> getGems() {
		return gems;
	}

	public void setGems(ArrayList<Gem> gems) {
		this.gems = gems;
	}

	public ArrayList<Zombie> getZombies() {
		return zombies;
	}

	public void setZombies(ArrayList<Zombie> zombies) {
		this.zombies = zombies;
	}

	public int getRi2() {
		return ri2;
	}

	public void setRi2(int ri2) {
		this.ri2 = ri2;
	}

	
}
