/*
 * Turns touch and keyboard events into game-world state changes, using the button set that matches
 * the world's current state (menu, help, ready, running, paused, game over or high score).
 * touchDown only marks a button as held; the action fires in touchUp when a button reports the
 * release, and that is where the state is switched. Screen coordinates are divided by the scale
 * factors into game coordinates before any hit test, and the button lists are exposed through
 * getters.
 */
package com.calvirio.GBHelpers;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.calvirio.GameObjects.Character;
import com.calvirio.GameWorld.GameWorld;
import com.calvirio.GameWorld.GameWorld.GameState;
import com.calvirio.ui.SimpleButton;

import java.util.ArrayList;
import java.util.List;

public class InputHandler implements InputProcessor {
	
    private GameWorld myWorld;
    private Character character;
    /**
     * gameHeight is read once from the world at construction, so later changes in the world are
     * not seen here.
     */
    private float gameHeight, scaleFactorX, scaleFactorY;
    
    private List<SimpleButton> menuButtons;
    private SimpleButton playButton, helpButton;

    private List<SimpleButton> gameOverButtons;
    private SimpleButton menuButton;
    
    private List<SimpleButton> pauseButtons;
    private SimpleButton resumeButton, stopButton;

    private List<SimpleButton> gameButtons;
    private SimpleButton pauseButton;

    /**
     * The character and midpoint are read from myWorld here, so the world must already hold its
     * character when this handler is built.
     */
    public InputHandler(GameWorld myWorld, float scaleFactorX, float scaleFactorY) {

        this.myWorld = myWorld;
        character = myWorld.getCharacter();
        gameHeight = myWorld.getGameHeight();
        int midPointY = myWorld.getMidPointY();

        // This is the ratio of actual input resolution
        // to the size of demo screen resolution
        this.scaleFactorX = scaleFactorX;
        this.scaleFactorY = scaleFactorY;

        menuButtons = new ArrayList<SimpleButton>();
        // The play button is centred on x 400 by its region width, e.g. 400 - 232/2 = 284, and
        // sits 60 above the vertical midpoint; its 233 by 110 size matches the enlarged down
        // frame.
        playButton = new SimpleButton(
                                      400 - AssetLoader.playButtonUp.getRegionWidth() / 2,
                                      midPointY - 60, 233, 110, AssetLoader.playButtonUp,
                                      AssetLoader.playButtonDown);
        menuButtons.add(playButton);
        
        helpButton = new SimpleButton(12, 12, 103, 93, AssetLoader.helpButtonUp,
        AssetLoader.helpButtonDown);
        menuButtons.add(helpButton);

        gameOverButtons = new ArrayList<SimpleButton>();
        // The x of 303 is shared by the menu, resume and stop buttons, all 204 wide.
        menuButton = new SimpleButton(303, midPointY + 30, 204, 93, AssetLoader.menuButtonUp,
                AssetLoader.menuButtonDown);
        gameOverButtons.add(menuButton);
        
        pauseButtons = new ArrayList<SimpleButton>();
        resumeButton = new SimpleButton(303, 131, 204, 93, AssetLoader.resumeButtonUp, AssetLoader.resumeButtonDown);
        pauseButtons.add(resumeButton);
        stopButton = new SimpleButton(303, 240, 204, 93, AssetLoader.stopButtonUp, AssetLoader.stopButtonDown);
        pauseButtons.add(stopButton);
        
        gameButtons = new ArrayList<SimpleButton>();
        // The pause button sits in the top-left corner at the 55 by 60 size of its frames.
        pauseButton = new SimpleButton(0, 0, 55, 60, AssetLoader.pauseButtonUp, AssetLoader.pauseButtonDown);
        gameButtons.add(pauseButton);

    }

    /**
     * Every state either marks buttons as pressed or acts directly; a touch in the ready state
     * starts the game anywhere on screen, and the event is always reported as handled.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        int scaleX = scaleX(screenX);
        int scaleY = scaleY(screenY);
        if (myWorld.isMenu()) {
            playButton.isTouchDown(scaleX, scaleY);
            helpButton.isTouchDown(scaleX, scaleY);
        } else if (myWorld.isHelp()) {
        	helpButton.isTouchDown(scaleX, scaleY);
        } else if (myWorld.isReady()) {
            myWorld.start();
        } else if (myWorld.isRunning()) {
            pauseButton.isTouchDown(scaleX, scaleY);
        	// The second hit test decides where the tap goes: any tap outside the pause button is
        	// passed to the character as a click.
        	if(!pauseButton.isTouchDown(scaleX, scaleY))
        			character.onClick();
        } else if(myWorld.isPaused()) {
        	resumeButton.isTouchDown(scaleX, scaleY);
        	stopButton.isTouchDown(scaleX, scaleY);
        } else if (myWorld.isGameOver() || myWorld.isHighScore()) {
            menuButton.isTouchDown(scaleX, scaleY);
        }
        
        return true;
    }

    /**
     * Each branch returns true as soon as a button reports the release and the state is switched;
     * releases that hit nothing return false.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        int scaleX = scaleX(screenX);
        int scaleY = scaleY(screenY);
        if (myWorld.isMenu()) {
            if (playButton.isTouchUp(scaleX, scaleY)) {
                myWorld.ready();
                return true;
            }
			if (helpButton.isTouchUp(scaleX, scaleY)) {
				myWorld.setCurrentState(GameState.HELP);
				return true;
			}
        }

		// On the help screen the same help button that opened it returns to the menu.
		if (myWorld.isHelp() && helpButton.isTouchUp(scaleX, scaleY)) {
			myWorld.setCurrentState(GameState.MENU);
			return true;
		} else if (myWorld.isRunning() && pauseButton.isTouchUp(scaleX, scaleY)) {
			myWorld.setCurrentState(GameState.PAUSE);
			return true;
		} else {
			if (myWorld.isPaused()) {
				if (resumeButton.isTouchUp(scaleX, scaleY)) {
					myWorld.setCurrentState(GameState.RUNNING);
					return true;
				}
				if (stopButton.isTouchUp(scaleX, scaleY)) {
					// restart runs before MENU is set, so MENU is the state left in place whatever
					// restart assigns.
					myWorld.restart();
					myWorld.setCurrentState(GameState.MENU);
					return true;
				}
			}
			if (myWorld.isGameOver() || myWorld.isHighScore()) {
				if (menuButton.isTouchUp(scaleX, scaleY)) {
					myWorld.restart();
					myWorld.setCurrentState(GameState.MENU);
					return true;
				}
			}
		}    
		return false;
    }

    /**
     * The checks after the first are separate ifs, so one press can pass through several states:
     * if start() leaves the world running, the same press also reaches character.onClick. The key
     * event is never reported as handled.
     */
    @Override
    public boolean keyDown(int keycode) {
        // Space Bar plays the game

        if (keycode == Keys.SPACE) {

            if (myWorld.isMenu()) {
                myWorld.ready();
            } else if (myWorld.isReady()) {
                myWorld.start();
            }

            if (myWorld.isRunning()) {
                character.onClick();
            }

            if (myWorld.isGameOver() || myWorld.isHighScore()) {
                myWorld.restart();
            }

        }

        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        // Currently Unused
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }

    /**
     * Integer truncation maps screen pixels to game units, e.g. with a factor of 2 a touch at x
     * 1001 becomes 500.
     */
    private int scaleX(int screenX) {
        return (int) (screenX / scaleFactorX);
    }

    private int scaleY(int screenY) {
        return (int) (screenY / scaleFactorY);
    }

    public List<SimpleButton> getMenuButtons() {
        return menuButtons;
    }

    public List<SimpleButton> getGameOverButtons() {
        return gameOverButtons;
    }

    /**
     * Replacing a list changes only what the getter returns; the touch handlers keep testing the
     * button fields created in the constructor.
     */
    public void setGameOverButtons(List<SimpleButton> gameOverButtons) {
        this.gameOverButtons = gameOverButtons;
    }

	public List<SimpleButton> getPauseButtons() {
		return pauseButtons;
	}

	public void setPauseButtons(List<SimpleButton> pauseButtons) {
		this.pauseButtons = pauseButtons;
	}

	public List<SimpleButton> getGameButtons() {
		return gameButtons;
	}

	public void setGameButtons(List<SimpleButton> gameButtons) {
		this.gameButtons = gameButtons;
	}

}
