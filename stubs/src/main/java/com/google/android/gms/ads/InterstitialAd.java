// Stand-in for the Google Mobile Ads SDK's interstitial; it fetches and shows no real ad.
// Loads on the main Looper: an empty ad unit id never fills, any other fills. show() logs the
// ad, consumes it and then closes it on the main Looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId = "";
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The request is ignored, and an empty unit id just stays unloaded, where the SDK calls
     * onAdFailedToLoad.
     */
    public void loadAd(AdRequest request) {
        mainHandler.post(() -> {
            if (!adUnitId.isEmpty()) {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Closes on the next Looper turn without calling onAdOpened; the SDK waits for the user to
     * close it.
     */
    public void show() {
        if (!loaded)
            return;
        loaded = false;
        Log.i("AdMob", "shown " + adUnitId);
        mainHandler.post(() -> listener.onAdClosed());
    }
}
