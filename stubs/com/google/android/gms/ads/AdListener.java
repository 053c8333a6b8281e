// Stand-in for the ads SDK, which no registry here serves: no ad is fetched and nothing goes to a
// network.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * Only onAdLoaded exists here; the SDK's listener has more callbacks.
     */
    public void onAdLoaded() {
    }
}
