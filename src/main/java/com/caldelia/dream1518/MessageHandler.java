/*
 * Handler that shows UI feedback on MyActivity, running on the looper of the thread that created
 * it.
 */
package com.caldelia.dream1518;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class MessageHandler extends Handler {

    final MyActivity activity;

    MessageHandler(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only message 2 is handled; it shows the no-latest-version toast.
        switch (msg.what) {
            case 2:
                // LENGTH_LONG keeps the no-latest-version notice up longer than a short toast.
                Toast.makeText(activity, activity.getString(R.string.no_latest_version), Toast.LENGTH_LONG).show();
                return;
            default:
                return;
        }
    }
}
