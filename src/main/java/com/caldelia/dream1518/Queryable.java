/*
 * Serializable marker, which lets a SearchQuery travel in an Intent extra.
 */
package com.caldelia.dream1518;

import java.io.Serializable;

public interface Queryable extends Serializable {
}
