// Stand-in for the Google Mobile Ads SDK (not served here), with only what the app calls.
// A loaded interstitial is blank, and showing it shows nothing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private static final String TAG = "InterstitialAd";

    /** Answers on the main looper after this returns: loaded when the ad unit id is set, else failed. */
    public static void load(Context context, final String adUnitId, AdRequest adRequest, final InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    callback.onAdFailedToLoad(new LoadAdError(1, "The ad unit id is empty"));
                } else {
                    callback.onAdLoaded(new InterstitialAd());
                }
            }
        });
    }

    /**
     * Only logs, while the SDK's show puts a full-screen ad over the activity.
     */
    public void show(Activity activity) {
        Log.i(TAG, "show: the stand-in shows no interstitial over " + activity.getClass().getSimpleName());
    }
}
