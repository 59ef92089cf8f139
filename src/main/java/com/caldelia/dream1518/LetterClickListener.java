/*
 * Starts a letter search with the clicked view's text, so the view must be a TextView; a view
 * labelled "B" sets letter "B".
 */
package com.caldelia.dream1518;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

final class LetterClickListener implements OnClickListener {

    final DreamInputActivity activity;

    LetterClickListener(DreamInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SearchQuery query = new SearchQuery();
        query.letter = ((TextView) v).getText().toString();
        query.searchType = SearchType.LETTER_SEARCH;

        DreamInputActivity.search(activity, query);
    }
}
