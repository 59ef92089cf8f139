/*
 * Dispatches share-button clicks by view id: the Sina, Renren and QQ buttons each pass the asset
 * picture and the fixed share text to a different a_2 method, with a new ShareResultHandler to
 * report the outcome.
 */
package com.caldelia.dream1518;

import android.app.Activity;
import android.view.View;

import com.umeng.api.c.a_2;

final class ShareClickListener implements View.OnClickListener {
    private final Activity activity;
    private final String shareText;

    ShareClickListener(Activity activity, String shareText) {
        this.activity = activity;
        this.shareText = shareText;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_sina:
                // The picture is reloaded from assets and re-encoded on every click.
                a_2.b(this.activity, ShareHelper.loadSharePicture(this.activity), this.shareText, ShareHelper.createShareListener(this.activity));
                return;
            case R.id.share_renren:
                a_2.a(this.activity, ShareHelper.loadSharePicture(this.activity), this.shareText, ShareHelper.createShareListener(this.activity));
                return;
            case R.id.share_qq:
                a_2.c(this.activity, ShareHelper.loadSharePicture(this.activity), this.shareText, ShareHelper.createShareListener(this.activity));
                return;
            // share_duanxin and any unknown id fall through to a no-op.
            case R.id.share_duanxin:
            default:
                return;
        }
    }
}
