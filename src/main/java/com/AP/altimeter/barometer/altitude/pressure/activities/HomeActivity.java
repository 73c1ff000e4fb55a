/*
 * Home screen with a navigation drawer whose items open the compass, level, maps or detector
 * screens, or run share, more-apps and rate actions through ReUsableMethods. On creation it asks
 * AdsHandling to show an interstitial if the time gap allows, and it loads a banner. After every
 * drawer tap, checkDrawer closes the drawer if it is open and otherwise runs the inherited back
 * handling. A back press asks for confirmation, and confirming ends the whole process.
 */
package com.AP.altimeter.barometer.altitude.pressure.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.AP.altimeter.barometer.altitude.pressure.AdsHandling;
import com.AP.altimeter.barometer.altitude.pressure.R;
import com.AP.altimeter.barometer.altitude.pressure.altimeter.Main;
import com.AP.altimeter.barometer.altitude.pressure.classes.ReUsableMethods;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {


    LinearLayout drawerRate, drawerMoreApps, drawerShare, drawerCompass,
            drawerLevel, drawerLocation, drawerDetector;
    LinearLayout drawerPro, drawerSettings;
    DrawerLayout drawer;
    ActionBarDrawerToggle toggle;
    Intent intentCompass;



    /**
     * Runs on the background thread started by the compass drawer item. It waits 300 ms, so the
     * launch follows the drawer closing that onClick starts right after the thread.
     */
    Runnable compassRunnable = new Runnable() {
        @Override
        public void run() {

            if (intentCompass != null) {
                try {
                    // An interruption is printed and the launch still goes ahead.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                startActivity(intentCompass);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The exception is ignored, so the home screen still opens if AdsHandling was never
        // initialised.
        try {
            AdsHandling.getInstance().showAds();
        } catch (Exception e) {
        }
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Built once here and reused by both the runnable and GotoCompassActivity.
        intentCompass = new Intent(this, CompassActivity.class);


        //setup toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Drawer layout
        drawer = findViewById(R.id.drawer_layout);
        // Ties the toolbar's drawer icon to the drawer; syncState makes the icon match the
        // drawer's current open or closed state.
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // An empty title leaves only the drawer icon in the toolbar.
        getSupportActionBar().setTitle("");

        // initialize Drawer items
        drawerCompass = findViewById(R.id.drawer_compass);
        drawerShare = findViewById(R.id.drawer_share);
        drawerMoreApps = findViewById(R.id.drawer_more);
        drawerRate = findViewById(R.id.drawer_rate);
        drawerLocation = findViewById(R.id.drawer_location);
        drawerLevel = findViewById(R.id.drawer_level);
        drawerDetector = findViewById(R.id.drawer_detector);

        drawerCompass.setOnClickListener(this);
        drawerShare.setOnClickListener(this);
        drawerMoreApps.setOnClickListener(this);
        drawerRate.setOnClickListener(this);
        drawerLevel.setOnClickListener(this);
        drawerLocation.setOnClickListener(this);
        drawerDetector.setOnClickListener(this);

    }

    public void GotoCompassActivity(View v) {
        startActivity(intentCompass);
    }


    @Override
    public void onClick(View v) {
        // Cases without a matching id do nothing, but checkDrawer still runs afterwards.
        switch (v.getId()) {

            case R.id.drawer_compass:
                Thread thread = new Thread(compassRunnable);
                thread.start();
                break;

            case R.id.drawer_location:
                GotoMap(v);
                break;

            case R.id.drawer_level:
                startActivity(new Intent(this, Level.class));
                break;

            case R.id.drawer_share:
                new ReUsableMethods(this).ShareAppLink();
                break;

            case R.id.drawer_more:
                new ReUsableMethods(this).MoreApps();
                break;

            case R.id.drawer_rate:
                new ReUsableMethods(this).RateUs();
                break;

            case R.id.drawer_detector:
                startActivity(new Intent(getApplicationContext(), Main.class));
                break;
        }

        // Runs after every click. If the drawer is already closed, this finishes the screen.
        checkDrawer();
    }


    /**
     * When the drawer is closed, the call goes to the inherited back handling, which skips this
     * class's exit dialog.
     */
    public void checkDrawer() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens the Maps app with a plain ACTION_VIEW intent. If that fails, for example when no
     * matching app is installed, the exception is swallowed and nothing happens. The view argument
     * is not used.
     */
    public void GotoMap(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage("com.google.android.apps.maps");
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    public void GotoLavel(View v) {
        startActivity(new Intent(this, Level.class));
    }


    public void GotoCrossAd(View v) {
        switch (v.getId()) {

            // Only this id starts the detector screen; any other view does nothing.
            case R.id.cross_ad_btn:
                startActivity(new Intent(getApplicationContext(), Main.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A new confirmation dialog is built on every back press. "No" only closes the dialog.
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.icon)
                .setTitle("Confirm")
                .setMessage("Are you sure to Exit?")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                })
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                        // finish alone closes only this screen; System.exit(0) then ends the whole
                        // process, including any other activities in it.
                        System.exit(0);
                    }
                })
                .create()
                .show();
    }
}
