// Stand-in for the Google Mobile Ads SDK (not served here), with only what the app calls.
package com.google.android.gms.ads;

/** Why an ad did not load. */
public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }
}
