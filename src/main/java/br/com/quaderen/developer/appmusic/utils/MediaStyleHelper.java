/*
 * Builds the media-style playback notification from a session's current metadata and a playing
 * flag fixed at construction. createBuilder fills in the title, text, art and style, then
 * setupNotificationActions adds five buttons through addNotificationAction, each firing a media
 * button PendingIntent for one PlaybackStateCompat action. A content intent reopens Main. The
 * result is returned as an unbuilt builder, so reflecting a new play state needs a new helper with
 * the new flag.
 */
package br.com.quaderen.developer.appmusic.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.media.session.MediaButtonReceiver;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.services.MusicService;
import br.com.quaderen.developer.appmusic.utils.helper.MMediaButtonReceiver;

public class MediaStyleHelper {
    /**
     * Chooses the pause or play icon for the middle button, and whether the last slot is forward
     * or stop.
     */
    private boolean isPlaing;
    private String channel;
    private Context context;
    private MediaSessionCompat mediaSession;

    public MediaStyleHelper(Context context, MediaSessionCompat mediaSession, String channel, boolean isPlaing) {
        this.context = context;
        this.mediaSession = mediaSession;
        this.channel = channel;
        this.isPlaing = isPlaing;
    }

    /**
     * Buttons are added in a fixed order: index 0 rewind, 1 previous, 2 play or pause, 3 next, 4
     * forward or stop. The compact-view indexes 1, 2, 3 in createBuilder rely on this order, so
     * reordering these calls changes which buttons show when the notification is collapsed.
     */
    private NotificationCompat.Builder setupNotificationActions(NotificationCompat.Builder builder) {
        addNotificationAction(builder, R.drawable.ic_replay_10_black_24dp, Constants.REPLAY, PlaybackStateCompat.ACTION_REWIND);
        addNotificationAction(builder, R.drawable.ic_skip_previous_black_24dp, "Previous", PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS);
        if (this.isPlaing) {
            // Play and pause both send ACTION_PLAY_PAUSE; only the icon and title follow isPlaing.
            addNotificationAction(builder, R.drawable.ic_pause_black_24dp, "Pause", PlaybackStateCompat.ACTION_PLAY_PAUSE);//play
        } else {
            addNotificationAction(builder, R.drawable.ic_play_arrow_black_24dp, "Play", PlaybackStateCompat.ACTION_PLAY_PAUSE);//play
        }
        addNotificationAction(builder, R.drawable.ic_skip_next_black_24dp, "Skip", PlaybackStateCompat.ACTION_SKIP_TO_NEXT);//proximo
        // While paused, the fifth button becomes stop instead of forward.
        if (this.isPlaing) {
            addNotificationAction(builder, R.drawable.ic_forward_10_black_24dp, Constants.FORWARD, PlaybackStateCompat.ACTION_FAST_FORWARD);
        } else {
            addNotificationAction(builder, R.drawable.ic_close_black_24dp, "STOP", PlaybackStateCompat.ACTION_STOP);//close
        }
        return builder;
    }

    private void addNotificationAction(NotificationCompat.Builder mBuilder, int icon, String title, long action) {
        // The PendingIntent comes from MMediaButtonReceiver, built from the PlaybackStateCompat
        // action code; title serves only as the button label.
        mBuilder.addAction(icon, title, MMediaButtonReceiver.buildMediaButtonPendingIntent(this.context, action));
    }

    public NotificationCompat.Builder createBuilder() {
        // Asks MusicService to stop through the request_stop extra. It is immutable from Android M
        // on and cancel-current below, and it serves as the delete intent and, when there is no
        // metadata, as the cancel button.
        PendingIntent stopIntent = PendingIntent.getService(this.context, 1, new Intent(this.context, MusicService.class).putExtra("request_stop", true),
                android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channel);
        NotificationCompat.Builder builder = null;
        // With no session or no metadata yet, the else branch shows the app name in all three text
        // fields along with the default art.
        if (this.mediaSession != null && this.mediaSession.getController().getMetadata() != null) {
            MediaDescriptionCompat description = this.mediaSession.getController().getMetadata().getDescription();
            builder = mBuilder.setContentTitle(description.getTitle())
                    .setContentText(description.getSubtitle())
                    .setSubText(description.getDescription());
            // A recycled bitmap cannot be drawn, so it is treated like a missing one and the
            // default art is used.
            if (description.getIconBitmap() == null || description.getIconBitmap().isRecycled()) {
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_art_wh));
            } else {
                builder.setLargeIcon(description.getIconBitmap());
            }

            // With metadata, the cancel button uses the library's stop media button intent, and
            // the session token is attached so the system can tie the notification to the session.
            builder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                    .setShowActionsInCompactView(1, 2, 3)
                    .setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP))
                    .setShowCancelButton(true)
                    .setMediaSession(this.mediaSession.getSessionToken()));
        } else {
            builder = mBuilder.setContentTitle(this.context.getString(R.string.app_name))
                    .setContentText(this.context.getString(R.string.app_name))
                    .setSubText(this.context.getString(R.string.app_name));
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_art_wh));
            builder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                    .setShowActionsInCompactView(1, 2, 3)
                    .setCancelButtonIntent(stopIntent)
                    .setShowCancelButton(true));
        }
        builder = setupNotificationActions(builder);
        // The notification alerts only on its first posting and plays no sound. Tapping it
        // dismisses it, and swiping it away fires stopIntent.
        builder.setVisibility(Notification.VISIBILITY_PUBLIC)
                .setSmallIcon(R.color.play_status_bar)
                .setPriority(0)
                .setTicker(context.getText(R.string.message_notification))
                        .setSound(null)
                        .setColorized(true)
                        .setAutoCancel(true)
                        .setDeleteIntent(stopIntent)
                        .setOnlyAlertOnce(true);

        int requestCode = 3;

        Intent intent = new Intent(context, Main.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.putExtra("bindService", 0);
        intent.putExtra("clickNotification", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Opens Main with ACTION_MAIN and CLEAR_TOP, using update-current below Android M and
        // immutable from M on.
        PendingIntent pendingIntent
                = PendingIntent.getActivity(context, requestCode, intent,
                android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE);
        // mBuilder and builder are the same object, because NotificationCompat.Builder setters
        // return the builder itself, so this content intent still applies to the returned builder.
        mBuilder.setContentIntent(pendingIntent);

        return builder;
    }
}
