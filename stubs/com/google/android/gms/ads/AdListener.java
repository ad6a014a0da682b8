// Stand-in for the Google Mobile Ads SDK (not served here), with only what the app calls.
package com.google.android.gms.ads;

/** Told how a banner's load ended. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
