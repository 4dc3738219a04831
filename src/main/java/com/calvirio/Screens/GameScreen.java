package com.calvirio.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.calvirio.GBHelpers.InputHandler;
import com.calvirio.GameWorld.GameRenderer;
import com.calvirio.GameWorld.GameWorld;

/**
 * Builds the world, its input handler and its renderer for an 800-wide game, and drives them each
 * frame.
 */
public class GameScreen implements Screen {

    private GameWorld world;
    private GameRenderer renderer;
    private float runTime;
    private float gameHeight;

    public GameScreen() {
        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();
        float gameWidth = 800;
        gameHeight = screenHeight / (screenWidth / gameWidth);
        int midPointY = (int) (gameHeight / 2);

        world = new GameWorld(midPointY, gameHeight);
        // The renderer reads its buttons from the input processor, so this goes first.
        Gdx.input.setInputProcessor(new InputHandler(world, screenWidth / gameWidth,
                screenHeight / gameHeight));
        renderer = new GameRenderer(world, (int) gameHeight, midPointY);
        world.setRenderer(renderer);
    }

    @Override
    public void render(float delta) {
        runTime += delta;
        world.update(delta);
        renderer.render(delta, runTime, gameHeight);
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
