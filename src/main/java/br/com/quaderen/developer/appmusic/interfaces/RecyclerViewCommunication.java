/*
 * Abstract base with a public position field and two removal and update hooks that do nothing by
 * default.
 */
package br.com.quaderen.developer.appmusic.interfaces;

public abstract class RecyclerViewCommunication {
    public int position;

    public void onItemRemoved(int position) {

    }

    public void onItemUpdated(Object item) {

    }

}
