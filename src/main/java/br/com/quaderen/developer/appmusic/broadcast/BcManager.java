/*
 * Reacts to a broadcast by reading the stored settings. When notifications are allowed, it either
 * registers a daily repeating alarm or, if one already exists, starts NotificationService.
 */
package br.com.quaderen.developer.appmusic.broadcast;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import br.com.quaderen.developer.appmusic.models.Configuracao;
import br.com.quaderen.developer.appmusic.services.NotificationService;
import br.com.quaderen.developer.appmusic.utils.DAO;

import java.util.Calendar;

public class BcManager extends BroadcastReceiver {

    public void notification(Context context){
        try{
            DAO dao = new DAO(context);
            Configuracao configuracao = dao.getConfiguracoes();
            dao.close();
            if(configuracao.permitirNotificacao) {
                // Schedules the daily alarm when it is not registered yet, otherwise starts the notification service
                PendingIntent sender = PendingIntent.getBroadcast(context, 0, new Intent("ALARME_WHATLISTEN"), Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE : PendingIntent.FLAG_NO_CREATE);
                // With FLAG_NO_CREATE the lookup returns null rather than creating. The same
                // action and request code 0 below refer to the same PendingIntent, so only one
                // alarm is kept.
                if (sender == null) {
                    sender = PendingIntent.getBroadcast(context, 0, new Intent("ALARME_WHATLISTEN"), Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    // The first trigger is two hours from now: called at 10:00 it fires at 12:00,
                    // then every 86400000 ms (24 hours).
                    calendar.add(Calendar.HOUR, 2);
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 86400000L, sender);
                } else {
                    context.startService(new Intent(context, NotificationService.class));
                }
            }
            // Called on both the normal and the failing path; it stops delivery to lower-priority
            // receivers when the broadcast is ordered.
            abortBroadcast();
        }catch (Exception e){
            abortBroadcast();
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        notification(context);
    }
}
