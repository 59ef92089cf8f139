/*
 * Stand-in for the feedback SDK's kinds of reply notification; the app asks only for this one.
 */
package com.feedback;

public enum a_2 {
    NotificationBar
}
