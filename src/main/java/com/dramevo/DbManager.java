/*
 * Opens a SQLite database of ZuoWen rows kept under the app's files directory, copying it from the
 * bundled assets when it is not there yet, and answers filtered queries on one table. The
 * constructor sets the db handle that every query method shares, so it must finish before any
 * query. Each query reads the id, title, txt, nianji and class columns of every matching row into
 * a ZuoWen, closes the cursor and returns the list, which is empty when nothing matches.
 */
package com.dramevo;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bean.ZuoWen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DbManager {
    public static final String fileName = "zw.db";
    /**
     * Marker type value: getList matches any class that contains it, while getTypeList replaces it
     * with two exact class values.
     */
    public static final String kaoshi = "考试";
    public static final String tableName = "ZuoWenDaQuan";
    private SQLiteDatabase db;
    File fileDir;
    private Context context;

    public DbManager(Context context) {
        this.context = context;
        // The copy below runs while the database file is missing. A failed copy deletes what it
        // wrote and throws, so no empty database is opened and the next run copies again.
        fileDir = new File(context.getFilesDir().getAbsolutePath() + "/database");
        String dbFile = fileDir.getAbsoluteFile() +"/"+ fileName;
        // copy the bundled database out of the assets on first run
        if (!new File(dbFile).exists()) {
            fileDir.mkdirs();
            AssetManager assetManager = context.getAssets();
            InputStream inputStream = null;
            FileOutputStream out = null;
            try {
                inputStream = assetManager.open(fileName);
                out = new FileOutputStream(dbFile);
                byte[] bytes = new byte[1024];
                int len;
                // read returns -1 at end of stream; only len bytes are written because the last
                // chunk can be short, e.g. a 2500-byte asset is written as 1024, 1024 and 452
                // bytes.
                while ((len = inputStream.read(bytes)) != -1) {
                    out.write(bytes, 0, len);
                }
                inputStream.close();
                out.close();
            } catch (IOException e) {
                new File(dbFile).delete();
                throw new RuntimeException(e);
            }
        }
        // Opened once and kept open; every query method below uses this handle.
        db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
    }

    public List<ZuoWen> getSearchList(String search) {
        String search_sql = "select * from " + tableName + " where title like ?";
        List<ZuoWen> zuoWenList = new ArrayList<>();
        // The trailing % makes this a prefix match: "abc" finds titles that start with abc. A % or
        // _ inside search also acts as a wildcard.
        Cursor cursor = db.rawQuery(search_sql, new String[]{search + "%"});
        while (cursor.moveToNext()) {
            int zwid = cursor.getInt(cursor.getColumnIndex("id"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String txt = cursor.getString(cursor.getColumnIndex("txt"));
            String nianji = cursor.getString(cursor.getColumnIndex("nianji"));
            String type = cursor.getString(cursor.getColumnIndex("class"));
            Log.e("getSearchList", "-title:" + title);
            zuoWenList.add(new ZuoWen(zwid, title, txt, nianji, type));
        }
        cursor.close();
        return zuoWenList;
    }

    public List<ZuoWen> getTop50List() {
        // Picks up to 200 rows in random order; the list is shuffled again after reading.
        String search_sql = "select * from " + tableName + " ORDER BY RANDOM() limit 200";
        List<ZuoWen> zuoWenList = new ArrayList<>();
        Cursor cursor = db.rawQuery(search_sql, null);
        while (cursor.moveToNext()) {
            int zwid = cursor.getInt(cursor.getColumnIndex("id"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String txt = cursor.getString(cursor.getColumnIndex("txt"));
            String nianji = cursor.getString(cursor.getColumnIndex("nianji"));
            String type = cursor.getString(cursor.getColumnIndex("class"));
            zuoWenList.add(new ZuoWen(zwid, title, txt, nianji, type));
        }
        Collections.shuffle(zuoWenList);// 随机排列
        cursor.close();
        return zuoWenList;
    }

    public List<ZuoWen> getList(String nianji, String type) {

        List<ZuoWen> zuoWenList = new ArrayList<>();
        List<String> args = new ArrayList<>();
        String sqlStr = "select * from " + tableName;
        // 年级选择 and 类型 mean "no filter". At most one of the three ifs matches, so a where clause is
        // added at most once, and with both placeholders the whole table is returned. Values go
        // into args in the same order as their ? marks. A null nianji or type throws
        // NullPointerException here.
        if (!nianji.equals("年级选择") && !type.equals("类型")) {
            if (type.equals(kaoshi)) {
                // With the kaoshi type, class is a substring match, so any class containing that
                // text counts; every other type needs an exact class.
                sqlStr = "select * from " + tableName + " where nianji = ? and class like '%" + kaoshi + "%'";
                args.add(nianji);
            } else {
                sqlStr = "select * from " + tableName + " where nianji = ? and class = ?";
                args.add(nianji);
                args.add(type);
            }
        }
        if (!nianji.equals("年级选择") && type.equals("类型")) {
            // sqlStr is still the bare select at this point, so the where clause can be appended
            // directly.
            sqlStr = sqlStr + " where nianji = ?";
            args.add(nianji);
        }
        if (nianji.equals("年级选择") && !type.equals("类型")) {
            if (type.equals(kaoshi)) {
                sqlStr = sqlStr + " where class like '%" + kaoshi + "%'";
            } else {
                sqlStr = sqlStr + " where class = ?";
                args.add(type);
            }
        }
        Log.e("zwListViewAdapter", "sqlStr:" + sqlStr);
        // When no filter applies, args is empty and the query has no ? marks, so the counts always
        // agree.
        Cursor cursor = db.rawQuery(sqlStr, args.toArray(new String[0]));
        while (cursor.moveToNext()) {
            int zwid = cursor.getInt(cursor.getColumnIndex("id"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String txt = cursor.getString(cursor.getColumnIndex("txt"));
            String nianji_s = cursor.getString(cursor.getColumnIndex("nianji"));
            String type_s = cursor.getString(cursor.getColumnIndex("class"));
            zuoWenList.add(new ZuoWen(zwid, title, txt, nianji_s, type_s));
        }
        cursor.close();
        return zuoWenList;
    }

    public List<ZuoWen> getTypeList(String classType) {
        List<ZuoWen> zuoWenList = new ArrayList<>();
        Cursor cursor;
        String sql = "select * from " + tableName + " where class = ?";
        String sql_kaoshi = "select * from " + tableName + " where class = ? or class =?";

        if (classType.equals(kaoshi)) {
            // The kaoshi value itself is not searched for; only rows whose class is exactly one of
            // these two values are returned.
            cursor = db.rawQuery(sql_kaoshi, new String[]{"期末考试", "期中考试"});

        } else {
            // An exact match: a classType that equals no stored class gives an empty list.
            cursor = db.rawQuery(sql, new String[]{classType});
        }

        while (cursor.moveToNext()) {
            int zwid = cursor.getInt(cursor.getColumnIndex("id"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String txt = cursor.getString(cursor.getColumnIndex("txt"));
            String nianji = cursor.getString(cursor.getColumnIndex("nianji"));
            String type = cursor.getString(cursor.getColumnIndex("class"));
            zuoWenList.add(new ZuoWen(zwid, title, txt, nianji, type));
        }
        cursor.close();
        return zuoWenList;
    }
}
