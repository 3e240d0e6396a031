/*
 * Owns one lazily created YouTubePlayerView and keeps a reference to its player once the player is
 * ready, along with a tracker attached to that player. loadVideo either plays at once on a ready
 * player or waits for onReady. It also swaps the caller's listener so only the most recent one
 * passed in stays registered. releaseYouTubePlayerView drops the view, player and tracker, so the
 * next call creates a fresh view.
 */
package br.com.quaderen.developer.appmusic.utils.helper;

import android.content.Context;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.jetbrains.annotations.NotNull;

public class YoutubeControler {
    public YouTubePlayerView youTubePlayerView;
    /**
     * Stays null until the player reports ready. loadVideo uses this to decide whether to load now
     * or wait.
     */
    public YouTubePlayer youTubePlayer;
    public YouTubePlayerTracker youTubePlayerTracker;
    /**
     * The listener from the previous loadVideo call, removed from the view before the next one is
     * added.
     */
    private AbstractYouTubePlayerListener lastListener;

    public YouTubePlayer getYouTubePlayer() {
        return youTubePlayer;
    }

    public YouTubePlayerTracker getYouTubePlayerTracker() {
        return youTubePlayerTracker;
    }

    public YouTubePlayerView getYouTubePlayerView(Context context) {
        // The view is built only once, with background playback enabled and an onReady hook that
        // stores the player.
        if (youTubePlayerView==null){
            youTubePlayerView=new YouTubePlayerView(context);
            youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady(@NotNull YouTubePlayer youTubePlayer) {
                    super.onReady(youTubePlayer);
                    AlertUtil.log("getYoutubeControler","getYouTubePlayerView Youtuberplayer");
                    setYoutubePlayerControler(youTubePlayer);
                }
            });
            youTubePlayerView.enableBackgroundPlayback(true);
        }
        // Runs on every call, not only the first, so the player and a new tracker are stored again
        // once the player is ready.
        youTubePlayerView.getYouTubePlayerWhenReady(youTubePlayer -> setYoutubePlayerControler(youTubePlayer));

        return youTubePlayerView;
    }

    public void loadVideo(String id, float time,AbstractYouTubePlayerListener listener, Context context){

        // When the player already exists, the video loads immediately from time seconds.
        if (getYouTubePlayer() !=null){
            AlertUtil.log("getYoutubeControler","!= null ");
            getYouTubePlayer().loadVideo(id, time);
            removeListener();
            getYouTubePlayerView(context).addYouTubePlayerListener(listener);
        }else {
            AlertUtil.log("getYoutubeControler"," null ");
            // Without a player yet, the load is deferred to an onReady callback that also stores
            // the player. This callback is never removed.
            getYouTubePlayerView(context).addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady(@NotNull YouTubePlayer youTubePlayer) {
                    super.onReady(youTubePlayer);
                    AlertUtil.log("getYoutubeControler","onReady ");
                    youTubePlayer.loadVideo(id, time);
                    setYoutubePlayerControler(youTubePlayer);
                }
            });
            // removeListener runs before lastListener is overwritten below, so it detaches the
            // previous caller's listener, not the one being added.
            removeListener();
            youTubePlayerView.addYouTubePlayerListener(listener);
        }
        lastListener=listener;
    }

    public void releaseYouTubePlayerView(){
        if (youTubePlayerView !=null){
            // Once the fields are cleared, getYouTubePlayerView builds a new view. lastListener is
            // left as it was.
            youTubePlayerView.release();
            youTubePlayer=null;
            youTubePlayerView=null;
            youTubePlayerTracker=null;
        }
    }

    public void removeListener() {
        if (lastListener!=null&&youTubePlayerView !=null)
            youTubePlayerView.removeYouTubePlayerListener(lastListener);
    }

    /**
     * Passing null clears both player and tracker. Otherwise a new tracker is created and attached
     * to the player on each call.
     */
    public void setYoutubePlayerControler(YouTubePlayer youTubePlayer) {
        this.youTubePlayer =youTubePlayer;
        if (youTubePlayer !=null) {
            this. youTubePlayerTracker=new YouTubePlayerTracker();
            this.youTubePlayer.addListener(youTubePlayerTracker);
        }else
            youTubePlayerTracker=null;
    }
}
