// Stand-in for the mobile ads SDK: with no ad server here, every load fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

public class InterstitialAd {

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler().post(() -> listener.onAdFailedToLoad(2));
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
