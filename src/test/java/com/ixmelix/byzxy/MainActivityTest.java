/*
 * Finds the launcher activity through the package manager's launch intent instead of naming a
 * class, so the test follows the manifest. It then checks that ZwApplication.context is the
 * running application. Finally it clicks each main button in turn and builds the screen that click
 * started.
 */
package com.ixmelix.byzxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.fenvetro.FankuiActivity;
import com.ixmelix.ZwApplication;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does: the manifest's launcher activity, then its three buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    @SuppressWarnings("unchecked")
    public void launcherOpensListFavouritesAndFeedback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(launcher, launch).setup().get();
        // Once the launcher is set up, the static ZwApplication.context must be this same
        // application object.
        assertSame(app, ZwApplication.context);

        int[] buttons = {R.id.bt_chose, R.id.bt_collect, R.id.bt_fankui};
        List<Class<? extends Activity>> screens = Arrays.asList(ChoseActivity.class, CollectActivity.class, FankuiActivity.class);
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only its
            // own button's intent.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens.get(i).getName(), started.getComponent().getClassName());
            // Each started screen is built from its real intent as well, so it must also get
            // through setup without throwing.
            Robolectric.buildActivity(screens.get(i), started).setup();
        }
    }
}
