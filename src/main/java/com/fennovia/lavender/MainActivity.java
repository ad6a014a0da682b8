/*
 * Launch screen with no layout of its own: it starts loading the interstitial that all screens
 * share, then starts SecongPage and finishes, so Back from the grid does not return here. The load
 * answers later, on the main looper, by which time the grid is already starting.
 */
package com.fennovia.lavender;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Launcher: requests the splash interstitial that every screen shares, then opens the grid.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Click count shared by every screen; SecongPage.showInterstitial raises it, and the tests
     * show an ad on every second click.
     */
    public static int clickCounterAd = 0;
    // Stays null until the splash ad has loaded, and when it fails to load.
    public static InterstitialAd mInterstitialAdSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAdSplash = interstitialAd;
            }
        });

        startActivity(new Intent(MainActivity.this, SecongPage.class));
        finish();
    }
}
