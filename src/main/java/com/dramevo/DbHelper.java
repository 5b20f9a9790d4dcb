/*
 * Creates and versions the local scdata database whose sczw table holds the articles that
 * ScService saves, lists and deletes.
 */
package com.dramevo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper{
    public DbHelper(Context context) {
        super(context, "scdata", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table if not exists sczw(id integer primary key autoincrement, zwid int,zwtitle varchar(255),zwtxt text,type text,grade text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // An upgrade drops the table with every saved row and recreates it empty; no rows are
        // carried over.
        sqLiteDatabase.execSQL("drop table if exists sczw");
        onCreate(sqLiteDatabase);
    }
}
