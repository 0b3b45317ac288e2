/*
 * A MovieContainer marked as an IModel that passes all four constructor arguments unchanged to its
 * parent.
 */
package com.ixtania.movies.model;

public class ListContainer extends MovieContainer implements IModel {
    public ListContainer(String id, String type, String appTitle, String resourceId) {

        super(id,type,appTitle,resourceId);
    }
}
