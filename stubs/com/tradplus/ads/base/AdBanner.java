package com.tradplus.ads.base;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's banner view: it takes the banner's place in a screen and loads no ad,
 * so it stays empty.
 */
public class AdBanner extends FrameLayout {
    public AdBanner(Context context) {
        super(context);
    }
}
