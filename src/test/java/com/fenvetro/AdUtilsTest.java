/*
 * Drives three screens under Robolectric with AdPopup construction and GlobalTradPlus.getInstance
 * mocked. It checks that each screen's bannerContainer holds an AdBanner first. It checks that a
 * popup is built and shown only once the startTime in the setting preferences is more than ten
 * minutes old. It also checks that each resume passes the screen to refreshContext.
 */
package com.fenvetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.bean.ZuoWen;
import com.ixmelix.ZwApplication;
import com.ixmelix.byzxy.ChoseActivity;
import com.ixmelix.byzxy.CollectActivity;
import com.ixmelix.byzxy.DetailsActivity;
import com.ixmelix.byzxy.R;
import com.tradplus.ads.base.AdBanner;
import com.tradplus.ads.base.AdPopup;
import com.tradplus.ads.base.GlobalTradPlus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {
    @Test
    public void bannerInEachScreenPopupAfterTenMinutesContextOnResume() {
        // Try-with-resources closes both mocks when the test ends, so later tests get the real
        // constructor and getInstance.
        try (MockedConstruction<AdPopup> popups = mockConstruction(AdPopup.class);
             MockedStatic<GlobalTradPlus> sdk = mockStatic(GlobalTradPlus.class)) {
            GlobalTradPlus global = mock(GlobalTradPlus.class);
            // Every screen's refreshContext call lands on this mock, which is what lets verify
            // count them.
            sdk.when(GlobalTradPlus::getInstance).thenReturn(global);

            ActivityController<ChoseActivity> chose = Robolectric.buildActivity(ChoseActivity.class).setup();
            ViewGroup banner = chose.get().findViewById(R.id.bannerContainer);
            assertTrue(banner.getChildAt(0) instanceof AdBanner);
            verify(global).refreshContext(chose.get());
            SharedPreferences setting = ZwApplication.context.getSharedPreferences("setting", Context.MODE_PRIVATE);
            // A start nine minutes back is under the limit, so building CollectActivity must
            // construct no AdPopup.
            setting.edit().putLong("startTime", System.currentTimeMillis() - 9 * 60 * 1000).commit();
            CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
            assertTrue(((ViewGroup) collect.findViewById(R.id.bannerContainer)).getChildAt(0) instanceof AdBanner);
            assertEquals(0, popups.constructed().size());

            // Eleven minutes back passes the limit, so the details screen must construct a popup
            // and call show on it.
            setting.edit().putLong("startTime", System.currentTimeMillis() - 11 * 60 * 1000).commit();
            // DetailsActivity reads a ZuoWen under "zw", so it cannot start without one.
            DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
                    new Intent(ZwApplication.context, DetailsActivity.class)
                            .putExtra("zw", new ZuoWen(1, "a", "<p>a</p>", "二年级", "写人"))).setup().get();
            assertTrue(((ViewGroup) details.findViewById(R.id.bannerContainer)).getChildAt(0) instanceof AdBanner);
            verify(popups.constructed().get(0)).show();

            // Setup already resumed ChoseActivity once, so one more pause and resume brings
            // refreshContext to two calls.
            chose.pause().resume();
            verify(global, times(2)).refreshContext(chose.get());
        }
    }
}
