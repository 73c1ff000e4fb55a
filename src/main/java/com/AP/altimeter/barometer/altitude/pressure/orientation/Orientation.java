/*
 * Level picks one value per accelerometer reading, and LevelPainter shapes its frame by it.
 */
package com.AP.altimeter.barometer.altitude.pressure.orientation;

/**
 * The phone's position: lying flat, or standing on its top, bottom, left or right edge.
 */
public enum Orientation {
    LANDING, TOP, BOTTOM, LEFT, RIGHT
}
