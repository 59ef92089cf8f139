package com.caldelia.dream1518;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class InputItemClickListener implements OnItemClickListener {

    final DreamInputActivity activity;

    InputItemClickListener(DreamInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Drop everything before the first Chinese character
        String input = activity.searchInput.getText().toString().trim();
        // If it has no character isChineseChar accepts, the index is -1 and the text stays whole.
        int index = DreamDao.indexOfChinese(input);
        activity.searchInput.setText(input.substring(Math.max(index, 0)));
    }
}
