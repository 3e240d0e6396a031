/*
 * Runs one track or video download from link lookup to a finished, scanned file, and reports
 * progress and results through FileListener callbacks keyed by title. execute skips the work when
 * the link is already a local file; otherwise getInfoMusica may fill album data from the Deezer
 * search API before initDownload. initDownload then either calls download directly or resolves a
 * link through linkGenerator, whose musicListener calls download. download posts
 * startMissionAsync, and the mission's onFinish runs terminou, which loads cover art and then
 * either converts to MP3 through the service's FFmpeg runner or goes straight to mediaEscaner. The
 * flags cancelar and pausado, set by the control methods, stop the final onComplete report.
 */
package br.com.quaderen.developer.appmusic.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.RemoteViews;

import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.interfaces.FileListener;
import br.com.quaderen.developer.appmusic.interfaces.LinkMusicListener;
import br.com.quaderen.developer.appmusic.models.ItemDownload;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.models.Link;
import br.com.quaderen.developer.appmusic.services.DownloadControlerService;
import br.com.quaderen.developer.appmusic.utils.conections.LinkGenerator;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.GlideApp;
import br.com.quaderen.developer.appmusic.utils.helper.ImageUtil;
import br.com.quaderen.developer.appmusic.utils.helper.SDCardUtil;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.FutureTarget;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.util.ArrayList;

import downloader.DownloadManager;
import downloader.DownloadMission;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import util.ByteFormatter;

public class DownloadTask implements Serializable {
    /**
     * Baseline for getSpeed; -1 means no sample has been taken yet.
     */
    public long lastTimeStamp = -1;
    public long lastDone = -1;
    /**
     * Set by cancelar(); mediaEscaner's scan callback checks it to hold back onComplete.
     */
    public boolean cancelar = false;
    /**
     * pausar and pausado are set and cleared together in playPause; pausar picks the direction of
     * the next toggle, and pausado holds back completion.
     */
    public boolean pausado = false;
    public boolean pausar = false;
    /**
     * Counts every musicListener.onConplete call; only the first two can start a download.
     */
    public int complete = 0;
    /**
     * Starts at -1; converterOK sets 5, converter sets 4 before onConvert, and converteu sets
     * Constants.CONVERTEU.
     */
    public int state = -1;
    public long converterId = -1;
    /**
     * Id returned by downloadService.runConverter and passed to FFmpegKit.cancel; -1 means no
     * conversion has started.
     */
    public long idExecutation = -1;

    /**
     * The flag is set first, so a scan callback that arrives later will not report completion. Any
     * failure in the steps, such as a null mission, is logged and swallowed.
     */
    public void cancelar() {
        try {
            cancelar = true;
            if (mission != null) {
                mission.pause();
            }
            // Cancels a link request still pending under the tag Constants.DOWNLOAD + title.
            linkGenerator.cancel(Constants.DOWNLOAD + title);
            AlertUtil.log("dl_control", "cancelar" + title);
            if (idExecutation != -1) {
                FFmpegKit.cancel(idExecutation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a non-null mission whose file has finished downloading. It maps the configured bitrate
     * to a LAME VBR quality value, where a lower number means higher quality: 128 gives -q:a 6.
     * Bitrates not listed keep 0. A missing input file goes to mError and is also recorded in
     * Crashlytics.
     */
    public void converter() {

        if (mission.getDownloadedFile().exists()) {
            ArrayList<String> mConverts = new ArrayList<>();
            String pathConverter = mission.getDownloadedFile().getAbsolutePath();
            AlertUtil.log("pathConverter", pathConverter + "");
            mConverts.add(pathConverter);
            String pathMp3Convertido = getMp3NameFile(mission.getDownloadedFile().getAbsolutePath());
            int bitrate = StaticValues.getInstance().getConfiguracao(context).qualidadeMusic;
            int qscale = 0;
            if (bitrate == 64) {
                qscale = 9;
            } else if (bitrate == 96) {
                qscale = 8;
            } else if (bitrate == 128) {
                qscale = 6;
            } else if (bitrate == 192) {
                qscale = 3;
            }
            // Paths are quoted so titles with spaces survive. The command maps only the audio
            // streams and the global metadata, and -y overwrites an existing MP3 at the target
            // path.
            String cmd = "-i \"" + pathConverter + "\" -hide_banner -map 0:a -map_metadata 0:g -codec:a libmp3lame -q:a " + qscale + "  -y -f mp3  \"" + pathMp3Convertido + "\" ";
            idExecutation = downloadService.runConverter(cmd);
            state = 4;
            fileListener.onConvert(title, state);

        } else {
            mError(new Exception("converter not exists"));

            FirebaseCrashlytics.getInstance().recordException(new Exception("converter not exists"));
        }

    }

    /**
     * converter overwrites state with 4 when the file exists, so 5 stays only when the input is
     * missing.
     */
    public void converterOK() {
        AlertUtil.log("ffmpeg", "init");
        state = 5;
        converter();
    }

    /**
     * Removes the source file unless its path contains ".mp3" anywhere, then tags the derived MP3
     * path with title, album, artist and albumArt from terminou. If tagging throws, the untagged
     * path is still scanned and the stored link is left as it was.
     */
    public void converteu() {
        String pathDownload = mission.getDownloadedFile().getAbsolutePath();
        state = Constants.CONVERTEU;
        if (!mission.getDownloadedFile().getAbsolutePath().contains(".mp3")) {
            AlertUtil.log("fileDelete", "" + mission.getDownloadedFile().getAbsolutePath());
            new File(mission.getDownloadedFile().getAbsolutePath()).delete();
        }
        AlertUtil.log("fileDownload", "" + pathDownload);
        String pathMp3 = getMp3NameFile(pathDownload);
        try {
            pathMp3 = Control.setMusicTags(pathMp3, itemDownload.music.getTitulo(), itemDownload.music.albumName, itemDownload.music.getSubTitulo(), "", "", albumArt, context);
            itemDownload.music.setLink(pathMp3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaEscaner(pathMp3);
    }

    /**
     * Deletes the file named after the sanitized title in pathDiritory, not the mission's own
     * file.
     */
    public void delete() {
        try {
            File file = new File(pathDiritory, SDCardUtil.validFileName(title));
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void download(final String sUrl) {
        AlertUtil.log("dl_control", "download" + title);
        // Fills a missing album with the subtitle so the file names and tags below have a value.
        if (itemDownload.music.albumName == null) {
            itemDownload.music.albumName = itemDownload.music.getSubTitulo();
        }

        AlertUtil.log("linkDownload", sUrl + "");
        if (!Control.isOnline(context)) {
            // This message matches neither special case in mError, so it ends in onError and
            // delete().
            mError(new Exception("Desconectado"));
        } else {
            try {
                String path;
                String name;
                boolean isMp3;

                // tipo 0 downloads into a temp subfolder to be converted later; tipo 1 saves
                // directly, with title, subtitle and album joined by TAG_DIV. Both reset
                // pathDiritory from the configuration. Any other tipo goes to a videos subfolder
                // under the current pathDiritory.
                if (itemDownload.tipo == 0 || itemDownload.tipo == 1) {
                    path = StaticValues.getInstance().getConfiguracao(context).path_download + "/" + context.getString(R.string.app_name);
                    pathDiritory = path;
                    if (itemDownload.tipo == 0) {
                        path = pathDiritory + "/temp";
                        name = (itemDownload.music.getTitulo() + " - " + itemDownload.music.getSubTitulo());
                    } else {
                        name = (itemDownload.music.getTitulo() + Constants.TAG_DIV + itemDownload.music.getSubTitulo() + Constants.TAG_DIV + itemDownload.music.albumName);
                    }
                    isMp3 = true;
                } else {
                    path = pathDiritory + "/videos";
                    name = (itemDownload.music.getTitulo() + " - " + itemDownload.music.getSubTitulo());
                    isMp3 = false;
                }

                //####################  mission download #####################
                String finalPath = path;
                String finalName = name;
                boolean finalIsMp3 = isMp3;
                // Effectively final copies are needed for the lambda. The mission starts on the
                // duration handler's thread with 2 threads.
                StaticValues.getInstance().getDurationHandler().post(() -> startMissionAsync(sUrl, finalPath, finalName, finalIsMp3, 2));

            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * url is kept for later use by initDownload and playPause. A non-empty link that names an
     * existing local file completes at once without network work.
     */
    public void execute(String link) {
        url = link;
        if (link != null) {
            if (!link.isEmpty()) {
                if (new File(link).exists()) {
                    fileListener.onComplete(title);
                    return;
                }
            }
        }
        getInfoMusica();
    }

    /**
     * Any exception, including a null path, gives false.
     */
    public boolean exists(String url) {
        boolean exists = false;
        try {
            File file = new File(url);
            if (file.exists()) return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return exists;
    }

    /**
     * Falls back to "0.00" when mission is still null.
     */
    public String getCurrent() {
        String down = "0.00";
        try {
            down = ByteFormatter.formatBytes(mission.done);
        } catch (Exception e) {
        }
        return down;
    }

    /**
     * Queries only when the album is unknown. It takes the first search result's album name, album
     * id and cover URLs, and then always continues to initDownload.
     */
    public void getInfoMusica() {

        if (itemDownload.music.albumName == null) {
            String link = "https://api.deezer.com/search?q=" + Control.getLinkValid(title) + "&limit=1";
            Request request = new Request.Builder()
                    .url(link)
                    .build();
            okhttp3.OkHttpClient client = StaticValues.getInstance().getOkHttpClient();
            Call call = client.newCall(request);

            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    call.cancel();
                    try {

                        // cNet starts at 0: the first failure makes it 1 and retries, and the
                        // later increment makes it 2. A second failure then reaches 3 and proceeds
                        // to initDownload, so there is a single retry.
                        if (++cNet < 2) {
                            getInfoMusica();

                        } else {

                            initDownload(url);
                        }
                        cNet++;

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ResponseBody responseBody = null;
                    try {
                        try {
                            responseBody = response.body();
                            // An empty result list makes get(0) throw. This is swallowed, and the
                            // download goes ahead without album data.
                            final ItemWithVersoes item = (ItemWithVersoes) Control.getRankingFromDeezer(responseBody.string()).get(0);
                            itemDownload.music.albumName = item.albumName;
                            itemDownload.music.idAlbum = item.idAlbum;
                            itemDownload.music.setFoto(item.getFoto());
                            itemDownload.music.setFotoSmall(item.getFotoSmall());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        initDownload(url);
                    } catch (Exception ex) {

                    } finally {

                        // The body is closed in every case, even when parsing failed.
                        if (null != responseBody) responseBody.close();
                    }

                }
            });
        } else {
            initDownload(url);
        }

    }

    /**
     * Asynchronous: the result arrives in musicListener.onConplete, or the failure in onError.
     */
    public void getLinkToDownload() {
        AlertUtil.log("dl_control", "getLinkToDownload" + title);

        linkGenerator.setCard(itemDownload.music);
        linkGenerator.tipo = 1;

        try {
            linkGenerator.escolherLink(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the last extension, so "/music/temp/Song.m4a" becomes "/music/temp/Song.mp3". With
     * no dot, substring(0, -1) throws, and the fallback just appends ".mp3".
     */
    public String getMp3NameFile(String pathDownload) {
        String pathConvertido = pathDownload + ".mp3";
        try {
            pathConvertido = pathDownload.substring(0, pathDownload.lastIndexOf(".")) + ".mp3";
        } catch (Exception e) {

        }
        return pathConvertido;
    }

    /**
     * Returns -1 when the mission reports an error code, 1 when there is no mission yet, and
     * otherwise a truncated percentage: 2,500,000 of 10,000,000 bytes gives 25. Float division
     * keeps a zero length from throwing.
     */
    public int getProgress() {
        int progress;
        try {
            AlertUtil.log("progressSize", mission.done + " - " + mission.length + " - " + (mission.done / (float) mission.length));
            if (mission.errCode > 0) {
                return -1;
            }
            progress = (int) ((mission.done / (float) mission.length) * 100);
        } catch (Exception e) {
            return 1;
        }
        return progress;
    }

    /**
     * Falls back to "0.00" until a mission exists.
     */
    public String getSize() {
        String length = "0.00";
        try {
            length = ByteFormatter.formatBytes(mission.length);
        } catch (Exception e) {
        }
        return length;
    }

    /**
     * The first call seeds the baseline. The rate is recomputed only after more than 1000 ms with
     * new bytes; otherwise the last string is returned. For example, 512,000 bytes over 2000 ms is
     * 256 bytes/ms, and times 1000 that is 256,000 bytes/s.
     */
    public String getSpeed() {
        String down = "0B/s";
        try {
            final long timeStamp = System.currentTimeMillis();
            if (lastTimeStamp == -1) lastTimeStamp = timeStamp;
            if (lastDone == -1) lastDone = mission.done;
            long tick = timeStamp - lastTimeStamp;
            long delta = mission.done - lastDone;
            AlertUtil.log("FileDOwnlodSpeed", mission.done + " - " + lastDone);
            if (tick > 1000 && delta > 0) {
                float speed = delta / (float) tick;
                AlertUtil.log("FileDOwnlodSpeed", "" + speed);
                speedStr = ByteFormatter.formatSpeed(speed * 1000);
                down = "" + speedStr;
                lastTimeStamp = timeStamp;
                lastDone = mission.done;
            } else {
                down = "" + speedStr;
            }
        } catch (Exception e) {
        }

        return down;
    }

    /**
     * The work runs on a new thread because the file check and the calls below can block.
     */
    public void initDownload(String mUrl) {
        try {
            sUrl = mUrl;
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            new Thread(() -> {
                // Checks the final folder, with "/temp" stripped, for a file named after the
                // sanitized title; if one exists, completion is reported and nothing is
                // downloaded.
                boolean exists = new File(pathDiritory.replace("/temp", ""), SDCardUtil.validFileName(title)).exists();
                if (!exists) {
                    if (sUrl != null && !sUrl.isEmpty() && sUrl.contains("http") && sUrl.contains("https://r")) {
                        download(sUrl);
                    } else {
                        getLinkToDownload();
                    }
                } else {
                    fileListener.onComplete(title);
                }
            }).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * bitmap.get() blocks, so this runs on the worker thread that started terminou. terminou
     * passes cont 1, a failure retries once with 2, and a second failure falls back to a direct
     * fetch and then to the empty-album drawable.
     */
    public void loadImage(String url, int cont) {
        AlertUtil.log("fotoLoad", "" + url);
        FutureTarget<Bitmap> bitmap = GlideApp.with(context).asBitmap().format(DecodeFormat.PREFER_RGB_565).load(url).submit(450, 450);
        try {
            albumArt = bitmap.get();
        } catch (Exception e) {
            e.printStackTrace();
            if (cont >= 2) {
                albumArt = Control.getBitmapFromURL(url);
                if (albumArt == null) {
                    albumArt = ImageUtil.setPic(context.getResources(), R.drawable.emptyalbum);
                }
            } else {
                loadImage(url, cont + 1);
            }
        }
    }

    /**
     * "Server erro" asks linkGenerator for another link, and FileNotFoundException clears the
     * stored link and resolves a new one. Anything else is wrapped, so the last catch reports it
     * through onError and deletes the title's file.
     */
    public void mError(Throwable e) {

        if (e != null && e.getMessage() != null && e.getMessage().equals("Server erro")) {
            linkGenerator.getUrlNewPipe("YouTube");
        } else if (e instanceof FileNotFoundException) {
            itemDownload.music.setLink(null);
            sUrl = null;
            getLinkToDownload();

            AlertUtil.log("FileErro2", "FileNotFoundException");
        } else {

            try {
                e.printStackTrace();
                throw new Exception(e);

            } catch (FileNotFoundException ex) {

            } catch (MalformedURLException e1) {
                e1.printStackTrace();
                fileListener.onComplete(title);

            } catch (Exception e2) {
                fileListener.onError(title, e2);
                e2.printStackTrace();
                delete();
            }
        }


    }

    /**
     * Registers the file with the Android media scanner. The callback arrives asynchronously and
     * reports completion only if no pause or cancel happened in the meantime.
     */
    public void mediaEscaner(String pathDir) {
        MediaScannerConnection.scanFile(context.getApplicationContext(),
                new String[]{pathDir}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {

                        AlertUtil.log("dl_control", pathDir);

                        if (!pausado && !cancelar) {
                            fileListener.onComplete(title);
                        }
                    }
                });
    }

    /**
     * The manager can be null, for example after the no-argument constructor, so it is fetched on
     * first use.
     */
    public void notificar(int id, Notification notification) {
        try {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            notificationManager.notify(id, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is what routes errors and completion back into this task.
     */
    public void onMissionAdded(DownloadMission mission) {
        if (null != mission) mission.addListener(this.downloadListener);
    }

    /**
     * Unlike onMissionAdded, this needs a non-null mission.
     */
    public void onMissionRemoved(DownloadMission mission) {
        mission.removeListener(downloadListener);
    }

    public void playPause() {
        // This toggles between two states. Resuming restarts initDownload with the stored url and
        // sets the notification label to "Pausar"; pausing stops the mission. The label is set
        // only when a notification with controls exists.
        if (pausar) {
            pausar = false;
            // Clearing pausado lets the final scan callback report completion again.
            pausado = false;
            initDownload(url);

            if (downloadControl != null) downloadControl.setTextViewText(R.id.tv_notification, "Pausar");

        } else {
            if (downloadControl != null) downloadControl.setTextViewText(R.id.tv_notification, "Continuar");
            pausar = true;
            pausado = true;
            if (mission != null) mission.pause();
        }
    }

    /**
     * title is the key for every FileListener callback, the cancel tag and the existence check in
     * initDownload, so it must be set before execute.
     */
    public void setTag(String title) {
        this.title = title;
    }

    /**
     * Called on the thread started by onFinish. The cover is loaded synchronously first, so
     * albumArt is ready for tagging in converteu and for saveBitmap. A write failure for lack of
     * space becomes Constants.error_memory through onError; other failures are only logged and
     * recorded.
     */
    public void terminou() {
        try {
            String fotoUrl = itemDownload.music.getFoto();
            String nFotoUrl = itemDownload.music.getFoto();
            // Deezer covers: ask for the larger image size
            if (itemDownload.music.getFoto() != null && itemDownload.music.getFoto().contains("dzcdn.net")) {
                nFotoUrl = ("" + itemDownload.music.getFoto()).replace("250x250-000000-80-0-0.jpg",
                        "500x500-000000-80-0-0.jpg");
            }
            fotoUrl = nFotoUrl;
            try {
                loadImage(fotoUrl, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            AlertUtil.log("dl_control", "terminou" + title);
            if (itemDownload.tipo == 0) {

                // tipo 0 is the convert path: contExec is reset, then conversion starts.
                contExec = 0;
                converterOK();

            } else {
                if (itemDownload.tipo == 1) {
                    // tipo 1 also stores the cover under a name made of subtitle and album joined
                    // by TAG_DIV.
                    Control.saveBitmap(SDCardUtil.validFileName(itemDownload.music.getSubTitulo() + Constants.TAG_DIV + itemDownload.music.albumName + Constants.TAG_DIV), albumArt, context);
                }

                String pDown = mission.getDownloadedFile().getAbsolutePath();
                // Deletes a ".giga" file left next to the download, then stores the path as the
                // music link and scans it.
                File music = new File(pDown + ".giga");
                if (music.exists()) {
                    music.delete();
                }

                itemDownload.music.setLink(pDown);
                mediaEscaner(pDown);
            }

        } catch (Exception e) {

            e.printStackTrace();

            FirebaseCrashlytics.getInstance().recordException(e);

            String error = e.getMessage();
            if (error != null) {
                if (error.equals("write failed: ENOSPC (No space left on device)")) {
                    Exception e1 = new Exception(Constants.error_memory);
                    fileListener.onError(title, e1);
                }
            }

        }

    }

    /**
     * Leaves every reference field unset, so context, itemDownload, linkGenerator and the
     * listeners must be assigned before any method is used.
     */
    public DownloadTask() {
    }

    /**
     * Field initializers run before this body, so musicListener is already built when it is handed
     * to the new LinkGenerator. The extractor type is copied from the shared generator.
     * pathDiritory starts at the configured download path plus the app name, and download() may
     * reset it.
     */
    public DownloadTask(Context context, ItemDownload itemDownload, NotificationManager notificationManager, FileListener fileListener, DownloadManager mManager, DownloadControlerService downloadService) {
        this.context = context;
        this.itemDownload = itemDownload;
        this.notificationManager = notificationManager;
        linkGenerator = new LinkGenerator(context, musicListener);
        linkGenerator.onlyOneForTime = false;
        int extratorType = StaticValues.getInstance().getLinkGenerator(context).getExtractorType();
        linkGenerator.setExtractorType(extratorType);
        linkGenerator.tagRequest = "download";
        this.fileListener = fileListener;
        this.downloadService = downloadService;
        this.mManager = mManager;
        pathDiritory = StaticValues.getInstance().getConfiguracao(context).path_download + "/" + context.getString(R.string.app_name);
    }

    public LinkGenerator linkGenerator;
    RemoteViews downloadControl;
    Bitmap albumArt;
    public DownloadControlerService downloadService;
    public DownloadManager mManager;
    public DownloadMission mission;
    /**
     * Error code 206 deletes the decoder data and requests a new link for the same track. Other
     * codes reach mError as their number text, which lands in the onError and delete branch.
     */
    private DownloadMission.MissionListener downloadListener = new DownloadMission.MissionListener() {
        @Override
        public void onError(DownloadMission dm, int errCode) {
            if (errCode == 206) {
                SDCardUtil.deleteDecoder(context);
                linkGenerator.setCard(itemDownload.music);
                linkGenerator.tipo = 1;
                linkGenerator.getUrlNewPipe("YouTube");
            } else {
                mError(new Exception("" + errCode));
            }
        }

        @Override
        public void onFinish(DownloadMission dm) {
            // terminou blocks on image loading and file work, so it runs off the listener's
            // thread.
            new Thread(() -> terminou()).start();
        }

        @Override
        public void onProgressUpdate(DownloadMission downloadMission, long now, long delta) {
        }
    };

    /**
     * Storing the mission in the field lets pause, progress and cancel reach it. The listener is
     * attached only after startMission returns.
     */
    private void startMissionAsync(final String url, final String dir, final String name, final boolean isAudio, final int threads) {
        final String fixedName = SDCardUtil.validFileName(name);
        mission = mManager.startMission(url, dir, fixedName, isAudio, threads);

        AlertUtil.log("mission.name", "" + mission.name);

        onMissionAdded(mission);
    }

    /**
     * Last computed speed, returned between samples.
     */
    private String speedStr = "B/s";
    NotificationManager notificationManager;
    public Context context;
    public String title;
    public int contExec;
    public String url;
    /**
     * The direct link in use, separate from url, which is the link given to execute.
     */
    String sUrl;
    public ItemDownload itemDownload;
    int cNet = 0;
    public String pathDiritory;
    /**
     * onConplete picks the audio link for the configured quality and completes at once if that
     * path is already a local file. Otherwise it downloads on a new thread, but only for the first
     * two callbacks.
     */
    private LinkMusicListener musicListener = new LinkMusicListener() {
        @Override
        public void onConplete(Link link) {
            itemDownload.music.setLink(Control.getLinkAudio(link.links,
                    StaticValues.getInstance().getConfiguracao(context).qualidadeMusic, context));
            sUrl = itemDownload.music.getLink();
            AlertUtil.log("linkGeneregionExist", sUrl);
            if (exists(sUrl)) {
                AlertUtil.log("linkGeneregionExist", sUrl);
                fileListener.onComplete(title);
            } else {
                if (complete < 2) {
                    AlertUtil.log("linkGeneregionNormal", sUrl);
                    new Thread(() -> download(sUrl)).start();
                }
            }
            complete++;
        }

        @Override
        public void onError(int responseCodeAudio, String error) {
            fileListener.onError(title, new Exception("" + responseCodeAudio));
        }
    };

    public FileListener fileListener;

}
