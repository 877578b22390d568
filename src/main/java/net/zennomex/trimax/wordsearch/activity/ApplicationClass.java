/*
 * Keeps four interstitial ads preloaded for the whole app, a main and a reserve from the Facebook
 * SDK and a main and a reserve from AdMob, and uses them to gate screen changes. goTo stores the
 * caller's Activity and Intent and shows the first ready ad. That ad's dismiss or close listener
 * then reloads it and starts the stored Intent. The shared loadonly flag decides whether a
 * dismissal navigates: goTo clears it, and load_only sets it to show an ad without moving on.
 * final_Ad_load builds a separate one-shot ad that shows itself as soon as it loads.
 */
package net.zennomex.trimax.wordsearch.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import net.zennomex.trimax.wordsearch.R;

public class ApplicationClass extends Application {

    /**
     * The main Facebook slot, built in onCreate; load_fb replaces it with one for a caller-given
     * placement id.
     */
    com.facebook.ads.InterstitialAd fb_inter;
    com.facebook.ads.InterstitialAd fb_inter_reserved;
    InterstitialAd admob_inter;
    InterstitialAd admob_inter_reserved;
    /**
     * Set only by goTo together with targetIntent and read by every dismiss or close listener, so
     * both keep the values from the last goTo call.
     */
    Activity activity;
    Intent targetIntent;
    boolean showAds;
    boolean showFinalAd;
    /**
     * Each listener checks this after reloading its ad, so dismissing an ad that load_only showed
     * reloads it but starts nothing.
     */
    boolean loadonly;
    ApplicationClass applicationClass;
    String FB_INTER_ID = "";

    @Override
    public void onCreate() {
        super.onCreate();
        applicationClass = this;

        // Starts the Mobile Ads SDK before any AdMob request below.
        MobileAds.initialize(this, "");
        // The reserves are built before the main pair, so both slots of each network start loading
        // at startup.
        load_reserve_ads();
        Log.d("Loading", "Started");

        admob_inter = new InterstitialAd(this);
        admob_inter.setAdUnitId(getResources().getString(R.string.inter_id));
        admob_inter.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reloading right after close keeps this slot ready for the next goTo; the
                // navigation that goTo deferred happens here, on the closing ad's callback.
                admob_inter.loadAd(new AdRequest.Builder().build());
                if (!loadonly)
                    activity.startActivity(targetIntent);
            }
        });
        admob_inter.loadAd(new AdRequest.Builder().build());

        fb_inter = new com.facebook.ads.InterstitialAd(this, FB_INTER_ID);
        fb_inter.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Same reload-then-navigate step as the AdMob listener, for the main Facebook
                // slot.
                fb_inter.loadAd();
                if (!loadonly)
                    activity.startActivity(targetIntent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        fb_inter.loadAd();
    }

    /**
     * Rebuilds the main AdMob slot with the same setup as onCreate, replacing the instance that
     * goTo and load_only check.
     */
    void load_admob() {
        admob_inter = new InterstitialAd(this);
        admob_inter.setAdUnitId(getResources().getString(R.string.inter_id));
        admob_inter.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                admob_inter.loadAd(new AdRequest.Builder().build());
                if (!loadonly)
                    activity.startActivity(targetIntent);
            }
        });
        admob_inter.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Same as the main Facebook setup in onCreate but with the caller's placement id, so later
     * goTo calls try that placement first.
     */
    void load_fb(String id) {
        fb_inter = new com.facebook.ads.InterstitialAd(this, id);
        fb_inter.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                fb_inter.loadAd();
                if (!loadonly)
                    activity.startActivity(targetIntent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        fb_inter.loadAd();
    }

    void goTo(Activity activity, Intent targetIntent, boolean showAds, boolean showFinalAd) {
        this.activity = activity;
        this.targetIntent = targetIntent;
        this.showAds = showAds;
        this.showFinalAd = showFinalAd;
        // Cleared before any show() so the listener of whichever ad is shown starts targetIntent
        // on dismissal; the fields above must also be set first for the same reason.
        loadonly = false;


        // Priority is main Facebook, reserve Facebook, main AdMob, then reserve AdMob. If showAds
        // is false, targetIntent starts at once.
        if (showAds && showFinalAd) {
            // Example: main Facebook not loaded but reserve loaded, so the reserve is shown; its
            // dismissal reloads it and then starts targetIntent. If no slot is loaded, the Intent
            // starts at once without an ad.
            if (fb_inter.isAdLoaded()) {
                fb_inter.show();
            } else if (fb_inter_reserved.isAdLoaded()) {
                fb_inter_reserved.show();
            } else if (admob_inter.isLoaded()) {
                admob_inter.show();
            } else if (admob_inter_reserved.isLoaded()) {
                admob_inter_reserved.show();
            } else
                activity.startActivity(targetIntent);
        } else if (showAds && !showFinalAd) {


            if (fb_inter.isAdLoaded()) {
                fb_inter.show();
            } else if (fb_inter_reserved.isAdLoaded()) {
                fb_inter_reserved.show();
            } else if (admob_inter.isLoaded()) {
                admob_inter.show();
            } else if (admob_inter_reserved.isLoaded()) {
                admob_inter_reserved.show();
            } else
                activity.startActivity(targetIntent);
        } else {
            activity.startActivity(targetIntent);
        }

    }

    /**
     * Builds a throwaway Facebook ad that shows itself in onAdLoaded. If that load fails, onError
     * builds a throwaway AdMob ad that shows itself once loaded. Neither touches loadonly,
     * activity or targetIntent, so dismissing them never navigates.
     */
    void final_Ad_load() {
        // Declared final so the anonymous listener can call show() on it.
        final com.facebook.ads.InterstitialAd fb_inter_new = new com.facebook.ads.InterstitialAd(getApplicationContext(), FB_INTER_ID);
        fb_inter_new.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                final InterstitialAd admob_inter_new = new InterstitialAd(getApplicationContext());
                admob_inter_new.setAdUnitId(getApplicationContext().getString(R.string.inter_id));
                admob_inter_new.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        admob_inter_new.show();
                    }
                });
                admob_inter_new.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                fb_inter_new.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        fb_inter_new.loadAd();
    }

    /**
     * Builds the reserve pair with the same ad unit and placement id as the main pair; each one
     * reloads itself on close and navigates unless loadonly is set.
     */
    void load_reserve_ads() {
        admob_inter_reserved = new InterstitialAd(this);
        admob_inter_reserved.setAdUnitId(getResources().getString(R.string.inter_id));
        admob_inter_reserved.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                admob_inter_reserved.loadAd(new AdRequest.Builder().build());
                if (!loadonly)
                    activity.startActivity(targetIntent);
            }
        });
        admob_inter_reserved.loadAd(new AdRequest.Builder().build());

        fb_inter_reserved = new com.facebook.ads.InterstitialAd(this, FB_INTER_ID);
        fb_inter_reserved.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloads the reserve Facebook slot so it can stand in again the next time the
                // main one is not ready.
                fb_inter_reserved.loadAd();
                if (!loadonly)
                    activity.startActivity(targetIntent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        fb_inter_reserved.loadAd();
    }

    /**
     * Shows the first loaded ad in the same order as goTo, but with loadonly set, so on dismissal
     * the ad only reloads and no Activity starts. If no slot is loaded, nothing happens.
     */
    void load_only() {
        loadonly = true;
        if (fb_inter.isAdLoaded()) {
            fb_inter.show();
        } else if (fb_inter_reserved.isAdLoaded()) {
            fb_inter_reserved.show();
        } else if (admob_inter.isLoaded()) {
            admob_inter.show();
        } else if (admob_inter_reserved.isLoaded()) {
            admob_inter_reserved.show();
        }
    }

}
