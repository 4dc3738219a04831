/*
 * Each test drives one feature from the launched activity: the window and ad layout, the back key,
 * the menu buttons, running and jumping, gems and power-ups, zombies, the dragon, pause, game over
 * with the saved best, the space bar, the scrolling scenery and the screen fades. Where waiting
 * for play would take too long, a test places objects beside the character or sets fields
 * directly, then steps frames and reads the result.
 */
package com.calvirio;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.badlogic.gdx.graphics.Color;
import com.calvirio.GBHelpers.AssetLoader;
import com.calvirio.GameObjects.Background;
import com.calvirio.GameObjects.Dragon;
import com.calvirio.GameObjects.Gem;
import com.calvirio.GameObjects.Jump;
import com.calvirio.GameObjects.ScrollHandler;
import com.calvirio.GameObjects.Zombie;
import com.calvirio.TweenAccessors.Value;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Test;

/** One test for each job of the game, run from MainActivity. */
public class JobsTest extends GameCase {

    @Test
    public void launchOpensFullScreenWithGameBannerAndMenu() throws Exception {
        // The window's flags must have the fullscreen bit set.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // The content view's first child is the activity's layout; the game view must be its first
        // child and the banner its second, placed against the layout's bottom-right corner.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(view, layout.getChildAt(0));
        View banner = layout.getChildAt(1);
        assertTrue(banner instanceof AdView);
        assertEquals(layout.getWidth(), banner.getRight());
        assertEquals(layout.getHeight(), banner.getBottom());
        // The stub AdView logs each request's test devices under the tag Ads, so this shows the
        // banner request names the emulator; the second message is logged under the activity's own
        // tag.
        assertTrue(logged("Ads", AdRequest.DEVICE_ID_EMULATOR));
        assertTrue(logged("MainActivity", "Load a new Interstitial Ad"));
        assertTrue(world.isMenu());

        // A saved best of 7 under the key highScore, then a fresh launch; the menu must report
        // that value.
        activity.getSharedPreferences("GemBomb", 0).edit().putInt("highScore", 7).commit();
        launch();
        frames(1);
        assertTrue(world.isMenu());
        assertEquals(7, AssetLoader.getHighScore());
    }

    @Test
    public void backShowsTheLoadedInterstitialAndCloses() {
        // A full back press, down then up; the stub interstitial is loaded as soon as it is
        // requested, so one is ready to show before the activity finishes.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(logged("MainActivity", "Show Interstitial Ad"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playLeadsToReadyWithAFadeFromBlack() throws Exception {
        tapPlay();
        assertTrue(world.isReady());
        // The renderer keeps the fade color in a private field, read here through the screen's
        // renderer.
        assertEquals(Color.BLACK, field(field(screen, "renderer"), "transitionColor"));
    }

    @Test
    public void helpButtonOpensAndClosesHelp() throws Exception {
        tap(60, 60);
        assertTrue(world.isHelp());
        tap(60, 60);
        assertTrue(world.isMenu());
    }

    @Test
    public void anyTouchInReadyStartsPlay() throws Exception {
        tapPlay();
        // A point far from every button still starts the run.
        tap(700, 450);
        assertTrue(world.isRunning());
    }

    @Test
    public void characterLandsJumpsTwiceAndPlatformsComeBack() throws Exception {
        startRun();
        Jump j1 = world.getJ1();
        assertTrue(character.isWalking());
        // Standing on a platform puts the character 91 units above the platform's y.
        assertEquals(j1.getPosition().y - 91, character.getY(), 0.01);
        tap(600, 300);
        assertTrue(character.getVelocity().y < 0);
        // Three taps give a count of two, so a third jump in the air is refused.
        tap(600, 300);
        tap(600, 300);
        assertEquals(2, character.getJumped());

        // A platform pushed past the left edge is recycled on the next frame at x 847, at a height
        // above the bottom that is a multiple of 50, carrying at least a gem or a zombie.
        j1.getPosition().x = -352;
        frames(1);
        assertEquals(847, j1.getPosition().x, 0.01);
        assertEquals(0, (world.getGameHeight() - j1.getPosition().y) % 50, 0.01);
        assertFalse(j1.getGems().isEmpty() && j1.getZombies().isEmpty());
    }

    @Test
    public void gemsCountAndPowerUpsWork() throws Exception {
        startRun();
        float x = character.getX(), y = character.getY();
        // Kind 0 counts as one gem, kind 1 turns the magnet on and kind 2 strength, so all three
        // on the character give a count of 1.
        world.getJ1().getGems().add(new Gem(x, y, 0, character));
        world.getJ1().getGems().add(new Gem(x, y, 1, character));
        world.getJ1().getGems().add(new Gem(x, y, 2, character));
        frames(1);
        assertEquals(1, character.getGems());
        assertTrue(character.magnet && character.strength);

        // The magnet pulls this gem in from 150 units within 30 frames, and strength lets the
        // character kill the zombie: 1 + 1 + 3 gems for the kill makes 5.
        Gem far = new Gem(x + 150, y, 0, character);
        world.getJ1().getGems().add(far);
        world.getJ1().getZombies().add(new Zombie(x, y, character));
        frames(30);
        assertEquals(5, character.getGems());
        assertFalse(far.isVisible());
        assertFalse(character.isDead());
    }

    @Test
    public void zombieKillsAndTheDeadCannotJump() throws Exception {
        startRun();
        // A zombie on the character kills it and throws it back by -100 in x and up by -400 in y.
        world.getJ1().getZombies().add(new Zombie(character.getX(), character.getY(), character));
        frames(1);
        assertTrue(character.isDead());
        assertEquals(-100, character.getVelocity().x, 0);
        assertEquals(-400, character.getVelocity().y, 0);
        tap(600, 300);
        assertEquals(0, character.getJumped());
        runToEnd();
        assertTrue(world.isGameOver());
    }

    @Test
    public void dragonComesInAfter25GemsFiresAndLeaves() throws Exception {
        startRun();
        // A huge game height keeps the run going while the dragon's timings pass.
        world.setGameHeight(1e6f);
        Dragon dragon = world.getDragon();
        // 24 already counted plus this gem makes 25, which brings the dragon in within two frames.
        dragon.setGems(24);
        world.getJ1().getGems().add(new Gem(character.getX(), character.getY(), 0, character));
        frames(2);
        assertTrue(dragon.isIn());
        frames(5 * 60);
        // After five seconds it stands at x 633 and has fired once; 20 seconds later it is no
        // longer in, and after four more it waits at x 810, past the 800-wide screen.
        assertEquals(633, dragon.getPosition().x, 0);
        assertEquals(1, dragon.getFire().size());
        frames(20 * 60);
        assertFalse(dragon.isIn());
        frames(4 * 60);
        assertEquals(810, dragon.getPosition().x, 0);
    }

    @Test
    public void pauseFreezesResumesAndStops() throws Exception {
        startRun();
        tap(27, 30);
        assertTrue(world.isPaused());
        float x = world.getJ1().getPosition().x;
        frames(30);
        // While paused the platform must not move at all.
        assertEquals(x, world.getJ1().getPosition().x, 0);
        tap(405, 177);
        assertTrue(world.isRunning());
        tap(27, 30);
        // 405,286 leaves the pause for the menu, which puts the character back at y -91 as a
        // restart does.
        tap(405, 286);
        assertTrue(world.isMenu());
        assertEquals(-91, character.getY(), 0);
    }

    @Test
    public void gameOverSavesANewBestAndMenuRestarts() throws Exception {
        startRun();
        // Five gems set by hand beat the saved best, so the run ends in the high-score state, with
        // the character fallen at least 20 below the game's bottom.
        character.gems = 5;
        runToEnd();
        assertTrue(world.isHighScore());
        assertTrue(character.getY() >= world.getGameHeight() + 20);
        // 76 below the middle, 316 on this screen, is the button back to the menu, which also
        // clears the count.
        tap(405, world.getMidPointY() + 76);
        assertTrue(world.isMenu());
        assertEquals(0, character.getGems());

        // A relaunch must read back the 5 just saved.
        launch();
        assertEquals(5, AssetLoader.getHighScore());
    }

    @Test
    public void spaceBarPlaysJumpsAndRestarts() throws Exception {
        // The space bar acts as a tap: menu to ready, ready to running with a jump, and after game
        // over back to ready.
        space();
        assertTrue(world.isReady());
        space();
        assertTrue(world.isRunning());
        assertTrue(character.getVelocity().y < 0);
        runToEnd();
        space();
        assertTrue(world.isReady());
    }

    @Test
    public void sceneryLayersScrollAtTheirOwnSpeedsWithoutGaps() throws Exception {
        startRun();
        world.setGameHeight(1e6f);
        ScrollHandler scroller = world.getScroller();
        Background[][] pairs = { { scroller.bg1, scroller.bg2 }, { scroller.lava, scroller.lava2 } };
        float bgStart = scroller.bg1.getX(), lavaStart = scroller.lava.getX();
        frames(60);
        // After one second the lava has moved further than the background, so it scrolls faster.
        assertTrue(lavaStart - scroller.lava.getX() > bgStart - scroller.bg1.getX());
        for (int i = 0; i < 28 * 60; i++) {
            frames(1);
            for (Background[] pair : pairs) {
                // For 28 seconds the two layers of a pair stay 800 apart, the screen's width, and
                // one of them covers x 0, so no gap shows; 0.05 allows for float drift over many
                // frames.
                assertEquals(800, Math.abs(pair[0].getX() - pair[1].getX()), 0.05);
                assertTrue(Math.min(pair[0].getX(), pair[1].getX()) <= 0);
            }
        }
        // The background has been placed after its partner at least once by then.
        assertTrue(scroller.bg1.getX() > 0);
    }

    @Test
    public void whiteFlashAtLaunchAndFadeFromBlackOnReady() throws Exception {
        // The renderer's private alpha Value is read once and then watched as the tweens change
        // it.
        Value alpha = field(field(screen, "renderer"), "alpha");
        frames(1);
        // One frame after launch the white flash is between 0.8 and 1, so it fades from full; 30
        // frames later it is 0.
        assertTrue(alpha.getValue() > 0.8f && alpha.getValue() < 1);
        frames(30);
        assertEquals(0, alpha.getValue(), 0);

        tapPlay();
        // Play starts the fade from black near 1; it is under half after half a second and 0 after
        // one second.
        assertTrue(alpha.getValue() > 0.9f && alpha.getValue() < 1);
        frames(30);
        assertTrue(alpha.getValue() > 0 && alpha.getValue() < 0.5f);
        frames(30);
        assertEquals(0, alpha.getValue(), 0);
    }
}
