/*
 * Declares an empty abstract type with no members or behavior.
 */
package br.com.quaderen.developer.appmusic.pagers;

public abstract class PagerBase {}
