package com.calvirio.GemBomb;

import com.badlogic.gdx.Game;
import com.calvirio.GBHelpers.AssetLoader;
import com.calvirio.Screens.GameScreen;

/**
 * The libGDX application: loads the assets, then shows the game screen.
 */
public class GBGame extends Game {

    @Override
    public void create() {
        AssetLoader.load();
        setScreen(new GameScreen());
    }

    @Override
    public void dispose() {
        super.dispose();
        AssetLoader.dispose();
    }
}
