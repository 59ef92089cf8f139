/*
 * Picks traditional or simple SQL by device country and rebuilds the app's dream.db file from
 * split assets. copyDatabase deletes any existing file, makes sure the database directory exists,
 * then joins the asset parts into the file. DreamDbHelper opens a file of the same name and
 * creates no tables, so the copy has to happen before that helper is used.
 */
package com.caldelia.dream1518;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public final class DatabaseUtil {

    public static final Cursor queryByLanguage(SQLiteDatabase db,
            String traditionalSQL, String simpleSQL, String[] args) {
        // Country "TW" in any letter case picks traditionalSQL; any other country picks simpleSQL,
        // so zh_TW reads traditional tables and zh_HK reads simple ones.
        if (Locale.getDefault().getCountry().equalsIgnoreCase("TW")) {
            return db.rawQuery(traditionalSQL, args);
        } else {
            return db.rawQuery(simpleSQL, args);
        }
    }

    public static final void copyDatabase(Context context) {
        File file = context.getDatabasePath("dream.db");
        if (file.exists()) {
            file.delete();
        }
        try {
            File dir = file.getParentFile();
            // The databases directory may not exist yet, and FileOutputStream does not create
            // missing directories.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            writeDatabaseFile(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // The database is shipped as three asset parts joined in order
    private static final void writeDatabaseFile(Context context) throws IOException {
        OutputStream output = new FileOutputStream(context.getDatabasePath("dream.db"));
        // The part names end in 001, 002 and 003.
        for (int i = 1; i < 4; i++) {
            InputStream input = context.getAssets().open("dream.db.00" + i);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            input.close();
        }
        // Close the output stream
        output.flush();
        output.close();
    }
}
