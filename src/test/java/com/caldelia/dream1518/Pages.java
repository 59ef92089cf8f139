/*
 * Helpers that open the app's pages in Robolectric and read what they show. search and next work
 * as a chain: a tap on the search icon records a started intent, and next consumes that intent to
 * build the result page, so each started activity can be taken only once.
 */
package com.caldelia.dream1518;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Opens the app's pages in Robolectric as the app starts them. */
final class Pages {

    static DreamInputActivity input() {
        // setup runs the full lifecycle, up to a resumed and visible activity.
        return Robolectric.buildActivity(DreamInputActivity.class).setup().get();
    }

    /** The result page that a search for the given text on a new input page opens. */
    static DreamResultActivity search(String text) {
        DreamInputActivity input = input();
        ((TextView) input.findViewById(R.id.et_search)).setText(text);
        input.findViewById(R.id.iv_search).performClick();
        return next(input);
    }

    /** The result page that the given page started last, built from the recorded intent. */
    static DreamResultActivity next(Activity from) {
        // This removes the intent from the shadow's queue; if nothing was started it is null, and
        // the next line throws.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(DreamResultActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(DreamResultActivity.class, started).setup().get();
    }

    static List<Object> items(Activity page, int listId) {
        ListAdapter adapter = ((ListView) page.findViewById(listId)).getAdapter();
        List<Object> items = new ArrayList<Object>();
        // Reads the adapter rather than the visible rows, so items not laid out on screen are
        // counted too.
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }

    /** The messages logged under the given tag so far. */
    static List<String> logged(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
