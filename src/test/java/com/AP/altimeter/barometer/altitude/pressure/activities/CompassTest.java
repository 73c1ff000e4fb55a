/*
 * Robolectric tests for CompassActivity. They feed sensor events, location fixes and dialog clicks
 * through the shadows of the same system services the activity uses, then read back the text,
 * rotation, visibility and stored preferences.
 */
package com.AP.altimeter.barometer.altitude.pressure.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.AP.altimeter.barometer.altitude.pressure.Dialogs.CaliberationDialog;
import com.AP.altimeter.barometer.altitude.pressure.Dialogs.GpsDisabled;
import com.AP.altimeter.barometer.altitude.pressure.R;
import com.AP.altimeter.barometer.altitude.pressure.SharedPreferences.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CompassTest {

    /**
     * Robolectric gives the activity these same service instances, so events sent through their
     * shadows reach its listeners.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    private final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

    private static String text(CompassActivity compass, int id) {
        return ((TextView) compass.findViewById(id)).getText().toString();
    }

    /**
     * Idles the main looper so the dismissal and any posted work finish before the caller's
     * checks.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void headingFollowsTheMagnetometerAndAccelerometer() {
        // Added before the activity is built, because onResume looks up the default sensors.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensorManager).addSensor(accelerometer);
        shadowOf(sensorManager).addSensor(magnetometer);
        CompassActivity compass = Robolectric.buildActivity(CompassActivity.class).setup().get();

        // Gravity alone: the heading and field text stay unchanged until a magnetometer reading
        // arrives.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.81f}).build());
        // Field along +y with gravity on +z gives azimuth 0 and "0°". The magnitude sqrt(900 +
        // 1600) gives "50.0 µT".
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[]{0, 30, -40}).build());
        assertEquals("0°", text(compass, R.id.angle_txt));
        assertEquals("50.0 µT", text(compass, R.id.emf_txt));

        // Field along +x: the rotation matrix rows become (0,-1,0), (1,0,0) and (0,0,1), so the
        // azimuth is atan2(-1, 0) = -90, shown as 270.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[]{30, 0, -40}).build());
        assertEquals("270°", text(compass, R.id.angle_txt));
        // The dial is rotated by the negated heading; 0.5 allows for rounding.
        assertEquals(-270, compass.findViewById(R.id.compass_dial).getRotation(), 0.5);
    }

    @Test
    public void switchesInCompassSettingsApplyOnReturn() {
        // The controller is kept so the test can pause and resume the same activity later.
        ActivityController<CompassActivity> controller = Robolectric.buildActivity(CompassActivity.class).setup();
        CompassActivity compass = controller.get();
        assertEquals(View.VISIBLE, compass.findViewById(R.id.angle_txt).getVisibility());

        Toolbar toolbar = compass.findViewById(R.id.toolbar);
        // Settings is the only menu item, so index 0 is it.
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        CompassSettings settings = Robolectric.buildActivity(CompassSettings.class, shadowOf(compass).getNextStartedActivity()).setup().get();
        ImageView angleSwitch = settings.findViewById(R.id.sw_angle);
        // The switch state is read from the drawable it was set to.
        assertEquals(R.drawable.switch_on, shadowOf(angleSwitch.getDrawable()).getCreatedFromResId());
        angleSwitch.performClick();
        assertEquals(R.drawable.switch_off, shadowOf(angleSwitch.getDrawable()).getCreatedFromResId());
        // The click stores the new value at once, before the settings screen closes.
        assertFalse(new PrefManager(context).ShowAngles());
        settings.onSupportNavigateUp();
        assertTrue(settings.isFinishing());

        // Pausing and resuming reruns onResume, which reads the flags again.
        controller.pause().resume();
        assertEquals(View.GONE, compass.findViewById(R.id.angle_txt).getVisibility());
        // Switches that weren't touched keep their views visible.
        assertEquals(View.VISIBLE, compass.findViewById(R.id.emf_txt).getVisibility());

        // A fresh settings screen must show the stored off state.
        CompassSettings again = Robolectric.buildActivity(CompassSettings.class).setup().get();
        assertEquals(R.drawable.switch_off, shadowOf(((ImageView) again.findViewById(R.id.sw_angle)).getDrawable()).getCreatedFromResId());
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void calibrationDialogDontShowStoresFalseAndLowAccuracyShowsItAgain() {
        // In a fresh test the calibration flag starts true, so onCreate shows the dialog.
        CompassActivity compass = Robolectric.buildActivity(CompassActivity.class).setup().get();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof CaliberationDialog && first.isShowing());
        click(first, R.id.btn_dont_show);
        assertFalse(first.isShowing());
        assertFalse(new PrefManager(context).getCaliberateDialog());

        // The low accuracy path shows a dialog even though the stored flag is now false.
        compass.onAccuracyChanged(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != first && again.isShowing());
        // The new dialog hides its don't-show button, and OK leaves the flag false.
        assertEquals(View.GONE, again.findViewById(R.id.btn_dont_show).getVisibility());
        click(again, R.id.btn_ok);
        assertFalse(again.isShowing());
        assertFalse(new PrefManager(context).getCaliberateDialog());

        // A new compass with the flag false opens no dialog, so the latest dialog is still the
        // previous one.
        Robolectric.buildActivity(CompassActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() == again);
    }

    @Test
    public void gpsOffShowsTheGpsDialogWhoseButtonsEnableOrExit() {
        // GPS is turned off before the build, so the first onResume sees it off.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<CompassActivity> controller = Robolectric.buildActivity(CompassActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GpsDisabled && dialog.isShowing());

        click(dialog, R.id.enableGps);
        // Enable opens the location settings and closes the dialog through onEnableRequest.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(controller.get()).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());

        // GPS is still off on resume, and the old dialog is closed, so a new one appears.
        controller.pause().resume();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof GpsDisabled && again.isShowing());
        click(again, R.id.exit);
        assertFalse(again.isShowing());
    }

    @Test
    public void aFixShowsItsCoordinatesAndAddress() {
        // The permission and the provider are set before the build, so onResume requests updates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CompassActivity compass = Robolectric.buildActivity(CompassActivity.class).setup().get();
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "Champ de Mars, Paris");
        // The field is reachable from this package. The shadow geocoder returns this one address.
        shadowOf(compass.geocoder).setFromLocation(Collections.singletonList(address));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.8584);
        fix.setLongitude(2.2945);
        // Delivers the fix to registered listeners. Idling runs the delivery on the main looper.
        shadowOf(locationManager).simulateLocation(fix);
        ShadowLooper.idleMainLooper();

        // Six decimals: 48.8584 is shown as 48.858400.
        assertEquals("Lat: 48.858400, Lng: 2.294500", text(compass, R.id.latlng_txt));
        assertEquals("Champ de Mars, Paris", text(compass, R.id.location_txt));
    }
}
