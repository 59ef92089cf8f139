/*
 * Selects the page a result fills: a choice list or one entry's detail.
 */
package com.caldelia.dream1518;

public enum PageType {
    SELECT_PAGE,
    SHOWN_PAGE,
}
