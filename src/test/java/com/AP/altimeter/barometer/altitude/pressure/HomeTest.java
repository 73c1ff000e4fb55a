/*
 * Robolectric tests that drive the privacy policy, home screen and store links by clicking
 * controls found by their visible text. They check the next started intent rather than running the
 * screen it names. next polls for that intent, and describe reduces it to one string that can be
 * compared with the expected values in the tables.
 */
package com.AP.altimeter.barometer.altitude.pressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.AP.altimeter.barometer.altitude.pressure.activities.CompassActivity;
import com.AP.altimeter.barometer.altitude.pressure.activities.HomeActivity;
import com.AP.altimeter.barometer.altitude.pressure.activities.Level;
import com.AP.altimeter.barometer.altitude.pressure.activities.PrivacyPolicyActivity;
import com.AP.altimeter.barometer.altitude.pressure.altimeter.Main;
import com.AP.altimeter.barometer.altitude.pressure.classes.ReUsableMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The expected share and store links are built from this, so it must equal the app's package
     * name.
     */
    private static final String PACKAGE = "com.AP.altimeter.barometer.altitude.pressure";

    @Test
    public void privacyPolicyReadMoreOpensThePolicyAndAgreeSavesAndGoesHome() {
        // setup runs create, start and resume, so the screen is ready to click.
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();

        ViewText.find(activity, "Read more").performClick();
        // getNextStartedActivity removes the intent it returns, so the later Agree check sees only
        // what Agree started.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(activity.getString(R.string.read_more_link), page.getDataString());

        ViewText.find(activity, "Agree").performClick();
        // The default is true, so only a stored false passes.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("PRIVACY_AGREEMENT", true));
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerItemsAndButtonsOpenTheirScreensAndTheDrawerCloses() throws InterruptedException {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

        // Each drawer id is paired with the string describe should give: a class name for screens
        // inside the app, a package for the map, the shared text for share, and the data address
        // for the store items.
        Object[][] drawerItems = {
                {R.id.drawer_compass, CompassActivity.class.getName()},
                {R.id.drawer_level, Level.class.getName()},
                {R.id.drawer_detector, Main.class.getName()},
                {R.id.drawer_location, "com.google.android.apps.maps"},
                {R.id.drawer_share, "https://play.google.com/store/apps/details?id=" + PACKAGE},
                {R.id.drawer_more, "market://search?q=pub:" + activity.getString(R.string.publisher_name)},
                {R.id.drawer_rate, "market://details?id=" + PACKAGE}};
        for (Object[] item : drawerItems) {
            // Opened without animation, so the drawer is open at once and its item can be clicked.
            drawer.openDrawer(GravityCompat.START, false);
            activity.findViewById((Integer) item[0]).performClick();
            assertEquals(item[1], describe(next(activity)));
            // 60 steps of 16 ms give about one second of simulated time for the drawer to close.
            for (int frame = 0; frame < 60; frame++) {
                // The drawer slides on draw passes, which the host does not run: these stand for them.
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                drawer.computeScroll();
            }
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            // A drawer item must not finish the home screen.
            assertFalse(activity.isFinishing());
        }

        Object[][] buttons = {
                {"Compass", CompassActivity.class.getName()},
                {"Level", Level.class.getName()},
                {"Map", "com.google.android.apps.maps"},
                {"Altimeter", Main.class.getName()}};
        for (Object[] button : buttons) {
            ViewText.find(activity, (String) button[0]).performClick();
            assertEquals(button[1], describe(next(activity)));
        }
    }

    /** The drawer's compass item starts its screen from a worker thread after 300 ms. */
    private static Intent next(Activity activity) throws InterruptedException {
        // Up to 100 tries 20 ms apart, about two seconds in all, before failing.
        for (int wait = 0; wait < 100; wait++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("nothing was started");
    }

    private static String describe(Intent intent) {
        // The share intent arrives wrapped in a chooser, so the shared text is read from the inner
        // intent.
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            return ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        }
        if (intent.getPackage() != null) {
            return intent.getPackage();
        }
        // Screens inside the app have a component; store links are identified by their data
        // address.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void storeLinkFallsBackToTheWebWithoutAStoreApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With this on, Robolectric throws ActivityNotFoundException for intents nothing resolves,
        // as a device without a store app would.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PACKAGE));
        // Only the web address resolves, to this fake browser. The store scheme then fails and
        // RateUs must fall back.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);

        new ReUsableMethods(activity).RateUs();

        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void backAsksBeforeExitingAndNoStaysHome() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to Exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button is the "No" answer, which should leave home open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the posted dismissal before the checks.
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
