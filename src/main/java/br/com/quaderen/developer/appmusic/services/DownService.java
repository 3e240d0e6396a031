/*
 * Runs a media browser service that stays in the foreground while downloads are handled. onCreate
 * sets the channel id, creates the notification channel and calls startForeground with a
 * notification that opens Main. Each start command repeats that promotion and, when the intent
 * carries Constants.DOWNLOAD, passes it to a single DownloadControlerService whose completion
 * callback stops the service. Binding returns the media browser binder to media-browser clients
 * and a local MyBinder to everyone else. When a current item exists, the notification path also
 * pushes that item's title, artist, album, position and art into the media session.
 */
package br.com.quaderen.developer.appmusic.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.media.MediaBrowserServiceCompat;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.models.ItemFull;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.models.Link;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.ImageUtil;
import br.com.quaderen.developer.appmusic.utils.helper.LockManager;

import java.util.ArrayList;
import java.util.List;

public class DownService extends MediaBrowserServiceCompat {
    /**
     * Created lazily on the first download intent and then reused for later ones.
     */
    private DownloadControlerService downloadControlerService;

    public class MyBinder extends Binder {
        public DownService getService() {
            return DownService.this;
        }
    }

    private void clearDestroy() {
        // Teardown steps are wrapped so that a failure while releasing the session or cancelling
        // the notification still lets the references below be cleared.
        try {
            if (mMediaSessionCompat != null) {
                mMediaSessionCompat.setActive(false);
                mMediaSessionCompat = null;
            }
            NotificationManagerCompat.from(DownService.this).cancel(1);
        } catch (Exception e) {
        }
        lockManager = null;
        musicPlaying = null;
        musicList = null;
        AlertUtil.log("serverInfo", "ondestroy end");
    }

    private void stopServer() {
        AlertUtil.log("serverInfo", "stopIntent");
        // Passing true also removes the foreground notification before the service stops itself.
        stopForeground(true);
        stopSelf();
    }

    public MediaSessionCompat mMediaSessionCompat;
    public Bitmap iconNotication;
    public NotificationManager mNotificationManager;
    public Link link;
    public LockManager lockManager;
    public ItemFull musicPlaying;
    private String CHANNEL_ID;
    /**
     * Starts at -1, and updateMediaInfo reports it as the track number.
     */
    public int musicPosition = -1;
    public boolean close = false;
    public int ID_NOTIFICATION = 767322;
    public List<ItemWithVersoes> musicList = new ArrayList<>();
    public float volume = 1.0f;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // Only browsers from this app's own package get a root; returning null for any other
        // package refuses the connection.
        if (TextUtils.equals(clientPackageName, getPackageName())) {
            return new BrowserRoot(getString(R.string.app_name), null);
        }
        return null;
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        // No media hierarchy is offered, so every browse request gets a null result.
        result.sendResult(null);
    }

    public NotificationManager getNotificationService() {
        // Cached on first use; createChannel and the non-foreground notify path both obtain the
        // manager through here.
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mNotificationManager;
    }

    public NotificationCompat.Builder createBuilder() {
        // CHANNEL_ID must already be set by onCreate; before that it is null.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        mBuilder = mBuilder
                .setContentTitle(getString(R.string.download_simples))
                .setContentText(getString(R.string.download_simples))
                .setSubText(getString(R.string.download_simples))
                .setVisibility(1)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setPriority(0)
                .setTicker(getText(R.string.app_name))
                .setSound(null)
                .setColorized(true)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true);
        // Tapping the notification brings Main forward with FLAG_ACTIVITY_CLEAR_TOP, carrying two
        // marker extras; request code 3 keeps this PendingIntent apart from others the app creates
        // for Main.
        Intent intent = new Intent(this, Main.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.putExtra("bindService", 0);
        intent.putExtra("clickNotification", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 3, intent, Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(pendingIntent);
        return mBuilder;
    }

    public void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("CHANNEL_1" + getString(R.string.app_name), getString(R.string.app_name) + " channel", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription(getString(R.string.app_name) + " service");
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.setVibrationPattern(null);
            mChannel.setSound(null, null);
            mChannel.setLightColor(Color.BLUE);
            mChannel.enableVibration(false);
            getNotificationService().createNotificationChannel(mChannel);
        }
    }

    public void createNoficatiion(String topic, boolean forcar) {
        try {
            // A fresh builder is made on every call and kept in mBuilder, so earlier content is
            // replaced rather than merged.
            mBuilder = createBuilder();
            AlertUtil.log("createNotification", topic);
            // With a current item, the media session is refreshed first and then the notification
            // is either made foreground (forcar) or only reposted under the same id. Without one,
            // only a forced call posts anything.
            if (getMusicPlaying() != null) {
                updateMediaInfo(iconNotication);
                if (forcar) {
                    startForeground(ID_NOTIFICATION, mBuilder.build());
                } else {
                    getNotificationService().notify(ID_NOTIFICATION, mBuilder.build());
                }
            } else {
                if (forcar) {
                    startForeground(ID_NOTIFICATION, mBuilder.build());
                }
                AlertUtil.log("musicPlaying", (musicPlaying == null) + "");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    NotificationCompat.Builder mBuilder;

    @Override
    public void onCreate() {
        super.onCreate();
        AlertUtil.log("serverInfo", "oncreate");
        // Order matters: the channel id is needed by createBuilder, and on Android O the channel
        // must exist before createNoficatiion posts to it.
        CHANNEL_ID = "CHANNEL_1" + getString(R.string.app_name);
        getNotificationService();
        createChannel();
        createNoficatiion("onCreate", true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AlertUtil.log("serverInfo", "onStartCommand");
        // Every start re-promotes the service to the foreground, whether or not the intent carries
        // a download.
        createNoficatiion("onStartCommand", true);
        if (intent != null && intent.hasExtra(Constants.DOWNLOAD)) {
            downloadControler(intent);
        }
        // START_NOT_STICKY: if the system kills the service, it is not recreated until something
        // starts it again.
        return Service.START_NOT_STICKY;
    }

    private void downloadControler(Intent intent) {
        if (downloadControlerService == null) {
            downloadControlerService = new DownloadControlerService(this);
        }
        // The listener is set again on every download intent; when the controller reports
        // completion, stopServer removes the notification and stops the service.
        downloadControlerService.setOnCompleteListener(this::stopServer);
        downloadControlerService.onStartCommand(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Media-browser clients get the framework binder from the superclass; any other bind, such
        // as from inside the app, gets MyBinder for direct access to this instance.
        if (MediaBrowserServiceCompat.SERVICE_INTERFACE.equals(intent.getAction())) {
            return super.onBind(intent);
        }
        return new MyBinder();
    }

    public ItemWithVersoes getMusicPlaying() {
        // Creates an empty ItemFull on demand so the call never dereferences null, but the item it
        // returns can still be null.
        if (musicPlaying == null) musicPlaying = new ItemFull();
        return musicPlaying.getMusicPlaying();
    }

    public void updateMediaInfo(Bitmap bmp) {
        if (getMusicPlaying() != null) {
            if (null == bmp) {
                // With no art supplied, a 150 × 150 bitmap made from the default cover drawable is
                // used.
                bmp = ImageUtil.setPic(getResources(), R.drawable.capa, 150, 150);
            }
            String album = getMusicPlaying().albumName;
            if (album == null) {
                // A missing album name falls back to the platform's "unknown" string resource.
                album = getString(android.R.string.unknownName);
            }
            mMediaSessionCompat.setMetadata(new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, getMusicPlaying().getSubTitulo())
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, album)
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, getMusicPlaying().getTitulo())
                    .putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, getMusicPosition())
                    .putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, getMusicList().size())
                    .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bmp)
                    .build());
            mMediaSessionCompat.setActive(true);
        }
    }

    public DownloadControlerService getDownloadControler() {
        return downloadControlerService;
    }

    public int getMusicPosition() {
        return musicPosition;
    }

    public List<br.com.quaderen.developer.appmusic.models.ItemWithVersoes> getMusicList() {
        return musicList;
    }


}
