package br.com.quaderen.developer.appmusic.pagers;

import com.google.android.youtube.player.b_2;
import com.google.android.youtube.player.c_2;

class PlayerInitializationListener implements c_2.b_2{

    final PlayerPage page;

    final String id;

    PlayerInitializationListener(PlayerPage playerPage, String id) {
        this.page = playerPage;
        this.id = id;
    }

    @Override
    public void onInitializationSuccess(c_2.d_2 provider, c_2 player, boolean wasRestoring) {
        // Setup runs only on a fresh start. On a restore, player, id and event listener are left
        // as they were.
        if (!wasRestoring) {
            page.player = player;
            player.b(id);
            page.player.a(new PlayerEventListener(this));
        }
    }

    @Override
    public void onInitializationFailure(c_2.d_2 playerContainer, b_2 errorReason) {

    }
}
