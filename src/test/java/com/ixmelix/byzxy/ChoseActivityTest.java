/*
 * Exercises the essay list screen. It checks the 14 bundled rows and the details intent a row
 * click starts. It checks the type and grade headers, which keep at most one grid open and swap
 * arrow icons. It checks grid picks that refill the list and show text_nodata when empty, and the
 * back button's flip before finishing.
 */
package com.ixmelix.byzxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.ZuoWen;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoseActivityTest {
    /**
     * Each test gets a new activity taken through setup. Tests read its package-visible fields
     * list, text_type, text_class, img_type and img_class directly.
     */
    private final ChoseActivity activity = Robolectric.buildActivity(ChoseActivity.class).setup().get();
    private final ListView list = activity.findViewById(R.id.listview);

    @Test
    public void opensWithTheBundledEssaysCopiedToFiles() {
        // The file exists right after setup, so opening the screen copies the bundled database
        // into files/database.
        assertTrue(new File(activity.getFilesDir(), "database/zw.db").exists());
        assertEquals(14, list.getCount());
        list.performItemClick(null, 0, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // The essay sent under "zw" must carry the id of the activity's own list entry at row 0.
        assertEquals(activity.list.get(0).getId(), ((ZuoWen) details.getSerializableExtra("zw")).getId());
    }

    @Test
    public void headersOpenAndCloseTheirGrids() {
        View typeHeader = activity.findViewById(R.id.linearLayout_chose_type);
        GridView types = activity.findViewById(R.id.gridView_type);
        GridView grades = activity.findViewById(R.id.gridView_class);
        assertEquals("类型", activity.text_type.getText().toString());
        assertEquals("年级选择", activity.text_class.getText().toString());
        // Twelve type cells and five grade cells are expected before any header is opened.
        assertEquals(12, types.getAdapter().getCount());
        assertEquals(5, grades.getAdapter().getCount());

        typeHeader.performClick();
        assertEquals(View.VISIBLE, types.getVisibility());
        assertEquals(R.mipmap.up_arrow_icon, arrow(activity.img_type));
        // Opening the grade header while the type grid is open closes the type grid and sets its
        // arrow back to search_down.
        activity.findViewById(R.id.linearLayout_chose_class).performClick();
        assertEquals(View.GONE, types.getVisibility());
        assertEquals(View.VISIBLE, grades.getVisibility());
        assertEquals(R.mipmap.search_down, arrow(activity.img_type));
        // A second click on the same header closes its own grid again.
        activity.findViewById(R.id.linearLayout_chose_class).performClick();
        assertEquals(View.GONE, grades.getVisibility());
        assertEquals(R.mipmap.search_down, arrow(activity.img_class));
    }

    @Test
    public void picksFilterTheListAndAnEmptyPickShowsNoRow() {
        GridView types = activity.findViewById(R.id.gridView_type);
        GridView grades = activity.findViewById(R.id.gridView_class);
        activity.findViewById(R.id.linearLayout_chose_type).performClick();
        // Position 8 of the twelve type cells is 考试. Idling the main looper runs pending work
        // before the label and rows are read.
        types.performItemClick(null, 8, 8);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("考试", activity.text_type.getText().toString());
        assertEquals(View.GONE, types.getVisibility());
        assertEquals(3, list.getCount());
        for (ZuoWen zw : activity.list) {
            assertTrue(zw.getType().contains("考试"));
        }

        // With 考试 still picked, grade position 0 (二年级) matches no essay, so the list empties and
        // text_nodata appears.
        grades.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("二年级", activity.text_class.getText().toString());
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_nodata).getVisibility());
    }

    @Test
    public void backFlipsThenFinishes() {
        View back = activity.findViewById(R.id.image_back);
        back.performClick();
        assertFalse(activity.isFinishing());
        // The flip takes up to 500 ms of looper time. The activity is finishing only once the view
        // has reached 360 degrees, not at the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(360f, back.getRotationX(), 0f);
        assertTrue(activity.isFinishing());
    }

    /**
     * Returns the resource id the image's drawable was created from, so arrows are compared by id.
     */
    private static int arrow(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }
}
