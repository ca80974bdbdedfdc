// Stand-in for Google Mobile Ads' ad request: a plain value that the builder makes.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        /**
         * This builder has no options; the real AdRequest.Builder also takes targeting settings
         * such as keywords.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
