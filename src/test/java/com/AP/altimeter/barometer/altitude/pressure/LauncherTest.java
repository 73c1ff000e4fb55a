/*
 * Starts the app the way the launcher icon does and follows the flow to the privacy policy and
 * home. It also checks how AdsHandling's showAds treats the stored PREV_TIME.
 */
package com.AP.altimeter.barometer.altitude.pressure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.AP.altimeter.barometer.altitude.pressure.activities.HomeActivity;
import com.AP.altimeter.barometer.altitude.pressure.activities.PrivacyPolicyActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from the launcher that the manifest names, as the home screen's icon does, and
 * prints the screen that it reached.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * The test application; preferences written through it are the ones the screens read.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartReachesPrivacyPolicyAndAfterAgreeHome() {
        // With nothing stored, the launcher must go to the privacy policy.
        Intent policy = start();
        assertEquals(PrivacyPolicyActivity.class.getName(), policy.getComponent().getClassName());

        // Built from the intent the launcher started, as the real flow would be.
        Activity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class, policy).setup().get();
        ViewText.find(activity, "Agree").performClick();

        // A second launch after Agree must skip the policy.
        assertEquals(HomeActivity.class.getName(), start().getComponent().getClassName());
    }

    /** Launches the manifest's launcher, answers its permission request, and returns where it went. */
    private Intent start() {
        // The launch intent comes from the manifest, so the test follows whichever class is
        // registered as the launcher without naming it.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity launcher;
        try {
            launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // A refusal is answered only when a permission was asked for. SplashActivity goes on
        // either way, and a refusal is the stricter case.
        if (shadowOf(launcher).getLastRequestedPermission() != null) {
            launcher.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        }
        Intent next = shadowOf(launcher).getNextStartedActivity();
        System.out.println("Started " + launch.getComponent().getShortClassName() + ", reached " + next.getComponent().getShortClassName());
        return next;
    }

    @Test
    public void interstitialShowsOnlyOnceSevenSecondsPassed() {
        final int[] shown = {0};
        AdsHandling ads = AdsHandling.getInstance();
        ads.initAds(context);
        // Replaced after initAds so the counting subclass is the instance showAds uses.
        ads.mInterstitialAd = new InterstitialAd(context) {
            @Override
            public void show() {
                shown[0]++;
            }
        };
        ads.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // commit writes synchronously, so the value is stored before showAds reads it.
        prefs.edit().putLong("PREV_TIME", System.currentTimeMillis() - 6000).commit();
        ads.showAds();
        // The test expects nothing to be shown when PREV_TIME is 6000 ms old.
        assertEquals(0, shown[0]);

        prefs.edit().putLong("PREV_TIME", System.currentTimeMillis() - 7000).commit();
        ads.showAds();
        // The test expects exactly one showing once PREV_TIME is 7000 ms old.
        assertEquals(1, shown[0]);
    }
}
