/*
 * Saves, lists, checks and removes saved articles in the sczw table of the database built by
 * DbHelper. Each method gets the database from the helper, runs one statement or query, and closes
 * it before returning, so no connection is kept between calls. Lookup and delete go by zwid, while
 * the autoincrement id only sets the listing order.
 */
package com.dramevo;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bean.ScZw;

import java.util.ArrayList;
import java.util.List;

public class ScService {
    DbHelper dbHelper;

    public ScService(Context context) {
        dbHelper = new DbHelper(context);
    }

    /**
     * On any exception, finally ends the transaction without marking it successful, so the insert
     * is rolled back before false is returned. zwid has no unique rule, so adding the same article
     * twice stores two rows.
     */
    public boolean add(ScZw sc_zw) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        try {
            sqLiteDatabase.execSQL("insert into sczw(zwid,zwtitle,zwtxt,type,grade) values(?,?,?,?,?)", new Object[]{sc_zw.getZwid(), sc_zw.getZwTitle(), sc_zw.getZwTxt(), sc_zw.getType(), sc_zw.getGrade()});
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            return false;
        } finally {
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.close();
        }
        return true;
    }

    public List<ScZw> getAllScZw() {
        List<ScZw> zwList = new ArrayList<ScZw>();
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        // Descending autoincrement id lists the most recently added article first.
        Cursor cursor = sqLiteDatabase.rawQuery("select zwid,zwtitle,zwtxt,type,grade from sczw order by id desc", null);
        while (cursor.moveToNext()) {
            ScZw scZw = new ScZw();
            scZw.setZwid(cursor.getInt(0));
            scZw.setZwTitle(cursor.getString(1));
            scZw.setZwTxt(cursor.getString(2));
            scZw.setType(cursor.getString(3));
            scZw.setGrade(cursor.getString(4));
            zwList.add(scZw);
        }
        cursor.close();
        sqLiteDatabase.close();
        return zwList;
    }

    /**
     * True when at least one row has this zwid; the int is appended to the SQL text rather than
     * bound.
     */
    public boolean isScbyId(int zwId) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from sczw where zwid= " + zwId, null);
        boolean isSc = cursor.moveToNext();
        cursor.close();
        sqLiteDatabase.close();
        return isSc;
    }

    /**
     * Removes every row with this zwid and returns true even if none matched; false comes only
     * from an exception while opening or executing.
     */
    public boolean delete(int zwId) {
        try {
            SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
            sqLiteDatabase.execSQL("delete from sczw where zwid=?", new Object[]{zwId});
            sqLiteDatabase.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }
}
