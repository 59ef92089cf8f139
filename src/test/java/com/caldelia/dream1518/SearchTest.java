/*
 * Robolectric tests of the ways to reach dream entries: typed keywords, autocomplete picks,
 * category and letter taps, list taps, and searches made again on the result page. Each test goes
 * through Pages to open the input page, tap, and build the result page from the started intent. It
 * then checks the keyword list or the detail text that page shows. The last test swaps the default
 * locale to see traditional-script entries.
 */
package com.caldelia.dream1518;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * The keyword must match exactly but the description only by its start, so longer texts can
     * change freely.
     */
    private static void assertDetail(Activity page, String keyword, String descriptionStart) {
        assertEquals(keyword, ((TextView) page.findViewById(R.id.tv_keyword)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.tv_content)).getText().toString().startsWith(descriptionStart));
    }

    @Test
    public void keywordSearchFromInputPage() {
        assertDetail(Pages.search("老虎"), "老虎", "梦见老虎");
        assertTrue(Pages.items(Pages.search("lao"), R.id.lv_keywords).containsAll(Arrays.asList("老虎", "老师")));
        // For "s" the whole list is compared, so exactly one entry must match.
        assertEquals(Arrays.asList("蛇"), Pages.items(Pages.search("s"), R.id.lv_keywords));

        DreamInputActivity input = Pages.input();
        ((TextView) input.findViewById(R.id.et_search)).setText("   ");
        input.findViewById(R.id.iv_search).performClick();
        // Text made only of spaces starts no page at all.
        assertNull(shadowOf(input).getNextStartedActivity());
    }

    @Test
    public void autocompletePickKeepsTheChinesePart() {
        DreamInputActivity input = Pages.input();
        pick((AutoCompleteTextView) input.findViewById(R.id.et_search), "laohu老虎");
        assertEquals("老虎", input.searchInput.getText().toString());
        pick((AutoCompleteTextView) input.findViewById(R.id.et_search), "ufo");
        // A suggestion with no Chinese characters is kept whole.
        assertEquals("ufo", input.searchInput.getText().toString());

        DreamResultActivity result = Pages.search("lao");
        pick((AutoCompleteTextView) result.findViewById(R.id.et_search), "xiayu下雨");
        assertEquals("下雨", result.searchInput.getText().toString());
        pick((AutoCompleteTextView) result.findViewById(R.id.et_search), "");
        assertEquals("", result.searchInput.getText().toString());
    }

    /** What the box does when a suggestion is picked: it takes the text, then tells its listener. */
    private static void pick(AutoCompleteTextView box, String suggestion) {
        box.setText(suggestion);
        box.getOnItemClickListener().onItemClick(null, box, 0, 0);
    }

    @Test
    public void categoryTapListsThatCategory() {
        DreamInputActivity input = Pages.input();
        AdapterView<?> grid = (AdapterView<?>) input.findViewById(R.id.category_grid);
        // Position 1 is the 动物 category, as StartTest checks; the expected list is in the order
        // the page shows it.
        grid.performItemClick(null, 1, 1);
        DreamResultActivity result = Pages.next(input);
        assertEquals(Arrays.asList("老虎", "蛇", "狗"), Pages.items(result, R.id.lv_keywords));
        assertEquals(View.VISIBLE, result.findViewById(R.id.lv_sort).getVisibility());
    }

    @Test
    public void letterTagListsThatLetterAndTheBarScrolls() {
        DreamInputActivity input = Pages.input();
        LinearLayout tags = (LinearLayout) input.findViewById(R.id.tag_letter);
        // Child 10 of the letter bar is the L tag, as StartTest checks.
        tags.getChildAt(10).performClick();
        assertEquals(Arrays.asList("老虎", "老师"), Pages.items(Pages.next(input), R.id.lv_keywords));

        input.findViewById(R.id.iv_random).performClick();
        input.findViewById(R.id.iv_random).performClick();
        // Two taps on the random icon leave the tag bar scrolled 100 pixels to the right.
        assertEquals(100, ((HorizontalScrollView) input.findViewById(R.id.tag_scroll)).getScrollX());
    }

    @Test
    public void listedEntryOpensItsDetailPage() {
        DreamResultActivity result = Pages.search("lao");
        ListView list = (ListView) result.findViewById(R.id.lv_keywords);
        // The position is looked up by text, so the test does not depend on the order of the
        // results.
        list.performItemClick(null, Pages.items(result, R.id.lv_keywords).indexOf("老师"), 0);
        assertDetail(Pages.next(result), "老师", "梦见老师");
    }

    @Test
    public void resultPageSearchesInPlace() {
        DreamInputActivity input = Pages.input();
        ((LinearLayout) input.findViewById(R.id.tag_letter)).getChildAt(10).performClick();
        DreamResultActivity result = Pages.next(input);

        ListView letters = (ListView) result.findViewById(R.id.lv_sort);
        // The row's view is built and passed in along with position 17, for a listener that reads
        // the tapped view.
        letters.performItemClick(letters.getAdapter().getView(17, null, letters), 17, 0);
        assertEquals(Arrays.asList("蛇"), Pages.items(result, R.id.lv_keywords));

        result.searchInput.setText("xiayu");
        result.findViewById(R.id.iv_search).performClick();
        // The in-place search replaces the list on the same page, here with two 下雨 entries, and
        // sets result code 1.
        assertEquals(Arrays.asList("下雨", "下雨"), Pages.items(result, R.id.lv_keywords));
        assertEquals(1, shadowOf(result).getResultCode());

        result.searchInput.setText("zzz");
        result.findViewById(R.id.iv_search).performClick();
        // A search that finds nothing shows the not-found toast.
        assertEquals("没有找到相关的梦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void traditionalLocaleReadsTraditionalTables() {
        Locale before = Locale.getDefault();
        // The default locale is restored in finally so that other tests keep their own.
        Locale.setDefault(Locale.TAIWAN);
        try {
            assertDetail(Pages.search("父親"), "父親", "夢見父親");
            assertEquals(Arrays.asList("父親"), Pages.items(Pages.search("f"), R.id.lv_keywords));
        } finally {
            Locale.setDefault(before);
        }
    }
}
