// Stand-in for the Google Mobile Ads SDK, which no registry here serves, and an ad service that is
// not rebuilt: a plain grey strip, as high as its layout makes it, whose every request loads at
// once, with no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener = new AdListener() {
    };

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /** The listener set by the time the main thread runs the post is told the ad loaded. */
    public void loadAd(AdRequest request) {
        post(new Runnable() {
            public void run() {
                listener.onAdLoaded();
            }
        });
    }

    /** The stand-in holds no web view or refresh timer, so there is nothing to release. */
    public void destroy() {
    }
}
