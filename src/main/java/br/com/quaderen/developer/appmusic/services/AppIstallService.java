/*
 * Keeps a background service running for about an hour while it listens for package-install
 * broadcasts. On creation it registers a BcAppInstaall receiver for package-added and
 * install-package actions. On Android O and later it first posts a foreground notification whose
 * cancel action restarts this same service with an extra that makes onStartCommand stop it. A
 * Handler then reposts the sleeping runnable, which counts rounds until it calls stopSelf.
 * onDestroy unregisters the receiver and removes any pending callback.
 */
package br.com.quaderen.developer.appmusic.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.broadcast.BcAppInstaall;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;

public class AppIstallService extends Service {
    /**
     * Assigned in the constructor, so it already exists when onCreate first posts it.
     */
    public Runnable sleeping;
    Handler handler;
    public BcAppInstaall broadcast;
    /**
     * Round counter read and advanced by sleeping; onCreate resets it to 1.
     */
    int count = 1;

    @Override
    public IBinder onBind(Intent intent) {
        return new AppIstallService.MyBinder();
    }

    public class MyBinder extends Binder {
        public AppIstallService getService() {
            return AppIstallService.this;
        }
    }

    public void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel id built here must match the one createNotification uses ("CHANNEL_1"
            // plus the app name), or notifications posted to it would not be shown on Android O
            // and later.
            NotificationChannel mChannel = new NotificationChannel("CHANNEL_1" + getString(R.string.app_name), getString(R.string.app_name) + " channel", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription(getString(R.string.app_name) + " service");
            mChannel.enableLights(false);
            mChannel.setVibrationPattern(null);
            mChannel.setSound(null, null);
            mChannel.setLightColor(Color.BLUE);
            mChannel.enableVibration(false);
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

    public NotificationCompat.Builder createNotification(String msg) {
        String CHANNEL_ID = "CHANNEL_1" + getString(R.string.app_name);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        mBuilder.setSmallIcon(R.drawable.ic_4);
        mBuilder.setContentText("");
        mBuilder.setSound(null);
        mBuilder.setOnlyAlertOnce(true);
        mBuilder.setContentTitle(msg);

        // The cancel action targets this service itself; the marker extra is what onStartCommand
        // checks before calling stopSelf.
        Intent intent = new Intent(this, AppIstallService.class);
        intent.putExtra("cancelIfPermited", "cancelIfPermited");
        // FLAG_IMMUTABLE is used from Android M, where it exists; older versions fall back to
        // FLAG_UPDATE_CURRENT.
        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.addAction(R.drawable.ic_6, getString(R.string.cancel), pendingIntent);
        mBuilder.setAutoCancel(true);
        return mBuilder;
    }


    @Override
    public void onCreate() {
        AlertUtil.log("ACTION_PACKAGE_ADDED", "onCreate");
        // Foreground promotion happens only on Android O and later, and the channel has to exist
        // before the notification is posted to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
            startForeground(63521, createNotification(getString(R.string.app_namer)).build());
        }
        registerScreenOffReceiver();
        // The handler must exist before sleep() posts to it; created with no Looper argument, it
        // runs the runnable on the thread that runs onCreate.
        handler = new Handler();
        count = 1;
        sleep();
    }

    @Override
    public void onDestroy() {
        AlertUtil.log("ACTION_PACKAGE_ADDED", "onDestroy");
        unregisterReceiver(broadcast);
        broadcast = null;
        if (handler != null) {
            handler.removeCallbacks(sleeping);
        }
        handler = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AlertUtil.log("appInstallService", intent + "");
        // An intent carrying the cancel extra stops the service, while any other start leaves it
        // running. START_REDELIVER_INTENT asks the system to restart it with the last intent if it
        // is killed.
        if (intent != null && intent.getStringExtra("cancelIfPermited") != null)
            stopSelf();
        return Service.START_REDELIVER_INTENT;
    }

    public void registerScreenOffReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_INSTALL_PACKAGE);
        // Package broadcasts carry a package: URI, so without this scheme the filter would match
        // none of them.
        filter.addDataScheme("package");
        broadcast = new BcAppInstaall();
        registerReceiver(broadcast, filter);
        AlertUtil.log("ACTION_PACKAGE_ADDED", "registerReceiver");
    }

    public void sleep() {
        // Each call schedules one run of sleeping 20 000 ms later, and the runnable calls this
        // again to chain the next round.
        handler.postDelayed(sleeping, 20 * 1000);
    }

    public AppIstallService() {
        // Re-checks every 20 seconds and stops the service after 180 rounds
        sleeping = () -> {
            AlertUtil.log("ACTION_PACKAGE_ADDED", "sleep");
            // Worked timing: count starts at 1 and is raised once per round, so the stop branch is
            // reached on the 180th run, 180 × 20 s = 3600 s, about an hour after onCreate.
            if (count >= 60 * 3) {
                AlertUtil.log("ACTION_PACKAGE_ADDED", "stop");
                stopSelf();
            } else {
                count++;
                sleep();
            }
        };
    }
}
