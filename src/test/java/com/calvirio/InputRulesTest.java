/*
 * Taps points in each state and checks which state follows, so a tap on a button outside the
 * states it answers in must leave the state as it was.
 */
package com.calvirio;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import org.junit.Test;

/** Which buttons answer in which state, and how a touch becomes a click. */
public class InputRulesTest extends GameCase {

    @Test
    public void buttonsAnswerOnlyInTheirStates() throws Exception {
        // 405,177 resumes from pause in other tests; neither tap may leave the menu.
        tap(405, 330);
        tap(405, 177);
        assertTrue(world.isMenu());
        tap(60, 60);
        tapPlay();
        assertTrue(world.isHelp());
        tap(60, 60);

        startRun();
        tapPlay();
        tap(60, 70);
        tap(405, 330);
        assertTrue(world.isRunning());
        // The first tap pauses, the second must not resume, and a tap away from every button must
        // not either.
        tap(27, 30);
        tap(27, 30);
        tap(600, 400);
        assertTrue(world.isPaused());
        tap(405, 177);

        runToEnd();
        tapPlay();
        // The Play, pause and resume points must all leave the game-over state as it is.
        tap(27, 30);
        tap(405, 177);
        assertTrue(world.isGameOver());
    }

    @Test
    public void aTouchOnThePauseButtonDoesNotJump() throws Exception {
        startRun();
        tap(27, 30);
        assertTrue(world.isPaused());
        assertEquals(0, character.getJumped());
    }

    @Test
    public void aButtonActsOnlyWhenPressedAndReleasedInside() throws Exception {
        float y = world.getMidPointY() - 5;
        surface.touch(MotionEvent.ACTION_DOWN, 400, y);
        // Down on Play and up off it, then down off it and up on it: SimpleButton.isTouchUp needs
        // both the press and the release inside, so neither pair is a click.
        surface.touch(MotionEvent.ACTION_UP, 700, y);
        frames(1);
        surface.touch(MotionEvent.ACTION_DOWN, 700, y);
        surface.touch(MotionEvent.ACTION_UP, 400, y);
        frames(1);
        assertTrue(world.isMenu());
        tapPlay();
        assertTrue(world.isReady());
    }
}
