package host;

import android.view.MotionEvent;

import com.calvirio.GBHelpers.AssetLoader;
import com.calvirio.GameObjects.Character;
import com.calvirio.GameWorld.GameWorld;
import com.calvirio.GemBomb.GBGame;
import com.calvirio.mineplex.MainActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric launches MainActivity, the GL surface stand-in runs its frames, and the
 * game is played by touches: Play, a touch to start, two jumps, then none until the run ends.
 * Each change of the world's state, gem count or high score is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    private GLSurface surface;
    private GameWorld world;
    private int frame;
    private String last = "";

    @Test
    public void play() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        surface = new GLSurface(activity);
        Object screen = ((GBGame) activity.getApplicationListener()).getScreen();
        Field field = screen.getClass().getDeclaredField("world");
        field.setAccessible(true);
        world = (GameWorld) field.get(screen);

        run(30);
        tap("Play", 400, world.getMidPointY() - 5);
        run(60);
        tap("start", 400, 300);
        run(90);
        tap("jump", 400, 300);
        run(20);
        tap("jump", 400, 300);
        for (int i = 0; i < 1200 && world.isRunning(); i++) {
            run(1);
        }
        run(1);
    }

    private void tap(String what, float x, float y) {
        System.out.printf("%6.2f s  touch %s at %.0f,%.0f%n", frame / 60f, what, x, y);
        surface.touch(MotionEvent.ACTION_DOWN, x, y);
        surface.touch(MotionEvent.ACTION_UP, x, y);
    }

    private void run(int frames) throws Exception {
        for (int i = 0; i < frames; i++) {
            surface.frames(1);
            frame++;
            Character character = world.getCharacter();
            String now = world.getCurrentState() + (character.isDead() ? " (dead)" : "") + ", gems "
                    + character.getGems() + ", high score " + AssetLoader.getHighScore();
            if (!now.equals(last)) {
                System.out.printf("%6.2f s  %s%n", frame / 60f, now);
                last = now;
            }
        }
    }
}
