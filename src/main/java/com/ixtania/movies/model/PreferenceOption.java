/*
 * A named preference choice that is ordered by name but equal by id. compareTo compares names, so
 * sorting needs non-null names. equals is true for the same object or for any PreferenceOption
 * with an equal id, and hashCode hashes the id so that equal options hash alike.
 */
package com.ixtania.movies.model;

import java.io.Serializable;

public class PreferenceOption implements Serializable,Comparable<PreferenceOption>{

	private static final long serialVersionUID = -339441412760557794L;
	
	private String mpreferenceOptionId;
	private String mPreferenceOptionName;
	
	public PreferenceOption(String id, String name) {
		mpreferenceOptionId = id;
		mPreferenceOptionName = name;
	}

    @Override
	public int compareTo(PreferenceOption another) {
		return getName().compareTo(another.getName());
	}
    
    @Override
    public boolean equals(Object obj) {
    	boolean isEqual = super.equals(obj);
    	
    	if(!isEqual && obj instanceof PreferenceOption){
    		PreferenceOption other = (PreferenceOption) obj;
    		// Calls equals on this option's id, so the id must be non-null whenever two distinct
    		// objects are compared.
    		isEqual |= getId().equals(other.getId());
    	}
    	
    	return isEqual;
    }

    @Override
    public int hashCode() {
    	return getId() == null ? 0 : getId().hashCode();
    }
	
	public String getId() {
		return mpreferenceOptionId;
	}

	public String getName() {
		return mPreferenceOptionName;
	}

	public void setId(String id) {
		mpreferenceOptionId = id;
	}

	public void setName(String name) {
		mPreferenceOptionName = name;
	}
	
	

}
