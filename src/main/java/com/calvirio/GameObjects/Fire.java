/*
 * A projectile that flies left at 200 px/s and kills the character on contact.
 */
package com.calvirio.GameObjects;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.calvirio.GBHelpers.AssetLoader;

public class Fire {
	private Intersector intersector;
	private Rectangle r = new Rectangle(0, 0, 0, 0);
	private boolean visible = true;
	private Vector2 position, velocity;
	private Character character;

	public Fire(float x, float y, Character character) {
		position = new Vector2(x, y);
		velocity = new Vector2(-200, 0);
		this.character = character;
		

	}

	public void update(float delta) {
		position.add(velocity.cpy().scl(delta));
		// The 111 by 22 hitbox sits 5 px below position and is tested against the character's full
		// box; the dead check makes the kill happen only once.
		r.set(position.x, position.y + 5, 111, 22);
		
		if (Intersector.overlaps(r, character.full) && !character.isDead()) {
			AssetLoader.dead.play();
			AssetLoader.die.play();
			character.setDead(true);
			character.getVelocity().x = -100;
			character.getVelocity().y = -400;
		}
		
		// At x -111 the 111-wide flame has fully left the screen, so it is marked invisible.
		if (position.x <= -111) {
			visible=false;
		}
	}
	
	// Getters and Setters (duh)
	public Vector2 getPosition() {
		return position;
	}
	
	public void setPosition(Vector2 position) {
		this.position = position;
	}
	
	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

}
