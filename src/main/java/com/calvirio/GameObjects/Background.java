package com.calvirio.GameObjects;

import com.badlogic.gdx.math.Vector2;

/**
 * One scenery layer that moves left at its scroll speed. ScrollHandler places it after its partner
 * once it has scrolled off.
 */
public class Background {

    private Vector2 position;
    private Vector2 velocity;
    private int width;
    private boolean isScrolledLeft;

    public Background(float x, float y, int width, int height, float scrollSpeed) {
        position = new Vector2(x, y);
        velocity = new Vector2(scrollSpeed, 0);
        this.width = width;
    }

    public void update(float delta) {
        position.add(velocity.cpy().scl(delta));
        // Scrolled off once the right edge has passed x 0.
        if (position.x + width < 0) {
            isScrolledLeft = true;
        }
    }

    public void reset(float newX) {
        position.x = newX;
        isScrolledLeft = false;
    }

    public void onRestart(float x, float scrollSpeed) {
        position.x = x;
        velocity.x = scrollSpeed;
    }

    public boolean isScrolledLeft() {
        return isScrolledLeft;
    }

    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }
}
