// Stand-in for Google Mobile Ads (an ad service is not rebuilt here): initialize does nothing, so
// the app's code runs without the real SDK.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * The real call starts the ads SDK; here both arguments are ignored.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
