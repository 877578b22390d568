// Stand-in for the Google Mobile Ads SDK: initialization, which the stand-in ads do not need.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * This does nothing, unlike the SDK's initialization.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
