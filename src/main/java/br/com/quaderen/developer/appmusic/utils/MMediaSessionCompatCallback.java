/*
 * Turns media session callbacks into calls on the MusicService passed to the constructor. Presses
 * of key code 79 are counted by onRemoteClick and handled as one batch by a delayed runnable on
 * the StaticValues duration handler. Play, pause, skip, seek, fast-forward, rewind, stop and the
 * custom actions each map directly to one service call.
 */
package br.com.quaderen.developer.appmusic.utils;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import br.com.quaderen.developer.appmusic.services.MusicService;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

public class MMediaSessionCompatCallback extends MediaSessionCompat.Callback {
    private final Runnable mButtonHandler;
    /**
     * Number of presses since the last batch ran; the runnable resets it to 0 after acting.
     */
    public int mClickCount;
    private MusicService musicService;

    public MMediaSessionCompatCallback(Service service) {
        // One click toggles playback, two skip forward, more go back
        this.mButtonHandler = new Runnable() {
            @Override
            public void run() {
                if (mClickCount == 1) {
                    musicService.tooglePlayer();
                } else if (mClickCount == 2) {
                    onSkipToNext();
                } else {
                    // Any count other than 1 or 2 lands here, including three or more presses.
                    onSkipToPrevious();
                }
                mClickCount = 0;
            }
        };
        // If service is not a MusicService, the cast failure is only printed and musicService
        // stays null.
        try {
            this.musicService = (MusicService) service;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onRemoteClick() {
        this.mClickCount++;
        // Removing and then reposting restarts the 500 ms wait on every press, so presses closer
        // than 500 ms apart add up to one count. For example, presses at 0 and 300 ms run the
        // batch at 800 ms with a count of 2, which skips to the next track.
        StaticValues.getInstance().getDurationHandler().removeCallbacks(this.mButtonHandler);
        StaticValues.getInstance().getDurationHandler().postDelayed(this.mButtonHandler, 500);
    }

    @Override
    public void onStop() {
        super.onStop();
        AlertUtil.log("MMediaSessionCompatCallback", "onStop");
        this.musicService.stopMediaSession(true);
    }


    /**
     * Play and pause share the toggle, each only when it changes the state: "pause" while paused
     * (or "play" while playing) leaves playback as it is.
     */
    @Override
    public void onPlay() {
        super.onPlay();
        AlertUtil.log("MMediaSessionCompatCallback", "OnPlay");
        try {
            if (!this.musicService.isPlaying())
                this.musicService.tooglePlayerMediaSeession();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayFromMediaId(String mediaId, Bundle extras) {
        super.onPlayFromMediaId(mediaId, extras);
    }


    @Override
    public void onSeekTo(long position) {
        super.onSeekTo(position);

        // The long position is narrowed to int, so values above Integer.MAX_VALUE wrap.
        musicService.seekTo((int) position);

    }

    @Override
    public void onPause() {
        super.onPause();
        AlertUtil.log("MMediaSessionCompatCallback", "onPause");
        try {
            if (this.musicService.isPlaying())
                this.musicService.tooglePlayerMediaSeession();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSkipToNext() {
        super.onSkipToNext();
        AlertUtil.log("MMediaSessionCompatCallback", "onSkipToNext");

        try {
            this.musicService.next();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSkipToPrevious() {
        super.onSkipToPrevious();
        AlertUtil.log("MMediaSessionCompatCallback", "onSkipToPrevious");
        try {
            this.musicService.previous();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onFastForward() {
        super.onFastForward();
        AlertUtil.log("MMediaSessionCompatCallback", "onFastForward");
        // Jumps 10000 ahead in whatever unit getCurrentPosition uses; there is no bound check
        // here, so handling the end of the track is up to seekTo.
        this.musicService.seekTo(this.musicService.getCurrentPosition() + 10000);
    }

    @Override
    public void onRewind() {
        super.onRewind();
        AlertUtil.log("MMediaSessionCompatCallback", "onRewind");
        // Near the start the target can be negative (a position of 4000 gives -6000), and it is
        // passed on unclamped.
        this.musicService.seekTo(this.musicService.getCurrentPosition() - 10000);
    }

    @Override
    public void onCustomAction(String action, Bundle extras) {
        super.onCustomAction(action, extras);

        // FORWARD and REPLAY repeat the 10000 step of onFastForward and onRewind, and CLOSE stops
        // the session as onStop does. Any other action string is ignored.
        if (action.equals(Constants.FORWARD)) {
            AlertUtil.log("MMediaSessionCompatCallback", "onFastForward");
            musicService.seekTo(musicService.getCurrentPosition() + 10000);
        } else if (action.equals(Constants.REPLAY)) {
            AlertUtil.log("MMediaSessionCompatCallback", "onRewind");
            musicService.seekTo(musicService.getCurrentPosition() - 10000);
        } else if (action.equals(Constants.CLOSE)) {
            musicService.stopMediaSession(true);
            AlertUtil.log("MMediaSessionCompatCallback", "REPLAY");
        }
    }

    @Override
    public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
        KeyEvent event = (KeyEvent) mediaButtonEvent.getParcelableExtra("android.intent.extra.KEY_EVENT");
        // Events with key code 79 are always consumed here, so the default handler never acts on
        // them. Only events with action 1 that are not long presses are counted; all other keys go
        // to the default handling.
        if (event.getKeyCode() == 79) {
            if (event.getAction() == 1 && !event.isLongPress()) {
                onRemoteClick();
            }
            return true;
        }
        return super.onMediaButtonEvent(mediaButtonEvent);
    }
}
