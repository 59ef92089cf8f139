/*
 * Confirm action that finishes the activity held as its context, then kills the app's own process;
 * the context must be an Activity.
 */
package com.caldelia.dream1518;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

final class ExitDialogAction extends ActionCallback {

    private final Context context;

    ExitDialogAction(Context context) {
        this.context = context;
    }

    @Override
    public final void onConfirm() {
        Activity activity = (Activity) context;
        activity.finish();
        Process.killProcess(Process.myPid());
    }
}
