/*
 * Callback that delivers either a resulting Link or an int code with a message.
 */
package br.com.quaderen.developer.appmusic.interfaces;

import br.com.quaderen.developer.appmusic.models.Link;

public interface LinkMusicListener {
    void onConplete(Link uris);

    void onError(int code, String message);
}
