/*
 * Stand-in for the feedback SDK, which is not served by any registry. Each call logs one line
 * and does nothing else.
 */
package com.feedback;

import android.content.Context;
import android.util.Log;

public final class b_2 {
    private static final String TAG = "feedback";

    public static void a(Context context) {
        Log.i(TAG, "a " + context.getClass().getSimpleName());
    }

    public static void a(Context context, a_2 notification) {
        Log.i(TAG, "a " + context.getClass().getSimpleName() + " " + notification);
    }
}
