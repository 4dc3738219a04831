// Stand-in for the device's GL surface and touch screen. Robolectric runs no GL thread and has no
// EGL, so this plays the GL thread's part on the launched activity's real AndroidGraphics: the
// set-up that onSurfaceCreated does but EGL, onSurfaceChanged (which creates the game), then one
// onDrawFrame per frame, 1/60 s apart, with a GL10 that draws nothing. Touches are MotionEvents on
// the game view, as a screen would send them.
package host;

import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.WindowedMean;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class GLSurface {
    private static final long FRAME_NANOS = 1000000000L / 60;

    private final AndroidGraphics graphics;
    private final View view;
    private final GL10 gl;
    private final Field lastFrameTime;

    public GLSurface(AndroidApplication app) throws Exception {
        graphics = (AndroidGraphics) app.getGraphics();
        view = graphics.getView();
        // Every call answers its type's default; glGetString names an OpenGL ES 1.x context.
        gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == String.class) {
                        return "OpenGL ES-CM 1.1";
                    }
                    return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0)
                            : null;
                });
        Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
        setupGL.setAccessible(true);
        setupGL.invoke(graphics, gl);
        Field mean = AndroidGraphics.class.getDeclaredField("mean");
        mean.setAccessible(true);
        mean.set(graphics, new WindowedMean(5));
        lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
        lastFrameTime.setAccessible(true);
        graphics.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
    }

    public void frames(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            lastFrameTime.setLong(graphics, System.nanoTime() - FRAME_NANOS);
            graphics.onDrawFrame(gl);
        }
    }

    /** Sends one touch event (MotionEvent.ACTION_DOWN, _UP, ...) at a point in screen pixels. */
    public void touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
