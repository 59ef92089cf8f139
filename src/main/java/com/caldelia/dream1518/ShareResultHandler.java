/*
 * Turns share results of type f into short toasts. A result's ordinal goes through a lazily built,
 * statically cached int array to a case number that a() switches on. Updated, repeated,
 * network-unavailable and send-limit results each show their string; file-too-large and unmapped
 * results show nothing.
 */
package com.caldelia.dream1518;

import android.content.Context;
import android.widget.Toast;

import com.umeng.api.c.d;
import com.umeng.api.c.f;

final class ShareResultHandler implements d {
    /**
     * Shared by all instances; it stays null until the first a() call builds it.
     */
    private static int[] resultCodeMap = null;
    private final Context context;

    ShareResultHandler(Context context) {
        this.context = context;
    }

    // Maps result ordinals to switch cases, built lazily once.
    private static int[] buildResultCodeMap() {
        int[] map = resultCodeMap;
        if (map == null) {
            map = new int[f.values().length];
            try {
                // Each catch keeps the map buildable if that constant is missing from f at
                // runtime, and its slot then stays 0.
                map[f.FILE_TO_LARGE.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[f.NETWORK_UNAVAILABLE.ordinal()] = 4;
            } catch (NoSuchFieldError e2) {
            }
            try {
                map[f.REPEATED.ordinal()] = 2;
            } catch (NoSuchFieldError e3) {
            }
            try {
                map[f.SEND_TIME_EXTENDS_LIMIT.ordinal()] = 5;
            } catch (NoSuchFieldError e4) {
            }
            try {
                map[f.UPDATED.ordinal()] = 1;
            } catch (NoSuchFieldError e5) {
            }
            // Not synchronized: concurrent first calls may each build an array, but every array
            // holds the same values.
            resultCodeMap = map;
        }
        return map;
    }

    @Override
    public final void a(f resultCode) {
        // For example, f.REPEATED maps to 2 and shows the repeated toast, while any constant not
        // listed maps to 0 and hits default.
        switch (buildResultCodeMap()[resultCode.ordinal()]) {
            case 1:
                Toast.makeText(this.context, this.context.getString(R.string.umeng_share_update_updated), Toast.LENGTH_SHORT).show();
                return;
            case 2:
                Toast.makeText(this.context, this.context.getString(R.string.umeng_share_update_repeated), Toast.LENGTH_SHORT).show();
                return;
            case 3:
            default:
                return;
            case 4:
                Toast.makeText(this.context, this.context.getString(R.string.umeng_share_update_networkUnavailable), Toast.LENGTH_SHORT).show();
                return;
            case 5:
                Toast.makeText(this.context, this.context.getString(R.string.umeng_share_update_extendsSendLimit), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
