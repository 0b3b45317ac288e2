/*
 * Enum declared with no constants, so it has no values.
 */
package com.ixtania.movies.model;

public enum MediaType {
	;
}
