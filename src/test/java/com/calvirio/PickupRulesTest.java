/*
 * These tests call the objects' update methods directly with a 0.01-second step instead of
 * stepping the world, so only the object under test updates between checks.
 */
package com.calvirio;

import static org.junit.Assert.*;

import com.calvirio.GameObjects.Dragon;
import com.calvirio.GameObjects.Fire;
import com.calvirio.GameObjects.Gem;
import com.calvirio.GameObjects.Zombie;

import org.junit.Test;

/** Gems, pickups, zombies, fire and the dragon's count, against the character. */
public class PickupRulesTest extends GameCase {

    /**
     * Kind 0 counts toward the total, 1 and 2 are the magnet and strength power-ups; the gem is
     * placed dx units right of the character, on its y.
     */
    private Gem gemAt(float dx, int kind) {
        return new Gem(character.getX() + dx, character.getY(), kind, character);
    }

    @Test
    public void aGemCountsOnce() {
        Gem gem = gemAt(0, 0);
        // Two updates on a gem touching the character give a count of 1, so a picked gem is hidden
        // and never counted again.
        gem.update(0.01f, world.getDragon());
        gem.update(0.01f, world.getDragon());
        assertEquals(1, character.getGems());
        assertFalse(gem.isVisible());
    }

    @Test
    public void theMagnetPullsOnlyGemsAndOnlyWhileActive() {
        Gem gem = gemAt(150, 0);
        // 150 units away with the magnet off, the gem is not pulled.
        gem.update(0.01f, world.getDragon());
        assertFalse(gem.isMagnet());
        character.magnet = true;
        // With the magnet on, only the plain gem is pulled; the power-up gems are not.
        Gem magnet = gemAt(150, 1), strength = gemAt(150, 2);
        for (Gem each : new Gem[] { gem, magnet, strength }) {
            each.update(0.01f, world.getDragon());
        }
        assertTrue(gem.isMagnet());
        assertFalse(magnet.isMagnet() || strength.isMagnet());
    }

    @Test
    public void strengthKillsAZombieOnceForThreeGems() {
        character.strength = true;
        Zombie zombie = new Zombie(character.getX(), character.getY(), character);
        // Two updates with strength on give 3 gems, not 6, so the zombie is killed only once.
        zombie.update(0.01f, world.getDragon());
        zombie.update(0.01f, world.getDragon());
        assertTrue(zombie.isDead());
        assertEquals(3, character.getGems());
        // A dead zombie must not kill the character after strength has ended.
        character.strength = false;
        zombie.update(0.01f, world.getDragon());
        assertFalse(character.isDead());
    }

    @Test
    public void fireKills() {
        // A fire 20 units off in y still hits, and kills with the same upward -400 as the lava and
        // zombies.
        new Fire(character.getX(), character.getY() + 20, character).update(0.01f);
        assertTrue(character.isDead());
        assertEquals(-400, character.getVelocity().y, 0);
    }

    @Test
    public void theDragonCountsGemsOnlyWhileItIsOut() {
        Dragon dragon = world.getDragon();
        // While the dragon is in, a picked gem does not count toward its total; once it is out,
        // one does.
        dragon.setIn(true);
        gemAt(0, 0).update(0.01f, dragon);
        assertEquals(0, dragon.getGems());
        dragon.setIn(false);
        gemAt(0, 0).update(0.01f, dragon);
        assertEquals(1, dragon.getGems());
    }
}
