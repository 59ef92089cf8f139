/*
 * Cancel-button listener: it keeps the callback, but its click handler runs nothing, so the dialog
 * just closes.
 */
package com.caldelia.dream1518;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class NegativeClickListener implements OnClickListener {

    private final ActionCallback confirmAction;

    NegativeClickListener(ActionCallback confirmAction) {
        this.confirmAction = confirmAction;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
