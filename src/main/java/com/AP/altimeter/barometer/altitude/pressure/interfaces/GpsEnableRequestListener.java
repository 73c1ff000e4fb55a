/*
 * CompassActivity implements it: onDismiss closes the dialog, and onEnableRequest opens the
 * location settings.
 */
package com.AP.altimeter.barometer.altitude.pressure.interfaces;

/**
 * Receives the choice made in the GpsDisabled dialog.
 */
public interface GpsEnableRequestListener {

    void onDismiss();

    void onEnableRequest();
}
