package br.com.quaderen.developer.appmusic.componentes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * A fragment whose view is a YouTube player that follows the fragment's view lifecycle. The
 * player page stops and destroys it by hand when the track changes; onDestroy releases the
 * player then, even when the fragment was never attached.
 */
public class MYouTubePlayerSupportFragment extends Fragment {
    private YouTubePlayerView playerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        playerView = new YouTubePlayerView(inflater.getContext());
        // Observes the view lifecycle, not the fragment's, so the player follows each view that is
        // created and destroyed.
        getViewLifecycleOwner().getLifecycle().addObserver(playerView);
        return playerView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view may never have been created. Nulling the field makes release run at most once
        // per player.
        if (playerView != null) {
            playerView.release();
            playerView = null;
        }
    }
}
