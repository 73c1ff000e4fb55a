/*
 * Settings screen with five image toggles for compass display options, each backed by a
 * PrefManager boolean. On create, setUserSettings shows each image as on or off to match the
 * stored value. Each tap flips the stored value and swaps the image to match. The screen also
 * loads a banner ad. Leaving through back or the toolbar up arrow asks AdsHandling to show an
 * interstitial if its time gap allows.
 */
package com.AP.altimeter.barometer.altitude.pressure.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.ImageView;

import com.AP.altimeter.barometer.altitude.pressure.AdsHandling;
import com.AP.altimeter.barometer.altitude.pressure.R;
import com.AP.altimeter.barometer.altitude.pressure.SharedPreferences.PrefManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class CompassSettings extends AppCompatActivity implements View.OnClickListener {

    Intent intent;

    PrefManager prefManager;
    ImageView sw_leveler, sw_latlng, sw_angle, sw_location, sw_emf;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass_settings);
        // Must exist before setUserSettings runs and before any toggle is tapped, since both read
        // through it.
        prefManager = new PrefManager(this);
        // toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        SpannableString title = new SpannableString("Compass Settings");
        title.setSpan(new TypefaceSpan("helvetica_neue_bold.otf"), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Up-arrow taps arrive at onSupportNavigateUp below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        sw_leveler = findViewById(R.id.sw_leveler);
        sw_latlng = findViewById(R.id.sw_latlng);
        sw_angle = findViewById(R.id.sw_angle);
        sw_location = findViewById(R.id.sw_location);
        sw_emf = findViewById(R.id.sw_emf);

        // All five toggles share this activity's onClick, which tells them apart by view id.
        sw_leveler.setOnClickListener(this);
        sw_latlng.setOnClickListener(this);
        sw_angle.setOnClickListener(this);
        sw_location.setOnClickListener(this);
        sw_emf.setOnClickListener(this);

        // Runs only after the five image views are bound, since it sets their images.
        setUserSettings();


        AdView mAdView = findViewById(R.id.compassSettingsBanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    @Override
    public void onClick(View view) {

        // Each case reads the stored value, writes its negation and shows the matching image.
        // Example: a leveler value never set reads true, so the first tap shows switch_off and
        // stores false.
        switch (view.getId()) {
            case R.id.sw_leveler:
                if (prefManager.ShowLeveler()) {
                    sw_leveler.setImageResource(R.drawable.switch_off);
                    prefManager.ShowLeveler(false);
                } else {
                    sw_leveler.setImageResource(R.drawable.switch_on);
                    prefManager.ShowLeveler(true);
                }

                break;
            case R.id.sw_latlng:
                if (prefManager.ShowLatLng()) {
                    sw_latlng.setImageResource(R.drawable.switch_off);
                    prefManager.ShowLatLng(false);
                } else {
                    sw_latlng.setImageResource(R.drawable.switch_on);
                    prefManager.ShowLatLng(true);
                }

                break;

            case R.id.sw_angle:
                if (prefManager.ShowAngles()) {
                    sw_angle.setImageResource(R.drawable.switch_off);
                    prefManager.ShowAngles(false);
                } else {
                    sw_angle.setImageResource(R.drawable.switch_on);
                    prefManager.ShowAngles(true);
                }
                break;

            case R.id.sw_location:
                if (prefManager.ShowLocation()) {
                    sw_location.setImageResource(R.drawable.switch_off);
                    prefManager.ShowLocation(false);
                } else {
                    sw_location.setImageResource(R.drawable.switch_on);
                    prefManager.ShowLocation(true);
                }
                break;

            case R.id.sw_emf:
                if (prefManager.ShowEmf()) {
                    sw_emf.setImageResource(R.drawable.switch_off);
                    prefManager.ShowEmf(false);
                } else {
                    sw_emf.setImageResource(R.drawable.switch_on);
                    prefManager.ShowEmf(true);
                }
                break;

        }

    }

    /**
     * Keys never set read as true, so on a first visit every toggle shows switch_on.
     */
    private void setUserSettings() {

        if (prefManager.ShowLeveler())
            sw_leveler.setImageResource(R.drawable.switch_on);
        else
            sw_leveler.setImageResource(R.drawable.switch_off);

        if (prefManager.ShowLatLng())
            sw_latlng.setImageResource(R.drawable.switch_on);
        else
            sw_latlng.setImageResource(R.drawable.switch_off);

        if (prefManager.ShowAngles())
            sw_angle.setImageResource(R.drawable.switch_on);
        else
            sw_angle.setImageResource(R.drawable.switch_off);

        if (prefManager.ShowLocation())
            sw_location.setImageResource(R.drawable.switch_on);
        else
            sw_location.setImageResource(R.drawable.switch_off);

        if (prefManager.ShowEmf())
            sw_emf.setImageResource(R.drawable.switch_on);
        else
            sw_emf.setImageResource(R.drawable.switch_off);


    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the up arrow through onBackPressed, so it also finishes the screen and triggers
        // the ad attempt.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {

        // Runs the default back handling first, then the ad attempt.
        super.onBackPressed();

        try {
            // If initAds has not run, showAds hits null fields; the exception is caught and
            // printed, so leaving the screen never crashes here.
            AdsHandling.getInstance().showAds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
