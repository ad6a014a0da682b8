/*
 * Shows a swipeable pager over the wallpaper URL list passed in the starting Intent, opened at the
 * requested position, with an adaptive banner ad, a Play Store button and a back control. onCreate
 * reads the "pos" and "list" extras, builds a PagerAdapter over that list and jumps to pos. The
 * banner is loaded in a posted Runnable after layout. Meanwhile a spacer view reserves the
 * banner's height, and it is hidden once the ad loads.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

public class WallpaerPagerActivity extends AppCompatActivity {
    ViewPager viewpager;
    /**
     * Index of the page shown first. It defaults to 0 when the Intent has no "pos" extra.
     */
    int pos;
    /**
     * Replaced in onCreate by the list from the Intent, so the empty list created here is never
     * what the pager shows. The caller must supply "list", since getStringArrayListExtra returns
     * null when the extra is missing.
     */
    ArrayList<String> allImageList = new ArrayList<>();
    private AdView adView;
    private FrameLayout adContainerViewFullWallpaper;
    public static final String TAG_GOOGLE = "CheckGoogleAds";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaer_pager);

        adContainerViewFullWallpaper = findViewById(R.id.ad_view_container_full_wallpaper);
        adContainerViewFullWallpaper.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        TextView spaceAdFullWallpaper = findViewById(R.id.space_ad_full_wallpaper);
        // This is measured before layout, so the height is that of a banner spanning the full
        // screen width.
        spaceAdFullWallpaper.getLayoutParams().height = getAdSize().getHeightInPixels(this);

        pos = getIntent().getIntExtra("pos", 0);
        allImageList = getIntent().getStringArrayListExtra("list");
        viewpager = findViewById(R.id.viewPager);
        PagerAdapter pagerAdapter = new PagerAdapter(WallpaerPagerActivity.this, allImageList);
        viewpager.setAdapter(pagerAdapter);
        // Set after the adapter so the position refers to an item of that adapter. pos must be a
        // valid index into allImageList.
        viewpager.setCurrentItem(pos);

        Button textButton2 = findViewById(R.id.textButton2);
        textButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                intent.setPackage("com.android.vending");
                startActivity(intent);
            }
        });

        LinearLayout linerImageBack = findViewById(R.id.linerImageBack);
        linerImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves the same as the system back action, which finishes this screen and
                // returns to the caller.
                onBackPressed();
            }
        });

    }

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_admob));
        // Clears any earlier banner so that a repeated load does not add a second AdView.
        adContainerViewFullWallpaper.removeAllViews();
        adContainerViewFullWallpaper.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.i(TAG_GOOGLE, "Adaptive banner is loaded on WallpaperPagerActivity");
                TextView spaceAdFullWallpaper = findViewById(R.id.space_ad_full_wallpaper);
                // Once the real banner has loaded, the placeholder is removed from layout so the
                // space is not reserved twice. On failure it stays, keeping the layout height
                // unchanged.
                spaceAdFullWallpaper.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d(TAG_GOOGLE, "Adaptive banner is NOT loaded on WallpaperPagerActivity " + loadAdError.toString());
            }
        });

    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();

        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // This is 0 when onCreate calls it before layout. Only the posted loadBanner call sees the
        // container's measured width.
        float adWidthPixels = adContainerViewFullWallpaper.getWidth();

        // Before layout the container has no width; fall back to the screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp for the adaptive banner API. Example: 720 px at density 2.0 gives
        // 360 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
