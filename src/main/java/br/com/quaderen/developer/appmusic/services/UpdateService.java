/*
 * Checks for an app update and downloads the APK, then offers it for installation through a
 * notification or by opening the installer directly. onStartCommand copies the intent extras into
 * fields and calls startDownload, which records the version and passes to initDownload. When
 * update is false, initDownload calls isUpdate instead; if the response holds an "updateInfo"
 * object, isUpdate sets version and update and calls startDownload again. When update is true, a
 * completed file is reused, or else MyFileDownload runs on a new thread and reports back through
 * fileListener. fileListener stores progress under "apk_state" and posts notifications, and on
 * success hands the file to terminou.
 */
package br.com.quaderen.developer.appmusic.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.controllers.AppControler;
import br.com.quaderen.developer.appmusic.interfaces.FileListener;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.models.MyFileDownload;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import java.io.File;

import org.json.JSONObject;

public class UpdateService extends Service {

    public static final String TAG = "NotificationService";
    AppControler appControler;
    /**
     * Every notification posted here uses this id, so each new one replaces the one before it.
     */
    public int idNotification = 994;
    public ItemWithVersoes card;
    public boolean cancelar = false;
    /**
     * Stays -1 unless an extra or isUpdate sets it, and it becomes part of the APK file name.
     */
    int version = -1;
    public String url;
    NotificationCompat.Builder builder ;
    public MyFileDownload myFileDownload;
    public String path;
    NotificationManager notificationManager;
    public boolean update = false;
    /**
     * Read in terminou: true posts an install notification, false opens the installer at once.
     */
    public boolean notify = true;
    String linkToUpdate;

    @Override
    public IBinder onBind(Intent intent) {
        AlertUtil.log(TAG, "Service onBind");
        // Returning null means clients cannot bind, so the service only runs through start
        // commands.
        return null;
    }
    public boolean isTeste =false;

    @Override
    public void onCreate() {
        appControler= new AppControler(this);
        // The channel has to exist before createNotification builds on its id on Android O and
        // later.
        createChannel();
    }

    @Override
    public void onDestroy() {
        AlertUtil.log(TAG, "Service onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            notify = intent.getBooleanExtra("notify", true);
            isTeste = intent.getBooleanExtra("teste", false);
            update = intent.getBooleanExtra("update", false);
            version = intent.getIntExtra("version", -1);
            linkToUpdate = intent.getStringExtra("link");
            startDownload(linkToUpdate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the process is killed, the system restarts the service and redelivers the last
        // intent, so the extras are read again.
        return Service.START_REDELIVER_INTENT;
    }
    public void startDownload(String link) {
        // The version is saved under "version_enable" before any download begins, and this
        // includes -1 when no version was supplied.
        getSharedPreferences(Constants.APP_PREFERENCE, Context.MODE_PRIVATE).edit().putInt("version_enable",version).apply();
            initDownload(link);
        }



    public FileListener fileListener = new FileListener() {
        @Override
        public void onStart(String url) {
            // apk_state is 0 while downloading, 1 when complete and 2 after an error, and
            // initDownload reads it on the next start.
            getSharedPreferences(Constants.APP_PREFERENCE, Context.MODE_PRIVATE).edit().putInt("apk_state", 0).apply();
            notificar(idNotification,createNotification(getString(R.string.downloading)+" Whatlisten",true).build());
        }
        @Override
        public void onError(String url, Exception e) {
            getSharedPreferences(Constants.APP_PREFERENCE, Context.MODE_PRIVATE).edit().putInt("apk_state", 2).apply();
            // Removes the partial file, and any exception thrown during removal is ignored.
            try {
                File file =  new File(myFileDownload.getAbsolutePath());
                file.delete();
            }catch(Exception er){}
            String msg = e.getMessage();
            if (msg == null)
                msg = "";

            // Only this exact out-of-space message gets the no_space text, and every other error,
            // including a null message, shows falha_update.
            if (msg.equals("write failed: ENOSPC (No space left on device)"))
                msg = getString(R.string.no_space);
            else
                msg = getString(R.string.falha_update);
            notificar(idNotification,createNotification(msg,false).build());
        }
        @Override
        public void onComplete(String url) {
            getSharedPreferences(Constants.APP_PREFERENCE, Context.MODE_PRIVATE).edit().putInt("apk_state", 1).apply();
            // The file is handed to terminou with the notify flag from the latest start command.
            terminou(notify,myFileDownload.getAbsolutePath());
        }
        @Override
        public void onConvert(String path, int progess) {
        }
        @Override
        public void onCancel(String url) {
        }
    };

    public void initDownload(String link) {
        if(update) {
            path = StaticValues.getInstance().getConfiguracao(this).path_download + "/" + getString(R.string.app_name) + "/apk";
            if (!new File(path).exists())
                new File(path).mkdirs();


            // Gives -1 when no download has ever recorded a state.
            int state = getSharedPreferences(Constants.APP_PREFERENCE, Context.MODE_PRIVATE).getInt("apk_state", -1);
            File file = new File(path + "/whatlisten" + version + ".apk");
            // The file is reused only when it exists and the last download finished, so for
            // version 12 with apk_state 1, whatlisten12.apk goes straight to terminou.
            if (file.exists() && state == 1) {
                terminou(notify,file.getAbsolutePath());
            } else {
                // With state 0 or -1 the existing file is not deleted, and a new download is
                // started anyway.
                if (state == 2) {
                    file.delete();//apagando arquivo com erro.
                }
                myFileDownload = new MyFileDownload(link, this);
                myFileDownload.setPath(path,"whatlisten"+version, ".apk");
                myFileDownload.setTag("apk");
                myFileDownload.setFileListener(fileListener);
                // The download runs off the main thread, so onStartCommand returns right away and
                // the results arrive through fileListener.
                new Thread(() -> myFileDownload.start()).start();
            }
        }else {
            isUpdate();//checando se ha atualizacao
        }
    }

    public void createChannel() {
        // Notification channels exist only from Android O, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager1 =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // The channel id must match the one used in createNotification, or the notifications
            // have no channel.
            NotificationChannel notificationChannel = new NotificationChannel(
                    "CHANNEL_1" + getString(R.string.app_name), getString(R.string.app_name) + " channel",
                            NotificationManager.IMPORTANCE_DEFAULT);

            notificationChannel.setDescription(getString(R.string.app_name) + " service");
            notificationChannel.enableLights(false);
            notificationChannel.setVibrationPattern(null);
            notificationChannel.setSound(null, null);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(false);

            notificationManager1.createNotificationChannel(notificationChannel);

        }
    }

    public NotificationCompat.Builder createNotification(String msg, boolean progress) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "CHANNEL_1" + getString(R.string.app_name));
        builder.setSmallIcon(R.drawable.ic_download);
        builder.setContentText("");
        builder.setSound(null);
        // The notification is ongoing and also auto-cancels, so a tap dismisses it and the
        // swipe-away gesture does not.
        builder.setOngoing(true);
        builder.setContentTitle(msg);
        Intent i = new Intent(this, Main.class);
        i.putExtra("verDownloads", "verDownloads");
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent contentIntent;

        // Request code 0 is shared with terminou's PendingIntent, and FLAG_IMMUTABLE is used from
        // Android M onward.
        contentIntent = PendingIntent.getActivity(this,
                0,
                i,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(contentIntent);
        builder.setAutoCancel(true);

        if (progress) {
            // The last argument makes the bar indeterminate, so the 100/100 values do not show a
            // real percentage.
            builder.setProgress(100, 100, true);
        }
        return builder;
    }

    public void notificar(int id, Notification notification) {
        try {
            // The manager is fetched once and then cached in the field.
            if (notificationManager == null) {
                notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            notificationManager.notify(id, notification);
        } catch (Exception ex) {
            // Errors are printed and swallowed, so a failed notify does not stop the caller.
            ex.printStackTrace();
        }
    }
    public void terminou(boolean notify,String path){
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uml = FileProvider.getUriForFile(UpdateService.this, getApplicationContext().getPackageName() + ".provider", file);
            intent.setDataAndType(uml, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        } else
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");

        // When notify is true, tapping the notification launches the installer, and otherwise the
        // intent starts at once, which needs FLAG_ACTIVITY_NEW_TASK because the context is a
        // Service.
        if(notify) {
            builder = createNotification(getString(R.string.installApp), false);
            PendingIntent contentIntent;
            contentIntent = PendingIntent.getActivity(this, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);
            notificar(idNotification, builder.build());
        }else {

            startActivity(intent);
        }
    }

    public void isUpdate(){
        try {
           // getDados hands back the response body as a string that is parsed as JSON.
           appControler.getDados(response -> {
                   try {
                       JSONObject json = new JSONObject(response);
                       // Without "updateInfo" nothing happens, and no download or notification
                       // follows.
                       if (json.has("updateInfo")) {
                           JSONObject jo = json.getJSONObject("updateInfo");
                           version = jo.getInt("versionCode");
                           String link =  jo.getString("drive");
                           // Setting update before startDownload makes initDownload take the
                           // download branch instead of calling isUpdate again.
                           update = true;
                           startDownload(link);
                       }
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
           });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
