/*
 * Callback that onLast hands an AdapterMain.MyViewHolder together with the MainItem it shows.
 */
package br.com.quaderen.developer.appmusic.interfaces;

import br.com.quaderen.developer.appmusic.adapters_rv.AdapterMain;
import br.com.quaderen.developer.appmusic.models.MainItem;

public interface ScrollLastListener {
    public void onLast(AdapterMain.MyViewHolder holder, MainItem item);
}
