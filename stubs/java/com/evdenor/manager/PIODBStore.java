/*
 * Stand-in for PIODBStore (the SDK's inbox database) of the push and engagement SDK whose renamed copy lives in com.evdenor.manager
 * (only part of it is in the first commit; no registry serves it). Written from its callers.
 */
package com.evdenor.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PIODBStore extends SQLiteOpenHelper {

    private static PIODBStore sInstance;

    private PIODBStore(Context context) {
        super(context.getApplicationContext(), "evdenor.db", null, 1);
    }

    public static synchronized PIODBStore getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PIODBStore(context);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE InboxMessage (id TEXT PRIMARY KEY, icon_url TEXT, richmessage_url TEXT,"
                + " subject TEXT, expiry_ts TEXT, deeplink_url TEXT, richmessage_html TEXT, sent_ts TEXT,"
                + " message TEXT, message_center_name TEXT, device_id TEXT, user_id TEXT,"
                + " expiry_datetime TEXT, fetch_datetime TEXT)");
        db.execSQL("CREATE TABLE FormLink (messageID TEXT PRIMARY KEY, form_link TEXT, expiry_datetime TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Runs the whole DELETE statement given for the table. */
    public void delete(String table, String statement) {
        getWritableDatabase().execSQL(statement);
    }

    public long insertOrReplace(String table, ContentValues values) {
        return getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
