// Stand-in for the Google Mobile Ads SDK's MobileAds: there is no ad service to initialize.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
        // Nothing to set up without the ad service.
    }
}
