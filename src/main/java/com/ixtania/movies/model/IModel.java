package com.ixtania.movies.model;

/**
 * All beans that represent data or used to hold data are represented as models.
 */
public interface IModel {
}
