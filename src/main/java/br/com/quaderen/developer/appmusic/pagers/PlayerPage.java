/*
 * Shows the full-screen and collapsed player inside a bottom sheet, and keeps it in step with the
 * shared playback service stored in StaticValues. onCreateView reads the fragment arguments,
 * inflates bottom_sheet and then builds the orientation-specific layout through
 * addViewByOrientation, which binds views in instance() before setClick() wires them. Public
 * methods such as notifyMusic, prepared, updateUI and erroDesconhecido reset or refresh the view
 * for the current card. A self-reposting runnable, updateSeekBarTime, refreshes time and
 * play/pause icons once a second until pararUIupdate is set. Cover art loaded on worker threads
 * feeds setColorPlayer, which derives statusBarColorLight and repaints every widget through
 * setColorIcons; video playback embeds a YouTube player view taken from a shared controller.
 */
package br.com.quaderen.developer.appmusic.pagers;

import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.componentes.MViewPagerBottomSheetBehavior;
import br.com.quaderen.developer.appmusic.componentes.MViewPagerBottomSheetDialogFragment;
import br.com.quaderen.developer.appmusic.componentes.MYouTubePlayerSupportFragment;
import br.com.quaderen.developer.appmusic.controllers.FavoriteControler;
import br.com.quaderen.developer.appmusic.fragment_dialog.DialogPlayerLists;
import br.com.quaderen.developer.appmusic.models.Album;
import br.com.quaderen.developer.appmusic.models.Artista;
import br.com.quaderen.developer.appmusic.models.Item;
import br.com.quaderen.developer.appmusic.models.ItemDownload;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.models.Letra;
import br.com.quaderen.developer.appmusic.models.Link;
import br.com.quaderen.developer.appmusic.services.DownService;
import br.com.quaderen.developer.appmusic.services.MusicService;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.FragControl;
import br.com.quaderen.developer.appmusic.utils.conections.HttpAsync;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil;
import br.com.quaderen.developer.appmusic.utils.helper.NavigatorHelper;
import br.com.quaderen.developer.appmusic.utils.helper.PermitionHelper;
import br.com.quaderen.developer.appmusic.utils.helper.PlaylistHelper;
import br.com.quaderen.developer.appmusic.utils.helper.SDCardUtil;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import com.bumptech.glide.request.FutureTarget;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public class PlayerPage extends MViewPagerBottomSheetDialogFragment {
    /**
     * Suggestions filled by getSuggestedFromYoutube on a worker thread and handed to
     * DialogPlayerLists; notifyMusic(true) clears it whenever a new track becomes current, so
     * suggestions never outlive their track.
     */
    List<ItemWithVersoes> musicsSuggested;

    View view;
    ViewGroup container;
    /**
     * Current position and duration, in whatever units the service's getCurrentPosition and
     * getDuration report; updateTime divides one by the other to size the mini progress bar.
     */
    public double startTime = 0;
    public double finalTime = 0;
    /**
     * Playback queue indexed by position; notifyMusic(true) replaces it with the service's own
     * list, so after that both refer to whatever the service returns.
     */
    public List<ItemWithVersoes> musicList = new ArrayList<>();
    public Intent itService;
    public ProgressBar progressBar;
    /**
     * Stop flag for updateSeekBarTime: while true the runnable finishes its pass without
     * rescheduling itself, so the caller must reset it to false before posting the runnable again.
     */
    public boolean pararUIupdate = false;
    /**
     * Created lazily by the refresh runnable; after the first pass is posted on the shared
     * duration handler, every later pass is scheduled on this handler.
     */
    Handler handlerUpdateSeek;
    public ProgressBar progressBarVideo;

    /**
     * True while a further refresh pass is scheduled, false once the loop has stopped.
     */
    public boolean run = false;
    /**
     * onCreateView sets 9 when the card's link is an existing file and Constants.MUS otherwise; 9
     * hides the server label and report item and switches artist and album navigation to local
     * pages.
     */
    public int playerOrigin;

    public AppCompatImageView ivVideo, ivFavorito;
    public LinearLayout llControls;
    private LinearLayout llPlaylist;
    public LinearLayout llNoWifi;
    public LinearLayout llSeek;
    public LinearLayout llPlayer;
    public LinearLayout llVideo;
    public LinearLayoutCompat llPlaylistAtual;
    private FloatingActionButton FABCloseVideo;
    public LinearLayoutCompat llRelacionado;
    private CardView cvArte;
    private LinearLayoutCompat llLetra;
    public View bottomControl;
    /**
     * Screen orientation captured when the video enters fullscreen; onExitFullscreen restores
     * orientation 1 only when this value was 1.
     */
    private int lastOrientation;
    public FrameLayout flProgressBar;
    public FrameLayout flArte, fmVideo;


    public FavoriteControler favoriteControler;
    /**
     * Mirrors whether the current card is a favorite; isFavorito recomputes it from
     * FavoriteControler and the favorite button and menu flip it.
     */
    public boolean favorito = false;
    /**
     * True when the fragment should attach to playback already under way instead of starting the
     * service; comes from the arguments and is forced true on state restore or when the service
     * already plays the same title.
     */
    public boolean bindService = false;

    public LinearLayout llDeveloped;
    public TextView txtDeveloped;

    /**
     * Set in onCreateView when no service exists yet, so a first opening expands the sheet instead
     * of showing only the mini controls.
     */
    public boolean expand = false;

    public AppCompatSeekBar seekbar;
    String[] tempoRun, tempoFalta;
    public Link link;
    public int position;
    public ItemWithVersoes card;
    public Letra letra;
    boolean bottomVisible = false;
    public HttpAsync async;


    public String listTitle, newLinkPosition;


    public ImageView ivImageControl;

    public NestedScrollView sv1, sv2;
    public TextView txtNext, txtSuggest;

    public TextView txtSubTitle, txtDE;

    public TextView txtTitle;
    public TextView txtSubTitleControl;
    public TextView txtTitleControl;

    public AppCompatImageView ivPrevious, ivNext, ivPlayPause, ivSugget, ivPLaylist;
    public ImageView ivPlayPauseControl, ivPreviousControl, ivNextControl;

    public AppCompatImageView ivLoop, ivAleatorio;


    public Toolbar tbPlayer;
    public AppCompatImageView ivAlbum;

    public TextView txtServer;
    /**
     * statusBarColor is the darker shade computed by setColorIcons from statusBarColorLight, the
     * base color extracted from the cover; the base starts as opaque near-black until a palette
     * replaces it.
     */
    public int statusBarColor = 0;
    public int statusBarColorLight = 0xFF101010;

    /**
     * Read from preferences under Constants.SERVER with default 0; 0 shows the SOUNDCLOUD label
     * and report item, 1 hides the video button, and 192, set by getSuggestedFromYoutube, makes
     * pause and startService skip the service calls.
     */
    public int server = 0;

    public TextView txtTempoFinal, txtTempoRun;

    public com.google.android.youtube.player.YouTubePlayer player;

    public AppCompatButton btnTentar;

    public MenuItem itemDownload, itemCloseVideo, itemRingtone, itemEqualizerPlayer, itemEditar, itemDenuciar;


    private YouTubePlayer mYouTubePlayer;
    public YouTubePlayerView youTubePlayerView;
    private View viewOrientation;
    private Bitmap btBackground = null;
    MYouTubePlayerSupportFragment fragment;

    public boolean statusBarLight;
    /**
     * Tracks the embedded player's fullscreen state, set only by the fullscreen listener
     * registered in initPlayer.
     */
    private boolean youtubeIsFullScreen = false;

    /**
     * Hold-to-seek for the next buttons: ACTION_DOWN schedules fastSeek after 300 ms and returns
     * true so the view keeps receiving the gesture; ACTION_UP cancels it and lets isClickNormail
     * decide whether to fire a normal click; ACTION_CANCEL only cancels.
     */
    public View.OnTouchListener touchNext = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    forward = true;
                    StaticValues.getInstance().getDurationHandler().postDelayed(fastSeek, 300);
                    return true;
                case MotionEvent.ACTION_UP:
                    AlertUtil.log("click2", "click" + event.getAction());
                    StaticValues.getInstance().getDurationHandler().removeCallbacks(fastSeek);
                    isClickNormail(v);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    AlertUtil.log("click2", "click" + event.getAction());
                    StaticValues.getInstance().getDurationHandler().removeCallbacks(fastSeek);
                    break;
                default:
                    AlertUtil.log("click2", "click" + event.getAction());
                    return false;
            }
            // Reached after ACTION_UP or ACTION_CANCEL, so the next press starts seeking again
            // from the first 10000 step.
            timeToSeek = 10000;
            return false;
        }
    };

    /**
     * Fallback bitmap loaded once from placeholderID by getPlaceHolder and reused for the mini
     * artwork and for color extraction when a cover fails to load.
     */
    public Bitmap placeholder = null;

    boolean setletra = true;
    int placeholderID = R.drawable.fra_player;
    int contadorVerificador = 0;
    private boolean aleatorio = false;
    public int color, colorIcons, orientation = -1;
    public Activity activity;
    public MViewPagerBottomSheetBehavior bottomSheetBehavior;
    private LinearLayoutCompat llPlayerOrientation;

    /**
     * Throws when position is outside musicList; instance() wraps the call so a missing entry
     * leaves card unchanged instead of breaking view setup.
     */
    public void getMusic() {
        card = musicList.get(position);
    }


    public Drawable dPlay, dPlayControl;
    public Drawable dPause, dPauseControl;

    /**
     * Same hold-to-seek logic as touchNext with forward set false, so fastSeek moves the position
     * backwards.
     */
    public View.OnTouchListener touchPrevious = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    forward = false;
                    AlertUtil.log("click", "click");
                    StaticValues.getInstance().getDurationHandler().postDelayed(fastSeek, 300);
                    return true;
                case MotionEvent.ACTION_UP:
                    AlertUtil.log("click2", "click" + event.getAction());
                    StaticValues.getInstance().getDurationHandler().removeCallbacks(fastSeek);
                    isClickNormail(ivPrevious);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    AlertUtil.log("click2", "click" + event.getAction());
                    StaticValues.getInstance().getDurationHandler().removeCallbacks(fastSeek);
                    break;
                default:
                    AlertUtil.log("click2", "click" + event.getAction());
                    return false;
            }
            timeToSeek = 10000;
            return false;
        }
    };

    /**
     * Sets the server label, its container and the report menu item: origin 9 hides both, server 0
     * shows SOUNDCLOUD with reporting, and any other server hides reporting.
     */
    private void chooseServer() {
        if (playerOrigin == 9) {

            llDeveloped.setVisibility(View.GONE);
            itemDenuciar.setVisible(false);


        } else {

            llDeveloped.setVisibility(View.VISIBLE);

            if (server == 0) {

                itemDenuciar.setVisible(true);
                txtServer.setText("SOUNDCLOUD");

            } else {
                itemDenuciar.setVisible(false);

                // When the service already holds a YouTube player object the whole label row is
                // hidden; otherwise the label reads YOUTUBE.
                if (StaticValues.getInstance().getMusicService() != null && StaticValues.getInstance().getMusicService().player != null)
                    llDeveloped.setVisibility(View.GONE);
                else
                    txtServer.setText("YOUTUBE");
            }
        }
    }

    /**
     * Rebuilds the player body for the current orientation inside the llPlayer container of the
     * bottom sheet, then rebinds all views and listeners, so it can run again after a rotation;
     * any failure is only printed.
     */
    public void addViewByOrientation() {
        try {
            activity = getActivity();
            if (orientation == ORIENTATION_PORTRAIT)
                viewOrientation = activity.getLayoutInflater().inflate(R.layout.fra_player_p, container, false);
            else
                viewOrientation = activity.getLayoutInflater().inflate(R.layout.fra_player_l, container, false);

            // The previous orientation's layout is removed before adding the new one, so only one
            // layout lives in the container at a time.
            llPlayerOrientation = view.findViewById(R.id.llPlayer);
            llPlayerOrientation.removeAllViews();
            llPlayerOrientation.addView(viewOrientation);

            // instance() must run before setClick() because the listeners are attached to the
            // views it looks up.
            instance();
            setClick();
            // Without a bound service only the view is refreshed; with one, initValues also reads
            // the service state and restarts the refresh loop.
            if (!bindService)
                notifyMusic(false);

            if (bindService)
                initValues();

            // When the service has already prepared the track, the cover and art panel are shown
            // at once instead of waiting for prepared().
            if (StaticValues.getInstance().getMusicService() != null) {
                if (StaticValues.getInstance().getMusicService().isPrepared()) {
                    try {
                        setFoto();
                        showArtMusic();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    progressBar.setVisibility(View.GONE);
                }
            }

            // In portrait the toolbar follows the sheet: visible when expanded, hidden when
            // collapsed only if a video view exists.
            if (orientation == ORIENTATION_PORTRAIT) {
                FABCloseVideo.setVisibility(View.GONE);
                if (((Main) activity).bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
                    tbPlayer.setVisibility(View.VISIBLE);
                else if (youTubePlayerView != null)
                    tbPlayer.setVisibility(View.GONE);
            } else {
                if (youTubePlayerView != null) {

                    // In landscape with a video the system UI flags are applied after one second
                    // rather than at once.
                    StaticValues.getInstance().getDurationHandler().postDelayed(() -> {
                        Control.setUiFlags(true, activity);
                    }, 1000);

                    FABCloseVideo.setVisibility(View.VISIBLE);
                    tbPlayer.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paints the system bars with the colors last computed by setColorIcons.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setColorWindow() {
        ColorsUtil.setColorWindowSystem(activity, statusBarColorLight, statusBarColor);
    }

    /**
     * Blocks on the Glide future until the placeholder bitmap is ready, so it belongs on a worker
     * thread; the image itself is set through runOnUiThread, making the call usable from setFoto's
     * thread. Later calls reuse the cached bitmap.
     */
    public void getPlaceHolder() {
        if (placeholder == null) {

            futureTarget = Control.getBitmapFromDrawable(placeholderID, activity, ((Main) activity).px, ((Main) activity).px);
            try {
                placeholder = (Bitmap) futureTarget.get();
                activity.runOnUiThread(() -> ivImageControl.setImageBitmap(placeholder));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.runOnUiThread(() -> ivImageControl.setImageBitmap(placeholder));
        }
    }

    /**
     * Shared by setFoto and getPlaceHolder; each call replaces it, so a worker thread reads the
     * future it started only if it calls get before another load replaces it.
     */
    FutureTarget futureTarget;

    /**
     * Swaps the loading spinner and error panel for the art panel.
     */
    private void showArtMusic() {
        flProgressBar.setVisibility(View.GONE);
        llNoWifi.setVisibility(View.GONE);
        flArte.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the large cover straight into ivAlbum and starts a small cover load; the worker thread
     * waits for the small one, shows it in the mini control, and derives the player colors from it
     * or, when it failed, from the placeholder.
     */
    public void setFoto() {
        Control.setFoto(card.getFoto(), ivAlbum, this, true);
        futureTarget = Control.getFotoInServer(card.getFotoSmall(), activity, ((Main) activity).px, ((Main) activity).px);

        // Loads the cover in the background and derives the player colors from it
        Thread myThread = new Thread(() -> {
            {
                // Cleared first so a failed load leaves null rather than the previous track's
                // bitmap, which triggers the placeholder branch.
                btBackground = null;
                try {
                    btBackground = (Bitmap) futureTarget.get();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs even when the load failed, so a null result clears the mini artwork before
                // the placeholder is applied.
                activity.runOnUiThread(() -> {
                    ivImageControl.setImageBitmap(btBackground);
                });


                if (btBackground != null)
                    setColorPlayer(btBackground, false);
                else {
                    if (placeholder == null)
                        getPlaceHolder();
                    setColorPlayer(placeholder, false);
                }

            }

        });
        myThread.start();


    }

    /**
     * Error panel whose retry button restarts the current track through prepareToStart.
     */
    public void erroDesc() {
        showErroWifi(getString(R.string.erro_desconhecido), v -> prepareToStart());
    }

    /**
     * Looks up every widget in the current layout, builds the tinted play and pause drawables,
     * inflates the toolbar menu, and applies the current colors; it runs on each orientation
     * rebuild.
     */
    public void instance() {

        // Set before the drawables below because they are tinted with it.
        colorIcons = getResources().getColor(R.color.whiteAlpha);

        ((Main) activity).llAdmobBottom.removeAllViews();
        ((Main) activity).llAdmobBottom.setVisibility(View.GONE);
        llPlaylistAtual = view.findViewById(R.id.llPlaylistAtual);
        llRelacionado = view.findViewById(R.id.llSuggest);
        FABCloseVideo = view.findViewById(R.id.fab);
        cvArte = view.findViewById(R.id.cvArte);
        llLetra = view.findViewById(R.id.llLetra);
        bottomControl = view.findViewById(R.id.rlBottomControl);
        txtServer = view.findViewById(R.id.txtServer);
        txtDeveloped = view.findViewById(R.id.txtDeveloped);
        llDeveloped = view.findViewById(R.id.llDeveloped);
        btnTentar = view.findViewById(R.id.btnTentar);
        ivPreviousControl = view.findViewById(R.id.ivPreviousControl);
        ivNextControl = view.findViewById(R.id.ivNextControl);

        llPlayer = view.findViewById(R.id.player);

        ivPlayPauseControl = view.findViewById(R.id.ivPlayPauseControl);
        ivPlayPauseControl.setImageDrawable(dPlayControl);
        txtSubTitleControl = view.findViewById(R.id.txtSubtituloControl);
        txtTitleControl = view.findViewById(R.id.txtTitleControl);
        txtTitle = view.findViewById(R.id.txtNomePlayer);
        txtSuggest = view.findViewById(R.id.txtSuggest);
        txtSubTitle = view.findViewById(R.id.txtArtistaPlayer);
        txtNext = view.findViewById(R.id.txtNext);
        txtDE = view.findViewById(R.id.txtDE);
        ivImageControl = view.findViewById(R.id.ivImageControl);
        ivPLaylist = view.findViewById(R.id.ivPlaylist);
        ivSugget = view.findViewById(R.id.ivSugget);
        llControls = view.findViewById(R.id.llControls);
        llSeek = view.findViewById(R.id.llSeek);
        progressBarVideo = view.findViewById(R.id.progressBarVideo);
        ivVideo = view.findViewById(R.id.ivVideo);
        llNoWifi = view.findViewById(R.id.llNoWifi);
        llVideo = view.findViewById(R.id.llVideo);
        flProgressBar = view.findViewById(R.id.flProgreeBar);
        flArte = view.findViewById(R.id.flArte);
        fmVideo = view.findViewById(R.id.fmVideo);
        tbPlayer = view.findViewById(R.id.player_toolbar);
        ivPlayPause = view.findViewById(R.id.ivPlayPause);
        llPlaylist = view.findViewById(R.id.llPlaylist);
        ivNext = view.findViewById(R.id.ivNext);
        ivPrevious = view.findViewById(R.id.ivPrevious);
        txtTempoRun = view.findViewById(R.id.txtTempoRun);
        txtTempoFinal = view.findViewById(R.id.txtTempoFinal);
        seekbar = view.findViewById(R.id.seekbar);
        ivLoop = view.findViewById(R.id.ivLoop);
        ivAleatorio = view.findViewById(R.id.ivAleatorio);
        progressBar = view.findViewById(R.id.progressBar);
        ivPlayPause.setImageDrawable(dPlay);
        ivFavorito = view.findViewById(R.id.ivFavorite);
        ivAlbum = view.findViewById(R.id.ivAlbum);

        // getImageDrawable only loads when the passed drawable is null, so after the first call
        // these keep the drawables built earlier; -1 means no tint, as used by the mini control.
        dPlay = getImageDrawable(dPlay, R.drawable.ic_play, colorIcons);
        dPlayControl = getImageDrawable(dPlayControl, R.drawable.ic_play, -1);
        dPause = getImageDrawable(dPause, R.drawable.ic_pause, colorIcons);
        dPauseControl = getImageDrawable(dPauseControl, R.drawable.ic_pause, -1);


        seekbar.getProgressDrawable().setColorFilter(colorIcons, PorterDuff.Mode.SRC_IN);
        try {
            // SeekBar.getThumb only exists from API 16, so the error is caught to keep older
            // platforms working.
            seekbar.getThumb().setColorFilter(colorIcons, PorterDuff.Mode.SRC_IN);
        } catch (NoSuchMethodError ignored) {
        }

        tbPlayer.inflateMenu(R.menu.menu_player);

        tbPlayer.setOnMenuItemClickListener(item -> itemSelected(item));
        tbPlayer.setOnClickListener(v -> ((Main) activity).setBottomSheetHidden());

        // Menu items are kept as fields so other methods can toggle their visibility as the track
        // changes.
        final Menu menu_Listas = tbPlayer.getMenu();
        itemDownload = menu_Listas.findItem(R.id.download);
        itemCloseVideo = menu_Listas.findItem(R.id.close_video);
        itemRingtone = menu_Listas.findItem(R.id.ringtone);
        itemEditar = menu_Listas.findItem(R.id.edit_album);
        itemDenuciar = menu_Listas.findItem(R.id.denunciar);
        itemEqualizerPlayer = menu_Listas.findItem(R.id.equalizerPlayer);


        // card may be unavailable while the list is empty, so failures here are printed and setup
        // continues.
        try {
            getMusic();
            setVisibleItems();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Download stays hidden until controlIconDownload decides from the service's link.
        itemDownload.setVisible(false);


        tbPlayer.setNavigationIcon(R.drawable.ic_action_setas_abaixo);
        tbPlayer.setNavigationOnClickListener(v -> ((Main) activity).setBottomSheetHidden());

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the service; updateTime's own setProgress calls arrive with
                // fromUser false, so they do not feed back into seekTo.
                if (fromUser) {
                    try {
                        StaticValues.getInstance().getMusicService().seekTo(progress);
                    } catch (Exception ignore) {
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        try {
            ((Main) activity).bannerBotttom.addBanner(((Main) activity).llAdmobFrag);
        } catch (Exception ignore) {
        }

        txtServer.setText("SOUNDCLOUD");


        // Theme 1 uses white; any other theme uses the activity's primary dark color.
        if (StaticValues.getInstance().getConfiguracao(activity).theme == 1){
            color = Color.WHITE;
        } else
            color = ((Main) activity).colorPrimaryDark;

        Drawable d = activity.getResources().getDrawable((R.drawable.ic_keyboard_arrow_down_black_24dp_modify));
        tbPlayer.setNavigationIcon(d);

        setColorIcons();
    }


    /**
     * Returns the fragment's own flag, which setAleatorio sets; the shuffle button changes only
     * the service's flag.
     */
    public boolean isAleatorio() {
        return aleatorio;
    }

    /**
     * Asks controlIconDownload to judge the service's current link, skipping the check while no
     * service exists.
     */
    public void linkDownload() {
        if (StaticValues.getInstance().getMusicService() != null)
            controlIconDownload(StaticValues.getInstance().getMusicService().link);
    }

    /**
     * Step size for the next fastSeek pass, reset to 10000 after each gesture.
     */
    int timeToSeek = 10000;
    boolean forward = true;
    boolean clickNormal = true;

    // Repeats while a next/previous button is held, seeking faster each time
    public Runnable fastSeek = () -> {
        clickNormal = false;
        if (forward)
            seekFast(timeToSeek);
        else
            seekFast(timeToSeek * -1);
        if (timeToSeek < 16000) {
            timeToSeek += 1000;
        }
    };

    /**
     * Moves the service position by time from its current position, refreshes the labels, and
     * reposts fastSeek after 500 ms, so the loop lasts until a touch listener removes the
     * callback; if the service call throws, the repost is skipped and the loop ends.
     */
    public void seekFast(int time) {
        try {
            AlertUtil.log("seekFast", time + "");
            StaticValues.getInstance().getMusicService().seekTo(StaticValues.getInstance().getMusicService().getCurrentPosition() + time);
            updateTime();
            StaticValues.getInstance().getDurationHandler().postDelayed(fastSeek, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Performs the button's click only when no fast seek happened during the press, then rearms
     * the flag for the next gesture.
     */
    public void isClickNormail(View v) {
        if (clickNormal) {
            v.performClick();
        }
        clickNormal = true;
    }

    /**
     * Reads the arguments, builds the view, and decides whether to start the service or attach to
     * playback already under way, then expands or collapses the sheet and syncs the loop and
     * shuffle icons.
     */
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.container = container;
        // -1 marks an unset orientation; only then is it read from the configuration, so a value
        // set earlier survives.
        if (orientation == -1)
            orientation = getResources().getConfiguration().orientation;

        placeholderID = R.drawable.fra_player;

        AlertUtil.log("onCreateView", "onCreateView");

        activity = getActivity();
        color = ((Main) activity).colorPrimaryDark;
        favoriteControler = new FavoriteControler(activity);
        if (StaticValues.getInstance().musics != null)
            setMusicList(StaticValues.getInstance().musics);
        // Cancels player HTTP requests still pending under the REQUEST_PLAYER tag, so replies
        // meant for a previous track cannot arrive here.
        Control.cancelCallWithTag(StaticValues.getInstance().getOkHttpClient(), Constants.REQUEST_PLAYER + "");
        Bundle bundle = getArguments();


        // The arguments bundle must exist; position, origin, title and bindService all come from
        // it.
        position = bundle.getInt("position");
        playerOrigin = bundle.getInt("playerOrigin");

        listTitle = bundle.getString("listTitle");
        newLinkPosition = bundle.getString("newLinkPosition");
        bindService = bundle.getBoolean("bindService");

        // No service means a fresh start: the sheet is expanded and the storage read permission is
        // requested.
        if (StaticValues.getInstance().getMusicService() == null) {
            expand = true;
            PermitionHelper.permitions(activity, Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.pedir_excecao_storage_download),
                    Constants.PERMITION_CODE);
        }

        ((Main) activity).bottom_sheet.setVisibility(View.VISIBLE);

        ((Main) activity).playerOpen = true;

        ((Main) activity).countAd++;

        // The sheet shell is inflated before addViewByOrientation because that method searches it
        // for the llPlayer container.
        view = inflater.inflate(R.layout.bottom_sheet, container, false);
        addViewByOrientation();
        view.setOnClickListener(the_Void -> {
        });

        // Server 1 preloads the YouTube player view and hides the video button.
        server = activity.getSharedPreferences(Constants.APP_PREFERENCE, 0).getInt(Constants.SERVER, 0);
        if (server == 1) {
            AlertUtil.log("VIDEO_YOUTUBE_SERVER", "VIDEO_YOUTUBE_SERVER");
            StaticValues.getInstance().getYoutubeControler().getYouTubePlayerView(activity);
            ivVideo.setVisibility(View.GONE);
        }

        llDeveloped.setOnClickListener(v -> ((Main) activity).itemClicado(R.id.config, Constants.CONFIFIGURACAOFRAG, new Configuracoes(), false, true, false));

        // After a restore the fragment always attaches to running playback and reloads lyrics,
        // link and bottom-bar state under the keys written in onSaveInstanceState.
        if (savedInstanceState != null) {
            bindService = true;
            letra = savedInstanceState.getParcelable("letra");
            link = savedInstanceState.getParcelable("foto");
            bottomVisible = savedInstanceState.getBoolean("bottomVisible");
        }


        itService = new Intent(activity, MusicService.class);
        async = new HttpAsync(activity);


        try {
            // When the service already plays "title - subtitle" of the card at position, the
            // fragment attaches instead of restarting; any failure here, such as an empty list,
            // also forces attaching.
            if (!bindService) {
                try {
                    card = musicList.get(position);
                    if (StaticValues.getInstance().getMusicService() != null)
                        if (StaticValues.getInstance().getMusicService().namePlaying.equals(card.getTitulo() + " - " + card.getSubTitulo()))
                            bindService = true;

                } catch (Exception ignore) {
                    bindService = true;
                }
                // A link that names an existing file makes this a local track (origin 9); anything
                // else, including a failure, is treated as MUS.
                try {
                    if (new File(card.getLink()).isFile()) {
                        playerOrigin = 9;
                    } else
                        playerOrigin = Constants.MUS;
                } catch (Exception e) {
                    playerOrigin = Constants.MUS;
                }
            }


            // startService does nothing when bindService is true, so only a fresh start sends the
            // intent.
            if (playerOrigin == Constants.MUS || playerOrigin == 9) {
                startService(position, false);
                if (playerOrigin != Constants.MUS) {
                    progressBar.setVisibility(View.GONE);
                }

                if (!bindService) {
                    if (playerOrigin == 9) {

                        if (Control.isOnline(activity) && server != 1) {
                            AlertUtil.log("fabVisi", "1-");
                            ivVideo.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A restored state without a new link attaches; otherwise prepareToStart
                        // asks the service to prepare the track.
                        if (newLinkPosition == null && savedInstanceState != null) {
                            bindService = true;
                        } else {
                            prepareToStart();
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (expand) {
            // The sheet expands only on a fresh creation after Main has been marked initialized;
            // the first opening only sets that mark.
            if (savedInstanceState == null && ((Main) activity).initBottomSheet) {
                ((Main) activity).setBottomSheetExpanded();
                bottomControl.setVisibility(View.GONE);
            }
            if (!((Main) activity).initBottomSheet)
                ((Main) activity).initBottomSheet = true;


            ((Main) activity).slideDown(((Main) activity).nav_view, 1);

            setColorWindow();


        } else {
            AlertUtil.log("NotExpand", "visible");
            tbPlayer.setVisibility(View.GONE);
            bottomControl.setVisibility(View.VISIBLE);
        }

        // Both reads need a live service; without one the exception is printed and the icons keep
        // their defaults.
        try {
            if (StaticValues.getInstance().getMusicService().isLoop()) {
                ivLoop.setImageDrawable(getImageDrawable(null, R.drawable.loop_color, ((Main) activity).colorPrimaryDark));
            }

            if (StaticValues.getInstance().getMusicService().isAleatorio()) {
                ivAleatorio.setImageDrawable(getImageDrawable(shuffle_primary, R.drawable.aleatorio_color, ((Main) activity).colorPrimaryDark));
            } else {
                ivAleatorio.setImageDrawable(getImageDrawable(shuffle_disable, R.drawable.aleatorio_white, -1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        chooseServer();

        return view;

    }

    public Drawable shuffle_primary;
    public Drawable shuffle_disable;

    /**
     * Refresh loop: it stops when the service is closed or not yet prepared (showing the spinner
     * in the latter case), otherwise it updates play/pause icons and times, then reschedules
     * itself after 1000 ms unless pararUIupdate is set.
     */
    public Runnable updateSeekBarTime = new Runnable() {

        @Override
        public void run() {
            try {
                if (StaticValues.getInstance().getMusicService() != null) {
                    try {
                        if (StaticValues.getInstance().getMusicService().close) {
                            pararUIupdate = true;
                            run = false;

                        } else if (!(StaticValues.getInstance().getMusicService().isPrepared())) {
                            progressBar.setVisibility(View.VISIBLE);
                            pararUIupdate = true;
                            run = false;
                        } else {
                            try {
                                if (StaticValues.getInstance().getMusicService().isPlaying()) {
                                    progressBar.setVisibility(View.GONE);
                                    ivPlayPauseControl.setImageDrawable(dPauseControl);
                                    ivPlayPause.setImageDrawable(dPause);
                                } else {
                                    ivPlayPauseControl.setImageDrawable(dPlayControl);
                                    ivPlayPause.setImageDrawable(dPlay);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            updateTime();

                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A single flag decides the repost, so onDestroy and the service states above end the
            // loop by setting pararUIupdate.
            if (!pararUIupdate) {
                run = true;
                if (handlerUpdateSeek == null)
                    handlerUpdateSeek = new Handler();
                handlerUpdateSeek.postDelayed(updateSeekBarTime, 1000);
            } else {
                run = false;
            }
        }
    };


    boolean vereficouAtualizado = false;

    /**
     * Reads position and duration from the service and updates either the collapsed progress strip
     * or the expanded seek bar, whichever is showing.
     */
    public void updateTime() {
        startTime = StaticValues.getInstance().getMusicService().getCurrentPosition();
        finalTime = StaticValues.getInstance().getMusicService().getDuration();

        if (bottomControl.getVisibility() == View.VISIBLE) {

            ViewGroup.LayoutParams params = llSeek.getLayoutParams();
            // The strip width is the controls width times the played fraction: 600 px wide,
            // position 30000 of 120000 gives 150 px; with position and duration both 0 the ratio
            // is NaN and the width becomes 0.
            params.width = (int) (llControls.getWidth() * (startTime / finalTime));
            llSeek.setLayoutParams(params);

        } else {

            // The seek bar uses the raw duration as its max, so progress and seekTo share the
            // service's units.
            seekbar.setMax((int) finalTime);
            seekbar.setProgress((int) startTime);
            // converterTempo returns at least two parts, shown as first:second.
            tempoRun = Control.converterTempo(startTime);
            tempoFalta = Control.converterTempo(finalTime);
            txtTempoRun.setText(tempoRun[0] + ":"
                    + tempoRun[1]);
            txtTempoRun.setText(tempoRun[0] + ":"
                    + tempoRun[1]);

            txtTempoFinal.setText(tempoFalta[0] + ":"
                    + tempoFalta[1]);

            // Buffered is a percentage; dividing by 100 as a double avoids integer division, so 40
            // percent of 120000 gives a secondary progress of 48000 instead of 0.
            if (playerOrigin == Constants.MUS) {
                int value = StaticValues.getInstance().getMusicService().getBuffered();
                seekbar.setSecondaryProgress((int) (finalTime * (value / (double) 100)));
            }
        }
    }

    /**
     * Removes any pending refresh on the shared handler before posting a new one, so the refresh
     * starts at once.
     */
    public void initHandles() {
        StaticValues.getInstance().getDurationHandler().removeCallbacks(updateSeekBarTime);
        StaticValues.getInstance().getDurationHandler().post(updateSeekBarTime);
    }

    /**
     * Attaches the view to running playback: pulls the current track, shows the cover when the
     * service is prepared, checks favorite state, handles a pending share request, restarts the
     * refresh loop and evaluates download visibility.
     */
    public void initValues() {
        try {
            notifyMusic(true);
            if (bindService) {
                setFoto();
                if (StaticValues.getInstance().getMusicService().isPrepared()) {
                    showArtMusic();
                    progressBar.setVisibility(View.GONE);
                }
            }
            isFavorito();
            // The share extra is cleared before sharing so a later initValues on the same intent
            // does not share again.
            if (activity.getIntent().getStringExtra(Constants.SHARE) != null) {
                activity.getIntent().putExtra(Constants.SHARE, (String[]) null);
                shareMusic(card);
            }
            pararUIupdate = false;
            initHandles();
            linkDownload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the list only when it differs by equals, keeping the existing reference otherwise.
     */
    public void setMusicList(List<ItemWithVersoes> musicList) {
        if (this.musicList == null || !this.musicList.equals(musicList)) {
            this.musicList = musicList;
        }
    }

    /**
     * Writes the keys that onCreateView reads back on restore; "foto" holds the link.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelable("letra", letra);
        outState.putParcelable("foto", link);
        if (bottomControl.getVisibility() == View.VISIBLE)
            outState.putBoolean("bottomVisible", true);
        else
            outState.putBoolean("bottomVisible", false);
        super.onSaveInstanceState(outState);
    }

    /**
     * Attaches the shared YouTube view as the second child of llPlayer and plays key, a video id;
     * an existing player loads directly, otherwise the video starts from the ready callback.
     */
    public void initPlayer(String key) {
        AlertUtil.log("youTubePlayerView", "initPlayer" + key);
        youTubePlayerView = StaticValues.getInstance().getYoutubeControler().getYouTubePlayerView(activity);
        AlertUtil.log("youTubePlayerView", "initPlayer" + key);

        if (orientation != ORIENTATION_PORTRAIT) {
            FABCloseVideo.setVisibility(View.VISIBLE);
            tbPlayer.setVisibility(View.GONE);
        }

        // Removing first keeps the shared view from being added twice when the method runs again.
        llPlayer.removeView(youTubePlayerView);
        llPlayer.addView(youTubePlayerView, 1);

        if (StaticValues.getInstance().getYoutubeControler().getYouTubePlayer() != null) {
            StaticValues.getInstance().getYoutubeControler().getYouTubePlayer().loadVideo(key, 0f);
            ((Main) activity).collapsed();
        } else {
            youTubePlayerView.addYouTubePlayerListener(new com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener() {
                // Second at which the system UI flags were last reapplied.
                float time = 0f;

                @Override
                public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second) {
                    super.onCurrentSecond(youTubePlayer, second);
                    // Re-hides the system bars every few seconds while in fullscreen
                    if (second - time > 3.5 && youtubeIsFullScreen) {
                        AlertUtil.log("secondo", "" + (second - time));
                        time = second;
                        Control.setUiFlags(true, activity);
                    }
                }

                @Override
                public void onReady(@NotNull YouTubePlayer youTubePlayer) {
                    super.onReady(youTubePlayer);
                    youTubePlayer.loadVideo(key, 0f);
                    ((Main) activity).collapsed();
                }
            });
        }

        youTubePlayerView.setOnClickListener(v -> {
            AlertUtil.log("youTubePlayerView", "onClick");
            if (youtubeIsFullScreen)
                Control.setUiFlags(true, activity);
            Control.setUiFlags(false, activity);
        });

        // Leaves fullscreen on the shared player before the new video takes over.
        if (youtubeIsFullScreen && StaticValues.getInstance().getYoutubeControler().getYouTubePlayer() != null)
            StaticValues.getInstance().getYoutubeControler().getYouTubePlayer().toggleFullscreen();

        // Entering fullscreen expands the sheet, hides the toolbar, remembers the orientation and
        // requests orientation 0; exiting restores the toolbar and returns to orientation 1 only
        // if that was the saved orientation.
        youTubePlayerView.addFullscreenListener(new com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener() {
            @Override
            public void onEnterFullscreen(@NonNull View fullscreenView, @NonNull Function0<Unit> exitFullscreen) {
                youtubeIsFullScreen = true;
                ((Main) activity).setBottomSheetExpanded();
                tbPlayer.setVisibility(View.GONE);
                lastOrientation = Control.getScreenOrientation(activity);
                activity.setRequestedOrientation(0);
                Control.setUiFlags(true, activity);
            }

            @Override
            public void onExitFullscreen() {
                youtubeIsFullScreen = false;
                ((Main) activity).setBottomSheetExpanded();
                tbPlayer.setVisibility(View.VISIBLE);
                if (lastOrientation == 1)
                    activity.setRequestedOrientation(1);
                Control.setUiFlags(false, activity);
            }
        });
    }

    /**
     * Resets the player to a loading state for the current card: titles, seek bar, art panels,
     * video controls and play icons, then refreshes any open lyrics screen and the favorite icon.
     */
    public void updateUI() {
        try {
            if (fragment != null) {
                player = null;
                fragment.onStop();
                fragment.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            txtTitle.setText(card.getTitulo());
            txtSubTitle.setText(card.getSubTitulo());
            txtSubTitleControl.setText(card.getSubTitulo());
            txtTitleControl.setText(card.getTitulo());
            setletra = true;
            progressBar.setVisibility(View.VISIBLE);
            seekbar.setProgress(0);
            seekbar.setSecondaryProgress(0);
            flProgressBar.setVisibility(View.VISIBLE);
            flArte.setVisibility(View.GONE);
            llNoWifi.setVisibility(View.GONE);
            fmVideo.setVisibility(View.GONE);
            llVideo.setVisibility(View.GONE);
            ivVideo.setImageDrawable(getResources().getDrawable(R.drawable.baseline_videocam_white_24));
            ivPlayPause.setImageDrawable(dPlay);
            ivPlayPauseControl.setImageDrawable(dPlayControl);
            getPlaceHolder();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // 921435 is the tag setClick uses when opening LetraFrag, so an open lyrics screen is
            // refreshed; when none is open the cast yields null and the exception is printed.
            LetraFrag letraFrag = (LetraFrag) ((Main) activity).getSupportFragmentManager().findFragmentByTag("921435");
            letraFrag.update();
        } catch (Exception e) {
            e.printStackTrace();
        }

        isFavorito();
    }

    /**
     * Shows a play icon and the spinner while a track loads.
     */
    public void loading() {
        ivPlayPauseControl.setImageDrawable(Control.setColorIcon(getResources().getDrawable(R.drawable.ic_play), -1));
        if (progressBar.getVisibility() == View.GONE)
            progressBar.setVisibility(View.VISIBLE);
    }

    public void mensageNaoPronto() {
        AlertUtil.showAlert(Toast.makeText(activity, getString(R.string.wait_music), Toast.LENGTH_LONG), activity);
    }

    /**
     * Replaces the spinner with the error panel and message; the old retry listener is cleared
     * before setting the new one.
     */
    public void showErroWifi(String mensage, View.OnClickListener onClickListener) {
        try {
            progressBar.setVisibility(View.GONE);
            flProgressBar.setVisibility(View.GONE);
            llNoWifi.setVisibility(View.VISIBLE);
            TextView txtMensage = llNoWifi.findViewById(R.id.fragnetpage_erro);
            txtMensage.setText(mensage);
            btnTentar.setOnClickListener(null);
            btnTentar.setOnClickListener(onClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the playback service with queue position, list title, the days flag and shuffle
     * state, always as origin MUS; attaching to running playback sends nothing.
     */
    public void startService(int posicao, boolean dias) {

        AlertUtil.log("startService", "Permissão dada");

        if (!bindService) {
            itService.putExtra("position", posicao);
            itService.putExtra("listTitle", listTitle);
            itService.putExtra("days", dias);
            itService.putExtra("aleatorio", aleatorio);
            itService.putExtra("playerOrigin", Constants.MUS);
            Control.startServiceCompat(activity, itService);
            startTime = 0;
        }
    }

    /**
     * Shows the ringtone item for content URIs or existing files; it never hides it, so the item
     * stays visible once shown.
     */
    public void setVisibleItems() {
        try {
            if (card.getLink().contains("content://") || new File(card.getLink()).exists()) {
                itemRingtone.setVisible(true);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a missing package, which becomes false.
     */
    public boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Detaches and releases the shared YouTube view and stops the refresh loop so it no longer
     * touches views after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (youTubePlayerView != null) {
                llPlayer.removeView(youTubePlayerView);
                StaticValues.getInstance().getYoutubeControler().releaseYouTubePlayerView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pararUIupdate = true;
            StaticValues.getInstance().getDurationHandler().removeCallbacks(updateSeekBarTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Frees the view's drawables before dropping the reference.
        Control.unbindDrawables(view);
        view = null;
        super.onDestroyView();
    }

    /**
     * Pauses the embedded video when the fragment leaves the foreground; audio in the service is
     * left alone.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (youTubePlayerView != null && StaticValues.getInstance().getYoutubeControler().getYouTubePlayer() != null) {
            StaticValues.getInstance().getYoutubeControler().getYouTubePlayer().pause();
        }
    }

    /**
     * Only a granted WRITE_EXTERNAL_STORAGE result under PERMITION_CODE continues the download;
     * the READ request made in onCreateView uses the same code but does not trigger it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == Constants.PERMITION_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    clickDownloadIcon();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Asks Main's sheet behavior whether the sheet is fully expanded.
     */
    public boolean isExpandedMode() {
        return ((Main) activity).bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    /**
     * Prepares the menu and colors for a track change, then refreshes everything from the service
     * through notifyMusic(true).
     */
    public void passarMusica() {
        if (itemDownload != null) {
            itemDownload.setVisible(false);
        }
        setVisibleItems();
        setColorIcons();
        notifyMusic(true);
    }

    /**
     * With prepared false only the view is refreshed; with true the card, position and queue are
     * first pulled from the service and any video is closed. Any failure is swallowed, so with no
     * service the prepared branch throws before updateUI runs.
     */
    public void notifyMusic(boolean prepared) {
        try {
            if (Control.isOnline(activity)) {
                if (server != 1) {
                    AlertUtil.log("fabVisi", "2-");
                    ivVideo.setVisibility(View.VISIBLE);
                }
            }

            if (prepared) {
                musicsSuggested = null;
                card = StaticValues.getInstance().getMusicService().getMusicPlaying();
                position = StaticValues.getInstance().getMusicService().getMusicPosition();
                musicList = StaticValues.getInstance().getMusicService().getMusicList();

                // countAd grows in onCreateView; a nonzero multiple of 6 such as 12 shows an
                // interstitial after one second, while 13 does not.
                if (((Main) activity).countAd != 0)
                    if (((Main) activity).countAd % 6 == 0) {
                        StaticValues.getInstance().getDurationHandler().postDelayed(this::showInterstitial, 1000);
                    }

                try {
                    closeVideo();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (server == 0) {
                    AlertUtil.log("bottomControlVisi", " co 2");
                }
            }

            // An open queue dialog is refreshed with the new list in mode 0.
            if (dialogPlayerLists != null && dialogPlayerLists.isShowing()) {
                dialogPlayerLists.updateList(musicList, 0);
            }

            updateUI();
            contadorVerificador = 0;

        } catch (Exception ignore) {
        }
    }

    /**
     * Cancels pending player requests and hides the video button before skipping; a failure shows
     * the wait message.
     */
    public void next() {
        try {
            Control.cancelCallWithTag(StaticValues.getInstance().getOkHttpClient(), Constants.REQUEST_PLAYER + "");
            ivVideo.setVisibility(View.GONE);
            StaticValues.getInstance().getMusicService().next();

        } catch (Exception e) {
            e.printStackTrace();
            mensageNaoPronto();
        }
    }

    /**
     * Same as next() but failures are ignored silently.
     */
    public void previous() {
        try {
            Control.cancelCallWithTag(StaticValues.getInstance().getOkHttpClient(), Constants.REQUEST_PLAYER + "");
            ivVideo.setVisibility(View.GONE);
            StaticValues.getInstance().getMusicService().previous();

        } catch (Exception ignore) {
        }
    }

    /**
     * Any failure, including a missing service, shows the wait message.
     */
    public void playPause() {
        try {
            if (StaticValues.getInstance().getMusicService().isPlaying()) {
                pause();
            } else {
                startService();
            }
        } catch (Exception e) {
            mensageNaoPronto();
        }
    }

    /**
     * Shows the spinner and asks the service to reload the global musics list at its current
     * position; without a service, a newLinkPosition is stored on the card instead.
     */
    public void prepareToStart() {
        try {
            llNoWifi.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            flProgressBar.setVisibility(View.VISIBLE);
            if (StaticValues.getInstance().getMusicService() != null) {
                StaticValues.getInstance().getMusicService().passarMusica(StaticValues.getInstance().musics, StaticValues.getInstance().getMusicService().getPosition(true), true);
            } else if (newLinkPosition != null) {
                card.setLinkArtista(newLinkPosition);
            }

        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    public void slowConection() {
        showErroWifi(getString(R.string.slow_conection), v -> prepareToStart());
    }

    /**
     * null gives the unknown-error panel, "recapcha" gives a retry that opens Main's ReCaptcha
     * handling, and any other text gives the censored-content panel; the first and last retry
     * through prepareToStart.
     */
    public void erroDesconhecido(String error) {
        if (error == null)
            showErroWifi(activity.getString(R.string.erro_desconhecido), v -> prepareToStart());
        else if (error.equals("recapcha")) {
            showErroWifi(getString(R.string.error_recapcha), v -> ((Main) activity).onReCaptchaException(null));
        } else
            showErroWifi(getString(R.string.censored_content), v -> prepareToStart());

    }

    /**
     * Runs when the track is ready: refreshes the server label, binds if needed, restarts the
     * refresh loop, collapses the sheet, shows the equalizer item and loads the cover.
     */
    public void prepared() {
        AlertUtil.log("prepared", "prepared");
        try {
            chooseServer();
            if (StaticValues.getInstance().getMusicService() == null) ((Main) activity).mBindService();
            pararUIupdate = false;
            initHandles();
            AlertUtil.log("bottomControlVisi", " co 3");

            ((Main) activity).collapsed();

            if (itemEqualizerPlayer != null) itemEqualizerPlayer.setVisible(true);
            setVisibleItems();
            if (playerOrigin != Constants.MUS) {
                progressBar.setVisibility(View.GONE);
            }
            setFoto();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try so the art panel appears even when an earlier step threw.
        showArtMusic();
    }

    /**
     * Stops only the copy of the refresh runnable pending on the shared handler.
     */
    public void serviceStoped() {
        StaticValues.getInstance().getDurationHandler().removeCallbacks(updateSeekBarTime);
    }

    /**
     * Stores the shuffle flag here and passes it on to the service when one exists.
     */
    public void setAleatorio(boolean random) {
        aleatorio = random;
        if (StaticValues.getInstance().getMusicService() != null) {
            AlertUtil.log("aleatorio", "getMusicService is not null");
            StaticValues.getInstance().getMusicService().setAleatorio(aleatorio);
        }
    }

    /**
     * Closes any current video first so initPlayer gets a fresh shared view, then strips the
     * Constants.VIDEO_YOUTUBE prefix from url to get the key; a null url only closes the video.
     */
    public void clickVideo(String url) {
        try {
            closeVideo();
            llVideo.setVisibility(View.GONE);
            if (url != null) {

                ivVideo.setVisibility(View.GONE);

                if (server == 0) {
                    itemCloseVideo.setVisible(true);
                } else
                    progressBar.setVisibility(View.GONE);


                initPlayer(url.replace(Constants.VIDEO_YOUTUBE, ""));

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private DialogPlayerLists dialogPlayerLists;

    /**
     * Detaches the video view without releasing it, unlike closeVideo.
     */
    public void removeVideo() {
        try {
            llPlayer.removeView(youTubePlayerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the audio layout: video button back (unless server 1), toolbar back in landscape,
     * art panel visible, video containers emptied and hidden, and the shared YouTube view
     * released.
     */
    public void closeVideo() {
        if (server != 1) {
            ivVideo.setImageDrawable(getResources().getDrawable(R.drawable.baseline_videocam_white_24));
            ivVideo.setVisibility(View.VISIBLE);
        }

        if (orientation != ORIENTATION_PORTRAIT) {
            FABCloseVideo.setVisibility(View.GONE);
            tbPlayer.setVisibility(View.VISIBLE);

        }
        try {
            if (fragment != null) {
                player = null;
                fragment.onStop();
                fragment.onDestroy();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        cvArte.setVisibility(View.VISIBLE);
        fmVideo.removeAllViews();
        fmVideo.setVisibility(View.GONE);
        llVideo.setVisibility(View.GONE);
        itemCloseVideo.setVisible(false);

        try {
            if (youTubePlayerView != null) {
                llPlayer.removeView(youTubePlayerView);
                StaticValues.getInstance().getYoutubeControler().releaseYouTubePlayerView();
                youTubePlayerView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Server 192 leaves the service alone; either way the icons switch to play.
     */
    public void pause() {
        try {
            AlertUtil.log("PausadoPeloUsua", "player");
            if (server != 192) {
                StaticValues.getInstance().getMusicService().pause(true, 9);
            }
            ivPlayPause.setImageDrawable(dPlay);
            ivPlayPauseControl.setImageDrawable(dPlayControl);
        } catch (Exception ignore) {
        }
    }


    /**
     * Resumes playback (skipped for server 192), restarts the refresh loop after 50 ms, switches
     * icons to pause and updates the notification.
     */
    public void startService() {
        try {

            if (server != 192) {
                StaticValues.getInstance().getMusicService().onStart();
            }
            pararUIupdate = false;
            StaticValues.getInstance().getDurationHandler().postDelayed(updateSeekBarTime, 50);
            ivPlayPause.setImageDrawable(dPause);
            ivPlayPauseControl.setImageDrawable(dPauseControl);
            StaticValues.getInstance().getMusicService().notifyByType(false, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pronto() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Making the mini bar visible always hides the toolbar.
     */
    public void setBottomControl(int v) {
        bottomControl.setVisibility(v);
        if (v == View.VISIBLE)
            tbPlayer.setVisibility(View.GONE);
    }

    /**
     * Wires all player controls; the next and previous buttons get both click and touch listeners,
     * and since the touch listeners consume ACTION_DOWN, their clicks come only from
     * isClickNormail's performClick.
     */
    public void setClick() {
        FABCloseVideo.setOnClickListener(v -> closeVideo());
        ivVideo.setOnClickListener(view -> loadVideo(true));

        // Hides the sheet and opens lyrics under tag 921435, the tag updateUI uses to find it.
        llLetra.setOnClickListener(v -> {
            AlertUtil.log("llLetra", "llLetra");
            ((Main) activity).setBottomSheetHidden();
            ((Main) activity).itemClicado(-1, 921435, new LetraFrag(), true, false, true);
        });


        ivPlayPause.setOnClickListener(view -> playPause());

        ivPrevious.setOnClickListener(view -> previous());

        ivNext.setOnClickListener(view -> next());

        ivNext.setOnTouchListener(touchNext);
        ivNextControl.setOnTouchListener(touchNext);
        ivPrevious.setOnTouchListener(touchPrevious);
        ivPreviousControl.setOnTouchListener(touchPrevious);

        // Loop toggles on the service's own state; the loop icon uses the current cover color, and
        // a missing service shows the wait message.
        ivLoop.setOnClickListener(v -> {


            try {
                if (StaticValues.getInstance().getMusicService().isLoop()) {
                    ivLoop.setImageDrawable(getImageDrawable(null, R.drawable.ic_loop_black_24dp, -1));
                    StaticValues.getInstance().getMusicService().setLoop(false);
                } else {
                    ivLoop.setImageDrawable(getImageDrawable(null, R.drawable.loop_color, statusBarColorLight));
                    StaticValues.getInstance().getMusicService().setLoop(true);
                }
            } catch (Exception e) {
                mensageNaoPronto();
            }
        });

        // The disabled icon is built once and reused, while the enabled icon is rebuilt each time
        // with the current cover color.
        ivAleatorio.setOnClickListener(v -> {
            try {
                if (StaticValues.getInstance().getMusicService().isAleatorio()) {
                    StaticValues.getInstance().getMusicService().setAleatorio(false);
                    ivAleatorio.setImageDrawable(null);
                    shuffle_disable = getImageDrawable(shuffle_disable, R.drawable.aleatorio_white, -1);
                    ivAleatorio.setImageDrawable(shuffle_disable);
                    AlertUtil.log("loopCotrol", StaticValues.getInstance().getMusicService().isAleatorio() + "");
                } else {
                    StaticValues.getInstance().getMusicService().setAleatorio(true);
                    shuffle_primary = getImageDrawable(null, R.drawable.shuffle_color, statusBarColorLight);
                    ivAleatorio.setImageDrawable(shuffle_primary);
                    AlertUtil.log("loopCotrol", StaticValues.getInstance().getMusicService().isAleatorio() + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
                mensageNaoPronto();
            }
        });

        // Adding a favorite also starts a suggestions fetch for the card.
        ivFavorito.setOnClickListener(v -> {

            AlertUtil.log("favorito", favorito + "");

            try {
                if (favorito) {
                    favoriteControler.removeFavorite(Control.cardToMusic(card));
                    ivFavorito.setImageDrawable(getImageDrawable(null, R.drawable.ic_favorite_border_black_24dp, -1));
                    favorito = false;
                } else {
                    favoriteControler.addFavorite(Control.cardToMusic(card));
                    ivFavorito.setImageDrawable(getImageDrawable(null, R.drawable.ic_favorite_white_24dp, -1));
                    favorito = true;
                    getSuggestedFromYoutube();
                }
            } catch (Exception e) {
                mensageNaoPronto();
                e.printStackTrace();
            }
        });


        ivPlayPauseControl.setOnClickListener(v -> playPause());
        ivPreviousControl.setOnClickListener(v -> previous());
        ivNextControl.setOnClickListener(v -> next());
        // Tapping the mini bar expands the sheet and swaps the mini bar for the toolbar.
        bottomControl.setOnClickListener(v -> {
            ((Main) activity).setBottomSheetExpanded();
            bottomControl.setVisibility(View.GONE);
            tbPlayer.setVisibility(View.VISIBLE);
        });

        // Opens the dialog in mode 1 with current suggestions, then fetches fresh ones, which
        // setMusicsSuggested pushes into the open dialog.
        llRelacionado.setOnClickListener(v -> {
            try {
                dialogPlayerLists = new DialogPlayerLists(StaticValues.getInstance().getMusicService(), musicList, musicsSuggested, 1);
                if (AlertUtil.canShow(activity)) dialogPlayerLists.show(getChildFragmentManager(), "dialogPlayerLists");
                getSuggestedFromYoutube();

            } catch (Exception e) {
                mensageNaoPronto();
            }
        });
        // Mode 0 shows the queue; a null queue shows the wait message.
        llPlaylistAtual.setOnClickListener(v -> {
            try {

                if (musicList != null) {
                    dialogPlayerLists = new DialogPlayerLists(StaticValues.getInstance().getMusicService(), musicList, musicsSuggested, 0);
                    if (AlertUtil.canShow(activity))dialogPlayerLists.show(getChildFragmentManager(), "dialogPlayerLists");
                } else {
                    mensageNaoPronto();
                }
            } catch (Exception e) {
                mensageNaoPronto();
            }
        });
    }

    /**
     * Downloads the current track as type 0, keeping its link unchanged, with an interstitial,
     * then refreshes suggestions.
     */
    public void clickDownloadIcon() {


        AlertUtil.log("downloadProblem", "2");
        download(true, 0);
        getSuggestedFromYoutube();
    }

    /**
     * Pushes suggestions into the dialog only while it is showing, in mode 1.
     */
    public void setMusicsSuggested() {

        if (dialogPlayerLists != null && dialogPlayerLists.isShowing()) {
            dialogPlayerLists.updateList(musicsSuggested,1);
        }
    }

    /**
     * Fetches and caches suggestions off the main thread, then on the UI thread compares the
     * service extractor's uploader name with the listed names; a match sets server 192, stops
     * service audio, plays the video instead and hides download. setMusicsSuggested runs even when
     * that check throws.
     */
    public void getSuggestedFromYoutube() {
        Thread suggesThread = new Thread(() -> {
            try {


                musicsSuggested = Control.getSugestaoYoutube(activity, card);
                Control.cacheRecomendado(activity, musicsSuggested);
                activity.runOnUiThread(() -> {
                    try {
                        String[] servers_ = {"Pehchan Music", "Saregama Music", "Rahul Jain"};

                        for (int i = 0; i < servers_.length; i++) {
                            if (StaticValues.getInstance().getMusicService().linkGenerator.extractor.getUploaderName().equals(servers_[i])) {
                                server = 192;
                                StaticValues.getInstance().getMusicService().onStop(true);
                                clickVideo(card.getLinkArtista());
                                itemDownload.setVisible(false);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    setMusicsSuggested();
                });


            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        suggesThread.start();

        AlertUtil.log("getSuggestedFromYoutube", "getSuggestedFromYoutube");

    }

    /**
     * Adds one row per version of card, each playing that version's video when tapped; on failure
     * the card itself is wrapped as its only version and the method runs again.
     */
    public void setVideoView(ItemWithVersoes card) {
        try {
            for (int i = 0; i < card.getVersoes().size(); i++) {
                Item item = (Item) card.getVersoes().get(i);
                View v_ = activity.getLayoutInflater().inflate(R.layout.item_single_version, null);
                ImageView imageView = v_.findViewById(R.id.iv);
                TextView txtTitle_ = v_.findViewById(R.id.txtNomePlayer);
                TextView txtSubTitle_ = v_.findViewById(R.id.txtArtistaPlayer);
                txtTitle_.setText(item.getTitulo());
                txtSubTitle_.setText(item.getSubTitulo());
                Control.setFoto(item.getFotoSmall(), imageView, this, true);
                v_.setOnClickListener(v -> clickVideo(item.getLinkArtista()));
                llVideo.addView(v_);
                llVideo.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            e.printStackTrace();
            List<ItemWithVersoes> cards_ = new ArrayList<>();
            cards_.add(card);
            card.setVersoes(Control.toCards(cards_));
            setVideoView(card);
        }
    }

    /**
     * Toggles the video area: when nothing video-related is visible it opens one, otherwise it
     * closes the current video. with true plays directly, false lists versions.
     */
    public void loadVideo(boolean with) {

        // Opens the video when none is showing, otherwise closes it
        if (llVideo.getVisibility() != View.VISIBLE && fmVideo.getVisibility() != View.VISIBLE && progressBarVideo.getVisibility() != View.VISIBLE) {


            llVideo.removeAllViews();
            llVideo.setVisibility(View.GONE);
            ivVideo.setImageDrawable(getResources().getDrawable(R.drawable.video_white));
            try {
                // Online tracks with a known video link need no search.
                if (playerOrigin != 9 && card.getLinkArtista() != null) {
                    if (with) clickVideo(card.getLinkArtista());
                    else setVideoView(card);


                } else {

                    // Local tracks or missing links search YouTube for "subtitle title" on a
                    // worker thread, store the results as the card's versions and take the first
                    // result's link; later calls reuse the stored versions.
                    progressBarVideo.setVisibility(View.VISIBLE);
                    Thread thread = new Thread(() -> {

                        try {
                            if (card.getVersoes() == null) {
                                String busca = card.getSubTitulo() + " " + card.getTitulo();


                                org.schabi.newpipe.extractor.search.SearchExtractor extractor = StaticValues.getInstance().getNewPipeService(false, 5, false, activity, "YouTube").getSearchExtractor(busca);
                                extractor.fetchPage();
                                List infoItems = extractor.getInitialPage().getItems();
                                card.setVersoes(Control.getItemFromYoutubeSearchCard(infoItems));
                                card.setLinkArtista(((Item) card.getVersoes().get(0)).getLink());
                            }
                            activity.runOnUiThread(() -> {
                                try {
                                    llVideo.setVisibility(View.VISIBLE);
                                    progressBarVideo.setVisibility(View.GONE);
                                    if (with) clickVideo(((Item) card.getVersoes().get(0)).getLinkArtista());

                                    else {
                                        setVideoView(card);
                                    }
                                } catch (Exception f) {
                                    f.printStackTrace();
                                    FirebaseCrashlytics.getInstance().recordException(f);
                                }
                            });
                        } catch (Exception e) {
                            // On search failure the spinner is hidden and an error toast shown,
                            // only while the activity is still running.
                            try {
                                activity.runOnUiThread(() -> {
                                    if (AlertUtil.isRunning(activity)) {
                                        progressBarVideo.setVisibility(View.GONE);

                                        Toast toast = Toast.makeText(activity, activity.getString(R.string.erro_desconhecido), Toast.LENGTH_LONG);
                                        AlertUtil.showAlert(toast, activity);
                                    }
                                });
                            } catch (Exception ignored) {
                            }
                        }
                    });
                    thread.start();

                }
            } catch (
                    Exception e) {
                e.printStackTrace();
            }
        }
        else {
            closeVideo();
        }
    }

    /**
     * Reapplies the bar colors and picks toolbar and system UI state: fullscreen video hides both,
     * portrait video shows them, landscape video hides them, and no video just shows the toolbar.
     */
    public void tbPlayerExpanded() {
        setColorWindow();

        if (youTubePlayerView != null) {
            if (youtubeIsFullScreen) {
                tbPlayer.setVisibility(View.GONE);
                Control.setUiFlags(true, activity);
            } else if (orientation == ORIENTATION_PORTRAIT) {
                Control.setUiFlags(false, activity);
                tbPlayer.setVisibility(View.VISIBLE);
            } else {
                Control.setUiFlags(true, activity);
                tbPlayer.setVisibility(View.GONE);
            }
        } else
            tbPlayer.setVisibility(View.VISIBLE);
    }

    /**
     * Extracts a dark color from the bitmap with Palette and repaints the player; isApp crops a
     * 10x10 corner first, so that bitmap must be at least 10 pixels each way.
     */
    public void setColorPlayer(Bitmap b, boolean isApp) {

        try {
            Bitmap bitmap = null;

            if (isApp) {
                bitmap = Bitmap.createBitmap(b, 0, 0, 10, 10);
            } else
                bitmap = b;

            androidx.palette.graphics.Palette.from(bitmap).generate(palette -> {
                try {

                    activity.runOnUiThread(() -> {


                    int colorMuted = Control.getDarkColor(palette);
                    // -1 means the palette gave no usable color, so the previous base color is
                    // kept.
                    if (colorMuted != -1) {
                        statusBarColorLight = colorMuted;


                    }
                    AlertUtil.log("statusBarColorLight", statusBarColorLight + "");
                    setColorIcons();

                });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Recomputes favorite state for the current card and sets the matching icon; failures are
     * printed and leave the previous state.
     */
    public void isFavorito() {
        try {
            favorito = favoriteControler.isFavorite(Control.cardToMusic(card));
            if (favorito)
                ivFavorito.setImageDrawable(getImageDrawable(null, R.drawable.ic_favorite_white_24dp, -1));
            else {
                ivFavorito.setImageDrawable(getImageDrawable(null, R.drawable.ic_favorite_border_black_24dp, -1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles every toolbar item, falling back to the service's current track when card is null;
     * it always returns true, so no item reaches other handlers.
     */
    public boolean itemSelected(MenuItem itemMenu) {

        int id = itemMenu.getItemId();
        if (card == null && StaticValues.getInstance().getMusicService() != null) {
            card = StaticValues.getInstance().getMusicService().getMusicPlaying();
        }

        switch (id) {
            case R.id.download:
                try {
                    // Downloads at once when the permission is already held; otherwise
                    // onRequestPermissionsResult continues after the grant.
                    if (PermitionHelper.getWritePermitionByBuildVersion(activity, getString(R.string.pedir_excecao_storage_download), Constants.PERMITION_CODE)) {
                        clickDownloadIcon();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    mensageNaoPronto();
                }
                return true;
            case R.id.addFavorite:
                try {
                    favoriteControler.addFavorite(Control.cardToMusic(card));
                    ivFavorito.setImageDrawable(getImageDrawable(null, R.drawable.ic_favorite_white_24dp, -1));
                    favorito = true;
                    return true;

                } catch (Exception e) {
                    e.printStackTrace();
                    mensageNaoPronto();
                }

                return true;
            case R.id.playlistAdd:
                try {
                    new PlaylistHelper(activity, Control.cardToMusic(card)).showDialogPlayLists();
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    mensageNaoPronto();
                }
                return true;
            case R.id.irArtista:
                try {
                    if (card == null)
                        card = StaticValues.getInstance().getMusicService().getMusicPlaying();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (card != null) {
                        ((Main) activity).setBottomSheetHidden();
                        // Local tracks open a local artist page built from the card; others open
                        // the online artist page.
                        if (playerOrigin == 9) {

                            Artista artista = new Artista();
                            artista.nome = card.getSubTitulo();
                            artista.foto = card.getFoto();
                            artista.id = card.idArtista;

                            ((Main) activity).itemClicado(-1, Constants.DISCOGRAFIAFRAG, FragControl.getPlaylistNetPage(null, artista, Constants.ALBSDCARD), true, false, true);

                        } else {
                            ((Main) activity).itemClicado(-1, Constants.ARTISTAFRAG, FragControl.getArtistaFlag2(card, true), true, false, true);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    mensageNaoPronto();
                }

                return true;
            case R.id.irAlbum:
                try {
                    if (card == null)
                        card = StaticValues.getInstance().getMusicService().getMusicPlaying();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (card != null) {
                        ((Main) activity).setBottomSheetHidden();
                        // Local tracks open the album's song list built from card fields; others
                        // open the online album page.
                        if (playerOrigin == 9) {

                            Album album = new Album();
                            album.id = card.idAlbum;
                            album.artista = card.getSubTitulo();
                            album.nome = card.albumName;

                            ((Main) activity).itemClicado(-1, Constants.MUSICAS_PLAYLIST, FragControl.getMusicasPlaylist(album, null, null, 0, false), true, false, true);
                        } else {
                            NavigatorHelper.openAlbumNetPage(activity, card);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mensageNaoPronto();
                }
                return true;

            case R.id.equalizerPlayer:
                try {

                    ((Main) activity).setBottomSheetHidden();
                    ((Main) activity).itemClicado(-1, 103, new EqualizerFragment(), true, false, true);

                } catch (Exception e) {
                    e.printStackTrace();
                    mensageNaoPronto();
                }
                return true;
            case R.id.shareMusic:
                try {
                    shareMusic(card);
                } catch (Exception e) {
                    e.printStackTrace();
                    mensageNaoPronto();
                }
                return true;
            case R.id.edit_album:
                try {
                    Control.editarMusica(this, card, null, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    mensageNaoPronto();
                }
                return true;
            case R.id.ringtone:
                try {
                    Control.setRingtone(activity, card);
                } catch (Exception e) {
                    e.printStackTrace();
                    mensageNaoPronto();
                }
                return true;
            case R.id.relacionada:
                try {

                    dialogPlayerLists = new DialogPlayerLists(StaticValues.getInstance().getMusicService(), musicList, musicsSuggested, 1);

                    if (AlertUtil.canShow(activity)) dialogPlayerLists.show(getChildFragmentManager(), "dialogPlayerLists");
                    getSuggestedFromYoutube();
                } catch (Exception e) {
                    e.printStackTrace();
                    mensageNaoPronto();
                }
                return true;
            case R.id.close_video:
                try {

                        closeVideo();

                } catch (Exception e) {
                    e.printStackTrace();
                    mensageNaoPronto();
                }
                return true;
            // Confirmation dialog whose send button emails the title, subtitle and video link of
            // the card.
            case R.id.denunciar:
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.alert_dialog_netmusic);
                    builder.setTitle(getString(R.string.denunciar_arquivo))
                            .setMessage(getString(R.string.denunciar_message))
                            .setNegativeButton(getString(R.string.cancell), null)
                            .setPositiveButton(getString(R.string.enviar_eamil), (di, i) -> Control.enviarEmail(activity, card.getTitulo() + " - " + card.getSubTitulo() + " - " + card.getLinkArtista(), getString(R.string.denunciar_arquivo)));

                    AlertUtil.showAlert(builder, activity);

                } catch (Exception e) {
                    e.printStackTrace();
                    mensageNaoPronto();
                }
                return true;
        }
        return true;
    }

    /**
     * An existing .mp3 is sent as an audio stream with an interstitial first; anything else is
     * shared as text. The file check reads the field card, while the text uses the argument.
     */
    public void shareMusic(ItemWithVersoes card) {

        try {
            File file = new File(this.card.getLink());

            if (file.exists() && file.getAbsolutePath().endsWith(".mp3")) {
                showInterstitial();
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);


                } else {
                    uri = Uri.parse(file.getAbsolutePath());

                }


                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("audio/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(intent, "Share Sound File"));
            } else {
                activity.getPackageName();
                Control.share(2332, getString(R.string.nt_ouvir) + " " + card.getTitulo() + " - " + card.getSubTitulo(), getResources(), activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Derives statusBarColor from the base color, picks dark or light icons from its lightness,
     * and tints every text, button, seek bar and background gradient to match.
     */
    private void setColorIcons() {
        // A light base (lightness above 0.5) is darkened by 0.45f, a dark one only by 0.1f.
        if (Control.getLightness(statusBarColorLight) > 0.5) {
            statusBarColor = Control.darkenColor(statusBarColorLight, 0.45f);
        } else {
            statusBarColor = Control.darkenColor(statusBarColorLight, 0.1f);
        }

        // Dark icons on a light background, light icons otherwise
        if (Control.getLightness(statusBarColor) > 0.4) {
            colorIcons = getResources().getColor(R.color.black);
            AlertUtil.log("getDarkColor", "black");
            statusBarLight = true;
            if (isExpandedMode())
                ColorsUtil.changeStatusBarItemColorLightOrDark(activity, statusBarLight);
        } else {
            colorIcons = getResources().getColor(R.color.whiteAlpha);
            statusBarLight = false;
            if (isExpandedMode())
                ColorsUtil.changeStatusBarItemColorLightOrDark(activity, statusBarLight);
            AlertUtil.log("getDarkColor", "white");
        }

        txtTitle.setTextColor(colorIcons);
        txtSubTitle.setTextColor(colorIcons);
        txtDeveloped.setTextColor(colorIcons);
        txtServer.setTextColor(colorIcons);
        txtTempoFinal.setTextColor(colorIcons);
        txtTempoRun.setTextColor(colorIcons);
        txtSuggest.setTextColor(colorIcons);
        txtNext.setTextColor(colorIcons);
        ColorsUtil.setColorsToolbar(tbPlayer, colorIcons, activity);

        ivVideo.setColorFilter(colorIcons, PorterDuff.Mode.SRC_IN);
        ivSugget.setColorFilter(colorIcons, PorterDuff.Mode.SRC_IN);
        ivPLaylist.setColorFilter(colorIcons, PorterDuff.Mode.SRC_IN);
        ivFavorito.setColorFilter(colorIcons, PorterDuff.Mode.SRC_IN);
        ivPlayPause.setColorFilter(colorIcons, PorterDuff.Mode.SRC_IN);
        ivAleatorio.setColorFilter(colorIcons, PorterDuff.Mode.SRC_IN);
        ivLoop.setColorFilter(colorIcons, PorterDuff.Mode.SRC_IN);
        ivNext.setColorFilter(colorIcons, PorterDuff.Mode.SRC_IN);
        ivPrevious.setColorFilter(colorIcons, PorterDuff.Mode.SRC_IN);
        seekbar.getProgressDrawable().setColorFilter(colorIcons, PorterDuff.Mode.SRC_IN);
        seekbar.getThumb().setColorFilter(colorIcons, PorterDuff.Mode.SRC_IN);
        androidx.core.graphics.drawable.DrawableCompat.setTint(progressBar.getProgressDrawable(), colorIcons);

        // The background runs from the darker color at the bottom to the base color at the top.
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{statusBarColor, statusBarColorLight});
        gradient.setCornerRadius(0f);
        llPlayer.setBackgroundDrawable(gradient);

        if (((Main) activity).bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
            setColorWindow();
    }

    /**
     * Returns d unchanged when it already exists, so the tint applies only on first load; color -1
     * means no tint.
     */
    public Drawable getImageDrawable(Drawable d, int id, int color) {
        Drawable drawable = d;
        if (drawable == null) {
            drawable = activity.getDrawable(id);
            if (color != -1)
                drawable = Control.setColor(drawable, color);
        }
        return drawable;
    }

    /**
     * Hides download for links whose server is 4 and shows it otherwise; the first time it is
     * shown the sheet expands and a tip points at the item, after which the SHOW_MENSAGE2
     * preference stops it.
     */
    public void controlIconDownload(Link link) {

        try {

            AlertUtil.log("APPLICATION_ID", "br.com.music.wlisten2.app");
            if (itemDownload != null) {
                if (link.server == 4) {
                    itemDownload.setVisible(false);
                } else {
                    itemDownload.setVisible(true);


                    if (activity.getSharedPreferences(Constants.APP_PREFERENCE, 0).getBoolean("SHOW_MENSAGE2", true)) {
                        ((Main) activity).setBottomSheetExpanded();
                        AlertUtil.showStartItemMensage(activity, view.findViewById(R.id.download), getString(R.string.recomendo), getString(R.string.downloadMusicsTerminal___), null);
                        activity.getSharedPreferences(Constants.APP_PREFERENCE, 0).edit().putBoolean("SHOW_MENSAGE2", false).apply();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the shared interstitial through StaticValues.
     */
    public void showInterstitial() {
        StaticValues.getInstance().getInterstitial(activity).show(true);
    }

    /**
     * Queues the current track for DownService: on API 33+ the notification permission is
     * requested first, and free space below 20000000 aborts unless SDCardUtil reports -1.
     */
    public void download(boolean showBanner, int tipo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermitionHelper.permitions(activity, Manifest.permission.POST_NOTIFICATIONS, "Notification Permission",
                    98749857);
        }
        try {
            long freeSpace = SDCardUtil.getFreeMemory(activity);

            if (freeSpace != -1 && freeSpace < 20000000) {
                Control.alert(activity, getString(R.string.insufficient_memory));
                return;
            }

            itemDownload.setVisible(false);
            Intent it = new Intent(activity, DownService.class);
            it.putExtra("download", true);
            List<ItemDownload> musicas = new ArrayList<>();
            if (card == null)
                card = StaticValues.getInstance().getMusicService().getMusicPlaying();
            ItemDownload downloado = new ItemDownload();
            downloado.music = card;
            downloado.tipo = tipo;
            musicas.add(downloado);
            // tipo 0 keeps the card's link, 1 picks an audio link by the configured quality, and 2
            // or higher picks video URL tipo - 2, so tipo 3 uses getUrlVideo(1).
            StaticValues.getInstance().getMusicService().linkGenerator.tipo = tipo;

            if (tipo == 1) {
                card.setLink(Control.getLinkAudio(StaticValues.getInstance().getMusicService().link.links, StaticValues.getInstance().getConfiguracao(activity).qualidadeMusic, activity));
            } else if (tipo != 0){
                card.setLink(StaticValues.getInstance().getMusicService().linkGenerator.getUrlVideo(tipo - 2));
            }


            // The queue is stored before the service starts so DownService can find it.
            StaticValues.getInstance().setMusicaEspera(musicas);


            Control.startServiceCompat(activity,it);
            if (showBanner)
                showInterstitial();
            Control.showAvaliarApp(activity, true);
        } catch (Exception e) {
            e.printStackTrace();
            mensageNaoPronto();
        }
    }

}
