/*
 * Base for confirm actions; subclasses override onConfirm, which does nothing by default.
 */
package com.caldelia.dream1518;

public abstract class ActionCallback {
    public void onConfirm() {
    }
}
