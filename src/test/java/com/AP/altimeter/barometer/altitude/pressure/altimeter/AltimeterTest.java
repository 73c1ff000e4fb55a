/*
 * Drives the main altimeter screen and its Settings screen under Robolectric, feeding either
 * pressure-sensor events or simulated GPS fixes and reading the height and pressure fields back as
 * text. The height source depends on what exists when Main starts. A registered pressure sensor
 * selects the sensor; otherwise granted fine-location permission and an enabled GPS provider
 * select GPS, and with GPS off the height field says so. Unit choices made in Settings are kept in
 * shared preferences and show in Main on the next reading.
 */
package com.AP.altimeter.barometer.altitude.pressure.altimeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.AP.altimeter.barometer.altitude.pressure.R;
import com.AP.altimeter.barometer.altitude.pressure.ViewText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class AltimeterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    private final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

    /**
     * Returns a view's current text as a String; the id must belong to a TextView or the cast
     * fails.
     */
    private static String text(Main main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Delivers a single-value event in hectopascals without idling the looper; the assertions
     * right after it pass, so Main updates its fields while handling the event.
     */
    private void read(Sensor pressureSensor, float hectopascals) {
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(pressureSensor, new float[]{hectopascals}).build());
    }

    @Test
    public void sensorReadingsGiveHeightAndPressureInTheUnitsChosenInSettings() {
        // Registered before Main is built; the GPS test adds no pressure sensor and gets GPS
        // instead.
        Sensor pressureSensor = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
        shadowOf(sensorManager).addSensor(pressureSensor);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertEquals("Altitude Source: Sensor", text(main, R.id.getting));

        read(pressureSensor, 900);
        // 3243 ft agrees with the standard barometric formula: 44330 × (1 − (900 /
        // 1013.25)^0.1903) ≈ 988.6 m, and × 3.28084 ≈ 3243.
        assertEquals("3243 ft", text(main, R.id.unit_txt));
        assertEquals("26.1 inHg", text(main, R.id.units_txt));

        // Releasing the Settings button opens the unit settings.
        main.findViewById(R.id.setbt).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // getNextStartedActivity only returns the recorded intent; nothing launches it, so
        // Settings is built from it by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
        Settings settings = Robolectric.buildActivity(Settings.class, intent).setup().get();
        // psi is enabled because a pressure sensor exists; without one every pressure unit is
        // disabled.
        assertTrue(ViewText.find(settings, "psi").isEnabled());
        ViewText.find(settings, "m").performClick();
        ViewText.find(settings, "psi").performClick();
        // Choosing m and psi stores index 1 in two separate preference files, one per radio group;
        // the 0 passed to getInt applies only when nothing was saved.
        assertEquals(1, context.getSharedPreferences("MY_SHARED_PREF2", Context.MODE_PRIVATE).getInt("SAVED_RADIO_BUTTON_INDEX1", 0));
        assertEquals(1, context.getSharedPreferences("MY_SHARED_PREF3", Context.MODE_PRIVATE).getInt("SAVED_RADIO_BUTTON_INDEX2", 0));
        // Main is never paused or resumed here, yet the next reading already uses the new units.
        settings.onBackPressed();

        read(pressureSensor, 950);
        // Same formula: 44330 × (1 − (950 / 1013.25)^0.1903) ≈ 540 m.
        assertEquals("540 m", text(main, R.id.unit_txt));
        assertEquals("13.6 psi", text(main, R.id.units_txt));

        // Built without an intent, the reopened screen restores both checked buttons from the
        // saved preferences.
        Settings reopened = Robolectric.buildActivity(Settings.class).setup().get();
        assertTrue(((CompoundButton) ViewText.find(reopened, "m")).isChecked());
        assertTrue(((CompoundButton) ViewText.find(reopened, "psi")).isChecked());
    }

    @Test
    public void withoutPressureSensorGpsFixesGiveTheHeightAndPressureUnitsAreOff() {
        // Fine-location permission and an enabled GPS provider, with no pressure sensor
        // registered, make GPS the source.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        Main main = controller.get();
        assertEquals("Altitude Source: GPS", text(main, R.id.getting));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setAltitude(100);
        shadowOf(locationManager).simulateLocation(fix);
        // Fixes arrive through the main looper, so it is idled before the field is read; 100 m ×
        // 3.28084 ≈ 328 ft.
        ShadowLooper.idleMainLooper();
        assertEquals("328 ft", text(main, R.id.unit_txt));

        // While paused the screen gets no fixes; resuming asks for them again.
        controller.pause();
        // The listener list is empty, so pausing unregisters Main from the LocationManager.
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
        controller.resume();
        fix.setAltitude(200);
        shadowOf(locationManager).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
        // 200 m × 3.28084 ≈ 656 ft, which can only appear if resume registered a listener again.
        assertEquals("656 ft", text(main, R.id.unit_txt));

        // A fresh Settings screen disables every radio button in the pressure-unit group when
        // there is no pressure sensor.
        RadioGroup pressureUnits = Robolectric.buildActivity(Settings.class).setup().get().findViewById(R.id.radioGroup2);
        for (int i = 0; i < pressureUnits.getChildCount(); i++) {
            assertFalse(pressureUnits.getChildAt(i).isEnabled());
        }
    }

    @Test
    public void gpsOffShowsInTheHeightFieldAndRefreshClosesTheScreen() {
        // GPS is disabled and no pressure sensor is registered, so Main has no height source at
        // all.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertEquals("GPS: OFF", text(main, R.id.unit_txt));

        main.findViewById(R.id.refreshbt).performClick();
        // isFinishing is true once Main has called finish.
        assertTrue(main.isFinishing());
    }
}
