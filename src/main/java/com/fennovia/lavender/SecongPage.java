/*
 * Shows a three-column grid of sixty fixed wallpaper image URLs, with an adaptive banner ad, a
 * Play Store button and a control that opens InfoPage. onCreate builds the layout, sizes a spacer
 * view to the banner height, runs the rating prompt, fills imgArrylist and hands it to
 * RecyclerViewAdapter. The banner is loaded in a posted Runnable so that getAdSize can read the
 * container's laid-out width. Interstitial state lives in static fields of MainActivity, so it is
 * shared with other screens: showInterstitial advances the click counter there, and
 * reloadInterstitialAds replaces the shared ad.
 */
package com.fennovia.lavender;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.kobakei.ratethisapp.RateThisApp;

import java.util.ArrayList;

public class SecongPage extends AppCompatActivity {
    /**
     * Created anew on each loadBanner call; it is held only so the banner is reachable after it is
     * added to the container.
     */
    private AdView adView;
    /**
     * Holds the banner; its measured width decides the banner width in getAdSize, so it must be
     * assigned before either loadBanner or getAdSize runs.
     */
    private FrameLayout adContainerView;

    public static final String TAG_GOOGLE = "CheckGoogleAds";

    RecyclerView rcvMain;

    /**
     * Filled once in onCreate and passed to the adapter; the order of adds is the order of cells
     * in the grid, read left to right in rows of three.
     */
    ArrayList<String> imgArrylist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secong_page);

        adContainerView = findViewById(R.id.ad_view_container);
        // Posting defers loadBanner until after the first layout pass, when the container has a
        // real width; called directly here, getWidth would still be 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        TextView spaceAdsSecondPage = findViewById(R.id.SpaceAdsSecondPage);
        // This runs before layout, so getAdSize falls back to the full screen width here. The
        // spacer therefore reserves the height of a full-width banner, and it stays that height
        // even after the banner loads.
        spaceAdsSecondPage.getLayoutParams().height = getAdSize().getHeightInPixels(this);

        // The configuration must be set before onCreate and showRateDialogIfNeeded, because both
        // calls act on it.
        RateThisApp.init(new RateThisApp.Config(1, 4));
        RateThisApp.onCreate(this);
        RateThisApp.showRateDialogIfNeeded(this);

        Button textGoMarketSecondPage = findViewById(R.id.textGoMarketSecondPage);
        textGoMarketSecondPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                // Restricting the Intent to the Play Store package makes startActivity open only
                // that app for the URL, not a browser chooser.
                intent.setPackage("com.android.vending");
                startActivity(intent);
            }
        });

        LinearLayout privacyClick = findViewById(R.id.PrivacyClick);
        privacyClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SecongPage.this , InfoPage.class );
                startActivity(intent);
            }
        });

        imgArrylist.add("https://www.wallpapers.example/lavender/lavender1.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender2.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender3.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender4.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender5.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender6.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender7.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender8.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender9.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender10.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender11.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender12.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender13.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender14.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender15.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender16.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender17.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender18.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender19.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender20.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender21.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender22.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender23.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender24.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender25.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender26.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender27.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender28.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender29.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender30.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender31.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender32.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender33.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender34.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender35.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender36.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender37.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender38.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender39.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender40.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender41.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender42.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender43.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender44.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender45.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender46.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender47.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender48.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender49.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender50.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender51.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender52.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender53.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender54.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender55.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender56.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender57.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender58.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender59.jpg");
        imgArrylist.add("https://www.wallpapers.example/lavender/lavender60.jpg");


        rcvMain = findViewById(R.id.rcvMain);
        // Three columns, so the 60 URLs fill 20 rows.
        rcvMain.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter receives the same list object, so the list has to be complete before this
        // point; adds made later would not be shown until the adapter is notified.
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(this, imgArrylist);
        rcvMain.setAdapter(adapter);

    }

    /**
     * Shows the shared interstitial on every second call, counted across all screens that bump
     * MainActivity.clickCounterAd, and then requests a fresh ad.
     */
    public void showInterstitial() {
        // The counter is static and is never reset here, so the count keeps running for as long as
        // the process lives.
        MainActivity.clickCounterAd++;

        // Only every second click shows an interstitial.
        if (MainActivity.clickCounterAd % 2 == 0) {
            // If the last load failed or has not finished, the shared ad is null and this turn
            // passes without showing anything, but a reload is still requested below.
            if (MainActivity.mInterstitialAdSplash != null) {
                MainActivity.mInterstitialAdSplash.show(SecongPage.this);
            }
            // Reloading right after show means the next even click uses a newly loaded ad instead
            // of the one just shown. Example: clicks 1 and 3 do nothing; clicks 2 and 4 each show
            // the current ad (if any) and start a new load.
            reloadInterstitialAds();
        }
    }

    /**
     * Loads asynchronously; the shared field is only replaced later, inside one of the callbacks,
     * not when this method returns.
     */
    public void reloadInterstitialAds() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Overwrites the ad that MainActivity and any other screen read, so every screen
                // shows this ad next.
                MainActivity.mInterstitialAdSplash = interstitialAd;
                Log.i(TAG_GOOGLE, "LOAD INTERSTITIAL (RELOAD)");

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG_GOOGLE, "DON'T LOAD INTERSTITIAL (RELOAD) " + loadAdError.toString());
                // Clearing the field makes showInterstitial skip showing until a later reload
                // succeeds, rather than showing an ad that was already used.
                MainActivity.mInterstitialAdSplash = null;
            }
        });
    }

    /**
     * Builds a fresh AdView each time and sizes it from the container's current width. It is meant
     * to run after layout, through the post in onCreate.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_admob));
        // Removing earlier children keeps repeated calls from stacking several banners in the
        // container.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The listener only logs; neither outcome changes the layout, so the spacer sized in
        // onCreate is kept either way.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d(TAG_GOOGLE, "ADAPTIVE BANNER ISN'T LOADED ON MAIN ACTIVITY: " + loadAdError.toString());
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.i(TAG_GOOGLE, "ADAPTIVE BANNER IS LOADING SUCCESSFULLY ON MAIN ACTIVITY");
            }

        });
    }

    /**
     * Converts the available width from pixels to density-independent pixels, which the anchored
     * adaptive API expects, and lets the SDK choose the height for the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // This is 0 until the container has been laid out, which is the case when onCreate calls
        // this method.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Dividing by density converts pixels to dp, and the cast truncates. Example: 1080 px at
        // density 2.75 gives 392.7, so the width is 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
