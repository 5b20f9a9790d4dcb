/*
 * Opens DetailsActivity with a ZuoWen under "zw". It checks the title and grade-type header, the
 * body built from HTML paragraphs, and the star. The star shows and toggles the favourite kept in
 * ScService for that essay's id.
 */
package com.ixmelix.byzxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bean.ScZw;
import com.bean.ZuoWen;
import com.dramevo.ScService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {
    private final ScService service = new ScService(RuntimeEnvironment.getApplication());

    private DetailsActivity open(ZuoWen zw) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("zw", zw);
        return Robolectric.buildActivity(DetailsActivity.class, it).setup().get();
    }

    /**
     * Package-visible so CollectActivityTest can read the star too; returns the resource id behind
     * the star's drawable.
     */
    static int star(DetailsActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.image_sc)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTitleGradeTypeAndIndentedParagraphs() {
        DetailsActivity activity = open(new ZuoWen(4, "秋天", "<p>桂花开了。</p><p>叶子黄了。</p>", "三年级", "写景"));
        assertEquals("秋天", ((TextView) activity.findViewById(R.id.text_title)).getText().toString());
        assertEquals("三年级  写景", ((TextView) activity.findViewById(R.id.text_class)).getText().toString());
        String content = ((TextView) activity.findViewById(R.id.text_content)).getText().toString();
        assertTrue(content.startsWith("　　桂花开了。"));
        assertTrue(content.contains("\n　　叶子黄了。"));
    }

    @Test
    public void starSavesAndRemovesTheFavourite() {
        // A favourite with only zwid 7 set is enough to open essay 7 with a full star, so the star
        // goes by essay id alone.
        ScZw saved = new ScZw();
        saved.setZwid(7);
        service.add(saved);
        assertEquals(R.drawable.star_full, star(open(new ZuoWen(7, "a", "<p>a</p>", "四年级", "叙事"))));

        DetailsActivity activity = open(new ZuoWen(8, "我的心愿", "<p>当医生。</p>", "四年级", "期末考试"));
        assertEquals(R.drawable.star_empty, star(activity));
        activity.findViewById(R.id.image_sc).performClick();
        assertEquals(R.drawable.star_full, star(activity));
        assertEquals("已经添加收藏", ShadowToast.getTextOfLatestToast());
        // Index 0 is essay 8 even though essay 7 was saved first, because favourites come back
        // newest first.
        ScZw added = service.getAllScZw().get(0);
        assertEquals(8, added.getZwid());
        assertEquals("我的心愿", added.getZwTitle());
        assertEquals("四年级", added.getGrade());
        assertEquals("期末考试", added.getType());

        // The second click removes only essay 8, and essay 7 stays saved.
        activity.findViewById(R.id.image_sc).performClick();
        assertEquals(R.drawable.star_empty, star(activity));
        assertEquals("已经取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(service.isScbyId(8));
        assertTrue(service.isScbyId(7));
    }
}
