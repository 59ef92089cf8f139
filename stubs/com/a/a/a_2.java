/*
 * Stand-in for the analytics SDK, which is not served by any registry. Each call logs one line
 * and does nothing else.
 */
package com.a.a;

import android.content.Context;
import android.util.Log;

public final class a_2 {
    private static final String TAG = "analytics";

    public static void a() {
        Log.i(TAG, "a");
    }

    public static void a(Context context) {
        Log.i(TAG, "a " + context.getClass().getSimpleName());
    }

    public static void b(Context context) {
        Log.i(TAG, "b " + context.getClass().getSimpleName());
    }

    public static void c(Context context) {
        Log.i(TAG, "c " + context.getClass().getSimpleName());
    }

    public static void d(Context context) {
        Log.i(TAG, "d " + context.getClass().getSimpleName());
    }
}
