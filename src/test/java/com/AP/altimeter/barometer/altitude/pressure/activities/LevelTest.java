/*
 * Drives the Level screen under Robolectric: accelerometer events go to the registered listeners,
 * and the main looper is idled so the LevelView draws. A fake surface records the filled circle's
 * centre, the last drawn text and how many canvases were locked. Every test calls openLevel first,
 * because the accelerometer has to exist before the activity starts and the surface callbacks set
 * the 400 x 400 size that puts the centre at 200, 200. Readings then go through read, which always
 * idles the looper for two seconds after delivering an event.
 */
package com.AP.altimeter.barometer.altitude.pressure.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.AP.altimeter.barometer.altitude.pressure.R;
import com.AP.altimeter.barometer.altitude.pressure.view.LevelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.concurrent.TimeUnit;

/**
 * Accelerometer readings go through the Level screen to its LevelView's painter, which draws on
 * a 400 x 400 surface: the bubble reaches the frame (128 px from the centre) at 30 degrees.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    /**
     * A shadow accelerometer; it reaches the SensorManager only when openLevel adds it.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private final Surface surface = new Surface();

    /** A surface whose canvas keeps the filled circle (the bubble) and the text of the last frame. */
    static class Surface extends ShadowSurfaceView.FakeSurfaceHolder {
        /**
         * Counts lockCanvas calls, one per frame drawn; the pause test compares this count before
         * and after idling.
         */
        int frames;
        /**
         * Hold the last filled circle's centre; circles drawn with other paint styles are ignored
         * so they cannot overwrite it.
         */
        float bubbleX, bubbleY;
        String text;

        @Override
        public Canvas lockCanvas() {
            frames++;
            // A fresh Canvas per frame whose two overridden methods record values instead of
            // drawing; all other drawing calls go to the plain Canvas.
            return new Canvas() {
                @Override
                public void drawCircle(float cx, float cy, float radius, Paint paint) {
                    if (paint.getStyle() == Paint.Style.FILL) {
                        bubbleX = cx;
                        bubbleY = cy;
                    }
                }

                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    // Surface.this is needed because the parameter hides the field of the same
                    // name.
                    Surface.this.text = text;
                }
            };
        }
    }

    private LevelView openLevel() {
        // Added before the activity is built, so the accelerometer already exists when Level
        // starts.
        shadowOf(sensorManager).addSensor(accelerometer);
        LevelView levelView = Robolectric.buildActivity(Level.class).setup().get().findViewById(R.id.level_view);
        levelView.surfaceCreated(surface);
        // 400 x 400 puts the centre at 200, 200, which is the base of every expected bubble
        // position.
        levelView.surfaceChanged(surface, 0, 400, 400);
        return levelView;
    }

    private void read(float x, float y, float z) {
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{x, y, z}).build());
        // Two seconds of main-looper time lets the view's scheduled frames run; the pause test
        // counts about 100 frames in this window.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @Test
    public void readingsLyingFlatAndStandingPlaceTheBubbleAndTheAngle() {
        openLevel();

        // Lying flat, the top raised 15 degrees and the right side lowered 6: 16.2 degrees from flat.
        read(-1.02543f, 2.53903f, 9.42008f);
        // x: 6 / 30 × 128 = 25.6 px left for the lowered right side, so 174.4; y: 15 / 30 × 128 =
        // 64 px up, so 136. Each reading is 9.81 × sin of its angle, e.g. 9.81 × sin 15° ≈ 2.539.
        assertEquals(200 - 6 / 30f * 128, surface.bubbleX, 0.5);
        assertEquals(200 - 15 / 30f * 128, surface.bubbleY, 0.5);
        // 16.2 is the angle between the reading and the z axis: acos(9.42008 / 9.81) ≈ 16.2
        // degrees.
        assertEquals("16.2°", surface.text);

        // Standing on the bottom edge, turned 9 degrees: the bubble moves along the edge only.
        read(1.53462f, 9.68922f, 0);
        // z is 0, so the y axis carries gravity; 9.81 × sin 9° ≈ 1.535 on x gives 200 + 38.4 =
        // 238.4, while y stays at the centre.
        assertEquals(200 + 9 / 30f * 128, surface.bubbleX, 0.5);
        assertEquals(200, surface.bubbleY, 0.5);
        assertEquals("9.0°", surface.text);
    }

    @Test
    public void pauseStopsTheDrawingAndWithLockATouchHoldsTheReading() {
        // commit writes synchronously, so the lock setting is stored before openLevel starts the
        // screen.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("preference_lock", true).commit();
        LevelView levelView = openLevel();
        read(0, 0, 9.81f);

        levelView.onWindowFocusChanged(false);
        int frames = surface.frames;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // No frame was locked during a second without window focus, so losing focus stops the
        // drawing.
        assertEquals(frames, surface.frames);
        levelView.onWindowFocusChanged(true);
        read(0, 0, 9.81f);
        // read idles two seconds, so 100 ± 2 frames means about one frame every 20 ms once focus
        // returns.
        assertEquals(frames + 100, surface.frames, 2);

        // Locked, a reading with the top raised 15 degrees leaves the level lying flat; unlocked it shows.
        levelView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 200, 0));
        read(0, 2.53903f, 9.47575f);
        // 0.0° is the flat reading taken before the touch, still held.
        assertEquals("0.0°", surface.text);
        levelView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 200, 0));
        read(0, 2.53903f, 9.47575f);
        // The second touch released the hold, so the same reading now shows: atan(2.53903 /
        // 9.47575) ≈ 15.0 degrees.
        assertEquals("15.0°", surface.text);
    }
}
