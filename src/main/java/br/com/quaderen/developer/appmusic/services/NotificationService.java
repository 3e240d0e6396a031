/*
 * Started service that posts a daily playlist notification and then stops itself. onStartCommand
 * reads items cached under "em_alta" and recommendations from DAO, fills playlist with up to 7
 * random recommendations and then cached items up to 14, and passes the list in an intent to Main.
 * createNoficatiion lays out a custom notification, and a background thread loads a cover image
 * and posts it under id 3623. The channel created in onCreate and the builder share the id
 * "CHANNEL_1" plus the app name, so the two must stay in step.
 */
package br.com.quaderen.developer.appmusic.services;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcelable;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.DAO;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class NotificationService extends Service {
    public final static String TAG = "NotificationService";
    /**
     * Set in createNoficatiion and used by its background thread to post.
     */
    NotificationManager nm;
    DAO dao;
    /**
     * Image source for notifications whose title is not "Playlist do dia.".
     */
    ItemWithVersoes music = new ItemWithVersoes();
    /**
     * Filled by onStartCommand and not cleared between calls.
     */
    List<ItemWithVersoes> playlist = new ArrayList<>();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        AlertUtil.log(TAG, "Service onBind");
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        AlertUtil.log(TAG, "Service onCreate");
        createChannel();
    }

    @Override
    public void onDestroy() {
        AlertUtil.log(TAG, "Service onDestroy");
    }

    /**
     * On API 26 and higher, registers a channel with sound, vibration and lights turned off; older
     * versions have no channels.
     */
    public void createChannel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The user-visible name of the channel.
            final CharSequence name = getString(R.string.appname);
            // The user-visible description of the channel.
            final String description = name + " service";

            final int importance = NotificationManager.IMPORTANCE_DEFAULT;

            final NotificationChannel mChannel = new NotificationChannel("CHANNEL_1" + name, name + " channel", importance);


            mChannel.setDescription(description);
            mChannel.enableLights(false);
            mChannel.setVibrationPattern(null);

            mChannel.setSound(null, null);
            mChannel.setLightColor(Color.BLUE);
            mChannel.enableVibration(false);

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this.
            final NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * Returns the builder at once, while the notification itself is built and posted later on a
     * new thread, so the image load runs off the calling thread.
     */
    public NotificationCompat.Builder createNoficatiion(final String titulo, String subTitulo, final Context context, final Intent intent1) {
        AlertUtil.log(TAG, "createNotification");
        nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "CHANNEL_1" + getString(R.string.appname));

        builder.setSmallIcon(R.drawable.ic_launcher_round);

        final RemoteViews collapsedView = new RemoteViews(context.getPackageName(), R.layout.layout_notification_normal);
        collapsedView.setTextViewText(R.id.titulo, titulo);
        collapsedView.setTextViewText(R.id.subTitulo, subTitulo);

        // FLAG_UPDATE_CURRENT is always set; FLAG_IMMUTABLE is added from API 23 on.
        // Request code 12 fixes which PendingIntent slot is reused.
        @SuppressLint("WrongConstant") PendingIntent pending = PendingIntent.getActivity(context, 12, intent1, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        collapsedView.setOnClickPendingIntent(R.id.layoutNoficationPadrao, pending);
        builder.setContentText("");
        builder.setContentTitle("");
        // The collapsed layout serves as both normal and big content here; the thread later
        // replaces the big view with the larger layout.
        builder.setAutoCancel(true);
        builder.setContent(collapsedView);
        builder.setCustomBigContentView(collapsedView);


        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap;
                    // The daily playlist uses its first item's image; with an empty playlist, get
                    // throws and no notification is posted.
                    if (!"Playlist do dia.".equals(titulo)) {
                        bitmap = Control.getBitmapFromURL(music.getFotoSmall());
                    } else {
                        bitmap = Control.getBitmapFromURL(playlist.get(0).getFotoSmall());
                    }
                    // A missing image falls back to a bundled drawable, so the icon is filled
                    // either way.
                    if (bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo_executors_one);
                    }

                    collapsedView.setImageViewBitmap(R.id.iconeNotificacao, bitmap);


                    final android.app.Notification notification = builder.build();
                    // Pattern in milliseconds: wait 150, vibrate 300, wait 150. From API 26 on,
                    // the channel's disabled vibration governs instead.
                    notification.vibrate = new long[]{150, 300, 150};


                    final RemoteViews expandedView = new RemoteViews(context.getPackageName(), R.layout.layout_notification_grande);
                    expandedView.setTextViewText(R.id.titulo, titulo);
                    expandedView.setTextViewText(R.id.subTitulo, subTitulo);

                    expandedView.setImageViewBitmap(R.id.iconeNotificacao, bitmap);
                    expandedView.setImageViewBitmap(R.id.bannerExpandido, bitmap);
                    expandedView.setOnClickPendingIntent(R.id.layoutNoficationPadrao, pending);


                    notification.bigContentView = expandedView;
                    // Posting again with the same id replaces the earlier notification instead of
                    // adding another.
                    nm.notify(3623, notification);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AlertUtil.log(TAG, "Noficatiion");
            }
        });
        t.start();

        return builder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            AlertUtil.log(TAG, "startService");
            final Date dataAtual = new Date();
            int hora = Integer.parseInt(new SimpleDateFormat("HH").format(dataAtual));
            try {
                dao = new DAO(this);
                List<ItemWithVersoes> musicas = dao.getCache("em_alta", false, "");
                List<ItemWithVersoes> recomendadas = dao.getRecomendado("");
                dao.close();
                AlertUtil.log(TAG, "dataOk");
                // With 7 or fewer recommendations all of them are added; otherwise random picks
                // not already in the list are added until it holds 7. For example, 5
                // recommendations give a playlist of 5, and with 30 cached items the second loop
                // then adds 9 random ones to reach 14.
                while (playlist.size() < 7) {
                    if (recomendadas.size() <= 7) {
                        playlist.addAll(recomendadas);
                        break;
                    }
                    // Duplicates are judged by List.contains, that is, by the item's equals
                    // method.
                    int i = new Random().nextInt(recomendadas.size());
                    if (!playlist.contains(recomendadas.get(i))) {
                        playlist.add(recomendadas.get(i));
                    }
                }
                while (playlist.size() < 14) {
                    if (musicas.size() <= 14) {
                        playlist.addAll(musicas);
                        break;
                    }
                    int i = new Random().nextInt(musicas.size());
                    if (!playlist.contains(musicas.get(i))) {
                        playlist.add(musicas.get(i));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            AlertUtil.log(TAG, "horaOk");
            Intent intent1 = new Intent(this, Main.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.putExtra("itemSelect", 4);
            // The cast holds because the field is initialised as an ArrayList.
            intent1.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) playlist);
            createNoficatiion("Playlist do dia.", playlist.get(0).getTitulo() + ", " + playlist.get(1).getTitulo() + ", " + playlist.get(2).getTitulo(), this, intent1);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The service stops right after createNoficatiion returns, while the image thread may
        // still be running and has yet to post the notification.
        stopSelf();

        return START_STICKY;

    }
}
