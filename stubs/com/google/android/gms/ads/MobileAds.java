// Stand-in for the Google Mobile Ads SDK (not served at the API this app uses): offline, no network.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * A no-op, unlike the SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
