package com.calvirio.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * A button in game units. It is pressed by a touch down inside it and acts on a touch up inside it.
 */
public class SimpleButton {

    private float x, y, width, height;
    private TextureRegion buttonUp, buttonDown;
    private Rectangle bounds;
    private boolean isPressed = false;

    public SimpleButton(float x, float y, float width, float height, TextureRegion buttonUp,
            TextureRegion buttonDown) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.buttonUp = buttonUp;
        this.buttonDown = buttonDown;
        bounds = new Rectangle(x, y, width, height);
    }

    public void draw(SpriteBatch batcher) {
        batcher.draw(isPressed ? buttonDown : buttonUp, x, y, width, height);
    }

    public boolean isTouchDown(int screenX, int screenY) {
        if (bounds.contains(screenX, screenY)) {
            isPressed = true;
            return true;
        }
        return false;
    }

    /**
     * Releases the button in any case; answers true only for a release inside a pressed button.
     */
    public boolean isTouchUp(int screenX, int screenY) {
        boolean clicked = isPressed && bounds.contains(screenX, screenY);
        isPressed = false;
        return clicked;
    }
}
