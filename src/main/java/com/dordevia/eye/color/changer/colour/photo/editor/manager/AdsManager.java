/*
 * A single, lazily created instance holds the application context that init stores. Every load
 * builds its ad objects with that context, so init must run first. Interstitials are shown as soon
 * as they load. Native ads are appended to the caller's list, and a callback then tells the
 * caller.
 */
package com.dordevia.eye.color.changer.colour.photo.editor.manager;

import android.content.Context;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

/**
 * Loads and shows the app's banners, interstitials and native ads. HomeActivity hands it the
 * application context when the app starts.
 */
public class AdsManager {
    private static AdsManager instance;
    private Context context;

    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context outlives any activity, so the shared instance holds on to no
        // screen.
        this.context = context.getApplicationContext();
    }

    public void showBanner(AdView adView, AdListener adListener) {
        if (adListener != null) {
            // The listener is optional: a null one leaves the view's current listener in place.
            adView.setAdListener(adListener);
        }
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Loads an interstitial of the given ad unit and shows it once it has loaded. */
    public void showInterstitialAd(String adUnitId) {
        // Makes a new ad on every call and shows it from onAdLoaded, whenever loading finishes.
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /** Loads two native ads into adsList and runs onLoaded after each arrives. */
    public void loadNativeAds(String adUnitId, List<UnifiedNativeAd> adsList, Runnable onLoaded) {
        AdLoader adLoader = new AdLoader.Builder(context, adUnitId).forUnifiedNativeAd(unifiedNativeAd -> {
            adsList.add(unifiedNativeAd);
            onLoaded.run();
        }).build();
        // Asks for two ads, and each one that arrives runs the callback separately.
        adLoader.loadAds(new AdRequest.Builder().build(), 2);
    }

    /**
     * The ad view's headline view must be a TextView, which UnifiedNativeAdViewHolder registers.
     */
    public void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.setNativeAd(nativeAd);
    }
}
