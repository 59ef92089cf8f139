/*
 * Once the user confirms, opens MyActivity's download dialog for the listener's activity, passing
 * along that activity's updateHandler.
 */
package com.caldelia.dream1518;

final class InstallCallback extends ActionCallback {
    final LaunchAppListener listener;

    InstallCallback(LaunchAppListener launchAppListener) {
        this.listener = launchAppListener;
    }

    @Override
    public final void onConfirm() {
        MyActivity.showDownloadDialog(this.listener.activity, this.listener.activity.updateHandler);
    }
}
