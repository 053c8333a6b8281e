// Stand-in for the ads SDK, which no registry here serves: no ad is fetched and nothing goes to a
// network.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /**
         * Builds an empty request; no options exist here.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
