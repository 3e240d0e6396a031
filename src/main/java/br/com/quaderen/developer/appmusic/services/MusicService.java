/*
 * Runs music playback as a foreground media browser service, using ExoPlayer for ordinary stream
 * links and a YouTube player inside a floating view when the link's server type is 192. A start
 * intent takes the shared queue and the start position from StaticValues. passarMusica then resets
 * per-track state, posts the notification and asks the LinkGenerator for a link, and the link
 * listener starts ExoPlayer or the floating view. Player callbacks run prepared on the first ready
 * or playing state of a track, and run completion at its end, which moves on through next and
 * passarMusica. Queue order lives in musicList, musicPosition and the shuffled index list
 * listPAleatorio, while serverTipo picks the backend for every play, pause, seek and position
 * query. Audio focus, phone calls, headphone unplugging and media buttons pause and resume through
 * pause and onStart, guided by the flags podeVoltarATocar and pausadoPeloUsuario.
 */
package br.com.quaderen.developer.appmusic.services;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;

import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.controllers.MusicControler;
import br.com.quaderen.developer.appmusic.interfaces.LinkMusicListener;
import br.com.quaderen.developer.appmusic.models.ItemFull;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.models.Link;
import br.com.quaderen.developer.appmusic.models.MEqualizer;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.DAO;
import br.com.quaderen.developer.appmusic.utils.MMediaSessionCompatCallback;
import br.com.quaderen.developer.appmusic.utils.MediaStyleHelper;
import br.com.quaderen.developer.appmusic.utils.conections.LinkGenerator;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.CustomTelephonyCallback;
import br.com.quaderen.developer.appmusic.utils.helper.ImageUtil;
import br.com.quaderen.developer.appmusic.utils.helper.LockManager;
import br.com.quaderen.developer.appmusic.utils.helper.MathUtil;
import br.com.quaderen.developer.appmusic.utils.helper.SDCardUtil;
import br.com.quaderen.developer.appmusic.utils.helper.SharePreferencesHelper;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;
import br.com.quaderen.developer.appmusic.utils.manager.MusicManager;
import br.com.quaderen.developer.appmusic.view_model.MusicViewModel;
import br.com.quaderen.developer.appmusic.view_model.ViewModelProviderSingleton;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Registers itself as the Player.Listener on each ExoPlayer it loads, and passes itself to
 * requestAudioFocus as the focus listener, so both kinds of events arrive in the methods below.
 * Most listener overrides only forward to the default implementations. onPlaybackStateChanged,
 * onPlayerError and onPositionDiscontinuity carry the behavior.
 */
public class MusicService extends MediaBrowserServiceCompat implements Player.Listener, AudioManager.OnAudioFocusChangeListener {

    boolean executando = false;
    /**
     * False from the moment passarMusica picks a track until prepared() runs.
     * onPlaybackStateChanged and the YouTube listener check it so that prepared runs once per
     * track, and onPlayerError retries the link only while it is still false.
     */
    boolean prepared = false;
    /**
     * Index in play order. While shuffle is off it indexes musicList; while it is on it indexes
     * listPAleatorio, and getPosition turns it back into a musicList index. Stays -1 until a start
     * intent sets it.
     */
    public int musicPosition = -1;
    public boolean aleatorio = false;
    /**
     * Holds "title - subtitle" of the loaded track. When passarMusica is called with next false
     * and the new track has this same name, it only seeks to the start instead of fetching a new
     * link.
     */
    public String namePlaying = "none";
    /**
     * When set, completion seeks the track back to zero instead of releasing the player and
     * advancing.
     */
    public boolean loop = false;
    public boolean notificationChange = false;
    /**
     * Set when a call or a focus loss interrupts playback, and cleared by onStart. focusGain and
     * the idle call state resume only while it is set. The toggle and the unplug event clear it,
     * so nothing resumes on its own after them.
     */
    public boolean podeVoltarATocar = false;
    /**
     * While true, passarMusica and notifyByType post no notifications. stopMediaSession sets it
     * and startCommand clears it.
     */
    public boolean close = false;
    /**
     * True after a pause requested with pausarTemporario, which the toggle, unplugging and
     * screenOff do. focusGain refuses to resume while it is set, and the noisy receiver ignores
     * events.
     */
    public boolean pausadoPeloUsuario = false;
    /**
     * The one notification id used both for startForeground and for updates. It is handed to the
     * download service when that service is still running at stop time.
     */
    public int ID_NOTIFICATION = 7673;
    /* list e item */
    public List<ItemWithVersoes> musicList = new ArrayList<>();
    /**
     * A shuffled permutation of the indexes 0 to musicList.size()-1, built by setAleatorio and
     * empty while shuffle is off.
     */
    public List<Integer> listPAleatorio = new ArrayList<Integer>();
    /**
     * Wraps the current item together with the last completed item, which completion stores and
     * prepared consumes to fetch a suggestion.
     */
    public ItemFull musicPlaying;
    public Link link;
    public MediaSessionCompat mMediaSessionCompat;
    /**
     * Non-null only while the YouTube video window exists. destroyFloatingView tears it down
     * before any new link plays.
     */
    FloatingViewService floatingViewService;
    /**
     * Glide future for the notification icon. getImagem reassigns it and blocks on it from a
     * background thread.
     */
    com.bumptech.glide.request.FutureTarget futureTarget;
    /**
     * Audio session id meaning that no session is set.
     */
    public static final int NO_AUDIO_SESSION_ID = 0;
    NotificationCompat.Builder mBuilder;
    /**
     * Created lazily in exoplayerCreateMedia and reused across tracks until completion, onStop or
     * clearDestroy releases it and sets it to null. The load control passed there only takes
     * effect when a new player is built.
     */
    public ExoPlayer player;
    public NotificationManager mNotificationManager;
    /**
     * Together with mEqualizerSettings, decides through isUsingSystemEqualizer whether the
     * built-in Equalizer or the system equalizer apps serve the audio session.
     */
    public boolean mEqualizerEnabled;
    /**
     * Audio session ID we are currently bound to.
     */
    public int audioSessionId;
    /**
     * Built-in equalizer attached to the ExoPlayer audio session. bindCustomEqualizer creates it
     * only when this field is null, and unbindCustomEqualizer releases and clears it.
     */
    public Equalizer mEqualizer;
    public Equalizer.Settings mEqualizerSettings;
    /**
     * Cached large icon for the notification and the session album art. passarMusica clears it so
     * that the next createNoficatiion loads the new track's image.
     */
    public Bitmap iconNotication;
    public LinkGenerator linkGenerator;
    /**
     * Copied from the start intent. onPlayerError and contornarErroLinkStream take a separate
     * retry path when it equals Constants.MUS.
     */
    public int playerOrigin;
    /**
     * Lets only the first ExoPlayer error after a link, outside the MUS path, drop the configured
     * stream quality to 128. onConplete sets it back to true for every new link.
     */
    boolean sendError = true;
    public LockManager lockManager;
    private AudioManager audioManager;
    private MusicViewModel musicViewModel;
    private PowerManager.WakeLock wakeLock;
    private String CHANNEL_ID;
    private boolean firstMusic = true;
    private DownloadControlerService downloadControlerService;
    private boolean mStopped = false;
    /**
     * Server of the last link received. The value 192 selects the YouTube player in the playback,
     * position and notification calls. passarMusica reads the value left by the previous track, so
     * after a 192 link the next track also starts through the floating view. The initial -1
     * selects ExoPlayer.
     */
    private int serverTipo = -1;
    /**
     * True once onStartCommand has run, and false again after onDestroy. stopMediaSession sends a
     * stop intent instead of calling stopSelf directly only while it is false.
     */
    private boolean chamouForeground = false;
    /**
     * Last state reported by the YouTube listener. isPlaying reads this field instead of asking
     * the YouTube player.
     */
    private PlayerState stateYoutube = PlayerState.PAUSED;
    /**
     * Saved equalizer preset and band levels, read from the DAO in onCreate. While it is null or
     * disabled, exoplayerCreateMedia binds no equalizer.
     */
    MEqualizer equalizerConfig = null;
    private MusicControler musicControler;
    /**
     * True once a call-state listener has been registered. startCommand calls callListener again
     * only in that case.
     */
    private boolean telephonyManagerIsInit = false;
    private boolean isRunningService = true;
    /**
     * Receives the outcome of each link request. passarMusica installs it on the LinkGenerator
     * before asking for a link, and an ordinary track starts playing from onConplete.
     */
    private LinkMusicListener linkStreamListener = new LinkMusicListener() {
        @Override
        public void onConplete(Link link) {
            try {
                sendError = true;
                MusicService.this.link = link;
                AlertUtil.sendLocationBroadcast(Constants.LINK_DOWNLOAD, null, MusicService.this);
                if (getMusicPlaying() != null) {
                    // Picks, among the returned links, the audio URL that matches the configured
                    // stream quality and stores it on the item, where the posted task and
                    // notifyByType read it.
                    getMusicPlaying().setLink(Control.getLinkAudio(link.links, StaticValues.getInstance().getConfiguracao(MusicService.this).qualidadeStream, MusicService.this));
                }
                namePlaying = getMusicPlaying().getTitulo() + " - " + getMusicPlaying().getSubTitulo();
                serverTipo = link.server;
                // Any floating window left from an earlier YouTube track is removed before the new
                // track starts, whichever backend the new link uses.
                destroyFloatingView();

                // Starting the player is posted to the shared duration handler, so it runs on that
                // handler's looper whatever thread delivered the link.
                StaticValues.getInstance().getDurationHandler().post(() -> {
                    // 192: the YouTube server's track plays in the floating YouTube view
                    if (serverTipo == 192)
                        loadMusicWithFloatingView();
                    else if (musicPlaying != null)
                        exoplayerCreateMedia(getMusicPlaying().getLink());
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int erro, String text) {
            // 192: YouTube server
            if (serverTipo == 192) {
                if (!Control.temPermicaoFloatVideo(MusicService.this)) {
                    AlertUtil.sendLocationBroadcast(87343, null, MusicService.this);
                }
            }
            AlertUtil.sendLocationBroadcast(erro, text, MusicService.this);
        }
    };
    /**
     * Last volume requested through setVolume. focusGain restores it after ducking, which plays at
     * volume / 20, so 1.0 becomes 0.05.
     */
    public float volume = 1;
    /**
     * Loaded fraction of the YouTube video times 1000, so 0.42 becomes 420. getBuffered returns it
     * whenever there is no ExoPlayer.
     */
    float bufferedYoutube = 0;
    /**
     * Drives the service from YouTube player events the way onPlaybackStateChanged does for
     * ExoPlayer.
     */
    private final AbstractYouTubePlayerListener listenerYoutubeVideo = new AbstractYouTubePlayerListener() {


        @Override
        public void onError(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerError error) {
            super.onError(youTubePlayer, error);
            AlertUtil.log("getYoutubeControler", "onError" + error.toString());
        }

        @Override
        public void onStateChange(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerState state) {
            super.onStateChange(youTubePlayer, state);
            AlertUtil.log("youtubePlaying", "state " + state);
            stateYoutube = state;
            // The first PLAYING state of a track runs prepared without an audio focus request.
            // Later PLAYING states, like PAUSED, only refresh the notification and the floating
            // view.
            if (state == PlayerState.PLAYING) {
                if (!prepared) {
                    prepared(false);
                } else {
                    notifyByType(false, true);
                }
            } else if (state == PlayerState.ENDED) {
                completion();
            } else if (state == PlayerState.BUFFERING) {
                // BUFFERING sends the same broadcast code that ExoPlayer's idle and buffering
                // states send.
                AlertUtil.sendLocationBroadcast(2, null, MusicService.this);
            } else if (state == PlayerState.PAUSED) {
                notifyByType(false, true);
            }
        }

        @Override
        public void onVideoLoadedFraction(@NotNull YouTubePlayer youTubePlayer, float loadedFraction) {
            super.onVideoLoadedFraction(youTubePlayer, loadedFraction);
            bufferedYoutube = loadedFraction * 1000;
        }
    };


    @Override
    public void onCreate() {
        super.onCreate();
        linkGenerator = StaticValues.getInstance().getLinkGenerator(this);
        musicViewModel = ViewModelProviderSingleton.getMusicViewModel();
        this.musicControler = new MusicControler(this);
        isRunningService = true;
        AlertUtil.log("serverInfo", "oncreate");
        CHANNEL_ID = "CHANNEL_1" + getString(R.string.app_name);
        getNotificationService();
        createChannel();
        createNoficatiion("onCreate", true);
        if (StaticValues.getInstance().musics != null && StaticValues.getInstance().musics.size() > 0) {
            volume = 1;
            lockManager = new LockManager(this);
            this.initNoisyReceiver();
            callListener();

            try {
                DAO dao = new DAO(this);
                // A failing DAO read leaves equalizerConfig null, so exoplayerCreateMedia binds no
                // equalizer.
                equalizerConfig = dao.equalizerSettins();
                dao.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            AlertUtil.log("serverInfo", "destrui");
            stopMediaSession(true);
        }
        AlertUtil.sendLocationBroadcast(Constants.ON_CREATE_SERVICE, null, this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AlertUtil.log("serverInfo", "onStartCommand");
        this.chamouForeground = true;
        createNoficatiion("onStartCommand", true);
        if (intent != null) {
            // MediaButtonReceiver dispatches a media button key event in the intent to the session
            // callback.
            MediaButtonReceiver.handleIntent(mMediaSessionCompat, intent);
            if (temControlMusic(intent)) return START_NOT_STICKY;

            if (intent.hasExtra("request_stop")) {
                stopServer();
            } else if (intent.hasExtra("equalizer")) {
                handleEqualizerIntent();
            } else {
                startCommand(intent);
            }
        }

        return START_NOT_STICKY;
    }

    private void handleEqualizerIntent() {
        // Loads a sound from the app's raw resources through the normal ExoPlayer path.
        exoplayerCreateMedia("android.resource://br.com.example.developer.playyourmusic/" + R.raw.sample);
    }

    /**
     * While the download service is still running, the notification id is passed to it and this
     * service keeps running. Otherwise the foreground notification is removed and the service
     * stops.
     */
    private void stopServer() {
        AlertUtil.log("serverInfo", "stopIntent");
        if (downloadControlerService != null && downloadControlerService.isRunning()) {
            downloadControlerService.setIdNotification(ID_NOTIFICATION);
        } else {
            this.stopForeground(true);
            this.stopSelf();
        }
    }


    /**
     * Reads the extras "position", "listTitle", "playerOrigin" and "aleatorio", and uses the list
     * object StaticValues.musics holds right now as musicList rather than a copy. The first track
     * is musicList[position] even in shuffle mode, because passarMusica with next false loads that
     * index directly. An out-of-range position throws inside the try and is only printed, so
     * nothing plays.
     */
    private void startCommand(Intent intent) {
        MediaButtonReceiver.handleIntent(mMediaSessionCompat, intent);
        try {
            close = false;
            // carregar musica
            this.musicList = StaticValues.getInstance().musics;
            // posicao
            this.musicPosition = intent.getIntExtra("position", 0);
            // playlist
            String ppName = intent.getStringExtra("listTitle");
            this.musicPlaying = new ItemFull(-1, ppName);
            this.musicPlaying.setMusicPlaying(musicList.get(musicPosition));

            this.playerOrigin = intent.getIntExtra("playerOrigin", 0);

            // SE é aleatorio
            this.aleatorio = intent.getBooleanExtra("aleatorio", false);
            // Rebuilds the shuffle permutation for the new list when shuffle is on, or clears it
            // when off.
            this.setAleatorio(isAleatorio());
            if (telephonyManagerIsInit) {
                callListener();
            }

            // passar musica
            this.passarMusica(musicList, musicPosition, false);
            this.executando = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //=========================================NOTIFICATION=========================================
    public void createNoficatiion(String where, boolean newNotification) {
        try {
            getNotificationBuilder();

            AlertUtil.log("createNotification", where);
            if (getMusicPlaying() != null) {
                if (iconNotication == null) {
                    getImagem();
                }
                updateMediaInfo(iconNotication);
                if (newNotification)
                    startForeground(ID_NOTIFICATION, mBuilder.build());
                else
                    getNotificationService().notify(ID_NOTIFICATION, mBuilder.build());

            } else {
                if (newNotification)
                    startForeground(ID_NOTIFICATION, mBuilder.build());
                AlertUtil.log("musicPlaying", (musicPlaying == null) + "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MediaStyleHelper receives the current isPlaying() value, so the builder's buttons match the
     * current state and must be rebuilt after each state change.
     */
    private void getNotificationBuilder() {
        AlertUtil.log("youtubePlayingNotifi", isPlaying() + "");
        MediaStyleHelper mediaStyleHelper = new MediaStyleHelper(this, mMediaSessionCompat, CHANNEL_ID, isPlaying());
        mBuilder = mediaStyleHelper.createBuilder();
    }

    /**
     * Sizes the request from the large-icon dimension and blocks on the Glide future in a new
     * thread. If that download fails, it falls back to the no-image drawable. Either way
     * createNoficatiion is then posted to the duration handler with newNotification false, so the
     * notification is updated rather than started again.
     */
    private void getImagem() {
        int tamanho = (int) this.getResources().getDimension(R.dimen.notification_large_icon_width);

        futureTarget = Control.getFotoInServer(getMusicPlaying().getFoto(), this, tamanho, tamanho);
        new Thread(() -> {
            try {
                iconNotication = (Bitmap) futureTarget.get();
                AlertUtil.log("imageLoad", "loaded");
            } catch (Exception e) {
                e.printStackTrace();

                try {
                    futureTarget = Control.getBitmapFromDrawable(R.drawable.historico_no_image, this, tamanho, tamanho);
                    iconNotication = (Bitmap) futureTarget.get();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    AlertUtil.log("imageLoad", "failed");
                }
            }
            StaticValues.getInstance().getDurationHandler().post(() -> {
                createNoficatiion("getImagem", false);
            });
        }).start();
    }

    /**
     * Runs only on Android O and later, where notifications need a channel. The channel id matches
     * the CHANNEL_ID built in onCreate. Sound and vibration are off, so track changes post
     * silently, and the notification shows in full on the lock screen.
     */
    public void createChannel() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            @SuppressLint("WrongConstant") NotificationChannel mChannel =
                    new NotificationChannel("CHANNEL_1" + getString(R.string.app_name), getString(R.string.app_name) + " channel",
                            NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription(getString(R.string.app_name) + " service");
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.setVibrationPattern(null);
            mChannel.setSound(null, null);
            mChannel.setLightColor(Color.BLUE);
            mChannel.enableVibration(false);
            getNotificationService().createNotificationChannel(mChannel);
        }
    }

    /**
     * Looks up the NotificationManager once and caches it in mNotificationManager.
     */
    public NotificationManager getNotificationService() {
        if (mNotificationManager == null)
            mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        return this.mNotificationManager;
    }
    //=============================================EXOPLAYER========================================

    public void exoplayerCreateMedia(String url) {

        // A track with no link is skipped: the service moves on to the next track.
        if (url == null) {
            AlertUtil.log("exoplayerCreateMedia", "url null");
            next();
            return;
        }
        try {
            AlertUtil.log("exoplayerCreateMedia", url);
            DefaultLoadControl loadControl = new DefaultLoadControl
                    .Builder().setBufferDurationsMs(4000, 15000, 2000, 2000).build();
            if (player == null) {
                player = new ExoPlayer.Builder(this)
                        .setLoadControl(loadControl)
                        .build();
            }
            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(url));

            player.setMediaItem(mediaItem);
            player.prepare();
            if (equalizerConfig != null) {
                if (equalizerConfig.enable) {
                    onBindEqualizer(player.getAudioSessionId());//mEqualizer defini aqui
                }
            }
            // Registers this service for player events each time a track is loaded, including on a
            // reused player.
            player.addListener(this);
            player.setPlayWhenReady(true);

            firstMusic = false;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void finishWakeLocker() {
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    /**
     * For a 192 link, returns true only when a tracker exists and the YouTube listener last
     * reported PLAYING. Otherwise it returns ExoPlayer's playWhenReady flag, which is already true
     * while a track is still buffering. Any exception, or having neither player, gives false.
     */
    public boolean isPlaying() {
        boolean playing = false;
        try {
            if (serverTipo == 192) {
                if (StaticValues.getInstance().getYoutubeControler().getYouTubePlayerTracker() != null) {
                    if (stateYoutube == PlayerState.PLAYING) {
                        AlertUtil.log("youtubePlayingTrue", "" + StaticValues.getInstance().getYoutubeControler().getYouTubePlayerTracker().getState());
                        return true;
                    } else {
                        AlertUtil.log("youtubePlayingFalse", "" + StaticValues.getInstance().getYoutubeControler().getYouTubePlayerTracker().getState());
                    }
                }
            } else {
                if (player != null) {
                    playing = player.getPlayWhenReady();
                }
            }
        } catch (Exception e) {
        }
        return playing;
    }

    /**
     * Returns milliseconds from whichever backend serverTipo selects, or 0 when none answers or a
     * call throws. The int cast binds before the multiplication, so the YouTube seconds are
     * truncated first: 12.7 s becomes 12 and then 12000 ms.
     */
    public int getCurrentPosition() {
        try {
            if (serverTipo == 192) {
                if (StaticValues.getInstance().getYoutubeControler().getYouTubePlayerTracker() != null) {
                    return (int) StaticValues.getInstance().getYoutubeControler().getYouTubePlayerTracker().getCurrentSecond() * 1000;
                }
            } else {
                if (player != null) {
                    return (int) player.getCurrentPosition();
                }
            }
        } catch (Exception e) {
        }

        return 0;
    }

    /**
     * Uses the same backend choice and truncation as getCurrentPosition, so a 215.9 s video gives
     * 215000 ms. Returns 0 when no player answers.
     */
    public int getDuration() {
        try {
            if (serverTipo == 192) {
                if (StaticValues.getInstance().getYoutubeControler().getYouTubePlayerTracker() != null) {
                    return (int) StaticValues.getInstance().getYoutubeControler().getYouTubePlayerTracker().getVideoDuration() * 1000;
                }
            } else {
                if (player != null) {
                    return (int) player.getDuration();
                }
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Chooses the backend by whether an ExoPlayer exists, not by serverTipo. ExoPlayer gives a 0
     * to 100 percentage, the YouTube path gives bufferedYoutube on its own scale, and the result
     * is 10 when neither player exists.
     */
    public int getBuffered() {
        if (player != null) {
            return player.getBufferedPercentage();
        } else {
            if (StaticValues.getInstance().getYoutubeControler().getYouTubePlayer() != null) {
                return (int) bufferedYoutube;
            }
        }
        return 10;
    }

    /**
     * Clamps negative offsets to 0, then seeks whichever backend exists. The YouTube player takes
     * whole seconds, so 45999 ms becomes 45 s by integer division. The session state is published
     * again afterwards so that controllers get the new position.
     */
    public void seekTo(int msec) {
        if (msec < 0) msec = 0;
        try {


            if (player != null) {
                player.seekTo(msec);
            } else {
                if (StaticValues.getInstance().getYoutubeControler().getYouTubePlayer() != null) {
                    StaticValues.getInstance().getYoutubeControler().getYouTubePlayer().seekTo(msec / 1000);
                }
            }
            setMyMediaPlaybackState(isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED);
        } catch (Exception e) {
        }
    }

    //=============================================BIND========================================
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Only the SERVICE_INTERFACE action binds through the media browser protocol. Every other
        // bind gets MyBinder, which hands the service object itself to the caller.
        if (MediaBrowserServiceCompat.SERVICE_INTERFACE.equals(intent.getAction())) {
            return super.onBind(intent);
        }
        return new MyBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.chamouForeground = false;
        AlertUtil.log("serverInfo", "ondestroy init");
        clearDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (floatingViewService != null)
            floatingViewService.orientationChange();
    }

    /**
     * Releases resources in this order: locks, equalizer, audio focus, noisy receiver, media
     * session and notification, pending player requests, the shared queue, ExoPlayer, and then the
     * YouTube views. The receiver, session, request, queue and player steps each sit in their own
     * try, so a failure there does not skip the rest. Unregistering throws when onCreate never
     * registered the receiver, as with an empty queue, and that exception is swallowed.
     */
    private void clearDestroy() {
        // CPU
        AlertUtil.sendLocationBroadcast(273619, null, this);
        if (lockManager != null) {
            lockManager.releaseWifiAndCpu();
        }

        unbindCustomEqualizer();
        AlertUtil.sendLocationBroadcast(99, null, this);
        abandonAudioFocus(this);

        try {
            unregisterReceiver(mNoisyReceiver);
        } catch (Exception e) {
        }
        try {
            if (mMediaSessionCompat != null) {
                mMediaSessionCompat.setActive(false);
                mMediaSessionCompat = null;
            }
            NotificationManagerCompat.from(this).cancel(1);
        } catch (Exception e) {

        }
        try {
            // Cancels in-flight OkHttp calls tagged REQUEST_PLAYER, the same tag passarMusica
            // cancels on each track change.
            Control.cancelCallWithTag(StaticValues.getInstance().getOkHttpClient(), Constants.REQUEST_PLAYER + "");
        } catch (Exception e) {
        }


        try {
            // musicList is assigned from StaticValues.musics in startCommand, newMusicList and
            // updateList, so this can empty the queue for the whole app before the second clear
            // runs.
            StaticValues.getInstance().musics.clear();
            if (musicList != null)
                musicList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (player != null) {
                // The equalizer is unbound while the player still exists, because its audio
                // session id is read from the player.
                onUnbindEqualizer(player.getAudioSessionId());
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        destroyFloatingView();
        StaticValues.getInstance().getYoutubeControler().releaseYouTubePlayerView();

        lockManager = null;
        musicPlaying = null;
        musicList = null;

        AlertUtil.log("serverInfo", "ondestroy end");
    }

    /**
     * Registers for call state changes and routes each one to listenTelephonyState. On Android S
     * and later this needs READ_PHONE_STATE. Without it, a broadcast asks the app for the
     * permission and telephonyManagerIsInit stays false, so startCommand will not call this method
     * again. Older versions use PhoneStateListener without that check.
     */
    public void callListener() {

        TelephonyManager mgr = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                AlertUtil.log("callListener", "tem permissao");
                @SuppressLint("NewApi") CustomTelephonyCallback callback = new CustomTelephonyCallback() {
                    @Override
                    public void onCallStateChanged(int state) {
                        listenTelephonyState(state);
                    }
                };
                mgr.registerTelephonyCallback(this.getMainExecutor(), callback);
                telephonyManagerIsInit = true;
            } else {
                AlertUtil.log("callListener", "pedir permissao");
                AlertUtil.sendLocationBroadcast(95837, "", this);
                telephonyManagerIsInit = false;
            }
        } else {
            AlertUtil.log("callListener", "android nao precisa dessa permissao");
            if (mgr != null) {
                PhoneStateListener phoneStateListener = new PhoneStateListener() {
                    @Override
                    public void onCallStateChanged(int state, String incomingNumber) {
                        listenTelephonyState(state);
                        super.onCallStateChanged(state, incomingNumber);
                    }
                };
                mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                telephonyManagerIsInit = true;
            }

        }
    }

    /**
     * RINGING always pauses, but sets podeVoltarATocar only when something was playing. OFFHOOK
     * pauses and sets it only if a track is still playing, and IDLE resumes only when it is set.
     * In a typical call the track is playing, so ringing sets the flag and pauses. Answering then
     * finds nothing playing, and hanging up calls onStart, which clears the flag. These pauses
     * pass false, so they never count as user pauses.
     */
    public void listenTelephonyState(int state) {
        try {
            AlertUtil.log("phoneStateListener", state + " - ");
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                try {
                    if (isPlaying()) {
                        podeVoltarATocar = true;
                    }
                } catch (Exception e) {
                }
                pause(false, 2);
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                if (podeVoltarATocar) {
                    onStart();
                }
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                if (isPlaying()) {
                    podeVoltarATocar = true;
                    pause(false, 3);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //=============================================IF========================================

    public boolean isPrepared() {
        return this.prepared;
    }

    public boolean isLoop() {
        return this.loop;
    }

    /**
     * True only for ACTION_MEDIA_BUTTON intents, which onStartCommand has already given to the
     * media session and must not treat as a queue start. The "Pause" extra is only logged.
     */
    public boolean temControlMusic(Intent intent) {
        Object pauseExtra = intent.getExtras().get("Pause");
        AlertUtil.log("controlMusic", pauseExtra + "");
        AlertUtil.log("controlMusic", intent.getDataString() + " - " + intent.getAction());

        if (intent.getAction() != null && (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON))) {
            AlertUtil.log("controlMusic", "" + intent.toString());
            return true;
        }
        return false;
    }

    public boolean isAleatorio() {
        return aleatorio;
    }

    /**
     * Enabling rebuilds the permutation only when its size differs from musicList, so an existing
     * order survives repeated calls. A list of 4 gives [0,1,2,3], which is then shuffled, for
     * example to [2,0,3,1]. A new list of the same size keeps the old permutation. Disabling
     * empties it.
     */
    public void setAleatorio(boolean aleatorio) {
        if (aleatorio) {
            if ((musicList.size() != listPAleatorio.size())) {

                listPAleatorio.clear();
                for (int i = 0; i < musicList.size(); i++) {
                    listPAleatorio.add(i);
                }
                Collections.shuffle(listPAleatorio);
            }
        } else {
            listPAleatorio.clear();
        }
        this.aleatorio = aleatorio;
    }

    /**
     * Lists the queue in shuffled play order by mapping each permutation entry back to musicList.
     * The list is empty while shuffle is off.
     */
    public List<ItemWithVersoes> getAleatoriasEmOrdem() {
        List<ItemWithVersoes> list = new ArrayList<>();
        for (int i = 0; i < listPAleatorio.size(); i++) {
            list.add(musicList.get(listPAleatorio.get(i)));
        }
        return list;
    }

    public int getMusicPosition() {
        return musicPosition;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * Sets close so that no further notification is posted, releases the player through onStop,
     * and drops the foreground notification. With pararAServico true and onStartCommand not yet
     * called, the stop goes through a request_stop intent, so stopServer can keep the service
     * alive for a running download. Otherwise stopSelf is called directly.
     */
    public void stopMediaSession(boolean pararAServico) {
        this.close = true;
        this.onStop(true);
        stopForeground(true);
        if (pararAServico && !chamouForeground) {
            mStopSelf();
        } else {
            stopSelf();
        }
        AlertUtil.sendLocationBroadcast(99, null, this);
    }

    /**
     * Creates an empty ItemFull on first use, so callers never dereference a null musicPlaying,
     * and returns the item held by that wrapper.
     */
    public ItemWithVersoes getMusicPlaying() {
        if (musicPlaying == null) {
            musicPlaying = new ItemFull();
        }
        return musicPlaying.getMusicPlaying();
    }

    public ItemFull getMusicFullInfo() {
        return musicPlaying;
    }

    /**
     * Stops by sending this service a start intent with "request_stop", which onStartCommand hands
     * to stopServer.
     */
    public void mStopSelf() {
        try {
            Intent mIntentW = new Intent(MusicService.this, MusicService.class);
            mIntentW.putExtra("request_stop", true);
            Control.startServiceCompat(this, mIntentW);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Peeks at the following track without moving. It takes musicPosition + 1 and wraps it to 0
     * when past the end: with 5 tracks, 4 + 1 = 5 throws and becomes 0. When shuffle is on, the
     * result is mapped through the permutation, which may be rebuilt first.
     */
    public ItemWithVersoes getNextMusic() {
        setAleatorio(isAleatorio());
        int position = musicPosition + 1;
        try {
            musicList.get(position);
        } catch (Exception e) {
            position = 0;
        }
        if (aleatorio) {
            return musicList.get(listPAleatorio.get(position));
        }
        return musicList.get(position);
    }

    /**
     * Turns musicPosition into a musicList index. With permutation [2,0,3,1] and musicPosition 1
     * it returns 0; without shuffle it returns musicPosition unchanged. When advance is true, the
     * permutation is rebuilt first if its size no longer matches the list.
     */
    public int getPosition(boolean advance) {
        if (advance) {
            setAleatorio(isAleatorio());
        }

        if (this.aleatorio) {
            AlertUtil.log("musicPositionCa", musicPosition + " - " + listPAleatorio.get(musicPosition));
            return this.listPAleatorio.get(musicPosition);
        } else return this.musicPosition;
    }

    public List<ItemWithVersoes> getMusicList() {
        return this.musicList;
    }

    //==========================================PLAYER========================================
    private void contornarErroLinkStream() {
        somarErro();
        // The first failure retries with the current extractor and, for local-origin tracks,
        // deletes the decoder from the SD card first. The second one forces extractor type 1. The
        // third fetches no new link and tells the player the track can't play. prepared() and
        // passarMusica reset the count.
        if (getErroCount() > 2) {
            AlertUtil.sendLocationBroadcast(404, null, this);
        } else if (getErroCount() > 1) {
            this.linkGenerator.setExtractorType(1);
            this.linkGenerator.getLinkStream();
        } else {
            if (playerOrigin == Constants.MUS) {
                SDCardUtil.deleteDecoder(this);
            }
            this.linkGenerator.getLinkStream();
        }
    }

    /**
     * Stores the finished track so that prepared can fetch a suggestion from it. In loop mode the
     * track restarts at zero. Otherwise the player is released, so the next track gets a newly
     * built one, and next moves on.
     */
    public void completion() {

        this.musicPlaying.setLastMusicCompleteToSuggest(getMusicPlaying());
        try {
            if (isLoop()) {
                this.seekTo(0);
                this.setMyMediaPlaybackState(this.isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED);
            } else {
                if (this.player != null) {
                    this.player.release();
                    this.player = null;
                }

                this.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Advances musicPosition and wraps it to 0 when musicList.get throws for the new index, so
     * with 3 tracks 2 + 1 = 3 wraps to 0. It then loads the mapped list index with next true, so
     * passarMusica keeps this musicPosition.
     */
    public void next() {
        AlertUtil.log("passarMusica", "next()");
        int position = ++this.musicPosition;
        try {
            musicList.get(position);
        } catch (IndexOutOfBoundsException e) {
            this.musicPosition = 0;
        }
        this.passarMusica(this.musicList, this.getPosition(false), true);
    }

    /**
     * Runs once per track, on the first ready or playing state. Tracks shorter than 16 minutes, as
     * MathUtil.milisToMinutes measures getDuration, are confirmed and saved through the
     * LinkGenerator. It then resets the error count, requests audio focus only when the ExoPlayer
     * path asks for it, applies the equalizer and records history. Next it broadcasts PREPARED,
     * refreshes the notification and session, and updates the ad counter. When a finished track is
     * waiting, it caches a suggestion for it on a background thread.
     */
    public void prepared(boolean requestAudioFocus) {
        try {
            AlertUtil.log("prepared", "preparedServer" + requestAudioFocus);
            if (this.linkGenerator != null) {
                MathUtil mathUtil = MathUtil.INSTANCE;
                AlertUtil.log("prepared", mathUtil.milisToMinutes(this.getDuration()) + "");
                if (mathUtil.milisToMinutes(this.getDuration()) < 16) {
                    this.linkGenerator.confirmarAudio(Control.milisToSeconds(this.getDuration()));
                    this.linkGenerator.salvarAudio();
                }

            }
            this.prepared = true;
            erroToPlayCount = 0;
            if (requestAudioFocus)
                requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            initEqualize();
            musicControler.addHistory(Control.cardToMusic(getMusicPlaying()));
            AlertUtil.sendLocationBroadcast(Constants.PREPARED, null, this);

            notifyByType(false, true);
            this.setMyMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING);
            SharePreferencesHelper.updateAdPermitionCount(this);
            ItemWithVersoes item = musicPlaying.getLastMusicCompleteToSuggest();
            if (item != null) {
                // The suggestion request runs on a new thread, and the stored track is cleared
                // only after caching succeeds.
                new Thread(() -> {
                    try {
                        Control.cacheRecomendado(this, Control.getSugestaoYoutube(this, musicPlaying.getLastMusicCompleteToSuggest()));
                        musicPlaying.setLastMusicCompleteToSuggest(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unbinds the equalizer before stopping and releasing the player, because the session id comes
     * from the player.
     */
    public void onStop(boolean fim) {
        try {

            mStopped = true;
            if (player != null) {
                onUnbindEqualizer(player.getAudioSessionId());
                player.stop();
                player.release();
                player = null;
            }

            executando = false;
            mStopped = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void somarErro() {
        this.erroToPlayCount++;
    }

    private int getErroCount() {
        return this.erroToPlayCount;
    }

    private void zerarErro() {
        this.erroToPlayCount = 0;
    }

    private void tentarTocarNovamente() {
        // the failures of this track outlive passarMusica, which starts the count again
        int erros = getErroCount();
        this.namePlaying = "";
        // Marks the server as temporary on the LinkGenerator, then loads the track again with next
        // true, which skips the same-name check and requests a fresh link.
        this.linkGenerator.setServerTemporario(true);
        this.passarMusica(this.musicList, this.getPosition(false), true);
        this.erroToPlayCount = erros;
    }

    /**
     * Failures of the current track, counted by somarErro in onPlayerError and
     * contornarErroLinkStream, and reset by passarMusica and prepared.
     */
    int erroToPlayCount = 0;

    /**
     * Makes musicList[position] the current track and starts fetching its link. With next false,
     * the caller's position becomes musicPosition. next and previous pass true, with musicPosition
     * already moved and position already mapped through the shuffle. An empty list sends code 712
     * and returns. The link arrives later through linkStreamListener, except when serverTipo is
     * already 192, which goes straight to the floating view.
     */
    public void passarMusica(List<ItemWithVersoes> musicList, int position, boolean next) {
        zerarErro();
        AlertUtil.log("passarMusicaPos", position + "");
        if (musicList.isEmpty()) {
            AlertUtil.sendLocationBroadcast(712, "List size 0", this);
            return;
        }
        this.iconNotication = null;
        this.setAleatorio(isAleatorio());

        if (!next)
            this.musicPosition = position;

        this.musicList = musicList;

        // Clamps only a position equal to the size, so 5 tracks and position 5 give 4. Larger
        // values are not clamped.
        position = musicList.size() == position ? position - 1 : position;

        this.musicPlaying.setMusicPlaying(musicList.get(position));
        if (this.mMediaSessionCompat == null) {
            this.initMediaSession();
        }
        String n = getMusicPlaying().getTitulo() + " - " + getMusicPlaying().getSubTitulo();
        AlertUtil.log("passarMusica", n);
        // With next false and the same "title - subtitle" already loaded, the track only restarts
        // from zero. Everything below is then skipped, including the link request and the
        // notification.
        if ((!next) && n.equals(this.namePlaying)) {
            seekTo(0);
        } else {
            // Pauses the old track as a non-user pause before its link is replaced.
            this.pause(false, 0);
            this.namePlaying = n;
            if (!this.close) {
                createNoficatiion("passarMusica", true);
            }
            if (this.lockManager != null) {
                this.lockManager.releaseWifiAndCpu();
            }
            // Cancels in-flight requests tagged REQUEST_PLAYER before the new link is requested.
            Control.cancelCallWithTag(StaticValues.getInstance().getOkHttpClient(), Constants.REQUEST_PLAYER + "");
            // Reset here so that the next READY or PLAYING event runs prepared for this track.
            prepared = false;
            AlertUtil.sendLocationBroadcast(Constants.PASSARMUSICA, null, this);
            notifyLiveDataToViewPlaing();
            SharePreferencesHelper.saveString(this, "playing_now", this.namePlaying);
            try {
                this.linkGenerator.setCard(getMusicPlaying());
                this.linkGenerator.setLinkMusicListener(linkStreamListener);
                if (serverTipo == 192) {
                    this.loadMusicWithFloatingView();
                } else {
                    // The returned link is kept in link. Playback of the track starts from
                    // linkStreamListener.onConplete.
                    link = this.linkGenerator.escolherLink(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.executando = true;
        }
    }

    /**
     * Resolves the YouTube id through the LinkGenerator on a separate thread, stores it in the
     * item's linkArtista, then posts showVideoFloat to the duration handler.
     */
    private void loadMusicWithFloatingView() {
        new Thread(() -> {
            getMusicPlaying().setLinkArtista(linkGenerator.getOnlyIdYoutube());
            StaticValues.getInstance().getDurationHandler().post(() -> showVideoFloat(true));
        }).start();
    }

    /**
     * Lets the floating view destroy itself, then drops the reference so that showVideoFloat
     * builds a new one next time.
     */
    private void destroyFloatingView() {
        if (floatingViewService != null) {
            floatingViewService.onDestroy();
            floatingViewService = null;
        }
    }

    /**
     * Resumes whichever backend serverTipo selects and clears both interruption flags. It then
     * takes the Wi-Fi and CPU locks, reactivates the session, publishes PLAYING, refreshes the
     * notification and asks for audio focus. lockManager is created only in onCreate, and only
     * when the queue was not empty. Without it the call throws and the exception is caught, so the
     * later steps are skipped.
     */
    public void onStart() {
        try {

            this.pausadoPeloUsuario = false;
            this.podeVoltarATocar = false;
            if (this.serverTipo == 192) {
                if (StaticValues.getInstance().getYoutubeControler().getYouTubePlayer() != null) {
                    StaticValues.getInstance().getYoutubeControler().getYouTubePlayer().play();
                }
            } else {
                if (this.player != null) {
                    this.player.setPlayWhenReady(true);
                }
            }
            lockManager.acquireWifiAndCpu();
            mMediaSessionCompat.setActive(true);
            setMyMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING);
            notifyByType(false, true);
            requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * pausarTemporario marks a user pause, which stops focusGain from resuming; call, focus and
     * track-change pauses pass false. quem only identifies the caller in the log. The YouTube path
     * also alerts the floating view. Afterwards the locks are released, and the notification and
     * session show paused.
     */
    public void pause(boolean pausarTemporario, int quem) {

        try {
            if (pausarTemporario) {
                AlertUtil.log("QuemPausa", quem + "");
            }
            this.pausadoPeloUsuario = pausarTemporario;
            if (this.serverTipo == 192) {
                if (StaticValues.getInstance().getYoutubeControler().getYouTubePlayer() != null) {
                    StaticValues.getInstance().getYoutubeControler().getYouTubePlayer().pause();
                    if (floatingViewService != null) {
                        floatingViewService.alertLock();
                    }
                }
            } else {
                if (this.player != null) {
                    this.player.setPlayWhenReady(false);
                }
            }
            if (this.lockManager != null) {
                this.lockManager.releaseWifiAndCpu();
            }
            notifyByType(false, true);
            setMyMediaPlaybackState(PlaybackStateCompat.STATE_PAUSED);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as setMediaPlaybackState, but also broadcasts the new state code as text to the app.
     */
    private void setMyMediaPlaybackState(int state) {
        setMediaPlaybackState(state);
        AlertUtil.sendLocationBroadcast(3897493, state + "", this);
    }

    /**
     * Advertises stop, pause, play, rewind, skip, fast-forward and seek, and stamps the current
     * position with speed 1.0 and elapsedRealtime, so controllers can advance the position on
     * their own. The second custom action depends on isPlaying: Skip while playing, Close
     * otherwise. Needs mMediaSessionCompat, which initMediaSession creates before its first call
     * here.
     */
    public void setMediaPlaybackState(int state) {
        PlaybackStateCompat.Builder playbackstateBuilder = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_STOP
                        | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_PLAY
                        | PlaybackStateCompat.ACTION_REWIND
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_FAST_FORWARD
                        | PlaybackStateCompat.ACTION_SEEK_TO)
                .setState(state, getCurrentPosition(), 1.0f, SystemClock.elapsedRealtime());
        playbackstateBuilder.addCustomAction(new PlaybackStateCompat.CustomAction.Builder(Constants.REPLAY, "Previous", R.drawable.fd_previous).build());
        if (this.isPlaying()) {
            playbackstateBuilder.addCustomAction(new PlaybackStateCompat.CustomAction.Builder(Constants.FORWARD, "Skip", R.drawable.fd_stop).build());
        } else {
            playbackstateBuilder.addCustomAction(new PlaybackStateCompat.CustomAction.Builder(Constants.CLOSE, "Close", R.drawable.fd_play).build());
        }

        mMediaSessionCompat.setPlaybackState(playbackstateBuilder.build());
    }

    /**
     * Resumes only when an interruption paused the track, it is still stopped, and the user did
     * not pause it. The volume is restored either way, which undoes ducking.
     */
    public void focusGain() {
        if (podeVoltarATocar && !isPlaying() && !pausadoPeloUsuario) {
            onStart();
        }
        setVolume(volume);
    }

    //===========================================EQUALIZER===========================================


    public void bindCustomEqualizer(int audioSessionId) {
        try {
            if (mEqualizer == null) {
                this.audioSessionId = audioSessionId;
                mEqualizer = new Equalizer(0, audioSessionId);

                mEqualizer.setEnabled(true);
                mEqualizerSettings = mEqualizer.getProperties();

                mEqualizerSettings.curPreset = (short) equalizerConfig.mCurPreset;
                short[] bandLevels = Control.intArrayToShortArray(equalizerConfig.mBandLevels);
                if (bandLevels != null && bandLevels.length > 0) {
                    mEqualizerSettings.bandLevels = bandLevels;
                }

                mEqualizer.setProperties(mEqualizerSettings);
                setEqualizerSettings(true, mEqualizer.getProperties());

            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (mEqualizer == null)
                    mEqualizer = new Equalizer(0, 1);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Announces the session to system equalizer apps through the standard AudioEffect open-session
     * broadcast.
     */
    public void bindSystemEqualizer(int audioSessionId) {
        Intent i = new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
        i.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, audioSessionId);
        i.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
        sendBroadcast(i);
    }

    /**
     * Counterpart broadcast that closes the session for system equalizer apps.
     */
    public void unbindSystemEqualizer(int audioSessionId) {
        Intent i = new Intent(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
        i.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, audioSessionId);
        i.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
        sendBroadcast(i);
    }

    /**
     * Picks the system equalizer while no settings are stored or the custom one is disabled. Both
     * hold at first, so the first bind from exoplayerCreateMedia announces the session to the
     * system instead of building an Equalizer.
     */
    public void onBindEqualizer(int audioSessionId) {
        if (this.isUsingSystemEqualizer()) {
            this.bindSystemEqualizer(audioSessionId);
        } else {
            this.bindCustomEqualizer(audioSessionId);
        }
    }

    public void onUnbindEqualizer(int audioSessionId) {
        if (this.isUsingSystemEqualizer()) {
            this.unbindSystemEqualizer(audioSessionId);
        } else {
            this.unbindCustomEqualizer();
        }
    }

    /**
     * A failure to disable is ignored so that release still runs. The field is then nulled, so the
     * next bind creates a new Equalizer.
     */
    public void unbindCustomEqualizer() {
        if (mEqualizer != null) {
            try {
                mEqualizer.setEnabled(false);
            } catch (Exception e) {
            }
            mEqualizer.release();
            mEqualizer = null;
        }
    }

    /**
     * Once a track is prepared, applies the current equalizer's properties again as enabled
     * settings. Without an Equalizer, the properties call throws and the exception is only
     * printed.
     */
    public void initEqualize() {
        try {
            if (player != null) {
                setEqualizerSettings(true, mEqualizer.getProperties());
                AlertUtil.log("equalizer", "" + player.getAudioSessionId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public boolean isUsingSystemEqualizer() {
        return mEqualizerSettings == null || !mEqualizerEnabled;
    }

    /**
     * changed is false only when the equalizer was disabled and stays disabled. The mode in use is
     * computed before the new values are stored, so updateEqualizerPrefs can tell which equalizer
     * to leave.
     */
    public void setEqualizerSettings(boolean enabled, Equalizer.Settings settings) {
        final boolean changed = (this.mEqualizerEnabled != enabled) || this.mEqualizerEnabled;
        final boolean systemEqualizerInUse = this.isUsingSystemEqualizer();
        this.mEqualizerEnabled = enabled;
        this.mEqualizerSettings = settings;
        if (changed) {
            updateEqualizerPrefs(this.mEqualizerEnabled, systemEqualizerInUse);
        }
    }

    /**
     * Needs a live player for its session id, and stops early when no session is assigned. Enabled
     * with the custom equalizer active, it just applies the settings, and enabled from the system
     * path it swaps to the custom one. Disabled from the custom path it swaps to the system one,
     * and disabled from the system path it does nothing.
     */
    public void updateEqualizerPrefs(boolean enabled, boolean systemEqualizerInUse) {
        final int sessionId = player.getAudioSessionId();
        if (sessionId == NO_AUDIO_SESSION_ID) {
            return;
        }
        if (enabled) {
            if (!systemEqualizerInUse && mEqualizer != null) {
                mEqualizer.setProperties(mEqualizerSettings);
            } else {
                this.unbindSystemEqualizer(sessionId);
                this.bindCustomEqualizer(sessionId);
            }
        } else {
            if (!systemEqualizerInUse) {

                this.unbindCustomEqualizer();
                this.bindSystemEqualizer(sessionId);
            }
        }
    }
    //=======================================RECEIVER=======================================


    public void initNoisyReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(mNoisyReceiver, filter);
    }

    /**
     * Pauses as a user pause and marks in StaticValues that the lock screen was created.
     */
    public void screenOff() {
        this.pause(true, 102);
        AlertUtil.log("screenOff", "screenOff");
        boolean lockScreenCreate = StaticValues.getInstance().lockScreenCreate;
        AlertUtil.log("screenOff", "first");
        StaticValues.getInstance().lockScreenCreate = true;
        AlertUtil.log("screenOff", "first2");
    }

    /**
     * Last of SCREEN_ON or SCREEN_OFF seen by mNoisyReceiver. An unlock sends its broadcast only
     * when the screen was last reported on.
     */
    String statusScreen = Intent.ACTION_SCREEN_ON;

    /**
     * On unlock, when the keyguard is gone and the screen was last reported on, it sends a
     * broadcast; while still locked it only logs. Of the other actions, only AUDIO_BECOMING_NOISY
     * acts. It pauses as a user pause, unless the user already paused, and clears podeVoltarATocar
     * so that no call or focus event resumes playback. Screen on and off only update statusScreen.
     */
    public BroadcastReceiver mNoisyReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            AlertUtil.log("screenOff", "action=" + intent.toString());
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_USER_PRESENT)) {
                KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                if (myKM.isKeyguardLocked()) {
                    AlertUtil.log("screenOff", "isKeyguardLocked true");
                    AlertUtil.log("screenOff", "pedir permissao lockscreen true");
                } else {
                    AlertUtil.log("screenOff", "isKeyguardLocked false");
                    AlertUtil.log("screenOff", "screen unlock");
                    if (statusScreen.equals(Intent.ACTION_SCREEN_ON)) {
                        AlertUtil.sendLocationBroadcast(273619, null, MusicService.this);
                    }
                }
            } else {

                if (action.equals(Intent.ACTION_SCREEN_ON) || action.equals(Intent.ACTION_SCREEN_OFF)) {
                    statusScreen = intent.getAction();
                }
                if (!pausadoPeloUsuario)
                    if (!intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                        if (intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                            AlertUtil.log("PausadoPeloUsua", "BroadcastReceiver");
                            podeVoltarATocar = false;
                            pause(true, 5);
                        }
                    }
            }
        }

    };

    /**
     * Toggles playback on each ACTION_DOWN of a media button intent, so one press toggles once.
     * Key-up events, other actions and intents without a key event are ignored.
     */
    public class MyReceiver extends BroadcastReceiver {
        @SuppressLint("UnsafeProtectedBroadcastReceiver")
        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            AlertUtil.log("ACTION_DOWN", intentAction + "");
            if (!Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
                return;
            }

            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (event == null) {
                return;
            }

            int action = event.getAction();
            if (action == KeyEvent.ACTION_DOWN) {
                try {
                    tooglePlayer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    //===========================================OBS============================================
    public void tooglePlayer() {
        try {
            if (isPlaying()) {
                this.podeVoltarATocar = false;
                AlertUtil.log("PausadoPeloUsua", "tooglePlayer");
                pause(true, 4);
            } else {
                this.onStart();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same toggle, with notificationChange set first.
     */
    public void tooglePlayerMediaSeession() {
        this.notificationChange = true;
        try {
            this.tooglePlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // AUDIO FOCUS
    public boolean requestAudioFocus(AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener, int stream, int durationHint) {
        if (this.audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }

        int status;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                    .setLegacyStreamType(stream)
                    .build();
            AudioFocusRequest focusRequest =
                    new AudioFocusRequest.Builder(durationHint)
                            .setAudioAttributes(playbackAttributes)
                            .setOnAudioFocusChangeListener(onAudioFocusChangeListener)
                            .build();

            // Request audio focus for playback
            status = this.audioManager.requestAudioFocus(focusRequest);
        } else {
            status = this.audioManager.requestAudioFocus(onAudioFocusChangeListener,
                    stream, durationHint);
        }


        return status == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Does nothing until requestAudioFocus has fetched the AudioManager. On O and later it
     * abandons through a request built with the same listener.
     */
    public void abandonAudioFocus(AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener) {
        if (audioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioFocusRequest focusRequest =
                        new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                                .setOnAudioFocusChangeListener(onAudioFocusChangeListener)
                                .build();

                audioManager.abandonAudioFocusRequest(focusRequest);
            } else {
                audioManager.abandonAudioFocus(onAudioFocusChangeListener);
            }
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        AlertUtil.log("onAudioFocusChange", focusChange + "");
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                setVolume(volume);
                // falls through to the focus gain handling
            case AudioManager.AUDIOFOCUS_GAIN:
                AlertUtil.log("phoneStateListener", podeVoltarATocar + " && " + !(isPlaying()) + " && " + !(pausadoPeloUsuario));
                focusGain();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (player != null) {
                    podeVoltarATocar = true;
                    player.setVolume(volume / 20);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (isPlaying()) {
                    podeVoltarATocar = true;
                    pause(false, 7);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                if (isPlaying()) {
                    podeVoltarATocar = true;
                    pause(false, 6);
                }
                break;
        }
    }

    /**
     * Queue edits go through MusicManager on the live musicList, so they act on the list the
     * player reads.
     */
    public void addMusic(ItemWithVersoes item, int position) {
        MusicManager.addMusic(item, position, getMusicList());
    }

    /**
     * Acts only in shuffle mode: it swaps two play-order slots and finds the current track again.
     * With [2,0,3,1] and musicPosition 1, which is track 0, swapping slots 1 and 3 gives
     * [2,1,3,0], and musicPosition becomes 3, so the same track stays current.
     */
    public void positionChange(int from, int to) {
        if (isAleatorio()) {
            int position = getPosition(true);
            Collections.swap(listPAleatorio, from, to);
            this.musicPosition = listPAleatorio.indexOf(position);
        }
    }

    public void addNext(ItemWithVersoes item) {
        MusicManager.addNext(item, getMusicPlaying(), getMusicList());
    }

    public void remove(int position) {
        MusicManager.remove(position, getMusicList());
    }

    /**
     * Steps back and wraps to the last track below 0, so with 4 tracks 0 becomes 3. It then loads
     * the mapped index the same way next does.
     */
    public void previous() {
        AlertUtil.log("passarMusica", "previous()");
        if (--musicPosition < 0) {
            musicPosition = musicList.size() - 1;
        }
        this.passarMusica(this.musicList, this.getPosition(false), true);
    }

    /**
     * Stores v before touching the player, so the value is kept even when no ExoPlayer exists and
     * the call throws.
     */
    public void setVolume(float v) {
        try {
            volume = v;
            player.setVolume(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the ExoPlayer reference, so getBuffered and seekTo, which choose by whether player is
     * null, address the YouTube player. With override set and no overlay permission, it sends a
     * broadcast and returns. The video id is linkArtista with the Constants.VIDEO_YOUTUBE prefix
     * removed. The floating window is created and published to StaticValues only when none exists.
     */
    public void showVideoFloat(boolean override) {
        player = null;
        if (override) {
            if (!Control.temPermicaoFloatVideo(StaticValues.getInstance().activity)) {
                AlertUtil.sendLocationBroadcast(87343, null, this);
                return;
            }
        }

        StaticValues.getInstance().getYoutubeControler().loadVideo(getMusicPlaying().getLinkArtista().replace(Constants.VIDEO_YOUTUBE, ""), 0, listenerYoutubeVideo, this);
        if (floatingViewService == null) {
            floatingViewService = new FloatingViewService(StaticValues.getInstance().activity, this);
            floatingViewService.show(StaticValues.getInstance().getYoutubeControler().getYouTubePlayerView(StaticValues.getInstance().activity), override);
            StaticValues.getInstance().floatingViewService = floatingViewService;
        }

    }

    /**
     * The parameter shadows the field. A null icon becomes a 150 by 150 placeholder and a null
     * album becomes the system unknown name. The track number is musicPosition in play order, the
     * total is the list size, and the duration is whatever getDuration reports now, which is 0
     * before the player is ready.
     */
    public void updateMediaInfo(Bitmap iconNotication) {
        if (getMusicPlaying() != null) {
            Resources resources = getResources();
            if (iconNotication == null) {
                iconNotication = ImageUtil.setPic(resources, R.drawable.historico_no_image, 150, 150);
            }
            String albumName = getMusicPlaying().albumName;
            if (albumName == null)
                albumName = getString(android.R.string.unknownName);

            mMediaSessionCompat.setMetadata(
                    new MediaMetadataCompat.Builder()
                            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, getMusicPlaying().getSubTitulo())
                            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, albumName)
                            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, getMusicPlaying().getTitulo())
                            .putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, getMusicPosition())
                            .putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, getMusicList().size())
                            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, getDuration())
                            .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, iconNotication)
                            .build()
            );
            mMediaSessionCompat.setActive(true);
        }
    }

    /**
     * Ignored while shuffle is on. A null or empty list keeps the current shared queue; any other
     * list replaces it. musicPosition is found again with indexOf, which gives -1 when the current
     * item is not in the list.
     */
    public void newMusicList(List<ItemWithVersoes> list) {
        if (!this.isAleatorio()) {
            if (list != null && list.size() > 0)
                StaticValues.getInstance().setMusics(list);
            this.musicList = StaticValues.getInstance().musics;
            setAleatorio(isAleatorio());
            musicPosition = musicList.indexOf(getMusicPlaying());
        }
    }

    /**
     * Replaces the shared queue and broadcasts PASSARMUSICA, but leaves musicPosition and the
     * shuffle permutation as they were.
     */
    public void updateList(List<ItemWithVersoes> list) {
        StaticValues.getInstance().setMusics(list);
        musicList = StaticValues.getInstance().musics;
        try {
            AlertUtil.sendLocationBroadcast(Constants.PASSARMUSICA, null, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * updateProgress decides between startForeground and a plain notify for the refreshed
     * notification, which is skipped while close is set. The YouTube path then updates the
     * floating view; otherwise changeTrack reloads the current link into ExoPlayer.
     */
    public void notifyByType(boolean changeTrack, boolean updateProgress) {
        try {
            if (!close) {
                AlertUtil.log("youtubePlaying", "create");
                createNoficatiion("notifyByType nao close", updateProgress);
            }
            if (serverTipo == 192) {
                if (floatingViewService != null) {
                    floatingViewService.updateState();
                }
            } else {
                if (changeTrack) {
                    exoplayerCreateMedia(getMusicPlaying().getLink());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Publishes the current item to the shared view model when onCreate obtained one.
     */
    private void notifyLiveDataToViewPlaing() {
        if (musicViewModel != null)
            musicViewModel.setCurrentMusic(getMusicPlaying());
    }


    /**
     * Returned from onBind for in-app binds, so callers can use the public methods directly.
     */
    public class MyBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        if (TextUtils.equals(clientPackageName, getPackageName())) {
            return new BrowserRoot(getString(R.string.app_name), null);
        }
        return null;
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        result.sendResult(null);
    }

    /**
     * Media buttons reach the session through MediaButtonReceiver, plus an immutable broadcast
     * PendingIntent on Android M and later. The playback state is set before the callback.
     * Placeholder metadata from mock_title shows until updateMediaInfo runs. setSessionToken sits
     * in a try because MediaBrowserServiceCompat rejects a second token.
     */
    public void initMediaSession() {
        PendingIntent mediaButtonReceiver;
        if (android.os.Build.VERSION.SDK_INT
                >= android.os.Build.VERSION_CODES.M) {
            mediaButtonReceiver = PendingIntent.getBroadcast(this, 0, new Intent(Intent.ACTION_MEDIA_BUTTON), PendingIntent.FLAG_IMMUTABLE);
        } else {
            mediaButtonReceiver = null;
        }
        ComponentName mediaButtonReceiverComponent = new ComponentName(getApplicationContext(), MediaButtonReceiver.class);

        mMediaSessionCompat = new MediaSessionCompat(getApplicationContext(), getString(R.string.app_name), mediaButtonReceiverComponent, mediaButtonReceiver);
        mMediaSessionCompat.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        setMyMediaPlaybackState(isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED);
        mMediaSessionCompat.setCallback(new MMediaSessionCompatCallback(this));

        mMediaSessionCompat.setMetadata(
                new MediaMetadataCompat.Builder()
                        .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, getString(R.string.mock_title))
                        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, getString(R.string.mock_title))
                        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, getString(R.string.mock_title))
                        .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, getDuration())
                        .build()
        );
        try {
            setSessionToken(mMediaSessionCompat.getSessionToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMediaSessionCompat.setActive(true);
    }

    public void setImage(Bitmap b) {
        if (b == null) {
            try {
                b = ImageUtil.setPic(this.getResources(), R.drawable.historico_no_image, 150, 150);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAudioAttributesChanged(androidx.media3.common.AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        Player.Listener.super.onAvailableCommandsChanged(availableCommands);
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        Player.Listener.super.onCues(cueGroup);
    }

    @Deprecated
    @Override
    public void onCues(List list) {
        Player.Listener.super.onCues(list);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        Player.Listener.super.onDeviceVolumeChanged(volume, muted);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
    }

    @Deprecated
    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.Listener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        AlertUtil.log("onLoadingChanged", "onPlayerStateChanged = " + playbackState + " - ");
        // ENDED moves on through completion. IDLE and BUFFERING share broadcast code 2, and READY
        // sends code 3.
        if (playbackState == Player.STATE_ENDED) {
            this.completion();
        } else if (playbackState == Player.STATE_IDLE) {
            AlertUtil.sendLocationBroadcast(2, null, this);
        } else if (playbackState == Player.STATE_BUFFERING) {
            AlertUtil.sendLocationBroadcast(2, null, this);
        } else if (playbackState == Player.STATE_READY) {
            // prepared runs only on the first READY transition of a track. READY events after
            // seeks and rebuffers skip it.
            if (!this.prepared)
                this.prepared(true);
            AlertUtil.sendLocationBroadcast(3, null, this);
        }
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Player.Listener.super.onPlayerError(error);
        AlertUtil.log("onPlayerError", error.errorCode + "");
        AlertUtil.log("onPlayerError", error.getMessage() + "");
        AlertUtil.log("onPlayerError", error.getMessage() + "");
        AlertUtil.log("onPlayerError", error.getLocalizedMessage() + "");
        try {
            if (playerOrigin == Constants.MUS && Control.isOnline(MusicService.this)) {
                // A broken local-origin URL, meaning an unspecified IO error, an unsupported
                // container, or an HTTP 404, is retried only while the device is online. Other
                // errors on this path are only logged. After two retries of the track the player is
                // told that it can't play, and the track is not loaded again.
                if (error.errorCode == PlaybackException.ERROR_CODE_IO_UNSPECIFIED || error.errorCode == PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED || (error.errorCode == PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS && error.getCause().getMessage().contains("404"))) {
                    // The URL is captured before the retry, so removeAudio receives the URL that
                    // failed.
                    String urlVelha = getMusicPlaying().getLink();
                    somarErro();
                    if (getErroCount() > 2) AlertUtil.sendLocationBroadcast(404, null, this);
                    else tentarTocarNovamente();
                    AlertUtil.log("onPlayerError", "Musica bugada url:" + getMusicPlaying().getLink());
                    // Removes the failed URL from the LinkGenerator's stored audio and records it
                    // in Crashlytics.
                    this.linkGenerator.removeAudio(urlVelha);
                    FirebaseCrashlytics.getInstance().recordException(new Exception("Musica bugada url:" + urlVelha));
                }
            } else {
                // Outside the MUS path, the first error after a link lowers the configured stream
                // quality to 128. The link is retried through contornarErroLinkStream only when
                // the track never became ready; later errors are only printed.
                if (sendError) {
                    sendError = false;
                    StaticValues.getInstance().getConfiguracao(this).qualidadeStream = 128;
                }
                if (!isPrepared()) {
                    contornarErroLinkStream();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        error.printStackTrace();
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, @Player.DiscontinuityReason int reason) {
        // Sends broadcast code 2, the code buffering also uses, on every seek or transition.
        AlertUtil.sendLocationBroadcast(2, null, this);
    }

    @Deprecated
    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.Listener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.Listener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(parameters);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    @Override
    public void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }

    @Deprecated
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void onPlayerErrorChanged(@Nullable PlaybackException error) {
        Player.Listener.super.onPlayerErrorChanged(error);
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    /**
     * Unbinds the equalizer when audio rendering is disabled, provided lastAudioSessionId holds a
     * session. Every other renderer event is ignored or passed to the default implementation.
     */
    public class EqualizerEventListener implements AudioRendererEventListener {
        public int lastAudioSessionId = NO_AUDIO_SESSION_ID;

        @Override
        public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        }

        @Override
        public void onAudioEnabled(DecoderCounters decoderCounters) {
        }

        @Override
        public void onAudioDisabled(DecoderCounters counters) {
            if (lastAudioSessionId != NO_AUDIO_SESSION_ID) {

                onUnbindEqualizer(lastAudioSessionId);
            }
        }

        @Override
        public void onAudioCodecError(Exception audioCodecError) {
            AudioRendererEventListener.super.onAudioCodecError(audioCodecError);
        }

        @Override
        public void onAudioPositionAdvancing(long playoutStartSystemTimeMs) {
            AudioRendererEventListener.super.onAudioPositionAdvancing(playoutStartSystemTimeMs);
        }

        @Override
        public void onAudioSinkError(Exception audioSinkError) {
            AudioRendererEventListener.super.onAudioSinkError(audioSinkError);
        }

        @Override
        public void onAudioTrackInitialized(AudioSink.AudioTrackConfig audioTrackConfig) {
            AudioRendererEventListener.super.onAudioTrackInitialized(audioTrackConfig);
        }

        @Override
        public void onAudioTrackReleased(AudioSink.AudioTrackConfig audioTrackConfig) {
            AudioRendererEventListener.super.onAudioTrackReleased(audioTrackConfig);
        }

        @Override
        public void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            AudioRendererEventListener.super.onAudioUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
        }

        @Override
        public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
            AudioRendererEventListener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
        }

        @Override
        public void onAudioInputFormatChanged(Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {
            AudioRendererEventListener.super.onAudioInputFormatChanged(format, decoderReuseEvaluation);
        }

        @Override
        public void onAudioDecoderReleased(String decoderName) {
            AudioRendererEventListener.super.onAudioDecoderReleased(decoderName);
        }
    }

}
