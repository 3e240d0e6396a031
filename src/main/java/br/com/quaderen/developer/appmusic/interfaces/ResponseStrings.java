/*
 * Callback that takes any number of strings through the varargs finished method.
 */
package br.com.quaderen.developer.appmusic.interfaces;

public interface ResponseStrings {
    void finished(String... name);
}
