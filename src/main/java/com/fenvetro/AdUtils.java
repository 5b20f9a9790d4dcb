package com.fenvetro;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixmelix.ZwApplication;
import com.tradplus.ads.base.AdBanner;
import com.tradplus.ads.base.AdPopup;

/**
 * Puts the ad SDK's banner into a screen's banner container, and shows its popup only once the
 * app has been in use for more than 10 minutes (ZwApplication.isTimeOut70).
 */
public class AdUtils {
    private Activity activity;
    private int bannerContainerId;

    public AdUtils(Activity activity, int bannerContainerId) {
        this.activity = activity;
        this.bannerContainerId = bannerContainerId;
    }

    public void bannerInit() {
        ((ViewGroup) activity.findViewById(bannerContainerId)).addView(new AdBanner(activity));
    }

    public void popupInit() {
        if (ZwApplication.isTimeOut70()) {
            new AdPopup(activity).show();
        }
    }
}
