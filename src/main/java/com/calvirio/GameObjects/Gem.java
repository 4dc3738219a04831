/*
 * A scrolling pickup whose kind picks the effect: 0 is a gem worth one point, while 1 grants
 * magnet and 2 grants strength, both for 9 seconds. Each update moves it and lets an active magnet
 * pull plain gems toward the character. On contact it applies its effect once and hides itself.
 */
package com.calvirio.GameObjects;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.calvirio.GBHelpers.AssetLoader;

public class Gem {
	private Intersector intersector;
	public boolean visible = true;
	private boolean magnet = false;
	private Rectangle r = new Rectangle(0, 0, 0, 0);
	private Rectangle rMagnet = new Rectangle(0, 0, 0, 0);
	private Vector2 position;
	private Vector2 velocity;
	private int kind;
	private Character character;

	public Gem(float x, float y, int kind, Character character) {
		position = new Vector2(x, y);
		// -150 px/s matches Jump, so gems keep their place above the platform they spawned on.
		velocity = new Vector2(-150, 0);
		this.kind = kind;
		this.character = character;

	}

	public void update(float delta, Dragon dragon) {
		position.add(velocity.cpy().scl(delta));
		r.set(position.x+21, position.y+29, 9, 9);
		// A 409 px square centred near the gem's middle. A plain gem caught in it while the
		// character has magnet stays attracted even after magnet ends.
		rMagnet.set(position.x-179, position.y-171, 409, 409);
		if (kind == 0 && Intersector.overlaps(rMagnet, character.full) && character.magnet) {
			magnet = true;
		}
		
		if (magnet) {
			// Each update adds 30 px/s per axis toward the point (x+30, y+50) on the character;
			// the speed is then clamped to ±300 on each axis.
			if (position.x+26 < character.getPosition().x+30) {
				velocity.x = velocity.x + 30;
			}
			
			if (position.x+26 > character.getPosition().x+30) {
				velocity.x = velocity.x - 30;
			}
			
			if (position.y+34 < character.getPosition().y+50) {
				velocity.y = velocity.y + 30;
			}
			
			if (position.y+34 > character.getPosition().y+50) {
				velocity.y = velocity.y - 30;
			}
			
			
		}
		
		if (velocity.x > 300) {
			velocity.x = 300;
		}
		
		if (velocity.x < -300) {
			velocity.x = -300;
		}
		
		if (velocity.y > 300) {
			velocity.y = 300;
		}
		
		if (velocity.y < -300) {
			velocity.y = -300;
		}
		
		
		if (Intersector.overlaps(r, character.full) && visible) {
			switch (kind) {
			case 0:
				AssetLoader.ping.play();
				character.gems +=1;
				character.gemText = 30;
				// The dragon only counts gems while it is out, building toward its 25-gem entry.
				if (!dragon.isIn()) {
					dragon.setGems(dragon.getGems()+1);	
				}
				break;
			case 1:
				AssetLoader.power.play();
				character.magnet = true;
				character.setMagnetTime(9);
				break;
			case 2:
				AssetLoader.power.play();
				character.strength = true;
				character.setStrengthTime(9);
				break;
			default:
				break;
			}
			
			visible = false;

		}
		

		if (position.x < -58) {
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
	
	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public boolean isMagnet() {
		return magnet;
	}

	public void setMagnet(boolean magnet) {
		this.magnet = magnet;
	}

	public Vector2 getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector2 velocity) {
		this.velocity = velocity;
	}

}
