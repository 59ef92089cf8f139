/*
 * Search parameters: searchType decides which one field is read, such as letter for LETTER_SEARCH.
 */
package com.caldelia.dream1518;

public final class SearchQuery implements Queryable {

    public String keyword;

    public String letter;

    public String category;

    public String recordId;

    public SearchType searchType;
}
