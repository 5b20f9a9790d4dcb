package com.tradplus.ads.base;

import android.content.Context;

/**
 * Stand-in for the ad SDK's global object; the SDK itself is served by no registry here. It only
 * keeps the context that each screen hands it on resume.
 */
public class GlobalTradPlus {
    private static final GlobalTradPlus instance = new GlobalTradPlus();
    private Context context;

    public static GlobalTradPlus getInstance() {
        return instance;
    }

    public void refreshContext(Context context) {
        this.context = context;
    }
}
