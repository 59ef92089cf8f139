/*
 * Kinds of search a SearchQuery can ask for, each reading its own field.
 */
package com.caldelia.dream1518;

public enum SearchType {
    KEY_SEARCH,
    LETTER_SEARCH,
    CATAGORY_SEARCH,
    ID_SEARCH,
}
