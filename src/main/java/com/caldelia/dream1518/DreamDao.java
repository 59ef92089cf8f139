/*
 * Looks up dream entries in the bundled SQLite database and packs them into QueryResult objects
 * marked SELECT_PAGE, for a list of ResultItem choices, or SHOWN_PAGE, for one entry's keyword and
 * description. Entry rows (id, keyword, desc) live in the jiemeng tables; the pinyin tables hold
 * an alpha column plus ids that match entry ids. Every query picks the traditional or simple table
 * of each pair by device country. Keyword search tries an exact keyword match first and falls back
 * to alpha matches, while a single character that isChineseChar rejects goes to the letter search.
 * Each method that reads the database gets it from the shared DreamDbHelper and closes it before
 * returning.
 */
package com.caldelia.dream1518;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.Character.UnicodeBlock;
import java.util.ArrayList;
import java.util.Locale;

public final class DreamDao {
    /**
     * Always an application context, because getInstance passes one, so the cached instance holds
     * no activity.
     */
    private Context context;

    private static DreamDao instance;

    private DreamDao(Context context) {
        this.context = context;
    }

    /**
     * Created on the first call; later calls return the same object whatever context they pass.
     */
    public static final DreamDao getInstance(Context context) {
        if (instance == null) {
            instance = new DreamDao(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Accepts CJK ideographs (unified, compatibility and extension A) and also general
     * punctuation, CJK symbols and punctuation, and halfwidth/fullwidth forms, so a fullwidth
     * comma counts as Chinese here.
     */
    private static boolean isChineseChar(char c) {
        UnicodeBlock ub = UnicodeBlock.of(c);
        return ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == UnicodeBlock.GENERAL_PUNCTUATION
                || ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    /**
     * Returns the index of the first character isChineseChar accepts, or -1 if there is none; for
     * "ab梦" the loop stops at i = 2.
     */
    public static final int indexOfChinese(String input) {
        int index = -1;
        for (int i = 0, len = input.length(); i < len; i++) {
            char c = input.charAt(i);
            if (isChineseChar(c)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Keeps the first character of each entry in the letters array resource, in the same order.
     */
    public static final String[] getInitials(Context context) {
        String[] letters = context.getResources().getStringArray(
                R.array.letters);
        String[] initials = new String[letters.length];
        for (int i = 0, length = initials.length; i < length; i++) {
            initials[i] = letters[i].substring(0, 1);
        }
        return initials;
    }

    public final String getTitle() {
        return context.getString(R.string.dream_title);
    }

    /**
     * Resolves a typed keyword into one entry's detail or a list of candidates. The caller's
     * searchQuery is changed along the way: letter is set on the single-character path and
     * recordId on an exact match.
     */
    public static final QueryResult searchByKeyword(Context context,
            SearchQuery searchQuery) {
        QueryResult result = null;
        boolean isKeyword = true;
        final String userInput = searchQuery.keyword;

        // Only a one-character keyword can become a letter search; longer input always goes to the
        // database as a keyword.
        if (searchQuery.keyword.length() == 1) {
            for (int i = 0, len = userInput.length(); i < len; i++) {
                char c = userInput.charAt(i);
                if (!isChineseChar(c)) {
                    isKeyword = false;
                    break;
                }
            }

            // A single non-Chinese character is treated as a letter search
            if (!isKeyword) {
                // Uppercased here, but searchByLetter lowercases it again before matching, so "a"
                // and "A" give the same list.
                searchQuery.letter = searchQuery.keyword.toUpperCase();
                result = searchByLetter(context, searchQuery);
                return result;
            }
        }
        final DreamDbHelper helper = DreamDbHelper.getInstance(context);
        final SQLiteDatabase db = helper.getReadableDatabase();

        Cursor cursor = DatabaseUtil.queryByLanguage(db,
                "SELECT * FROM jiemengTraditional WHERE keyword=?",
                "SELECT * FROM jiemengSimple WHERE keyword=?",
                new String[] { searchQuery.keyword });

        if (cursor != null) {
            result = new QueryResult();

            // Only the first matching row is used: its id goes to getDetailById, whose SHOWN_PAGE
            // result replaces the empty one built above.
            if (cursor.moveToNext()) {
                searchQuery.recordId = String.valueOf(cursor.getInt(cursor
                        .getColumnIndex("id")));
                result = DreamDao.getDetailById(context, searchQuery);
                cursor.close();
            } else {
                // With no exact match, candidates are gathered from the pinyin tables in two
                // passes into one list.
                ArrayList keywords = new ArrayList();
                cursor.close();
                // The first pass matches alpha containing the keyword anywhere, e.g. "%ma%" for
                // "ma".
                cursor = DatabaseUtil.queryByLanguage(db,
                        "SELECT * FROM pinyinTraditional WHERE alpha LIKE ?",
                        "SELECT * FROM pinyinSimple WHERE alpha LIKE ?",
                        new String[] { "%" + searchQuery.keyword + "%" });
                keywords = collectKeywords(cursor, db, keywords);
                cursor.close();

                // The second pass matches alpha starting with the keyword, e.g. "ma%". Every row
                // it finds was also found by the first pass, so those entries appear in the list
                // twice.
                cursor = DatabaseUtil.queryByLanguage(db,
                        "SELECT * FROM pinyinTraditional WHERE alpha LIKE ?",
                        "SELECT * FROM pinyinSimple WHERE alpha LIKE ?",
                        new String[] { searchQuery.keyword + "%" });
                keywords = collectKeywords(cursor, db, keywords);

                if (cursor != null) {
                    result.items = keywords;
                    result.pageType = PageType.SELECT_PAGE;
                    cursor.close();
                }
            }
        }
        db.close();
        return result;
    }

    /**
     * Looks up one entry by searchQuery.recordId. If no row has that id, keyword and description
     * stay null but pageType is still SHOWN_PAGE.
     */
    public static final QueryResult getDetailById(Context context,
            SearchQuery searchQuery) {
        final DreamDbHelper helper = DreamDbHelper.getInstance(context);
        final SQLiteDatabase db = helper.getReadableDatabase();
        QueryResult result = new QueryResult();

        Cursor cursor = DatabaseUtil.queryByLanguage(db,
                "SELECT * FROM jiemengTraditional WHERE id=?",
                "SELECT * FROM jiemengSimple WHERE id=?",
                new String[] { searchQuery.recordId });

        if (cursor.moveToNext()) {
            result.keyword = cursor.getString(cursor.getColumnIndex("keyword"));
            result.description = cursor.getString(cursor
                    .getColumnIndex("desc"));
        }
        result.pageType = PageType.SHOWN_PAGE;
        cursor.close();
        db.close();

        return result;
    }

    /**
     * Returns the alpha value of every pinyin row in query order, or null if the cursor is null;
     * there is no filter, so no arguments are bound.
     */
    public static final ArrayList getAlphaList(Context context) {
        ArrayList result = null;
        DreamDbHelper helper = DreamDbHelper.getInstance(context);
        SQLiteDatabase db = helper.getReadableDatabase();

        Cursor cursor = DatabaseUtil.queryByLanguage(db,
                "SELECT * FROM pinyinTraditional", "SELECT * FROM pinyinSimple",
                null);
        if (cursor != null) {
            result = new ArrayList();
            while (cursor.moveToNext()) {
                result.add(cursor.getString(cursor.getColumnIndex("alpha")));
            }
            cursor.close();
        }
        db.close();
        return result;
    }

    /**
     * Lists entries whose alpha starts with the lowercased letter: for letter "B" the pattern is
     * "b%". Each pinyin row's id fetches its entry, and only the first entry row is kept, labelled
     * with the pinyin row's id. With no matches the list is empty but still marked SELECT_PAGE.
     */
    public static final QueryResult searchByLetter(Context context,
            SearchQuery searchQuery) {
        QueryResult result = null;
        final DreamDbHelper helper = DreamDbHelper.getInstance(context);
        final SQLiteDatabase db = helper.getReadableDatabase();

        Cursor pinyinCursor = DatabaseUtil.queryByLanguage(db,
                "SELECT * FROM pinyinTraditional WHERE alpha LIKE ?",
                "SELECT * FROM pinyinSimple WHERE alpha LIKE ?",
                new String[] { searchQuery.letter.toLowerCase() + "%" });

        if (pinyinCursor != null) {

            Cursor detailCursor = null;
            ArrayList keywords = new ArrayList();
            result = new QueryResult();

            while (pinyinCursor.moveToNext()) {
                String id = String.valueOf(pinyinCursor.getInt(pinyinCursor
                        .getColumnIndex("id")));

                // Only one detail cursor is open at a time: the previous one is closed before the
                // next lookup replaces it, and the last is closed after the loop.
                if (detailCursor != null) {
                    detailCursor.close();
                }
                if (Locale.getDefault().getCountry().equalsIgnoreCase("TW")) {
                    detailCursor = db.rawQuery(
                            "SELECT * FROM jiemengTraditional WHERE id=?",
                            new String[] { id });
                } else {
                    detailCursor = db.rawQuery(
                            "SELECT * FROM jiemengSimple WHERE id=?",
                            new String[] { id });
                }

                // A pinyin id with no entry row adds nothing.
                if (detailCursor.moveToNext()) {
                    String keyword = detailCursor.getString(detailCursor
                            .getColumnIndex("keyword"));
                    keywords.add(new ResultItem(id, keyword));
                }
            }
            result.items = keywords;
            result.pageType = PageType.SELECT_PAGE;

            if (detailCursor != null) {
                detailCursor.close();
            }
            pinyinCursor.close();
        }
        db.close();
        return result;
    }

    /**
     * Appends to keywords and returns that same list, adding one ResultItem, with the entry row's
     * own id and keyword, for every entry row whose id matches a row of cursor. A null cursor
     * leaves the list unchanged. The cursor is read to its end and left open for the caller to
     * close.
     */
    private static final ArrayList collectKeywords(Cursor cursor,
            SQLiteDatabase db, ArrayList keywords) {
        Cursor detailCursor = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {

                // Country is checked for each row, choosing tables the same way queryByLanguage
                // does.
                if (Locale.getDefault().getCountry().equalsIgnoreCase("TW")) {
                    detailCursor = db.rawQuery(
                            "SELECT * FROM jiemengTraditional WHERE id=?",
                            new String[] { String.valueOf(cursor.getInt(cursor
                                    .getColumnIndex("id"))) });
                } else {
                    detailCursor = db.rawQuery(
                            "SELECT * FROM jiemengSimple WHERE id=?",
                            new String[] { String.valueOf(cursor.getInt(cursor
                                    .getColumnIndex("id"))) });
                }

                // A null detail cursor ends the scan early and returns what was gathered so far.
                if (detailCursor == null) {
                    return keywords;
                }
                // Unlike searchByLetter, this adds every matching entry row, not just the first.
                while (detailCursor.moveToNext()) {
                    keywords.add(new ResultItem(String.valueOf(detailCursor
                            .getInt(detailCursor.getColumnIndex("id"))),
                            detailCursor.getString(detailCursor
                                    .getColumnIndex("keyword"))));
                }
                detailCursor.close();
            }
        }
        return keywords;
    }
}
