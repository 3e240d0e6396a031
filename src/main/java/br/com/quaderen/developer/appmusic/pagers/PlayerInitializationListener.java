/*
 * Hands a newly initialised YouTube player to its PlayerPage, loads the given video id and
 * attaches a PlayerEventListener that reaches the page through this listener. A restored player is
 * left untouched, and initialisation failure is ignored.
 */
package br.com.quaderen.developer.appmusic.pagers;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

class PlayerInitializationListener implements YouTubePlayer.OnInitializedListener{

    final PlayerPage page;

    final String id;

    PlayerInitializationListener(PlayerPage playerPage, String id) {
        this.page = playerPage;
        this.id = id;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestoring) {
        if (!wasRestoring) {
            page.player = player;
            player.loadVideo(id);
            page.player.setPlayerStateChangeListener(new PlayerEventListener(this));
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider playerContainer, YouTubeInitializationResult errorReason) {

    }
}
