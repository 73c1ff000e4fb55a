// Stand-in for the Google Mobile Ads SDK (not served at the API this app uses): declared, never used.
package com.google.android.gms.ads.doubleclick;

/**
 * No members, unlike the SDK class.
 */
public class PublisherInterstitialAd {
}
