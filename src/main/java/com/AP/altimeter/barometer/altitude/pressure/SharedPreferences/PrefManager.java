/*
 * Wraps one private preferences file that holds boolean toggles for five compass display options
 * plus a calibration-dialog flag. Each toggle has a no-argument getter and a one-argument setter
 * with the same name, and a key that was never set reads as true. Every setter reuses the single
 * editor created in the constructor. The toggle setters and clearSession write synchronously with
 * commit, while setCaliberateDialog uses apply.
 */
package com.AP.altimeter.barometer.altitude.pressure.SharedPreferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;
    // Context
    Context _context;
    // Shared pref mode
    int PRIVATE_MODE = 0;

    // Sharedpref file name
    public final String PREF_NAME = "AlarmMe_shared_preferences";
    public final String sw_leveler = "sw_leveler";
    public final String sw_latlng = "sw_latlng";
    public final String sw_angle = "sw_angle";
    public final String sw_location = "sw_location";
    public final String sw_emf = "sw_emf";
    public final String CALIBERATE_SHOWN = "caliberation_shown";

    /**
     * The lint warning is suppressed because edit() is kept as a field and committed later by the
     * setters.
     */
    @SuppressLint("CommitPrefEdits")
    public PrefManager(Context context) {
        this._context = context;
        // PRIVATE_MODE is 0, the same value as Context.MODE_PRIVATE, so only this app can read the
        // file.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void ShowLeveler(boolean flag) {
        editor.putBoolean(sw_leveler, flag);
        editor.commit();
    }
    public boolean ShowLeveler() {
        return pref.getBoolean(sw_leveler, true);
    }

    public void ShowLatLng(boolean flag) {
        editor.putBoolean(sw_latlng, flag);
        editor.commit();
    }

    public boolean ShowLatLng() {
        return pref.getBoolean(sw_latlng, true);
    }

    public void ShowAngles(boolean flag) {
        editor.putBoolean(sw_angle, flag);
        editor.commit();
    }

    public boolean ShowAngles() {
        return pref.getBoolean(sw_angle, true);
    }

    public void ShowLocation(boolean flag) {
        editor.putBoolean(sw_location, flag);
        editor.commit();
    }

    public boolean ShowLocation() {
        return pref.getBoolean(sw_location, true);
    }

    public void ShowEmf(boolean flag) {
        editor.putBoolean(sw_emf, flag);
        editor.commit();
    }

    public boolean ShowEmf() {
        return pref.getBoolean(sw_emf, true);
    }


    /**
     * Returns true until setCaliberateDialog(false) has been stored.
     */
    public boolean getCaliberateDialog(){
        return pref.getBoolean(CALIBERATE_SHOWN,true);
    }

    public void setCaliberateDialog(boolean flag){
        editor.putBoolean(CALIBERATE_SHOWN, flag);
        // apply updates the in-memory value at once and writes to disk in the background, unlike
        // the commit used by the other setters.
        editor.apply();
    }


    /**
     * Removes every key in this file, so all getters fall back to their true defaults.
     */
    public void clearSession(){
        editor.clear();
        editor.commit();
    }
}
