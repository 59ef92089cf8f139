/*
 * Stand-in for the share SDK, which is not served by any registry. a, b and c share to three
 * targets; a text already accepted for a target is answered REPEATED, a new one UPDATED. What is
 * accepted is kept in memory only.
 */
package com.umeng.api.c;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public final class a_2 {
    private static final Set<String> accepted = new HashSet<String>();

    public static void a(Activity activity, byte[] picture, String text, d listener) {
        share("a", text, listener);
    }

    public static void b(Activity activity, byte[] picture, String text, d listener) {
        share("b", text, listener);
    }

    public static void c(Activity activity, byte[] picture, String text, d listener) {
        share("c", text, listener);
    }

    private static void share(String target, String text, d listener) {
        listener.a(accepted.add(target + "\n" + text) ? f.UPDATED : f.REPEATED);
    }
}
