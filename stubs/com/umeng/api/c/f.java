/*
 * Stand-in for the share SDK's answers to a share request.
 */
package com.umeng.api.c;

public enum f {
    FILE_TO_LARGE,
    NETWORK_UNAVAILABLE,
    REPEATED,
    SEND_TIME_EXTENDS_LIMIT,
    UPDATED
}
