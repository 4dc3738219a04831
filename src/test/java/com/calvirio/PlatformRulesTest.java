/*
 * Recycles one platform 400 times by putting it past the left edge and calling its update with a
 * zero step and a game height of 480, then checks its new x, height and contents against the roll
 * it reports.
 */
package com.calvirio;

import static org.junit.Assert.*;

import com.calvirio.GameObjects.Gem;
import com.calvirio.GameObjects.Jump;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** A platform that leaves on the left comes back on the right with a new height and contents. */
public class PlatformRulesTest extends GameCase {

    @Test
    public void recycledPlatformsTakeAStepHeightAndTheRolledContents() {
        Jump jump = world.getJ1();
        Set<Float> heights = new HashSet<Float>();
        Set<Integer> rolls = new HashSet<Integer>();
        for (int i = 0; i < 400; i++) {
            jump.getPosition().x = -400;
            jump.getGems().clear();
            jump.getZombies().clear();
            // Alternating both power-ups lets every roll meet both states.
            character.magnet = i % 2 == 0;
            character.strength = i % 3 == 0;
            jump.update(0, 480);

            assertEquals(847, jump.getPosition().x, 0);
            heights.add(480 - jump.getPosition().y);
            int roll = jump.getRi2();
            rolls.add(roll);
            boolean active = roll == 4 ? character.magnet : character.strength;
            // Rolls 0 and 1 give a zombie and no gems, 2 and 3 three plain gems, 4 and 5 five
            // plain gems while the matching power-up is on and otherwise one power-up gem of kind
            // roll minus 3, so 1 for roll 4 and 2 for roll 5.
            int gems = roll < 2 ? 0 : roll < 4 || active ? (roll < 4 ? 3 : 5) : 1;
            assertEquals(roll < 2 ? 1 : 0, jump.getZombies().size());
            assertEquals(gems, jump.getGems().size());
            for (Gem gem : jump.getGems()) {
                assertEquals(gems == 1 ? roll - 3 : 0, gem.getKind());
            }
        }
        // All seven heights from 50 to 350 in steps of 50, and six different rolls, appear over
        // the 400 tries.
        assertEquals(Set.of(50f, 100f, 150f, 200f, 250f, 300f, 350f), heights);
        assertEquals(6, rolls.size());
    }
}
