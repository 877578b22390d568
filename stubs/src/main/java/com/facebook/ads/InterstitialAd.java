// Stand-in for the Facebook Audience Network SDK's interstitial; it fetches and shows no real ad.
// Loads on the main Looper: an empty placement id never fills, any other fills. show() logs the
// ad, consumes it and then dismisses it on the main Looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * The context is ignored in this stub.
     */
    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        mainHandler.post(() -> {
            if (placementId.isEmpty()) {
                listener.onError(this, new AdError());
            } else {
                loaded = true;
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Unlike the SDK, this returns nothing rather than a boolean and dismisses itself on the next
     * Looper turn without waiting for the user.
     */
    public void show() {
        if (!loaded)
            return;
        loaded = false;
        Log.i("Facebook", "shown " + placementId);
        listener.onInterstitialDisplayed(this);
        mainHandler.post(() -> listener.onInterstitialDismissed(this));
    }
}
