/*
 * Outcome of a search; items starts as an empty list, not null.
 */
package com.caldelia.dream1518;

import java.util.ArrayList;

public final class QueryResult {

    public ArrayList items = new ArrayList();

    public PageType pageType;

    public String keyword;

    public String description;
}
