/*
 * Runs the compass screen. Accelerometer and magnetometer events both land in onSensorChanged,
 * which keeps the latest of each. Once both exist, it turns them into a heading for the dial and
 * angle text and a tilt for the bubble. Field strength comes from each magnetometer reading alone.
 * GPS fixes go to onLocationChanged for coordinates and a geocoded address. Listeners are
 * registered in onResume and removed in onPause, so they run only while the screen is in front.
 * The two dialogs are kept in fields so that a resume or an accuracy drop doesn't stack a second
 * copy.
 */
package com.AP.altimeter.barometer.altitude.pressure.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.AP.altimeter.barometer.altitude.pressure.Dialogs.CaliberationDialog;
import com.AP.altimeter.barometer.altitude.pressure.Dialogs.GpsDisabled;
import com.AP.altimeter.barometer.altitude.pressure.R;
import com.AP.altimeter.barometer.altitude.pressure.SharedPreferences.PrefManager;
import com.AP.altimeter.barometer.altitude.pressure.interfaces.GpsEnableRequestListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Compass. The dial turns with the heading from the magnetometer and accelerometer; the leveler,
 * coordinates, heading text, address and field strength show while their CompassSettings flags are
 * on, read again on every resume.
 */
public class CompassActivity extends AppCompatActivity implements SensorEventListener, LocationListener, GpsEnableRequestListener {

    PrefManager prefManager;
    SensorManager sensorManager;
    LocationManager locationManager;
    ImageView compassDial, bubble;
    View leveler;
    TextView angleText, latLngText, locationText, emfText;
    Geocoder geocoder;
    /**
     * Latest accelerometer and magnetometer values. Each stays null until its first event, and no
     * heading or tilt is drawn until both are set.
     */
    float[] gravity, geomagnetic;
    /**
     * Held so that a dialog already on screen is not opened a second time.
     */
    CaliberationDialog caliberationDialog;
    GpsDisabled gpsDisabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Compass");

        AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        compassDial = findViewById(R.id.compass_dial);
        leveler = findViewById(R.id.leveler);
        bubble = findViewById(R.id.bubble);
        angleText = findViewById(R.id.angle_txt);
        latLngText = findViewById(R.id.latlng_txt);
        locationText = findViewById(R.id.location_txt);
        emfText = findViewById(R.id.emf_txt);

        prefManager = new PrefManager(this);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        geocoder = new Geocoder(this, Locale.getDefault());
        // The stored flag is read only here; onAccuracyChanged shows the dialog whatever the flag
        // says.
        if (prefManager.getCaliberateDialog()) {
            showCaliberationDialog();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The only item, so onOptionsItemSelected opens the settings for any selection without
        // checking which item it was.
        menu.add("Settings").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        startActivity(new Intent(this, CompassSettings.class));
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Visibility is set before the listeners start, so a switch flipped in CompassSettings
        // shows as soon as this screen comes back, with no restart.
        leveler.setVisibility(prefManager.ShowLeveler() ? View.VISIBLE : View.GONE);
        latLngText.setVisibility(prefManager.ShowLatLng() ? View.VISIBLE : View.GONE);
        angleText.setVisibility(prefManager.ShowAngles() ? View.VISIBLE : View.GONE);
        locationText.setVisibility(prefManager.ShowLocation() ? View.VISIBLE : View.GONE);
        emfText.setVisibility(prefManager.ShowEmf() ? View.VISIBLE : View.GONE);

        // Both sensors call the same onSensorChanged. SENSOR_DELAY_UI is the slower rate meant for
        // screen updates.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);

        // Location matters only for the coordinate and address lines. With both hidden, no GPS
        // dialog appears and no updates are asked for.
        if (prefManager.ShowLatLng() || prefManager.ShowLocation()) {
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // A resume while the dialog is still up keeps that dialog instead of opening
                // another one over it.
                if (gpsDisabled == null || !gpsDisabled.isShowing()) {
                    gpsDisabled = new GpsDisabled(this);
                    gpsDisabled.setGpsEnableRequestListener(this);
                    gpsDisabled.show();
                }
            } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // At most one fix every 1000 ms, with no minimum distance between fixes.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every sensor listener at once. removeUpdates runs whether or not updates were
        // requested.
        sensorManager.unregisterListener(this);
        locationManager.removeUpdates(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Cloned because the framework may reuse the event's array for later events.
            gravity = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values.clone();
            // Magnitude over the three axes; for example (0, 30, -40) gives sqrt(900 + 1600) =
            // 50.0 µT.
            double strength = Math.sqrt(geomagnetic[0] * geomagnetic[0] + geomagnetic[1] * geomagnetic[1] + geomagnetic[2] * geomagnetic[2]);
            emfText.setText(String.format(Locale.US, "%.1f µT", strength));
        }
        // getRotationMatrix returns false when the readings give no orientation, such as in free
        // fall. The dial and bubble then stay where they were.
        float[] rotation = new float[9];
        if (gravity != null && geomagnetic != null && SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            float[] orientation = SensorManager.getOrientation(rotation, new float[3]);
            // The azimuth from getOrientation lies in -180..180 degrees. Adding 360 and taking the
            // remainder maps, for example, -90 to 270, so headings run from 0 to under 360.
            float heading = ((float) Math.toDegrees(orientation[0]) + 360) % 360;
            // Negated so that the dial turns against the phone's own turn.
            compassDial.setRotation(-heading);
            angleText.setText(String.format(Locale.US, "%.0f°", heading));
            // pitch and roll move the bubble, up to the leveler's edge at 90 degrees.
            float reach = (leveler.getWidth() - bubble.getWidth()) / 2f;
            // orientation[2] is roll and orientation[1] is pitch, both in radians. For example, a
            // roll of -π/4 gives +0.5 × reach.
            bubble.setTranslationX((float) (-orientation[2] / (Math.PI / 2) * reach));
            bubble.setTranslationY((float) (orientation[1] / (Math.PI / 2) * reach));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // LOW and UNRELIABLE both pass this check, so the dialog appears again even after its
        // stored flag was turned off.
        if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD && accuracy <= SensorManager.SENSOR_STATUS_ACCURACY_LOW) {
            showCaliberationDialog();
        }
    }

    private void showCaliberationDialog() {
        // A new dialog each time, so its "don't show" button follows the stored flag.
        if (caliberationDialog == null || !caliberationDialog.isShowing()) {
            caliberationDialog = new CaliberationDialog(this);
            caliberationDialog.show();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        latLngText.setText(String.format(Locale.US, "Lat: %.6f, Lng: %.6f", location.getLatitude(), location.getLongitude()));
        String address = "";
        try {
            // Blocking lookup for one result. When the lookup fails or finds nothing, the address
            // line is set to empty rather than left showing an older address.
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        locationText.setText(address);
    }

    /**
     * Required by LocationListener; GPS being on or off is checked on each resume instead.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDismiss() {
        // Called from the dialog. Location updates stay off until a later resume finds GPS on.
        gpsDisabled.dismiss();
    }

    @Override
    public void onEnableRequest() {
        // Opens the system location settings. When the user comes back, onResume checks the
        // provider again.
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        gpsDisabled.dismiss();
    }
}
