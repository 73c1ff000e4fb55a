/*
 * Shows the privacy policy full screen and handles its three public View handlers: one opens the
 * policy link, one ends the process, and one writes the agreement flag to the default preferences
 * before replacing this screen with HomeActivity.
 */
package com.AP.altimeter.barometer.altitude.pressure.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.AP.altimeter.barometer.altitude.pressure.R;

public class PrivacyPolicyActivity extends AppCompatActivity {



    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Both arguments are the same flag, so only the fullscreen bit is set, hiding the status
        // bar, and the other window flags are left as they were.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    public void GotoReadMorePolicy (View view) {


        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.read_more_link))));
        } catch (ActivityNotFoundException e) {
            // The system chooser always starts, and tells the user when no app can open the link.
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.read_more_link))), null));
        }
    }

    public void OnCancel (View view)
    {

        // Ends the whole app process, not only this activity.
        System.exit(0);


    }

    public void OnAgree (View view)
    {
        prefs.edit().putBoolean("PRIVACY_AGREEMENT", false ).apply();
        Intent intent = new Intent (this, HomeActivity.class);
        startActivity(intent);
        // Finishing removes the policy screen, so Back from HomeActivity does not return here.
        finish();


    }

}
