/*
 * Moves an enemy that waits off the right edge and follows the character's height. Gem and Zombie
 * raise its gem count while it is out. At 25 it slides left to x 633, adds a Fire to its list
 * every 5 seconds for 25 seconds, then withdraws to x 810.
 */
package com.calvirio.GameObjects;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class Dragon {
	private Vector2 position = new Vector2(810, 240);
	private Vector2 velocity = new Vector2(0, 0);
	private float shootTime = 5, inTime = 25;
	private boolean in = false;
	private int gems = 0;
	private ArrayList<Fire>fire = new ArrayList<Fire>();

	private Character character;
	
	public Dragon(Character character) {
		this.character = character;
	}
	
	public void update(float delta) {
		position.add(velocity).cpy().scl(delta);
		
		// Each update nudges vertical speed by 0.2 so that its y+110 lines up with the character's
		// y+45, capped at 3 either way.
		if (position.y+110 < character.getY()+45) {
			velocity.add(0, .2f).cpy().scl(delta);
		}
		
		if (position.y+110 > character.getY()+45) {
			velocity.add(0, -.2f).cpy().scl(delta);
		}
		
		
		if (velocity.y < -3) {
			velocity.y = -3;
		}
		
		if (velocity.y > 3) {
			velocity.y = 3;
		}

			

		if (gems >= 25) {
			velocity.x = -1;
			in = true;
			gems = 0;
		}
			

		
		if (position.x < 633) {
			position.x = 633;
			velocity.x = 0;
			in = true;
		}


		
		if (position.y < -30) {
			position.y = -30;
			velocity.y = 0;
		}
		
		// Timers only run while in. The shot timer refills to 5, and the stay timer refills to 25
		// when it runs out, which also sets velocity.x to +1 so it leaves.
		if (in) {
			shootTime -= delta;
			inTime -=delta;
		}
		
		if (shootTime <= 0) {
			shoot();
			shootTime = 5;
		}
		
		if (inTime <= 0) {
			in = false;
			inTime = 25;
			velocity.x = 1;
		}
		
		if (position.x > 810) {
			position.x = 810;
			velocity.x = 0;
		}
		
		

	}
	
	public void shoot() {
		Fire f = new Fire(position.x+20, position.y+95, character);
		fire.add(f);
	}

	public void onRestart() {
		position.x = 810;
		position.y = 240;
		velocity.x = 0;
		velocity.y = 0;
		shootTime = 5;
		inTime = 25;
		in = false;
		gems = 0;
		fire.clear();
				
	}
	

	// Getters and Setters (duh)
	
	public Vector2 getPosition() {
		return position;
	}
	public void setPosition(Vector2 position) {
		this.position = position;
	}
	public int getGems() {
		return gems;
	}
	public void setGems(int gems) {
		this.gems = gems;
	}
	public ArrayList<Fire> getFire() {
		return fire;
	}
	public void setFire(ArrayList<Fire> fire) {
		this.fire = fire;
	}

	public boolean isIn() {
		return in;
	}

	public void setIn(boolean in) {
		this.in = in;
	}

	

}
