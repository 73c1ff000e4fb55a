/*
 * Keeps one shared interstitial ad and shows it at most once per seven-second gap between calls,
 * measured in wall-clock time. getInstance creates the shared object lazily. initAds must run
 * before showAds, because showAds reads the preferences and ad object that initAds sets. The time
 * of the last showAds call is stored in the default shared preferences under PREV_TIME, so the
 * spacing carries across app restarts.
 */
package com.AP.altimeter.barometer.altitude.pressure;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdsHandling {

    private static AdsHandling instance;
    public InterstitialAd mInterstitialAd;
    private Context context;
    SharedPreferences prefs;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AdsHandling getInstance(){
        if (instance == null){
            instance = new AdsHandling();
            return instance;
        }
        return instance;
    }

    // initAdds
    public void initAds(final Context context) {
        this.context = context;
        Log.i("initial","yes");
        prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        MobileAds.initialize(this.context, context.getString(R.string.app_id));
        mInterstitialAd = new InterstitialAd(this.context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.admob_intrstl_id));

        // The first load is requested before the listener is attached, so only later loads and
        // closes reach the listener.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                // Requests a fresh ad after each close so one can be ready for the next showAds
                // call.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

            }
        });

    }


    public void showAds(){
        long currTime = System.currentTimeMillis();
        // On the very first call the current time is stored, so prevTime equals currTime, the gap
        // is 0 and no ad is shown.
        if (!prefs.contains("PREV_TIME")){
            prefs.edit().putLong("PREV_TIME",currTime).commit();
        }

        long prevTime = prefs.getLong("PREV_TIME",currTime);
        Log.i("initial","shown"+currTime);
        Log.i("Time Class "," Time value in millisecinds " +currTime);

        // show ad only if at least 7 seconds passed since the previous call
        if (currTime - prevTime >= 7*1000){

            if(mInterstitialAd.isLoaded()){
              mInterstitialAd.show();

            }
            // A new load is requested whenever the gap passes, whether or not an ad was ready to
            // show.
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
       // The current time is stored after every call, including skipped ones, so the gap counts
       // from the last call and not the last shown ad. Example: calls at 0 s, 5 s and 10 s show
       // nothing, because each gap is 5 s.
       prefs.edit().putLong("PREV_TIME",currTime).commit();
    }

}
