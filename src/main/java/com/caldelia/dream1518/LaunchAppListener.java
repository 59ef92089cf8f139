/*
 * Bound to a MyActivity; a click either starts the com.divination1518 app for a result or leads
 * into the download flow through InstallCallback.
 */
package com.caldelia.dream1518;

import android.content.Intent;
import android.view.View;

import java.io.File;

final class LaunchAppListener implements View.OnClickListener {
    final MyActivity activity;

    LaunchAppListener(MyActivity myActivity) {
        this.activity = myActivity;
    }

    // Launches the companion app if it is installed, otherwise offers to download it.
    @Override
    public final void onClick(View v) {
        // Whether the app is installed is judged only by whether its data directory exists on
        // disk.
        if (new File("/data/data/com.divination1518").exists()) {
            Intent intent = this.activity.getPackageManager().getLaunchIntentForPackage("com.divination1518");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 1 tags this launch when its result comes back to the activity.
            this.activity.startActivityForResult(intent, 1);
            return;
        }
        DialogHelper.showConfirmDialog(this.activity, R.string.download_1518_title, this.activity.getString(R.string.download_1518), new InstallCallback(this));
    }
}
