/*
 * Checks the end of a run, a restart from the middle of one, and the scenery when the scroller
 * alone is updated.
 */
package com.calvirio;

import static org.junit.Assert.*;

import com.calvirio.GBHelpers.AssetLoader;
import com.calvirio.GameObjects.Background;
import com.calvirio.GameObjects.Gem;
import com.calvirio.GameObjects.ScrollHandler;
import com.calvirio.GameObjects.Zombie;

import org.junit.Test;

/** Game over, restart and the scenery. */
public class WorldRulesTest extends GameCase {

    @Test
    public void anEqualCountIsNoNewHighScore() throws Exception {
        // A count equal to the saved best of 5 ends in the plain game-over state and leaves the
        // best at 5.
        AssetLoader.setHighScore(5);
        startRun();
        character.gems = 5;
        runToEnd();
        assertTrue(world.isGameOver());
        assertEquals(5, AssetLoader.getHighScore());
    }

    @Test
    public void restartResetsTheRun() throws Exception {
        startRun();
        tap(600, 300);
        character.gems = 4;
        character.magnet = true;
        // Sets every part a restart must undo: a jump, a count, a power-up, an extra gem and
        // zombie, and a dragon that is in and has fired.
        world.getJ1().getGems().add(new Gem(900, 0, 0, character));
        world.getJ2().getZombies().add(new Zombie(900, 0, character));
        world.getDragon().setIn(true);
        world.getDragon().shoot();
        frames(30);
        world.restart();
        assertTrue(world.isReady());
        assertEquals(0, character.getGems());
        assertEquals(0, character.getJumped());
        assertFalse(character.isDead() || character.magnet);
        // Restart puts the character at y -91, the first platform at x 47 and the first background
        // at x 0.
        assertEquals(-91, character.getY(), 0);
        assertEquals(47, world.getJ1().getPosition().x, 0);
        assertTrue(world.getJ1().getGems().isEmpty() && world.getJ2().getZombies().isEmpty());
        assertFalse(world.getDragon().isIn());
        assertTrue(world.getDragon().getFire().isEmpty());
        assertEquals(0, world.getScroller().bg1.getX(), 0);
    }

    @Test
    public void bothLayersOfEachPairTakeTurnsWithoutAGap() {
        ScrollHandler scroller = world.getScroller();
        Background[][] pairs = { { scroller.bg1, scroller.bg2 }, { scroller.lava, scroller.lava2 } };
        for (int i = 0; i < 120; i++) {
            // One-second steps on the scroller alone, with exact tolerance: across 120 seconds of
            // resets the layers must stay exactly 800 apart, one always covering x 0.
            scroller.update(1);
            for (Background[] pair : pairs) {
                assertEquals(800, Math.abs(pair[0].getX() - pair[1].getX()), 0);
                assertTrue(Math.min(pair[0].getX(), pair[1].getX()) <= 0);
            }
        }
        // After the 120 steps the first background ends left of its partner.
        assertTrue(scroller.bg1.getX() < scroller.bg2.getX());
    }
}
