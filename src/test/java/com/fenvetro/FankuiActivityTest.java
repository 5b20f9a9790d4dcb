/*
 * Checks the feedback form's submit order. Blank content is refused first, even when a contact is
 * filled in. A blank contact is refused next. A full form shows the success toast and clears both
 * fields.
 */
package com.fenvetro;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.ixmelix.byzxy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FankuiActivityTest {
    @Test
    public void asksForContentThenContactThenSends() {
        FankuiActivity activity = Robolectric.buildActivity(FankuiActivity.class).setup().get();
        EditText contents = activity.findViewById(R.id.et_contents);
        EditText people = activity.findViewById(R.id.et_people);

        people.setText("13800000000");
        // Content of only spaces must count as empty, just like the single-space contact below.
        contents.setText("  ");
        activity.findViewById(R.id.bt_submit).performClick();
        assertEquals("请输入投诉或举报的内容", ShadowToast.getTextOfLatestToast());

        contents.setText("错别字");
        people.setText(" ");
        activity.findViewById(R.id.bt_submit).performClick();
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());

        people.setText("13800000000");
        activity.findViewById(R.id.bt_submit).performClick();
        assertEquals("发送成功，感谢支持!", ShadowToast.getTextOfLatestToast());
        // Both fields are emptied only after a successful send; the two refused submits left them
        // as they were.
        assertEquals("", contents.getText().toString());
        assertEquals("", people.getText().toString());
    }
}
