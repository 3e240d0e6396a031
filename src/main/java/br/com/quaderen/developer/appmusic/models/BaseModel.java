/*
 * Declares an empty abstract base type with no fields or methods.
 */
package br.com.quaderen.developer.appmusic.models;

public abstract class BaseModel {

}
