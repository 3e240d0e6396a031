/*
 * An empty abstract base class that declares no fields or methods.
 */
package br.com.quaderen.developer.appmusic.utils.helper;

public abstract class HelperBase {
}
