/*
 * Stand-in for Google Mobile Ads' MobileAds: an ad service, not rebuilt here. Initialising only
 * logs under the tag "Ads".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    /**
     * The context is ignored here, while Google Mobile Ads starts its SDK with it.
     */
    public static void initialize(Context context, String applicationCode) {
        Log.i("Ads", "stand-in initialised for " + applicationCode + ", no ads are served");
    }
}
