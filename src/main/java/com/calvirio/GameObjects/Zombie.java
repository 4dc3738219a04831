/*
 * An enemy placed on a platform that walks left at 170 px/s. When it touches a living character, a
 * character with strength kills it for 3 gems and one dragon count; otherwise the character dies.
 * A killed zombie flies back and up under 460 px/s² gravity until it drops out of view.
 */
package com.calvirio.GameObjects;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.calvirio.GBHelpers.AssetLoader;

public class Zombie {
	private Intersector intersector;
	public boolean visible = true;
	private boolean dead = false;
	private Rectangle r = new Rectangle(0, 0, 0, 0);
	private Vector2 position;
	private Vector2 velocity;
	private Vector2 acceleration;
	private Character character;

	public Zombie(float x, float y, Character character) {
		position = new Vector2(x, y);
		velocity = new Vector2(-170, 0);
		acceleration = new Vector2(0, 460);
		this.character = character;

	}

	public void update(float delta, Dragon dragon) {
		position.add(velocity.cpy().scl(delta));
		r.set(position.x+16, position.y+9, 31, 82);
		
		if (Intersector.overlaps(r, character.full) && visible && !character.isDead()) {
			// The dead flag lets either branch fire only once, so a killed zombie can't score
			// again or hurt the character while it falls.
			if (character.strength && !dead) {
				AssetLoader.ping.play();
				character.gems +=3;
				character.gemText = 30;
				if (!dragon.isIn()) {
					dragon.setGems(dragon.getGems()+1);
				}
				dead = true;
				velocity.y = -200;
				velocity.x = 100;
			} else if (!dead){
				AssetLoader.dead.play();
				AssetLoader.die.play();
				character.setDead(true);
				character.getVelocity().set(-100, -400);
				
				
			}
			
		}
		
		if (dead) {
			velocity.add(acceleration.cpy().scl(delta));

		}

		// Hidden once it passes -58 on the left or drops below y 480, where a killed zombie ends
		// up.
		if (position.x < -58 || position.y > 480) {
			visible = false;
		}

	}
	
	// Getters and Setters (duh)

	public Vector2 getPosition() {
		return position;
	}
	
	public void setPosition(Vector2 position) {
		this.position = position;
	}
	
	public Vector2 getVelocity() {
		return velocity;
	}
	
	public void setVelocity(Vector2 velocity) {
		this.velocity = velocity;
	}
	
	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isDead() {
		return dead;
	}

	public void setDead(boolean dead) {
		this.dead = dead;
	}

}
