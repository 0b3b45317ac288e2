/*
 * Mutable pair holding a cast member's id and name; the constructor takes the id first, and
 * getCaseName and setCaseName read and write the name.
 */
package com.ixtania.movies.model;

import java.io.Serializable;

public class PrimaryCastModel implements IModel , Serializable{

	private String caseName , castId ;
	
	public PrimaryCastModel(String pCastId , String pCastName) {
		castId = pCastId;
		caseName = pCastName;
	}

	public String getCaseName() {
		return caseName;
	}

	public String getCastId() {
		return castId;
	}

	public void setCaseName(String caseName) {
		this.caseName = caseName;
	}

	public void setCastId(String castId) {
		this.castId = castId;
	}

	
}
