/*
 * Each click moves the tag scroll view's horizontal scroll position 50 pixels further right.
 */
package com.caldelia.dream1518;

import android.view.View;
import android.view.View.OnClickListener;

final class ScrollClickListener implements OnClickListener {

    final DreamInputActivity activity;

    ScrollClickListener(DreamInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.tagScroll.scrollBy(50, 0);
    }
}
