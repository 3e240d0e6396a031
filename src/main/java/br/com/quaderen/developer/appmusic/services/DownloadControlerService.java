/*
 * Runs a queue of music downloads as Android notifications, with at most four DownloadTask
 * instances active at once and the rest waiting in a list. startDownload and the download method
 * feed tasks from the waiting list into downloadList, keyed by a file-name-safe "title - subtitle"
 * string. The FileListener built in onCreate moves each task into the finished or failed map,
 * starts the next waiting item, and calls podePararServico, which reports completion to the
 * OnCompleteListener once nothing is active and nothing has failed. FFmpeg conversion sessions are
 * matched back to their task through the session id. A once-a-second runnable refreshes a shared
 * progress notification.
 */
package br.com.quaderen.developer.appmusic.services;

import data.DataSource;
import storage.StorageManager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.converter_app.converter.SingletonInstances;
import br.com.quaderen.developer.appmusic.interfaces.FileListener;
import br.com.quaderen.developer.appmusic.interfaces.OnCompleteListener;
import br.com.quaderen.developer.appmusic.models.Configuracao;
import br.com.quaderen.developer.appmusic.models.ItemDownload;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.DownloadTask;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.SDCardUtil;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadControlerService {
    public static final String TAG = "NotificationService";
    /**
     * Active tasks keyed by the sanitized "title - subtitle" name that download builds; the same
     * key is the tag passed to every FileListener callback and broadcast.
     */
    public HashMap <String,DownloadTask> downloadList = new HashMap<>();
    /**
     * Finished items by tag, kept until onDestroy; getIntentDownloaded sends them to Main.
     */
    public HashMap<String,ItemWithVersoes> terminados = new HashMap<>();
    /**
     * Failed items by tag; while this holds anything, podePararServico never reports completion.
     */
    public HashMap<String,ItemDownload> errados = new HashMap<>();
    /**
     * Items waiting for a free slot, started from index 0 each time an active task completes,
     * fails or is cancelled.
     */
    public List<ItemDownload> espera = new ArrayList<>();
    public FileListener fileListener;
    public Context context;
    public NotificationManager notificationManager;
    public StorageManager mManager;
    private DataSource mDataSource;
    /**
     * Id of the progress notification; onError reuses it for the last error so the error replaces
     * the progress entry.
     */
    private int idNotificationDownloadRunning = 767322;
    public Configuracao configuracao;
    public  NotificationCompat.Builder builder=null;
    private boolean isRunning = true;
    private com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback listenerConverter;
    /**
     * Refreshes the progress notification and reposts itself every second, but only while
     * downloadList is non-empty, so the loop ends once the last task leaves the map.
     */
    public Runnable updateDownloadControls = new Runnable() {
        @Override
        public void run() {
            try {
                if(downloadList.size()>0){
                    noficatiionProgress(context.getString(R.string.downloading)+" "+downloadList.size()+" "+context.getString(R.string.items),espera.size()+" "+context.getString(R.string.list_espera));
                    StaticValues.getInstance().getDurationHandler().postDelayed(this,1000);
                }


            }catch (Exception ex){
                ex.printStackTrace();
            }


        }
    };
    private OnCompleteListener onCompleteListener;

    public DownloadControlerService(Context context) {
         this.context = context;
        onCreate();

        // FFmpeg calls this when a conversion session ends; the session id is looked up against
        // each task's idExecutation, and sessions with no matching task are ignored.
        listenerConverter  =
                session -> {
                    long sessionId = session.getSessionId();
                    ReturnCode returnCode = session.getReturnCode();
                    DownloadTask downloadTask = getDownloadTaskByIdConverter(sessionId);

                    if(downloadTask !=null){

                        // CALLED WHEN SESSION IS EXECUTED
                        if (ReturnCode.isSuccess(returnCode)) {
                            AlertUtil.log("converter", "Async command execution completed successfully.");

                            downloadTask.converteu();

                        } else if (ReturnCode.isCancel(returnCode)) {
                            AlertUtil.log("converter", "Async command execution cancelled by user.");
                        } else {
                            downloadTask.mError(new Exception("Erro Converter"));
                            AlertUtil.log("converter", String.format("Async command execution failed with returnCode=%d.", returnCode.getValue()));
                        }

                    }

                };
    }
    /**
     * Linear scan using ItemDownload.equals on the task values, not the map keys, so two items
     * that map to the same file name still count as different here.
     */
    public boolean contensDownList(ItemDownload itemDownload){

        AlertUtil.log("contensDownList",""+downloadList.size());
        for (Map.Entry<String, DownloadTask> entry : downloadList.entrySet()) {
           if(entry.getValue().itemDownload.equals(itemDownload)){
               AlertUtil.log("contensDownList","true");


               return true;
           }

        }
        AlertUtil.log("contensDownList","false");
        return false;
    }


    /**
     * Returns false only when exactly four tasks are active; callers treat false as "keep the item
     * queued". Every other outcome returns true, including a key that is already active and a
     * thrown exception.
     */
    public boolean download(final ItemDownload itemDownload){

        if(downloadList.size()== 4){
            return false;
        }

        try {




            // For title "A" and subtitle "B" the key is validFileName("A - B"); it is both the map
            // key and the task tag.
            String path = SDCardUtil.validFileName(itemDownload.music.getTitulo()+" - "+itemDownload.music.getSubTitulo());

            // A duplicate key starts nothing, so the same song never runs twice at once.
            if(!downloadList.containsKey(path)){

                DownloadTask downloadTask= new DownloadTask(context,itemDownload, notificationManager, fileListener, mManager, this);

                downloadTask.setTag(path);

                downloadList.put(path,downloadTask);
                downloadTask.execute(itemDownload.music.getLink());
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return true;
    }

    /**
     * Returns the task whose idExecutation equals the FFmpeg session id returned by runConverter,
     * or null when none matches.
     */
    public DownloadTask getDownloadTaskByIdConverter(long idExecutation) {

        for (Map.Entry<String, DownloadTask> entry : downloadList.entrySet()) {

            if (idExecutation == entry.getValue().idExecutation) {
                 return  entry.getValue();

            }
        }
        return null;
    }

    /**
     * Copies the finished items into a parcelable list so Main opens on item 4 with them.
     */
    public PendingIntent getIntentDownloaded(){

        ArrayList<ItemWithVersoes> lista= new ArrayList<>();
        for (Map.Entry<String, ItemWithVersoes> entry : terminados.entrySet()) {
            lista.add(entry.getValue());

        }

        Intent notIntent = new Intent(context, Main.class);
        notIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notIntent.putExtra("itemSelect",4);
        notIntent.putParcelableArrayListExtra("list", lista);

        // Request code 0 is shared with the progress notification, so the extras must replace the existing ones
        return  PendingIntent.getActivity(context, 0,
                notIntent,
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    }
    /**
     * Uses request code 1, separate from the progress and finished intents. From API 23 on it
     * passes only FLAG_IMMUTABLE, so an existing intent keeps its extras, which here are always
     * the same.
     */
    public PendingIntent getIntentErros(){

        Intent notIntent = new Intent(context, Main.class);
        notIntent.putExtra("verDownloads","verDownloads");
        notIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return  PendingIntent.getActivity(context, 1,
                notIntent,
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE);

    }

    public boolean isRunning(){
        return isRunning;
    }
    /**
     * The builder is created once and reused, so later calls only change the two text lines and
     * the bar. notificationManager must already be set, which is why onCreate assigns it before
     * the first call.
     */
    public void noficatiionProgress(String line1, String line2) {

        if(builder == null){
             builder = new NotificationCompat.Builder(context,"CHANNEL_1"+context.getString(R.string.app_name));

            builder.setSmallIcon(R.drawable.ic_mfsr_notify);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId("CHANNEL_1"+ context.getString(R.string.app_name));
            }
            builder.setAutoCancel(true);
            Intent notIntent = new Intent(context, Main.class);
            notIntent.putExtra("verDownloads","verDownloads");

            notIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notIntent,
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE);

            builder.setContentIntent(pendingIntent);
            builder.setSound(null);
            builder.setOngoing(true);
        }
        builder.setContentText(line2);
        builder.setContentTitle(line1);


        try {

            // The bar shows only the first task in HashMap iteration order, which has no defined
            // order. An empty map leaves the previous progress value in place.
            for (Map.Entry<String, DownloadTask> entry : downloadList.entrySet()) {
                builder.setProgress(100, entry.getValue().getProgress(), false);
                break;
            }
        }catch (Exception e){
            // Any failure while reading progress falls back to an empty bar rather than skipping
            // the notify.
            builder.setProgress(100, 0, false);
        }

        notificationManager.notify(idNotificationDownloadRunning, builder.build());
    }

    /**
     * The order matters. The channel exists before any notification is posted, notificationManager
     * is set before noficatiionProgress uses it, and configuracao is loaded before startDownload
     * reads qtdDownload.
     */
    public void onCreate() {
        createChannel();
        AlertUtil.log(TAG, "Service onCreate");
         notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Posts the progress notification with empty text at once, which also builds the shared
        // builder.
        noficatiionProgress("","");



        if (mDataSource == null) {
            mDataSource = new DataSource(context);
        }

        // Downloads go under the configured folder plus the app name; StorageManager gets its
        // "temp" and "videos" subfolders.
        String path = StaticValues.getInstance().getConfiguracao(context).path_download+"/"+context.getString(R.string.app_name);



        if(mManager == null) {

            ArrayList<String> storage_paths = new ArrayList<>(2);

            storage_paths.add(path+"/temp");
            storage_paths.add(path+"/videos");

            mManager = new StorageManager(storage_paths, mDataSource,context);

        }
        SingletonInstances.Companion.init(context);

        StaticValues.getInstance().getWifiLock(context);

       configuracao = StaticValues.getInstance().getConfiguracao(context);

        StaticValues.getInstance().getDurationHandler().postDelayed(updateDownloadControls,1);

        // The queue is reset here, so items queued before onCreate are discarded.
        espera = new ArrayList<>();

        fileListener = new FileListener() {
            @Override
            public void onCancel(String tag) {
                cancel(tag);
            }

            @Override
            public void onComplete(String tag) {
                try {
                    DownloadTask downloadTask = downloadList.get(tag);

                    // Assumes the tag is still in downloadList; if it is not, the
                    // NullPointerException is caught and printed, and no queue advance happens.
                    terminados.put(tag,downloadTask.itemDownload.music);

                    sendLocationBroadcast(Constants.TERMINOU,tag);

                    downloadList.remove(tag);

                    String s = downloadTask.itemDownload.music.getTitulo()+" "+downloadTask.itemDownload.music.getSubTitulo();
                    // Title is "title subtitle!" and text is the running count of finished items;
                    // id 8764 means each completion replaces the previous one.
                    createNofication(s+"!",terminados.size()+" "+context.getString(R.string.itens_download),8764,getIntentDownloaded());

                    if(espera!= null && espera.size() >0){
                        ItemDownload temp = espera.get(0);
                        espera.remove(0);
                        download(temp);
                    }

                    podePararServico();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String tag,Exception e) {
                e.printStackTrace();

                if(e instanceof FileNotFoundException){

                    // A missing remote file clears the item's link before it is stored in errados.
                    downloadList.get(tag).itemDownload.music.setLink(null);
                    AlertUtil.log("FileErro2","2");
                }

                try {


                    errados.put(tag,downloadList.get(tag).itemDownload);

                    downloadList.remove(tag);
                    // Errors use id 8766 and replace each other; the last error while nothing else
                    // runs takes over the progress notification's id.
                    int idNot = 8766;
                    if(downloadList.size()  == 0){
                        idNot =  idNotificationDownloadRunning;
                    }
                    FirebaseCrashlytics.getInstance().recordException(e);

                    createNofication("Error:"+e.getMessage(),""+errados.size(),idNot,getIntentErros());
                    sendLocationBroadcast("er",tag);

                    if(espera!= null && espera.size() >0){
                        ItemDownload temp = espera.get(0);
                        espera.remove(0);
                        download(temp);
                    }

                    podePararServico();
                }catch (Exception ex){}



            }

            @Override
            public void onConvert(String tag, int porcent) {

            }

            @Override
            public void onStart(String tag) {

            }
        };
    }



    /**
     * Releases every storage index from 0 to getCount() - 1 and then clears the active and
     * finished maps. The failed map and the queue are left as they are.
     */
    public void onDestroy() {
        try {
            int i = 0;

            while (i< mManager.getCount() ){
                mManager.release(i);
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The running downloads are cancelled on the cached client, which is then cleared so that
        // getOkHttpDownload builds a fresh one.
        Control.cancelAllTags(StaticValues.getInstance().okHttpDownload);
        StaticValues.getInstance().okHttpDownload = null;

        try {
            terminados.clear();
            downloadList.clear();
            AlertUtil.log(TAG, "Service onDestroy");
        }catch (Exception e){
            e.printStackTrace();
        }

        // Drops the shared pending list that onStartCommand reads.
        StaticValues.getInstance().musicaEspera = null;
    }

    /**
     * Control extras are handled first; any other intent starts the items in
     * StaticValues.musicaEspera. A null shared list makes startDownload throw, which ends in the
     * catch and podePararServico.
     */
    public void onStartCommand(Intent startIntent) {
        try {
            if(!temControlMusic(startIntent)){

                List<ItemDownload> musicas_down = StaticValues.getInstance().musicaEspera;

                //tente novamente
                String path = startIntent.getStringExtra("tryAgain");
                // For a retry, the tag is removed from errados and downloadList so the same key
                // can be downloaded again.
                if(null != path){

                    errados.remove(path);
                    downloadList.remove(path);
                }

                startDownload(musicas_down);
            }
        }catch (Exception e){
            e.printStackTrace();
            podePararServico();
        }
    }

    /**
     * Reports completion only when both maps are empty or null. The listener is called without a
     * null check, so setOnCompleteListener must have been called before any path reaches here.
     */
    public void podePararServico() {

        if(downloadList == null || downloadList.isEmpty()){
            if ( errados == null || errados.size() == 0){
                notificationManager.cancel(4928);
                isRunning = false;
                onCompleteListener.finish();
            }
        }
    }

   public long runConverter(String converter){
       AlertUtil.log("converter",converter);

       // Starts the command asynchronously; its outcome arrives later through listenerConverter.
       return FFmpegKit.executeAsync(converter,listenerConverter).getSessionId();

   }

    public void sendLocationBroadcast(String action,String tag) {
        // The action string is "mFSr_down" plus the app name, delivered only inside this process
        // through LocalBroadcastManager.
        Intent intent = new Intent("mFSr_down" + context.getString(R.string.app_name));
        intent.putExtra("action", action);
        intent.putExtra("tag", tag);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void setIdNotification(int idk) {
        idNotificationDownloadRunning = idk;
    }

    public void setOnCompleteListener(OnCompleteListener onDown) {

        onCompleteListener = onDown;

    }

    /**
     * Merges the given items into the queue, skipping any already queued or active, then empties
     * the caller's list, which may be the shared StaticValues list.
     */
    public void startDownload(List<ItemDownload> musicas_down) {
        isRunning = true;
        if(espera == null){
            espera = new ArrayList<>();
        }

        for (int i = 0; i < musicas_down.size(); i++) {
            final ItemDownload itemDownload = musicas_down.get(i);
            if(!espera.contains(itemDownload) && !contensDownList(itemDownload)){
                espera.add(itemDownload);
            }

        }

        musicas_down.clear();



        // The loop makes qtdDownload attempts no matter how many tasks are already active, so the
        // real limit is the four-task check in download. For example, with qtdDownload 3, one
        // active task and five queued, three start, four are active and two stay queued.
        if(downloadList.size() < configuracao.qtdDownload) {
            for (int i = 1; i <= configuracao.qtdDownload; i++) {
                if (espera.size() > 0) {
                    ItemDownload temp = espera.get(0);
                    // An item rejected at the limit of four stays first in the queue.
                    if (!download(temp)) break;
                    espera.remove(0);

                }
            }
        }



    }


    /**
     * Returns true only when a play/pause or cancel extra names an active tag. An unknown tag
     * throws inside the try and returns false, so onStartCommand then treats the intent as a
     * normal start.
     */
    public boolean temControlMusic(Intent startIntent) {
        try {



            if(startIntent.getStringExtra(Constants.PLAYPAUSEDOWNLOAD) != null){
                String path = startIntent.getStringExtra(Constants.PLAYPAUSEDOWNLOAD);
                AlertUtil.log("controlMusic",Constants.PLAYPAUSEDOWNLOAD+" - "+path);

                   downloadList.get(path).playPause();
                   return true;

            }else if(startIntent.getStringExtra(Constants.CANCELAR) != null) {
                String path = startIntent.getStringExtra(Constants.CANCELAR);
                AlertUtil.log("controlMusic",Constants.CANCELAR+" - "+path);

                    // Cancelling through an intent does not start the next queued item, unlike
                    // cancel().
                    downloadList.get(path).cancelar();
                    downloadList.remove(path);
                    return true;

            }


        }catch (Exception e){
            e.printStackTrace();
        }
        return  false;
    }

    /**
     * Called through FileListener.onCancel. It removes the tag from both maps before cancelling,
     * then starts the head of the queue and checks whether the service can stop.
     */
    public void cancel(String tag) {

        try {
            DownloadTask downloadTask = downloadList.get(tag);
            downloadList.remove(tag);
            errados.remove(tag);

            downloadTask.cancelar();

            if(espera!= null && espera.size() >0){
                ItemDownload temp = espera.get(0);
                download(temp);
                espera.remove(0);
            }
            podePararServico();

        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Clears the queue and the errors before cancelling, so the podePararServico call at the end
     * always finds the failed map empty and reports completion.
     */
    public void cancelAll() {
        if(espera != null){
            espera.clear();
        }
        if(errados != null){
            errados.clear();
        }
        if(downloadList != null){
            for (Map.Entry<String, DownloadTask> entry : downloadList.entrySet()) {
                downloadList.get(entry.getKey()).cancelar();
            }
            downloadList.clear();
            podePararServico();
        }
    }

    public void createChannel(){  // Create channel for android 8.0 or high
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            CharSequence nam = context.getString(R.string.app_name);// The user-visible name of the channel;
            String description = "Whatlisten service";// The user-visible description of the channel.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //Notification channels exist only on Android 8.0 (API level 26) and higher

            NotificationChannel mChannel = new NotificationChannel(("CHANNEL_1" + context.getString(R.string.app_name)), (nam + " " +"channel"), importance);
            mChannel.setDescription(description);
            mChannel.enableLights(false);

            mChannel.setVibrationPattern(null);
            mChannel.setSound(null, null);

            mChannel.setLightColor(Color.BLUE);
            mChannel.enableVibration(false);
            mNotificationManager.createNotificationChannel(mChannel);
        }

    }

    /**
     * Builds a fresh auto-cancel notification each time; posting with an id that is already shown
     * replaces that notification.
     */
    public void createNofication(String titulo,String text,int id,PendingIntent pendingIntent) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "CHANNEL_1" + context.getString(R.string.app_name));

        builder.setSmallIcon(R.drawable.ic_mfsr_notify); // required
        builder.setContentIntent(pendingIntent); // required
        builder.setAutoCancel(true);
        builder.setContentText(text);
        builder.setContentTitle(titulo);

        notificationManager.notify(id,builder.build());
    }

}
