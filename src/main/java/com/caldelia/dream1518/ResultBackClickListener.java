/*
 * Click handler that closes the MyActivity it was built with: each tap calls finish on that
 * activity and does nothing else.
 */
package com.caldelia.dream1518;

import android.view.View;
import android.view.View.OnClickListener;

final class ResultBackClickListener implements OnClickListener {

    final MyActivity activity;

    ResultBackClickListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Finishes only this activity; the process keeps running.
        activity.finish();
    }
}
