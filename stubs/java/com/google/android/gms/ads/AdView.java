/*
 * Stand-in for Google Mobile Ads' AdView: an ad service, not rebuilt here. It takes its place in a
 * layout, empty, so it shows no ad; loading only logs under the tag "Ads".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The request is ignored here, while Google Mobile Ads uses it to fetch an ad.
     */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "stand-in asked to load an ad, none is shown");
    }
}
