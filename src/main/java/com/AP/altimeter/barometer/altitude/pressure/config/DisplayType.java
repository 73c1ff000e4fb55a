/*
 * Only ANGLE exists; LevelPainter draws its angle text just for it.
 */
package com.AP.altimeter.barometer.altitude.pressure.config;

/**
 * How the level's reading is shown as text.
 */
public enum DisplayType {
    ANGLE
}
