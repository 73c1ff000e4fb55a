/*
 * Holds a single integer constant, _all, set to zero.
 */
package com.AP.altimeter.barometer.altitude.pressure;

public class BR {
  public static final int _all = 0;
}
