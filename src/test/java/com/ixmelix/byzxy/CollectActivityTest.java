/*
 * Checks the favourites screen against rows written through ScService. An empty list shows
 * text_nodata, and rows appear newest first after a resume. A click opens DetailsCollectActivity
 * with the saved ScZw. Its star removes the favourite and adds it back, and the list shows each
 * change on the next resume.
 */
package com.ixmelix.byzxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.ScZw;
import com.dramevo.ScService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {
    private final ScService service = new ScService(RuntimeEnvironment.getApplication());

    /**
     * Saves a favourite with the given essay id and title, a one-paragraph body of that title,
     * grade 五年级 and type 书信. It returns the saved object so it can be passed to a details screen.
     */
    private ScZw save(int zwid, String title) {
        ScZw sc = new ScZw();
        sc.setZwid(zwid);
        sc.setZwTitle(title);
        sc.setZwTxt("<p>" + title + "</p>");
        sc.setGrade("五年级");
        sc.setType("书信");
        service.add(sc);
        return sc;
    }

    private static ListView rows(ActivityController<CollectActivity> collect) {
        // Idling the main looper lets pending work run so the ListView has its rows before
        // getCount or getChildAt is read.
        shadowOf(Looper.getMainLooper()).idle();
        return collect.get().findViewById(R.id.listview);
    }

    @Test
    public void listsFavouritesNewestFirstAndOpensTheSavedEssay() {
        ActivityController<CollectActivity> collect = Robolectric.buildActivity(CollectActivity.class).setup();
        assertEquals(View.VISIBLE, collect.get().findViewById(R.id.text_nodata).getVisibility());

        save(1, "给爷爷的一封信");
        save(2, "给老师的一封信");
        // Both rows were saved after setup, so the screen shows them only through the reload its
        // pause and resume trigger.
        collect.pause().resume();
        ListView lv = rows(collect);
        assertEquals(View.GONE, collect.get().findViewById(R.id.text_nodata).getVisibility());
        assertEquals(2, lv.getCount());
        // Essay 2 was saved last yet sits in row 0, which is the newest-first order.
        assertEquals("给老师的一封信", ((TextView) lv.getChildAt(0).findViewById(R.id.text_title)).getText().toString());
        assertEquals("五年级  书信", ((TextView) lv.getChildAt(0).findViewById(R.id.text_class)).getText().toString());

        // Row 1 holds essay 1, the older save, and its ScZw must reach the details intent
        // unchanged.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        Intent details = shadowOf(collect.get()).getNextStartedActivity();
        assertEquals(DetailsCollectActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, ((ScZw) details.getSerializableExtra("zw")).getZwid());
    }

    @Test
    public void starOnTheSavedEssayRemovesAndReAddsIt() {
        ScZw sc = save(3, "二十年后的我");
        ActivityController<CollectActivity> collect = Robolectric.buildActivity(CollectActivity.class).setup();
        assertEquals(1, rows(collect).getCount());

        Intent it = new Intent(collect.get(), DetailsCollectActivity.class).putExtra("zw", sc);
        // The list is paused while the details screen is in front, so each later resume reloads
        // from ScService.
        collect.pause();
        DetailsCollectActivity details = Robolectric.buildActivity(DetailsCollectActivity.class, it).setup().get();
        assertEquals("二十年后的我", ((TextView) details.findViewById(R.id.text_title)).getText().toString());
        assertEquals("五年级  书信", ((TextView) details.findViewById(R.id.text_class)).getText().toString());
        assertEquals(R.drawable.star_full, DetailsActivityTest.star(details));

        // The star starts full, so the first click removes essay 3, and the resumed list has no
        // rows.
        details.findViewById(R.id.image_sc).performClick();
        assertFalse(service.isScbyId(3));
        collect.resume();
        assertEquals(0, rows(collect).getCount());
        assertEquals(View.VISIBLE, collect.get().findViewById(R.id.text_nodata).getVisibility());

        collect.pause();
        // The second click adds essay 3 back under the same id, and the list shows one row again.
        details.findViewById(R.id.image_sc).performClick();
        assertTrue(service.isScbyId(3));
        collect.resume();
        assertEquals(1, rows(collect).getCount());
    }
}
