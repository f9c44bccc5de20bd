/*
 * Stand-in for the ads service's full-screen ad, which is not served here. Loading fetches nothing
 * and is done at once; show() puts up a plain dialog in its place, which nothing waits on.
 */
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd {

    private final Context context;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void loadAd(AdRequest request) {
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setMessage("Interstitial ad (stand-in)")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
