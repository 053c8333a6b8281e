// Stand-in for the ads SDK, which no registry here serves: no ad is fetched and nothing goes to a
// network. Each load hands the listener plain native ads that carry only a headline.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    private AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * Hands over count ads before returning; the SDK loads them over the network and calls back
     * later.
     */
    public void loadAds(AdRequest adRequest, int count) {
        for (int i = 1; i <= count; i++) {
            listener.onUnifiedNativeAdLoaded(new UnifiedNativeAd("Sponsored " + i));
        }
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
