/*
 * Dialog button listener that passes a click on to the stored callback's onConfirm, ignoring which
 * dialog and button were passed in.
 */
package com.caldelia.dream1518;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class PositiveClickListener implements OnClickListener {

    private final ActionCallback confirmAction;

    PositiveClickListener(ActionCallback confirmAction) {
        this.confirmAction = confirmAction;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        confirmAction.onConfirm();
    }
}
