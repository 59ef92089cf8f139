/*
 * Opens the clicked entry in a new DreamResultActivity, passing an ID_SEARCH query as the
 * Serializable extra "USER_INPUT" with request code 1.
 */
package com.caldelia.dream1518;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class ResultItemClickListener implements OnItemClickListener {

    final DreamResultActivity activity;

    ResultItemClickListener(DreamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, DreamResultActivity.class);
        SearchQuery query = new SearchQuery();
        // The list's positions index recordIds directly, so both must hold rows in the same order.
        query.recordId = activity.recordIds.get(position);
        query.searchType = SearchType.ID_SEARCH;
        intent.putExtra("USER_INPUT", query);
        activity.startActivityForResult(intent, 1);
    }
}
