/*
 * Feeds the accelerometer into LevelView while the screen is in front. Listening starts in
 * onResume and stops in onPause. Each reading is reduced to three angles and one Orientation,
 * which go to LevelView.onOrientationChanged.
 */
package com.AP.altimeter.barometer.altitude.pressure.activities;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.AP.altimeter.barometer.altitude.pressure.R;
import com.AP.altimeter.barometer.altitude.pressure.orientation.Orientation;
import com.AP.altimeter.barometer.altitude.pressure.view.LevelView;

/**
 * Bubble level. Each accelerometer reading becomes pitch and roll (the tilt of the phone's long
 * and short axes from horizontal), the inclination from lying flat, and the position they give.
 */
public class Level extends AppCompatActivity implements SensorEventListener {

    private SensorManager sensorManager;
    private LevelView levelView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        levelView = findViewById(R.id.level_view);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SENSOR_DELAY_GAME gives faster readings than the UI rate, for smoother bubble movement.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // Dividing by the total magnitude keeps asin and acos in their domain whatever the
        // strength of the reading.
        double g = Math.sqrt(x * x + y * y + z * z);
        // Pitch and roll lie in -90..90 and inclination in 0..180. Lying face up, (0, 0, 9.81)
        // gives pitch 0, roll 0 and inclination 0.
        float pitch = (float) Math.toDegrees(Math.asin(y / g));
        float roll = (float) Math.toDegrees(Math.asin(x / g));
        float inclination = (float) Math.toDegrees(Math.acos(z / g));
        Orientation orientation;
        // Within 45 degrees of flat, face up or face down, counts as flat. Otherwise the larger of
        // the y and x components picks the edge. A tie goes to TOP or BOTTOM. Held upright, y near
        // +9.81 gives BOTTOM.
        if (inclination < 45 || inclination > 135) {
            orientation = Orientation.LANDING;
        } else if (Math.abs(y) >= Math.abs(x)) {
            orientation = y > 0 ? Orientation.BOTTOM : Orientation.TOP;
        } else {
            orientation = x > 0 ? Orientation.LEFT : Orientation.RIGHT;
        }
        levelView.onOrientationChanged(orientation, pitch, roll, inclination);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
