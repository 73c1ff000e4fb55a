/*
 * Builds the intents for sharing and store pages from the app's own package name and a publisher
 * string resource, and starts them through the held context.
 */
package com.AP.altimeter.barometer.altitude.pressure.classes;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.AP.altimeter.barometer.altitude.pressure.R;

/**
 * Share, rate and more-apps actions of the drawer. Store links open in the store app, or in the
 * browser where no store app takes them.
 */
public class ReUsableMethods {

    Context context;

    public ReUsableMethods(Context context) {
        this.context = context;
    }

    public void ShareAppLink() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // Wrapped in a chooser so the user picks the app that receives the shared text.
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public void RateUs() {
        openStore("market://details?id=" + context.getPackageName(),
                "https://play.google.com/store/apps/details?id=" + context.getPackageName());
    }

    public void MoreApps() {
        String publisher = context.getString(R.string.publisher_name);
        openStore("market://search?q=pub:" + publisher, "https://play.google.com/store/search?q=pub:" + publisher);
    }

    /**
     * The store scheme is tried first. ActivityNotFoundException means no installed app takes it,
     * and the same page then opens by its web address.
     */
    private void openStore(String marketLink, String webLink) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webLink)));
        }
    }
}
