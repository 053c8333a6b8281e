// Stand-in for the ads SDK, which no registry here serves: no ad is fetched and nothing goes to a
// network. Every load tells the listener that the ad loaded; show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * Shows nothing, unlike the SDK, which displays the loaded full-screen ad.
     */
    public void show() {
    }
}
