/*
 * Prints the input page's header, search hint, category names, letter tags and autocomplete count
 * after a launcher-style start. Nothing is asserted; it only reads the same views the tests check
 * and writes them to standard output.
 */
package com.caldelia.dream1518;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, its host here, as the launcher does, and prints what the input
 * page shows. Not part of the tests (surefire's default includes skip it): run it with
 * mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // The MAIN action with the LAUNCHER category is the intent a launcher sends.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        DreamInputActivity page = Robolectric.buildActivity(DreamInputActivity.class, launch).setup().get();

        System.out.println("header: " + ((TextView) page.findViewById(R.id.tv_header_title)).getText());
        System.out.println("search box hint: " + ((TextView) page.findViewById(R.id.et_search)).getHint());
        GridView grid = (GridView) page.findViewById(R.id.category_grid);
        StringBuilder categories = new StringBuilder();
        // Adapter items are read directly, so the printout holds every category, whether it is
        // shown on screen or not.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            categories.append(' ').append(grid.getAdapter().getItem(i));
        }
        System.out.println("categories:" + categories);
        LinearLayout tags = (LinearLayout) page.findViewById(R.id.tag_letter);
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Each child of the letter bar is cast to TextView, and any other kind of child would
            // throw here.
            letters.append(' ').append(((TextView) tags.getChildAt(i)).getText());
        }
        System.out.println("letter tags:" + letters);
        AutoCompleteTextView box = (AutoCompleteTextView) page.findViewById(R.id.et_search);
        // Only the number of autocomplete entries is printed, not the entries themselves.
        System.out.println("autocomplete entries: " + box.getAdapter().getCount());
    }
}
