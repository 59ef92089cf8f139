/*
 * Reruns the result activity's search with the box's text as keyword, then sets result code 1 for
 * the activity that started it.
 */
package com.caldelia.dream1518;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

final class ResultSearchClickListener implements OnClickListener {

    final DreamResultActivity activity;

    ResultSearchClickListener(DreamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The text is not trimmed here, so whitespace-only text still counts as non-empty.
        activity.query.keyword = activity.searchInput.getText().toString();
        if (!TextUtils.isEmpty(activity.query.keyword)) {
            activity.query.searchType = SearchType.KEY_SEARCH;
            activity.doSearch();
            activity.setResult(1);
        }
    }
}
