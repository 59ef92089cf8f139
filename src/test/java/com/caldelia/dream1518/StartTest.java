/*
 * Robolectric tests of the input page's first start and of the logging every page does. The first
 * test checks that a start copies dream.db and sends one install-shortcut broadcast. It also
 * checks that the start fills the header, category grid, letter bar and autocomplete box. The
 * second test reads the lines that the analytics and feedback stubs log.
 */
package com.caldelia.dream1518;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartCopiesDatabaseAndShowsInputPage() {
        DreamInputActivity activity = Robolectric.buildActivity(DreamInputActivity.class).setup().get();

        assertTrue(activity.getDatabasePath("dream.db").exists());
        List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
        assertEquals(1, broadcasts.size());
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", broadcasts.get(0).getAction());

        assertEquals("解梦词典", ((TextView) activity.findViewById(R.id.tv_header_title)).getText().toString());
        GridView grid = (GridView) activity.findViewById(R.id.category_grid);
        assertEquals(10, grid.getAdapter().getCount());
        assertEquals("动物", grid.getAdapter().getItem(1));
        LinearLayout tags = (LinearLayout) activity.findViewById(R.id.tag_letter);
        assertEquals(23, tags.getChildCount());
        assertEquals("L", ((TextView) tags.getChildAt(10)).getText().toString());
        AutoCompleteTextView box = (AutoCompleteTextView) activity.findViewById(R.id.et_search);
        assertEquals(8, box.getAdapter().getCount());
        assertEquals("laohu老虎", box.getAdapter().getItem(0));

        // a second start sends no second shortcut
        Robolectric.buildActivity(DreamInputActivity.class).setup();
        // The second activity shares the same application, so its broadcasts would be counted
        // here; only the first start sends the shortcut.
        assertEquals(1, shadowOf(activity.getApplication()).getBroadcastIntents().size());
    }

    @Test
    public void everyPageReportsToAnalyticsAndFeedback() {
        // The first page is also paused, so its pause step runs before the lines are read.
        Robolectric.buildActivity(DreamInputActivity.class).setup().pause();
        Pages.search("lao");

        // containsAll ignores order and any extra lines; each line is a stub's method letter
        // followed by the class name, and a bare a comes from the no-argument call.
        assertTrue(Pages.logged("analytics").containsAll(List.of("c DreamInputActivity", "d DreamInputActivity", "a",
                "b DreamInputActivity", "a DreamInputActivity", "b DreamResultActivity")));
        assertTrue(Pages.logged("feedback").containsAll(List.of("a DreamInputActivity NotificationBar",
                "a DreamResultActivity NotificationBar")));
    }
}
