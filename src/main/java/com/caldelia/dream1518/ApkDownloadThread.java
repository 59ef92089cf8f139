/*
 * Downloads an APK on a background thread while the given progress dialog is shown, waits three
 * seconds, asks MyActivity to install the file, then dismisses the dialog.
 */
package com.caldelia.dream1518;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.File;

final class ApkDownloadThread extends Thread {
    private final Context context;
    private final ProgressDialog progressDialog;
    private final Handler handler;

    ApkDownloadThread(Context context, ProgressDialog progressDialog, Handler handler) {
        this.context = context;
        this.progressDialog = progressDialog;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            File downloadApk = MyActivity.downloadApk("http://m.downloads.example/app.apk", this.progressDialog);
            sleep(3000L);
            MyActivity.installApk(downloadApk, this.context);
            this.progressDialog.dismiss();
        } catch (Exception e) {
            // Report the failure to the UI thread
            Message message = new Message();
            // An exception from the download, the sleep or the install sends the handler a message
            // whose what is 2; the dialog is not dismissed on this path.
            message.what = 2;
            this.handler.sendMessage(message);
            e.printStackTrace();
        }
    }
}
