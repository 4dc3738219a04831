/*
 * Advances two pairs of Background tiles, bg and lava, and leapfrogs each pair so the strip keeps
 * looping; addScore forwards to the GameWorld.
 */
package com.calvirio.GameObjects;

import com.calvirio.GameWorld.GameWorld;

public class ScrollHandler {
	
	private GameWorld gameWorld;
	public Background bg1, bg2;
	public Background lava, lava2;
	
	public static final int SCROLL_SPEED = -59;
	public static final int PIPE_GAP = 49;
	
	public ScrollHandler(GameWorld gameWorld, float yPos) {
		this.gameWorld = gameWorld;
		bg1 = new Background(0, 0, 800, 480, -30);
		bg2 = new Background(800, 0, 800, 480, -30);
	
		lava = new Background(0, 0, 800, 480, -70);
		lava2 = new Background(800, 0, 800, 480, -70);
	

	
	}
	
	public void updateReady(float delta) {

		
	}
	
	// Update everything
	public void update(float delta) {

		bg1.update(delta);
		bg2.update(delta);
		
		lava.update(delta);
		lava2.update(delta);
		
		
		// A tile that reports it has scrolled off the left is reset at its partner's x plus 800.
		// The else-if lets only one tile per pair wrap each frame.
		if (bg1.isScrolledLeft()) {
			bg1.reset(bg2.getX() + 800);

		} else if (bg2.isScrolledLeft()) {
			bg2.reset(bg1.getX() + 800);

		}
		
		if (lava.isScrolledLeft()) {
			lava.reset(lava2.getX() + 800);
		} else if (lava2.isScrolledLeft()) {
			lava2.reset(lava.getX() + 800);
		}
		

	}

	// Add to score
	private void addScore(int increment) {
		gameWorld.addScore(increment);
	}

	public void onRestart() {
		
		bg1.onRestart(0, -30);
		bg2.onRestart(800, -30);
		lava.onRestart(0, -100);
		lava2.onRestart(800, -100);
	
	}

	
}
