/*
 * Launches an activity under Robolectric and moves the main looper's clock on, so that engine
 * timers and animations run. It turns scene points into MotionEvents sent to the engine's view,
 * the way a finger would. Private fields are read and written by reflection so tests can reach
 * shapes, the sound pool and the singletons. Tests launch first, then tap or touch, and idle so
 * the engine can act on each step.
 */
package com.zaldaren.tictactoebeachfree2;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zaldaren.tictactoebeachfree2.media.SoundManager;
import com.zaldaren.tictactoebeachfree2.settings.Settings;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSoundPool;

/** Drives a running screen as a person would: touches on its surface, the clock moving on. */
final class Screen {

    private Screen() {
    }

    /** Statics live across tests in one JVM: each test starts from fresh singletons and no book button. */
    static void resetStatics() {
        set(SoundManager.class, null, "instance", null);
        set(Settings.class, null, "instance", null);
        // Cleared here too, since Constants.init can set it for a 600x1024 screen and the value
        // would otherwise leak into the next test.
        Constants.WITH_BOOK_BUTTON = false;
    }

    /**
     * Each row pairs Robolectric qualifiers with the graphics folder expected for them; the empty
     * qualifier is the default device, and the w600dp-h1024dp row shares gfx540x960/ with w540dp.
     */
    static final String[][] LAYOUTS = {{"", "gfx320x480/"}, {"w480dp-h800dp", "gfx480x800/"},
            {"w540dp-h960dp", "gfx540x960/"}, {"w600dp-h1024dp", "gfx540x960/"}};

    static <T extends Activity> T launch(Class<T> activityClass) {
        T activity = Robolectric.buildActivity(activityClass).setup().get();
        // Gives the work posted during setup 200 ms of looper time before the test touches the
        // scene.
        idle(200);
        return activity;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void tap(Activity activity, float sceneX, float sceneY) {
        touch(activity, MotionEvent.ACTION_DOWN, sceneX, sceneY);
        touch(activity, MotionEvent.ACTION_UP, sceneX, sceneY);
        // The 50 ms idle lets the engine handle the queued down and up before the test's next
        // step.
        idle(50);
    }

    static void tap(Activity activity, Shape shape) {
        float[] centre = centre(shape);
        tap(activity, centre[0], centre[1]);
    }

    /** Sends a touch at a scene point, through the surface the engine listens to. */
    static void touch(Activity activity, int action, float sceneX, float sceneY) {
        Camera camera = ((BaseGameActivity) activity).getEngine().getCamera();
        // The engine's view is taken as the first child of the content frame.
        View surface = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Scene to view pixels: with a camera 320 wide starting at 0 and a view 640 pixels wide,
        // sceneX 100 becomes x 200; subtracting the camera's minimum first keeps the mapping right
        // after the camera has panned.
        float x = (sceneX - camera.getMinX()) * surface.getWidth() / camera.getWidth();
        float y = (sceneY - camera.getMinY()) * surface.getHeight() / camera.getHeight();
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same; the final 0 is the meta state.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        surface.dispatchTouchEvent(event);
        event.recycle();
    }

    static float[] centre(Shape shape) {
        return shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
    }

    /** The first {@code count} touch areas of the scene don't overlap one another. */
    static void assertApart(Scene scene, int count) {
        List<Scene.ITouchArea> areas = get(scene, "mTouchAreas");
        // count limits the check to the first areas, so a scene whose later areas overlap on
        // purpose can still test its first ones.
        int last = Math.min(count, areas.size());
        for (int i = 0; i < last; i++) {
            for (int j = i + 1; j < last; j++) {
                float[] a = box((Shape) areas.get(i));
                float[] b = box((Shape) areas.get(j));
                // Two boxes overlap only when both axes overlap by more than 0.01, so shapes that
                // merely share an edge pass.
                assertFalse(areas.get(i) + " overlaps " + areas.get(j),
                        a[0] < b[2] - 0.01f && b[0] < a[2] - 0.01f && a[1] < b[3] - 0.01f && b[1] < a[3] - 0.01f);
            }
        }
    }

    private static float[] box(Shape shape) {
        // Both corners are converted and sorted with min and max, so a rotated or flipped shape
        // still yields left, top, right, bottom in order.
        float[] a = shape.convertLocalToSceneCoordinates(0, 0);
        float[] b = shape.convertLocalToSceneCoordinates(shape.getWidth(), shape.getHeight());
        return new float[] {Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1])};
    }

    static ShadowSoundPool sounds() {
        SoundManager soundManager = SoundManager.getInstance(null);
        // Reaches SoundManager's private mSoundPool so tests can ask Robolectric's shadow which
        // sound resources were played.
        return shadowOf((SoundPool) get(soundManager, "mSoundPool"));
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object owner, String name) {
        try {
            // Starts from the runtime class of owner, so fields of the most derived class are
            // found first.
            return (T) field(owner.getClass(), name).get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    static void set(Object owner, String name, Object value) {
        set(owner.getClass(), owner, name, value);
    }

    private static void set(Class<?> type, Object owner, String name, Object value) {
        try {
            field(type, name).set(owner, value);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Class<?> type, String name) {
        // Walks up the superclass chain, so a field declared in a base class is found; the first
        // match from the subclass upward wins.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // A missing field fails the test with an AssertionError rather than a checked exception.
        throw new AssertionError("no field " + name);
    }
}
