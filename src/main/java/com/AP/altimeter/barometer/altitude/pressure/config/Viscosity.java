/*
 * Example: with MEDIUM, a bubble 10 degrees short moves 3 degrees in one frame, then 2.1.
 */
package com.AP.altimeter.barometer.altitude.pressure.config;

/**
 * How fast the bubble follows a new reading: the share of the remaining distance covered per frame.
 */
public enum Viscosity {
    HIGH(0.1f), MEDIUM(0.3f), LOW(0.6f);

    public final float coefficient;

    Viscosity(float coefficient) {
        this.coefficient = coefficient;
    }
}
