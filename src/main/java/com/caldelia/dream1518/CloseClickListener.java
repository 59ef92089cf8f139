/*
 * Ends the activity on click, first setting result code 1 for whichever activity started it.
 */
package com.caldelia.dream1518;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final MyActivity activity;

    CloseClickListener(MyActivity myActivity) {
        this.activity = myActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.setResult(1);
        this.activity.finish();
    }
}
