// Stand-in for the Google Mobile Ads SDK (served only by Google's own repository): ad callbacks.
package com.google.android.gms.ads;

/**
 * Only two callbacks here; the SDK's AdListener also has onAdFailedToLoad, onAdOpened and others.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
