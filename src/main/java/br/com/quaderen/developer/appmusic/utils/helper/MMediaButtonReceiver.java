package br.com.quaderen.developer.appmusic.utils.helper;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;

import androidx.media.session.MediaButtonReceiver;

/**
 * Media buttons for the notification actions: the action becomes the key event of a MEDIA_BUTTON
 * broadcast addressed straight to androidx's MediaButtonReceiver (the receiver the manifest
 * declares, which passes it on to the music service), so no lookup of receivers is needed.
 */
public class MMediaButtonReceiver {

    /**
     * action is a PlaybackStateCompat ACTION_* value with a single matching key code; an action
     * with none gives null.
     */
    public static PendingIntent buildMediaButtonPendingIntent(Context context, long action) {
        return MediaButtonReceiver.buildMediaButtonPendingIntent(context,
                new ComponentName(context, MediaButtonReceiver.class), action);
    }
}
