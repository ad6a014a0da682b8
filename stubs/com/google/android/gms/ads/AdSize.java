// Stand-in for the Google Mobile Ads SDK (not served here), with only what the app calls.
package com.google.android.gms.ads;

import android.content.Context;

/** A banner's size; the banner takes its container's width, so only the height is kept, in dp. */
public class AdSize {
    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    /** A plain rule for the height: 90 dp from 728 dp wide, else 50 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The context is ignored here; the real SDK uses it to size the banner.
        return new AdSize(width >= 728 ? 90 : 50);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
