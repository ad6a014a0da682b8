// Stand-in for the Google Mobile Ads SDK (not served here), with only what the app calls.
package com.google.android.gms.ads;

/** An ad request; the stand-in's carries nothing. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
