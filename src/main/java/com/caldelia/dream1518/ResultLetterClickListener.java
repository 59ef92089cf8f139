/*
 * Reruns the result activity's search as a letter search for the clicked cell's text, which must
 * come from a TextView.
 */
package com.caldelia.dream1518;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

final class ResultLetterClickListener implements OnItemClickListener {

    final DreamResultActivity activity;

    ResultLetterClickListener(DreamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The activity's existing query is changed in place, so its other fields keep their
        // earlier values.
        activity.query.letter = ((TextView) view).getText().toString();
        activity.query.searchType = SearchType.LETTER_SEARCH;
        activity.doSearch();
    }
}
