package com.tradplus.ads.base;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's popup (interstitial) ad: it loads no ad, so show() has nothing to show.
 */
public class AdPopup {
    public AdPopup(Activity activity) {
    }

    public void show() {
    }
}
