/*
 * Runs DbManager's queries against the bundled essay database, which is copied into the app's
 * files directory. It covers title-prefix search, type and grade filtering, the top list, and a
 * fresh copy when the copied file has gone.
 */
package com.dramevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bean.ZuoWen;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {
    private final DbManager db = new DbManager(RuntimeEnvironment.getApplication());

    @Test
    public void searchMatchesTitlePrefix() {
        List<ZuoWen> found = db.getSearchList("我的");
        assertEquals(3, found.size());
        for (ZuoWen zw : found) {
            assertTrue(zw.getTitle().startsWith("我的"));
        }
    }

    @Test
    public void kaoshiIsTwoClassesInTypeListButAnyExamClassInList() {
        // For 考试, getTypeList returns two essays, while getList returns three. Every one of those
        // three has a class containing 考试, as ChoseActivityTest also checks.
        assertEquals(2, db.getTypeList("考试").size());
        assertEquals(3, db.getList("年级选择", "考试").size());
        assertEquals(1, db.getList("三年级", "考试").size());
        ZuoWen letter = db.getTypeList("书信").get(0);
        assertEquals("给爷爷的一封信", letter.getTitle());
        assertEquals("五年级", letter.getGrade());
    }

    @Test
    public void listFiltersByGradeTypeBothOrNeither() {
        assertEquals(14, db.getTop50List().size());
        // The header placeholders 年级选择 and 类型 act as "no filter", so both together give the same
        // 14 rows as getTopList.
        assertEquals(14, db.getList("年级选择", "类型").size());
        assertEquals(3, db.getList("六年级", "类型").size());
        assertEquals(1, db.getList("年级选择", "写人").size());
        assertEquals(1, db.getList("四年级", "叙事").size());
    }

    @Test
    public void copiesTheDatabaseAgainWhenAnEarlierCopyLeftNoFile() {
        // The field's DbManager has already copied the file, so delete must succeed. A new
        // DbManager must then copy it again before it can return 14 rows.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "database/zw.db").delete());
        assertEquals(14, new DbManager(RuntimeEnvironment.getApplication()).getTop50List().size());
    }
}
