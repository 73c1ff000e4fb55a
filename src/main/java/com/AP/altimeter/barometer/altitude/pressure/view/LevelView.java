/*
 * Hosts a LevelPainter on a drawing surface and forwards window focus, surface size, orientation
 * readings and touch-downs to it. The painter exists only from surfaceCreated to surfaceDestroyed,
 * when it is built from the default shared preferences. Every forwarding method checks for null,
 * so calls outside that span are dropped.
 */
package com.AP.altimeter.barometer.altitude.pressure.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.AP.altimeter.barometer.altitude.pressure.config.DisplayType;
import com.AP.altimeter.barometer.altitude.pressure.config.Viscosity;
import com.AP.altimeter.barometer.altitude.pressure.orientation.Orientation;
import com.AP.altimeter.barometer.altitude.pressure.painter.LevelPainter;

public class LevelView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {
    private LevelPainter painter;

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        setFocusable(true);
        setOnTouchListener(this);
    }

    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (painter != null) {
            // Losing focus pauses drawing, and regaining it resumes.
            painter.pause(!hasWindowFocus);
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (painter != null) {
            painter.setSurfaceSize(width, height);
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

        if (this.painter == null) {
            // Absent preferences use the shown defaults; stored display type and viscosity strings
            // must equal enum constant names, or valueOf throws IllegalArgumentException.
            this.painter = new LevelPainter(holder, getContext(), new Handler(), getWidth(), getHeight(), prefs.getBoolean("preference_show_angle", true), DisplayType.valueOf(prefs.getString("preference_display_type", "ANGLE")), Viscosity.valueOf(prefs.getString("preference_viscosity", "MEDIUM")), prefs.getBoolean("preference_lock", false), prefs.getBoolean("preference_economy", false));
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        if (this.painter != null) {
            // The painter is paused before being cleaned. Clearing the field makes the next
            // surfaceCreated build a new painter that rereads current preferences.
            this.painter.pause(true);
            this.painter.clean();
            this.painter = null;
        }
        System.gc();
    }

    /**
     * Readings that arrive while no surface exists are ignored.
     */
    public void onOrientationChanged(Orientation orientation, float pitch, float roll, float inclination) {
        if (this.painter != null) {
            this.painter.onOrientationChanged(orientation, pitch, roll, inclination);
        }
    }

    public boolean onTouch(View view, MotionEvent event) {
        // Only the first touch of a gesture reaches the painter.
        if (event.getAction() == MotionEvent.ACTION_DOWN && this.painter != null) {
            this.painter.onTouch((int) event.getX(), (int) event.getY());
        }
        // Returning true consumes every event, including those not forwarded.
        return true;
    }
}
