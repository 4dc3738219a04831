/*
 * Each test starts a run through GameCase, then sets the character's position or speed by hand, or
 * adds gems, and steps frames so the world's own update decides the result.
 */
package com.calvirio;

import static org.junit.Assert.*;

import com.calvirio.GameObjects.Gem;
import com.calvirio.GameObjects.Jump;

import org.junit.Test;

/** Landing, the lava and the power-up timers. */
public class CharacterRulesTest extends GameCase {

    @Test
    public void landsOnlyWhileFalling() throws Exception {
        startRun();
        Jump j1 = world.getJ1();
        tap(600, 300);
        // The tap's jump is still rising, so setting the character 70 units above the platform
        // must not count as a landing on the next frame.
        character.getPosition().y = j1.getPosition().y - 70;
        frames(1);
        assertFalse(character.isWalking());
        // A downward speed makes it fall, and the next frame must snap its y to 91 above the
        // platform's y.
        character.getVelocity().y = 100;
        frames(1);
        assertTrue(character.isWalking());
        assertEquals(j1.getPosition().y - 91, character.getY(), 0);
    }

    @Test
    public void theLavaKillsOnce() throws Exception {
        startRun();
        // 100 above the game's bottom is in the lava.
        character.getPosition().y = world.getGameHeight() - 100;
        frames(1);
        assertTrue(character.isDead());
        assertEquals(-400, character.getVelocity().y, 0);
        frames(1);
        // The upward -400 is given once at death; a frame later it has changed and is not set
        // again.
        assertTrue(character.getVelocity().y > -400);
    }

    @Test
    public void powerUpsRunOutAfterNineSeconds() throws Exception {
        startRun();
        // A huge game height keeps the lava out of reach for the 550 frames.
        world.setGameHeight(1e6f);
        world.getJ1().getGems().add(new Gem(character.getX(), character.getY(), 1, character));
        world.getJ1().getGems().add(new Gem(character.getX(), character.getY(), 2, character));
        // 530 frames at 60 per second is 8.83 s, still inside nine seconds; 20 more reach 9.17 s.
        frames(530);
        assertTrue(character.magnet && character.strength);
        frames(20);
        assertFalse(character.magnet || character.strength);
    }
}
