/*
 * Reacts to YouTube player state changes for the page reached through its
 * PlayerInitializationListener. When a video ends it calls the page's startService, and on a
 * player error it shows a long toast with the error reason. The other callbacks do nothing, and
 * exceptions in both handlers are swallowed.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.widget.Toast;

import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;

import com.google.android.youtube.player.YouTubePlayer;

class PlayerEventListener implements YouTubePlayer.PlayerStateChangeListener{

    final PlayerInitializationListener listener;

    PlayerEventListener(PlayerInitializationListener listener) {
        this.listener = listener;
    }
    @Override
    public void onLoading() {

    }

    @Override
    public void onLoaded(String s) {

    }

    @Override
    public void onAdStarted() {

    }

    @Override
    public void onVideoStarted() {

    }

    @Override
    public void onVideoEnded() {
        try {
            listener.page.startService();
        }catch (Exception e){}
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason error) {
        try {
            AlertUtil.showAlert(Toast.makeText(listener.page.activity, listener.page.getString(R.string.error_player) + " " + error.toString(), Toast.LENGTH_LONG), listener.page.activity);
        }catch (Exception e){}
    }
}
