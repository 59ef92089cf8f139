/*
 * Stand-in for the share SDK's listener, which is handed the answer to a share request.
 */
package com.umeng.api.c;

public interface d {
    void a(f result);
}
