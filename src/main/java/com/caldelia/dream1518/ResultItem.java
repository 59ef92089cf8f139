/*
 * Pairs an entry's id with its keyword for choice lists.
 */
package com.caldelia.dream1518;

public final class ResultItem {

    String entryId;

    String keyword;

    public ResultItem(String entryId, String keyword) {
        this.entryId = entryId;
        this.keyword = keyword;
    }
}
