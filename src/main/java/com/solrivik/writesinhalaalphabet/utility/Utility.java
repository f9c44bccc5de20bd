package com.solrivik.writesinhalaalphabet.utility;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Helpers shared by the fragments.
 */
public class Utility {

    /**
     * Creates a banner ad, adds it to the given layout and starts loading it. The caller resumes,
     * pauses and destroys it with its own lifecycle.
     */
    public static AdView loadBannerAd(RelativeLayout adsLayout, Activity activity) {
        AdView adView = new AdView(activity);
        adsLayout.addView(adView);
        adView.loadAd(new AdRequest());
        return adView;
    }
}
