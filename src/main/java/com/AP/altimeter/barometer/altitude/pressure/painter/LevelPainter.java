/*
 * Holds the latest reading from onOrientationChanged and an eased bubble position, and redraws in
 * a loop of handler posts. The constructor posts the first frame and each run posts the next.
 * pause removes the loop and posts it again, and clean stops it. Readings, the lock and the
 * surface size are plain fields, which the next frame reads.
 */
package com.AP.altimeter.barometer.altitude.pressure.painter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.AP.altimeter.barometer.altitude.pressure.config.DisplayType;
import com.AP.altimeter.barometer.altitude.pressure.config.Viscosity;
import com.AP.altimeter.barometer.altitude.pressure.orientation.Orientation;

import java.util.Locale;

/**
 * Draws the bubble level on the surface, one frame per post on the handler while not paused.
 * Lying flat the bubble moves on two axes (roll across, pitch up and down); standing on an edge it
 * moves along that edge only. The bubble reaches the frame at MAX_ANGLE degrees.
 */
public class LevelPainter implements Runnable {

    public static final float MAX_ANGLE = 30;

    private final SurfaceHolder surfaceHolder;
    private final Handler handler;
    /**
     * Fixed at construction: showAngle turns the text on, lock lets onTouch hold readings, and
     * economy slows the frame rate.
     */
    private final boolean showAngle, lock, economy;
    private final DisplayType displayType;
    private final Viscosity viscosity;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int width, height;
    /**
     * paused stops the loop; locked makes onOrientationChanged drop readings.
     */
    private boolean paused, locked;
    private Orientation orientation = Orientation.LANDING;
    // The latest reading, in degrees, and the bubble's place, which follows it.
    private float targetX, targetY, angle, bubbleX, bubbleY;

    public LevelPainter(SurfaceHolder surfaceHolder, Context context, Handler handler, int width, int height,
                        boolean showAngle, DisplayType displayType, Viscosity viscosity, boolean lock, boolean economy) {
        this.surfaceHolder = surfaceHolder;
        this.handler = handler;
        this.width = width;
        this.height = height;
        this.showAngle = showAngle;
        this.displayType = displayType;
        this.viscosity = viscosity;
        this.lock = lock;
        this.economy = economy;
        // 32 scaled pixels, so the text follows the user's font size setting.
        paint.setTextSize(context.getResources().getDisplayMetrics().scaledDensity * 32);
        paint.setTextAlign(Paint.Align.CENTER);
        // The loop starts here, before any reading, so the first frames show the bubble in the
        // centre.
        handler.post(this);
    }

    public void pause(boolean paused) {
        this.paused = paused;
        // Removed first so that a repeated pause(false) never leaves two loops running at double
        // the frame rate.
        handler.removeCallbacks(this);
        if (!paused) {
            handler.post(this);
        }
    }

    public void setSurfaceSize(int width, int height) {
        // Takes effect on the next frame, since draw reads the size each time.
        this.width = width;
        this.height = height;
    }

    public void clean() {
        handler.removeCallbacks(this);
    }

    public void onOrientationChanged(Orientation orientation, float pitch, float roll, float inclination) {
        // While locked, the old reading stays on screen and new ones are dropped, not queued.
        if (locked) {
            return;
        }
        this.orientation = orientation;
        boolean flat = orientation == Orientation.LANDING;
        boolean upright = orientation == Orientation.TOP || orientation == Orientation.BOTTOM;
        // Flat moves on both axes. TOP or BOTTOM moves only across, with roll. LEFT or RIGHT moves
        // only up and down, with pitch negated. Example: BOTTOM with roll 5 and pitch 80 gives the
        // target (5, 0) and the text 5.0°.
        targetX = flat || upright ? roll : 0;
        targetY = flat || !upright ? -pitch : 0;
        angle = flat ? inclination : Math.abs(upright ? roll : pitch);
    }

    /**
     * With lock on, a touch holds the shown reading and the next one lets it go.
     */
    public void onTouch(int x, int y) {
        if (lock) {
            locked = !locked;
        }
    }

    @Override
    public void run() {
        // A paused painter doesn't post again, so the loop stays stopped until pause(false).
        if (paused) {
            return;
        }
        // Covers a fixed share of the gap each frame; for example, LOW (0.6) shrinks a 10 degree
        // gap to 4, then to 1.6.
        bubbleX += (targetX - bubbleX) * viscosity.coefficient;
        bubbleY += (targetY - bubbleY) * viscosity.coefficient;
        Canvas canvas = surfaceHolder.lockCanvas();
        // lockCanvas returns null while the surface isn't ready. That frame is skipped, but the
        // next one is still scheduled.
        if (canvas != null) {
            try {
                draw(canvas);
            } finally {
                // In finally so the canvas is released even if drawing throws.
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
        // 20 ms is about 50 frames a second; economy's 100 ms is about 10.
        handler.postDelayed(this, economy ? 100 : 20);
    }

    private void draw(Canvas canvas) {
        float cx = width / 2f, cy = height / 2f;
        // Example: 1000 x 600 gives radius 240, bubble radius 48 and range 192, so the bubble
        // never crosses the frame.
        float radius = Math.min(width, height) / 2f * 0.8f, bubbleRadius = radius / 5;
        float range = radius - bubbleRadius;
        canvas.drawColor(Color.rgb(30, 40, 30));

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(bubbleRadius / 4);
        paint.setColor(Color.LTGRAY);
        if (orientation == Orientation.LANDING) {
            canvas.drawCircle(cx, cy, radius, paint);
        } else if (orientation == Orientation.TOP || orientation == Orientation.BOTTOM) {
            canvas.drawRect(cx - radius, cy - bubbleRadius, cx + radius, cy + bubbleRadius, paint);
        } else {
            canvas.drawRect(cx - bubbleRadius, cy - radius, cx + bubbleRadius, cy + radius, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(170, 230, 60));
        canvas.drawCircle(cx + clamp(bubbleX) * range, cy + clamp(bubbleY) * range, bubbleRadius, paint);

        if (showAngle && displayType == DisplayType.ANGLE) {
            paint.setColor(Color.WHITE);
            canvas.drawText(String.format(Locale.US, "%.1f°", angle), cx, height - paint.getTextSize(), paint);
        }
    }

    private static float clamp(float degrees) {
        // Maps degrees to -1..1 of range; for example, 15 gives 0.5 and -45 is held at -1.
        return Math.max(-1, Math.min(1, degrees / MAX_ANGLE));
    }
}
