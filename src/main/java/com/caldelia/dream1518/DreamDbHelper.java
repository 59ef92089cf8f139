/*
 * Opens the app's dream.db through one shared SQLiteOpenHelper at schema version 2. Its create and
 * upgrade callbacks do nothing, so the tables come only from the file DatabaseUtil.copyDatabase
 * writes under the same name.
 */
package com.caldelia.dream1518;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DreamDbHelper extends SQLiteOpenHelper {

    private static DreamDbHelper instance;

    private DreamDbHelper(Context context) {
        super(context, "dream.db", null, 2);
    }

    public static DreamDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DreamDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {}

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
