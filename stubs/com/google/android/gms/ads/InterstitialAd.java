// Stand-in for Google Mobile Ads' interstitial: it counts as loaded once loadAd has run, and show
// displays nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * The real interstitial loads asynchronously and is loaded only once an ad arrives; here it is
     * loaded at once, even offline.
     */
    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
    }
}
