// Stand-in for the Google Mobile Ads SDK's AdView, an ad service that is not rebuilt here: a plain
// grey placeholder that loads nothing over the network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        // Like a real ad, it takes its own taps, so they never reach the list's handlers.
        setClickable(true);
        setLongClickable(true);
    }

    public void loadAd(AdRequest adRequest) {
        // No network: the placeholder is all there is to show.
    }
}
