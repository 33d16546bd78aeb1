/*
 * Keeps the last JSON text for each request address in a one-table SQLite database; save
 * overwrites, and read returns the stored text or null.
 */
package com.brasato.transportationclient.news.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 新闻缓存: 按接口地址保存最近一次取到的数据
 */
public class CacheDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "news_cache.db";

    public CacheDbHelper(Context context, int version) {
        super(context, DB_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // url is the primary key, so each address has at most one row.
        db.execSQL("CREATE TABLE cache (url TEXT PRIMARY KEY, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change discards every cached row; the data is fetched again, not migrated.
        db.execSQL("DROP TABLE IF EXISTS cache");
        onCreate(db);
    }

    public void save(String url, String json) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("json", json);
        // replace deletes any row with the same url before inserting, keeping only the newest
        // json.
        getWritableDatabase().replace("cache", null, values);
    }

    public String read(String url) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT json FROM cache WHERE url = ?", new String[]{url});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
