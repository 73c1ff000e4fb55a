/*
 * Decides the first screen. The interstitial is set up once per process. Then, whether the
 * location permission is granted or refused, goOn reads the stored agreement flag and replaces
 * this screen with the next one.
 */
package com.AP.altimeter.barometer.altitude.pressure.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import com.AP.altimeter.barometer.altitude.pressure.AdsHandling;

/**
 * Launcher. Prepares the interstitial, asks for the location permission, then opens the privacy
 * policy until it has been agreed to, and home after that.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when an earlier launch in the same process already created the ad.
        if (AdsHandling.getInstance().mInterstitialAd == null) {
            AdsHandling.getInstance().initAds(getApplicationContext());
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1; onRequestPermissionsResult ignores it and the answer alike.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            goOn();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The app goes on whatever the user answered, so a refusal doesn't block startup.
        goOn();
    }

    private void goOn() {
        // PrivacyPolicyActivity.OnAgree saves false; nothing saved yet reads true.
        boolean agreementPending = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("PRIVACY_AGREEMENT", true);
        startActivity(new Intent(this, agreementPending ? PrivacyPolicyActivity.class : HomeActivity.class));
        // Finished so that Back from the next screen doesn't return here.
        finish();
    }
}
