/*
 * Callback that receives the clicked ItemWithVersoes through click.
 */
package br.com.quaderen.developer.appmusic.interfaces;

import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;

public interface ItemClickListener {
        void click(ItemWithVersoes item);
}
