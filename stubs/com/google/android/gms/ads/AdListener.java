// Stand-in for the mobile ads SDK: ad events, for LoginActivity to override.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
