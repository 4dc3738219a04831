/*
 * Holds the player's body: position, velocity, gravity, two hitboxes, a double-jump counter, death
 * state and two timed power-ups. Each update adds gravity to velocity and velocity to position,
 * counts down active power-ups and rebuilds the hitboxes. Jump, Fire, Gem and Zombie then read
 * those boxes and write back into the character's fields and vectors to land it, kill it, or grant
 * gems and power-ups. onRestart resets movement, jump, death and power-up state for a new run.
 */
package com.calvirio.GameObjects;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.calvirio.GBHelpers.AssetLoader;

public class Character {
	private Jump j1, j2, j3;
	private float rotation;
	private int jumped = 0;
	private boolean walking = false, dead = false;
	public boolean magnet = false, strength = false;
	public int gemText = 20;
	public int gems = 0;
		
	private int width;
	private float height;
	private float originalY;
	private float gameHeight;

	private Vector2 position;
	private Vector2 velocity;
	private Vector2 acceleration;
	public Rectangle full;
	public Rectangle feet;
	private boolean isAlive;
	private float magnetTime;
	private float strengthTime;
		
	public Character(float x, float y, int width, int height, float gameHeight) {
		this.width = width;
		this.height = height;
		originalY = y;
		this.gameHeight = gameHeight;
		position = new Vector2(x, y);
		velocity = new Vector2(0, 0);
		// Gravity points to positive y, so larger y is lower on screen and jumps use negative
		// velocity.
		acceleration = new Vector2(0, 1500);
		// full is the 32 by 91 body starting 14 px right of position; feet is its bottom 5 px
		// strip (y+86 to y+91), which Jump tests for landing.
		full = new Rectangle(x+14, y, 32, 91);
		feet = new Rectangle(x+14, 86+y, 32, 5);
		isAlive = true;
		magnetTime = 5;
		strengthTime = 5;
			}
		
	
	public void update(float delta) {

			// At 1500 px/s², a 1/60 s frame adds 25 px/s of downward speed.
			velocity.add(acceleration.cpy().scl(delta));
						
			// Cap the falling speed

			if (velocity.y > 1500) {
				velocity.y = 1500;
			}

			position.add(velocity.cpy().scl(delta));
			
			if (magnet) {
				magnetTime -= delta;
			}
			
			// The timer only drops while the flag is set, so expiry happens once and the timer is
			// refilled to 9.
			if (magnetTime <= 0) {
				magnet = false;
				magnetTime = 9;
			}
			
			if (strength) {
				strengthTime -= delta;
			}
			
			if (strengthTime <= 0) {
				strength = false;
				strengthTime = 9;
			}
			
			full = new Rectangle(position.x+14, position.y, 32, 91);
			feet = new Rectangle(position.x+14, position.y + 86, 32, 5);
			
			
			// Falling below gameHeight - 121 (359 when gameHeight is 480) kills the character. The
			// dead flag keeps the sounds from repeating, and the -400 kick makes a death bounce.
			if (position.y > gameHeight - 121 && !dead) {
				AssetLoader.dead.play();
				AssetLoader.die.play();
				dead = true;
				velocity.x = -100;
				velocity.y = -400;
			}
				
	}
	
	public void updateReady(float runTime) {
		position.y = 139;
	}

	public void onClick() {
		// jumped below 2 allows one jump from the ground and one in the air; landing on a Jump or
		// onRestart sets it back to 0.
		if (!isDead() && jumped<2) {
			AssetLoader.flap.play();
			velocity.y = -750;
			walking = false;
			jumped++;
		}

	}
	
	public void decelerate() {
		acceleration.y = 0;
			
	}
	
	public void onRestart() {
		gems = 0;
		rotation = 0;
		position.y = -91;
		position.x = 100;
		velocity.x = 0;
		velocity.y = 0;
		acceleration.x = 0;
		acceleration.y = 1500;
		walking = true;
		jumped = 0;
		dead = false;
		magnet = false;
		magnetTime = 5;
		strength = false;
		strengthTime = 5;
	}

		
	// Getters and Setters (duh)

	public float getX() {
		return position.x;
	}

	public float getY() {
		return position.y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getRotation() {
		return rotation;
	}
	
	public boolean isAlive() {
		return isAlive;
	}


	public int getJumped() {
		return jumped;
	}


	public void setJumped(int jumped) {
		this.jumped = jumped;
	}

	public boolean isWalking() {
		return walking;
	}


	public void setWalking(boolean walking) {
		this.walking = walking;
	}


	public int getGems() {
		return gems;
	}


	public void setGems(int gems) {
		this.gems = gems;
	}


	public Vector2 getVelocity() {
		return velocity;
	}


	public void setVelocity(Vector2 velocity) {
		this.velocity = velocity;
	}


	public boolean isDead() {
		return dead;
	}


	public void setDead(boolean dead) {
		this.dead = dead;
	}


	public Vector2 getPosition() {
		return position;
	}


	public void setPosition(Vector2 position) {
		this.position = position;
	}


	public float getMagnetTime() {
		return magnetTime;
	}


	public void setMagnetTime(float magnetTime) {
		this.magnetTime = magnetTime;
	}


	public float getStrengthTime() {
		return strengthTime;
	}


	public void setStrengthTime(float strengthTime) {
		this.strengthTime = strengthTime;
	}

}
