/*
 * A ContentList subtype that only adds a serialVersionUID and constructors forwarding to
 * ContentList.
 */
package com.ixtania.movies.model;

import java.util.List;

public class PreferenceList extends ContentList{

	private static final long serialVersionUID = 1L;

    public PreferenceList() {}

    public PreferenceList(List<String> list) {
        super(list);
    }

}
