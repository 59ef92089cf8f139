/*
 * Starts a keyword search from the text in the input activity's search box.
 */
package com.caldelia.dream1518;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

final class KeySearchClickListener implements OnClickListener {

    final DreamInputActivity activity;

    KeySearchClickListener(DreamInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SearchQuery query = new SearchQuery();
        query.keyword = activity.searchInput.getText().toString().trim();
        // Input is trimmed first, so blank or whitespace-only text starts no search.
        if (!TextUtils.isEmpty(query.keyword)) {
            query.searchType = SearchType.KEY_SEARCH;
            DreamInputActivity.search(activity, query);
        }
    }
}
