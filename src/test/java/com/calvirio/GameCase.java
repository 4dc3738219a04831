/*
 * Gives each test a freshly launched activity and the world read from the screen's private field,
 * so tests act through real touches and key events and then inspect or change game objects
 * directly. The input helpers step one frame after sending, so the world has updated once before
 * the test checks it.
 */
package com.calvirio;

import android.view.KeyEvent;
import android.view.MotionEvent;

import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.calvirio.GameObjects.Character;
import com.calvirio.GameWorld.GameWorld;
import com.calvirio.GemBomb.GBGame;
import com.calvirio.mineplex.MainActivity;

import host.GLSurface;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Launches MainActivity under Robolectric and drives the game through the GL surface stand-in.
 * The screen is 800x480 (robolectric.properties), so screen pixels are game units.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameCase {
    protected MainActivity activity;
    protected GLSurface surface;
    protected View view;
    protected Object screen;
    protected GameWorld world;
    protected Character character;

    @Before
    public void launch() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        surface = new GLSurface(activity);
        view = ((AndroidGraphics) activity.getGraphics()).getView();
        screen = ((GBGame) activity.getApplicationListener()).getScreen();
        // The world is a private field of GameScreen, so it is read by name; a renamed field fails
        // here with NoSuchFieldException.
        world = field(screen, "world");
        character = world.getCharacter();
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    protected static boolean logged(String tag, String text) {
        // True when any message logged under the tag contains the text; Robolectric's ShadowLog
        // keeps these for the test.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    protected void frames(int count) throws Exception {
        surface.frames(count);
    }

    protected void tap(float x, float y) throws Exception {
        surface.touch(MotionEvent.ACTION_DOWN, x, y);
        surface.touch(MotionEvent.ACTION_UP, x, y);
        frames(1);
    }

    protected void space() throws Exception {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE));
        frames(1);
    }

    protected void tapPlay() throws Exception {
        // On the 800x480 screen GameScreen's game height is 480/(800/800) = 480, so the middle is
        // 240 and this touches 400,235 on the Play button.
        tap(400, world.getMidPointY() - 5);
    }

    /** Play, a touch to start, then frames until the character has landed on the first platform. */
    protected void startRun() throws Exception {
        tapPlay();
        tap(400, 300);
        // At most 120 frames, two seconds, for the landing; a run that never lands returns here
        // without failing and leaves that to the test's own assertions.
        for (int i = 0; i < 120 && !character.isWalking(); i++) {
            frames(1);
        }
    }

    /** Frames until the run has ended, at most a minute of them. */
    protected void runToEnd() throws Exception {
        // The loop stops as soon as the world leaves the running state, so a run still going after
        // 3600 frames returns with the world running.
        for (int i = 0; i < 3600 && world.isRunning(); i++) {
            frames(1);
        }
    }
}
