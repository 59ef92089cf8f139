/*
 * Builds, shows and returns an OK/Cancel dialog. OK runs confirmAction.onConfirm through
 * PositiveClickListener, while Cancel goes to NegativeClickListener, which runs nothing.
 */
package com.caldelia.dream1518;

import android.app.AlertDialog;
import android.content.Context;

public final class DialogHelper {

    public static final AlertDialog showConfirmDialog(Context context,
            int titleId, String message, ActionCallback confirmAction) {
        return new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setMessage(message)
                .setPositiveButton(R.string.ok,
                        new PositiveClickListener(confirmAction))
                .setNegativeButton(R.string.cancel,
                        new NegativeClickListener(confirmAction)).show();
    }
}
