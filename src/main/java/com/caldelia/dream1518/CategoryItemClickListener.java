/*
 * Turns a click on a category list item into a category search, which it hands to the input
 * activity.
 */
package com.caldelia.dream1518;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class CategoryItemClickListener implements OnItemClickListener {

    final DreamInputActivity activity;

    CategoryItemClickListener(DreamInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        SearchQuery query = new SearchQuery();
        // Positions count from 0 and categories from 1, so the first item (position 0) searches
        // category "1".
        query.category = String.valueOf(position + 1);
        query.searchType = SearchType.CATAGORY_SEARCH;
        DreamInputActivity.search(activity, query);
    }
}
