/*
 * Shows either a network track list (album, radio or playlist) or a two-tab discography for an
 * artist, chosen from the "tipo" argument and from whether an "artista" argument is present.
 * onCreateView inflates a layout and calls initViews, which binds the views and reads the
 * favourite state from the DAO. The network path either resolves the album through a search in
 * getAlbumInfo or goes straight to loadDaNet. loadDaNet fetches on a background thread and hands
 * the tracks to setAdapterRecyclerView, or appends them to the adapter on later pages. The tracks,
 * adapterMusics, paginationRunning, ultimaPagina and where/values fields are shared across these
 * methods. setFotoCapa loads the cover once the image view has a size and tints the FAB from its
 * palette.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterMusics;
import br.com.quaderen.developer.appmusic.interfaces.Async;
import br.com.quaderen.developer.appmusic.models.Artista;
import br.com.quaderen.developer.appmusic.models.ItemDownload;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.services.DownService;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.DAO;
import br.com.quaderen.developer.appmusic.utils.FragControl;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil;
import br.com.quaderen.developer.appmusic.utils.helper.CropBitmapTransform;
import br.com.quaderen.developer.appmusic.utils.helper.JsonUtil;
import br.com.quaderen.developer.appmusic.utils.helper.MTask;
import br.com.quaderen.developer.appmusic.utils.helper.PermitionHelper;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;
import br.com.quaderen.developer.appmusic.utils.menus.MenuDiscografia;

import com.bumptech.glide.request.FutureTarget;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Most fields are public view references assigned in initViews; they stay null until onCreateView
 * has run.
 */
public class PlaylistNetPage extends Fragment {

    public View viewError;
    public Artista artista;
    public ItemWithVersoes album;
    public TextView txtMensage;
    public ScrollView svNoWifi;
    public MenuDiscografia myPagerAdapterMenu;
    public TextView txtTitle, txtSubTitle;
    public ImageView ivCapa, ivFavorito, ivDown, ivEdite;
    public FastScrollRecyclerView recyclerView;
    public TabLayout tlMain;
    public ViewPager2 viewPager;
    public AppCompatButton btnTryAgain;
    public Toolbar toolbar;
    /**
     * Read from the arguments, but replaced by Constants.ALBSDCARD whenever an artista argument is
     * present.
     */
    public int tipo;
    View view;
    public Activity activity;
    public FrameLayout flProgressBar;
    public FloatingActionButton FAB;
    public CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Counts failed getAlbumInfo attempts: 0 and 1 lead to a retry, so the error message appears
     * on the third consecutive failure.
     */
    public int cNet = 0;
    /**
     * where and values are built once in initViews for the favourite lookup and reused unchanged
     * by removeFav, so the delete matches the same row the lookup found.
     */
    public String[] values;
    String where, link;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public boolean favorito = false;
    MenuItem itemAddFav;
    private final List<String> tabTitles = new ArrayList<>();
    /**
     * Null until the first page arrives; later pages are appended to this same list in loadDaNet.
     */
    List<ItemWithVersoes> tracks;
    private LinearLayout llPlay, llShuffle;
    /**
     * Holds the dark swatch of the current cover, written from the Palette callback in
     * setColorColapsin.
     */
    public int colorImage;
    private LinearLayoutCompat llCapa;
    private AdapterMusics adapterMusics;
    /**
     * Set to true while a loadDaNet request is in flight, so the scroll listener does not start
     * overlapping requests.
     */
    private boolean paginationRunning = false;
    /**
     * Page size sent to the playlist endpoint, and also the threshold for deciding that the last
     * page was reached.
     */
    private int limit = 15;
    /**
     * Set to true once any response holds fewer than limit tracks; it is never reset in this
     * class, so pagination stops for good.
     */
    private boolean ultimaPagina = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // getArguments() must be non-null; the album travels under the key "itemDownload", and a
        // fragment opened for an artist may carry no album, in which case album stays null.
        album = getArguments().getParcelable("itemDownload");
        artista = getArguments().getParcelable("artista");
        tipo = getArguments().getInt("tipo");

        // An artist argument overrides any tipo passed in, forcing the discography layout and
        // branch below.
        if (artista != null)
            tipo = Constants.ALBSDCARD;

        // The network types (ALBNET, 4, RADIO, 31242) use frag_music and every other type uses
        // frag_discografia. initViews dereferences the recycler, toolbar, swipe container and
        // other views, so both layouts must contain those ids.
        if (tipo == Constants.ALBNET || tipo == 4 || tipo == Constants.RADIO || tipo == 31242) {
            view = inflater.inflate(R.layout.frag_music, container, false);
        } else {
            view = inflater.inflate(R.layout.frag_discografia, container, false);
        }
        // Must run before the branches below, because they use the bound views and the favourite
        // state that initViews sets.
        initViews(view);

        //ALBUM
        if (tipo == Constants.ALBNET || tipo == 4 || tipo == Constants.RADIO || tipo == 31242) {
            // The retry button repeats the same decision as the first load: search first when the
            // ALBNET item has no album id yet, otherwise fetch the tracks directly.
            btnTryAgain.setVisibility(View.VISIBLE);
            btnTryAgain.setOnClickListener(view -> {
                if (album.idAlbum == -1 && tipo == Constants.ALBNET) {
                    getAlbumInfo();// pega capa e lista de faixas
                } else {
                    loadDaNet(0);
                }
            });

            txtTitle.setText(album.getTitulo());
            txtSubTitle.setText(album.getSubTitulo());
            collapsingToolbarLayout.setTitle(album.getTitulo());

            // An ALBNET item with idAlbum -1 has no remote id, so getAlbumInfo searches for it,
            // fills in the id and cover, and then calls loadDaNet(0) itself.
            if (album.idAlbum == -1 && tipo == Constants.ALBNET) {
                getAlbumInfo();// pega capa e lista de faixas
            } else {
                loadDaNet(0);
            }
            // Shows the cover passed in right away; setAdapterRecyclerView sets it again after
            // loading, picking up a cover found by getAlbumInfo.
            setFotoCapa(album.getFoto());

            // The FAB opens the player on the loaded tracks from index 0, with the fragment's own
            // tipo.
            FAB.setOnClickListener(view -> {
                ((Main) activity).itemClicado(-1, Constants.PLAYERFRAG, FragControl.getPlayerFrag(activity, tracks, 0, tipo, null, false), false, true, false);
            });
        }
        //DISCOGRAFIA..
        else if (tipo == Constants.ALBSDCARD) {
            // Discography branch: no network load happens here; the two pages come from
            // MenuDiscografia for this artist.
            setFotoCapa(artista.foto);

            tabTitles.add(getString(R.string.musicas));
            tabTitles.add(getString(R.string.albuns));

            // Tabs are added by hand with the same titles that Control.tabLayoutMediator receives
            // further down.
            tlMain.addTab(tlMain.newTab().setText(tabTitles.get(0)));
            tlMain.addTab(tlMain.newTab().setText(tabTitles.get(1)));
            tlMain.setVisibility(View.VISIBLE);

            flProgressBar.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);

            toolbar.setTitle(artista.nome);

            AlertUtil.log("artistaSdcard", artista.nome + " " + artista.id);

            // The 2 is the page count that matches the two tab titles added above.
            myPagerAdapterMenu = new MenuDiscografia(getActivity(), 2, artista);

            txtTitle.setText(artista.nome);
            txtSubTitle.setText("");
            collapsingToolbarLayout.setTitle(artista.nome);

            viewPager.setAdapter(myPagerAdapterMenu);
            Control.tabLayoutMediator(tlMain, viewPager, tabTitles);

            //AJUSTES: SELECIONAR MENU
            tlMain.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }

        //DOWNLOAD MUSICAS
        ivDown.setOnClickListener(view -> {
            // The download starts only when PermitionHelper reports the storage permission as
            // available; otherwise it is left to the helper's request flow.
            if (PermitionHelper.getWritePermitionByBuildVersion(activity, getString(R.string.precisa_disp_almezamento), Constants.PERMITION_CODE))
                download();
        });

        //BT ADD FAV
        ivFavorito.setOnClickListener(view -> {
            // favorito toggles between add and remove; any DAO exception leaves the icon and flag
            // untouched and shows a generic error.
            try {
                if (favorito) removeFav();
                else addToFav();
            } catch (Exception e) {
                mensageError(getString(R.string.erro_inesperado));
            }
        });

        //CallBack scroll recycler
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastPosition;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastPosition = layoutManager.findLastCompletelyVisibleItemPosition() + 1;

                if (lastPosition >= adapterMusics.getItemCount()) {
                    if (tracks.size() >= 10) {
                        if (tipo == 4) {
                            AlertUtil.log("paginationRunning", "running pagination:" + paginationRunning);
                            if (!paginationRunning && !ultimaPagina) {
                                loadDaNet(adapterMusics.getItemCount());
                            }
                        }
                    }
                }
            }
        });

        //LL PLAY MUSICAS
        try {
            // Play starts at track 0 as Constants.MUS with the album title as the list name; for
            // tipo 4 it also records the playlist as recent and fetches the remaining tracks.
            llPlay.setOnClickListener(view -> {
                ((Main) activity).itemClicado(-1, Constants.PLAYERFRAG, FragControl.getPlayerFrag(activity, tracks, 0, Constants.MUS, album.getTitulo(), false), false, true, false);
                if (tipo == 4)
                    playlistPlay();
            });

            //SHUFFLE PLAYLIST
            llShuffle.setOnClickListener(view -> {
                // nextInt throws for an empty list and the call fails for a null one; both cases
                // are caught, so shuffle falls back to starting at index 0.
                int i = 0;
                try {
                    i = new Random().nextInt(tracks.size());
                } catch (Exception e) {
                }

                // getPlayerFrag may return null, so random mode is set only on a real instance,
                // while itemClicado still receives whatever came back.
                PlayerPage playerPage = FragControl.getPlayerFrag(activity, tracks, i, Constants.MUS, album.getTitulo(), false);
                if (playerPage != null)
                    playerPage.setAleatorio(true);

                ((Main) activity).itemClicado(-1, Constants.PLAYERFRAG, playerPage, false, true, false);
                if (tipo == 4)
                    playlistPlay();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    //LOGAR CONTA!!!!!!!!!!!!!!!
    public void alertLogin() {
        // The indefinite Snackbar stays until dismissed; its action opens the Login fragment
        // through Main.
        AlertUtil.showAlert(Snackbar.make(view, getString(R.string.faca_login_add_favoritos),
                        Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(R.string.entendi), view1 -> ((Main) activity).itemClicado(-1, Constants.LOGIN, new Login(), true, false, true)), activity);
    }

    //ABRIR DOWLOAD
    public void download() {
        // On Android 13 and later the notification permission is requested before the service
        // starts; the download proceeds without waiting for the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            PermitionHelper.permitions(activity, "android.permission.POST_NOTIFICATIONS", "Notification Permission", 98749857);

        // The intent carries only the DOWNLOAD flag; the track list reaches the service through
        // the StaticValues singleton instead.
        Intent intent = new Intent(getActivity(), DownService.class);
        intent.putExtra(Constants.DOWNLOAD, true);

        //CHECAR SE TA LOGADO..............................
        if (((Main) activity).logged != null) {
            if (((Main) activity).logged.days > 0) {
                //DOWNLOAD...
                if (tracks != null) {
                    // Each track is wrapped in its own ItemDownload in list order, so the queue
                    // mirrors tracks exactly.
                    List<ItemDownload> downloads = new ArrayList<>();

                    for (int i = 0; i < tracks.size(); i++) {
                        ItemDownload itemDownload = new ItemDownload();
                        itemDownload.music = tracks.get(i);
                        downloads.add(itemDownload);
                    }

                    StaticValues.getInstance().setMusicaEspera(downloads);

                    getActivity().startService(intent);
                    // The icon is hidden once the service starts; setAdapterRecyclerView is the
                    // only place here that shows it again.
                    ivDown.setVisibility(View.GONE);
                }
            } else {
                ((Main) activity).itemClicado(-1, 43, FragControl.getPro(true), true, false, true);
            }
        } else {
            ((Main) activity).itemClicado(-1, Constants.LOGIN, FragControl.getLogin(true), true, false, true);
        }
    }

    //ADD FAV
    public void addToFav() {
        // A null album means the fragment was opened for an artist, so the artist is stored as an
        // ItemWithVersoes with its name as title and its id cast to int.
        if (album == null) {
            ItemWithVersoes itemWithVersoes = new ItemWithVersoes();
            itemWithVersoes.setFoto(artista.foto);
            itemWithVersoes.setTitulo(artista.nome);
            itemWithVersoes.idArtista = (int) artista.id;

            DAO dao = new DAO(activity);
            dao.insertArtistaFavoOrRecente("tb_f_artista", itemWithVersoes, tipo);
            dao.close();
        } else {
            DAO dao = new DAO(activity);


            // tipo 4 goes to the playlist favourites table and every other type goes to album
            // favourites along with its tipo.
            if (tipo == 4) {
                AlertUtil.log("tipoData", "playlist");
                dao.insertPLaylistFavoOrRecent("tb_f_playlist", album);
            } else {
                AlertUtil.log("tipoData", "album");
                dao.insertAlbumFavorito(album, tipo);
            }

            dao.close();
        }

        // The icon and flag change only after the insert returned; an exception skips them and
        // reaches the click listener's catch.
        ivFavorito.setImageResource(R.drawable.ic_favorite_24);
        favorito = true;
    }

    //REMOVE FAV
    public void removeFav() {
        // Deletes with the where/values prepared in initViews, picking the table by the same
        // album/tipo rules as addToFav.
        if (album == null) {
            DAO dao = new DAO(activity);
            dao.delete("tb_f_artista", where, values);
            dao.close();
        } else {
            DAO dao = new DAO(activity);
            if (tipo == 4) {
                AlertUtil.log("tipoData", "playlist");
                dao.delete("tb_f_playlist", where, values);
            } else {
                AlertUtil.log("tipoData", "album");
                dao.delete("tb_f_album", where, values);
            }
            dao.close();
        }

        ivFavorito.setImageResource(R.drawable.ic_favorite_border_24);
        favorito = false;
    }

    //ENCONTRAR FAIXAS DE ALBUNS
    public void getAlbumInfo() {
        try {
            // The search text is the title plus the subtitle; if both are blank, nothing is
            // started and no message is shown.
            String pesquisa = album.getTitulo() + " " + album.getSubTitulo();

            if (Control.isOnline(activity)) {
                if (pesquisa.trim().length() > 0) {
                    // limit=1 asks Deezer for a single result, and its album id, artist id and
                    // covers are taken as the match.
                    link = "https://api.deezer.com/search?q=" + Control.getLinkValid(pesquisa) + "&limit=1";

                    new Thread(() -> {
                        try {
                            InputStream jsunStringArtista = JsonUtil.getInputStream(link);
                            // Stops before parsing if the activity is no longer running, so no UI
                            // work is posted after it closes.
                            if (!AlertUtil.isRunning(activity)) return;

                            // get(0) throws on an empty result, which sends control to the retry
                            // path below like any network error.
                            ItemWithVersoes al = (ItemWithVersoes) JsonUtil.getRankingFromDeezer(jsunStringArtista).get(0);

                            // Writes the resolved ids into the argument object itself, so the
                            // later loadDaNet call and the favourite actions see the new idAlbum.
                            album.albumName = al.albumName;
                            album.idAlbum = al.idAlbum;
                            album.idArtista = al.idArtista;
                            album.setFoto(al.getFoto());
                            album.setFotoSmall(al.getFotoSmall());

                            // Posted to the UI thread because both the cover update and loadDaNet
                            // touch views.
                            activity.runOnUiThread(() -> {
                                Control.setFoto(album.getFoto(), ivCapa, this, true);
                                loadDaNet(0);
                            });

                        } catch (Exception e) {
                            try {
                                if (AlertUtil.isRunning(activity)) {
                                    activity.runOnUiThread(() -> {
                                        try {
                                            // Retry trace: a failure with cNet 0 retries and sets
                                            // it to 1, a second failure retries and sets it to 2,
                                            // and a third shows the empty-list message.
                                            // getAlbumInfo only starts a thread, so the increment
                                            // runs before the retry finishes.
                                            if (cNet < 2)
                                                getAlbumInfo();
                                            else
                                                mensageError(getResources().getString(R.string.lista_vazia));
                                            cNet++;
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    });
                                }
                            } catch (Exception ex) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            } else {
                mensageError(getResources().getString(R.string.mensagem_sem_net));
            }
        } catch (Exception e) {
            mensageError(getResources().getString(R.string.mensagem_sem_net));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops the adapter and bitmaps tied to this view. Background threads that are still
        // running check AlertUtil.isRunning(activity) rather than the view.
        myPagerAdapterMenu = null;
        ((Main) activity).removeItemAdapter("" + Constants.DISCOGRAFIAFRAG);

        recyclerView.setAdapter(null);
        Control.unbindDrawables(view);

        view = null;
    }

    //ATUALIZAR INFO FAIXAS
    public void loadDaNet(int index) {
        // Set before any work so that scroll events arriving while this request runs do not start
        // a second one.
        paginationRunning = true;

        // The first page shows the full-screen progress overlay; later pages show only the
        // swipe-refresh spinner above the list.
        if (index != 0) {
            mSwipeRefreshLayout.setRefreshing(true);
        } else {
            flProgressBar.setVisibility(View.VISIBLE);
        }

        svNoWifi.setVisibility(View.GONE);

        //PROCURAR FAIXAS DOS ALBUNS
        if (album.idAlbum == -2) {
            link = "https://ws.audioscrobbler.com/2.0/?method=album.getinfo&api_key=" + Control.getKeyLastFM() + "&format=json";
        } else if (tipo == Constants.ALBNET) {
            link = "https://api.deezer.com/album/" + album.idAlbum + "/tracks";
        } else if (tipo == Constants.RADIO) {
            link = "https://api.deezer.com/radio/" + album.lancado + "/tracks";
        } else {
            link = "https://api.deezer.com/playlist/" + album.lancado + "/tracks?limit=" + limit + "&index=" + index;
        }

        AlertUtil.log("link", "" + link);

        new Thread(() -> {
            try {
                if (AlertUtil.isRunning(activity)) {
                    List<ItemWithVersoes> lodedTracks;

                    InputStream jsunStringArtista;
                    // The Last.fm request sends the subtitle as artist and the title as album.
                    if (album.idAlbum == -2) {
                        Map<String, String> params = new HashMap<>();
                        params.put("artist", album.getSubTitulo());
                        params.put("album", album.getTitulo());
                        lodedTracks = JsonUtil.getMusicsAlbumsLF(JsonUtil.get(link, params));
                    } else {
                        jsunStringArtista = JsonUtil.getInputStream(link);
                        // ALBNET gets its own parser that also receives the album; the radio and
                        // playlist responses share getRadioMusics.
                        if (tipo == Constants.ALBNET) {
                            lodedTracks = JsonUtil.getTracksAlb(jsunStringArtista, album);
                        } else if (tipo == Constants.RADIO) {
                            lodedTracks = JsonUtil.getRadioMusics(jsunStringArtista);
                        } else {
                            lodedTracks = JsonUtil.getRadioMusics(jsunStringArtista);
                        }
                    }

                    AlertUtil.log("lodedTracks", lodedTracks.size() + " " + (lodedTracks.isEmpty() ? "" : lodedTracks.get(0).getTitulo()));
                    // Example: with limit 15, a page of 9 tracks sets ultimaPagina. Non-paged
                    // endpoints set it too, but only the tipo 4 scroll path reads it.
                    if (lodedTracks.size() < limit) {
                        ultimaPagina = true;
                    }

                    // A page that finds no adapter (the first, or a retry after an empty first
                    // page) creates it through setAdapterRecyclerView. Later pages are appended
                    // to the existing adapter.
                    if (tracks == null || adapterMusics == null) {
                        // tracks is assigned on this background thread, and setAdapterRecyclerView
                        // then posts the view work to the UI thread.
                        tracks = lodedTracks;
                        paginationRunning = false;
                        setAdapterRecyclerView();
                    } else {
                        // Later pages are appended on the UI thread, to the adapter as Music items
                        // and to tracks as ItemWithVersoes. lodedTracks is cleared only after both
                        // copies were made.
                        activity.runOnUiThread(() -> {
                            paginationRunning = false;
                            adapterMusics.addAll(Control.toMusics(lodedTracks));
                            tracks.addAll(lodedTracks);
                            lodedTracks.clear();
                            mSwipeRefreshLayout.setRefreshing(false);
                        });
                    }
                }
            } catch (Exception e) {
                // On failure the spinner stops, but the error screen appears only if nothing was
                // loaded yet, so a failed later page keeps the existing list.
                activity.runOnUiThread(() -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (tracks == null)
                        mensageError(activity.getString(R.string.erro_inesperado));
                });
                e.printStackTrace();
            }

            // Reached after both success and failure, so the guard is always released when the
            // thread ends.
            paginationRunning = false;
        }).start();
    }

    /**
     * Replaces the content with the error views: the pager and list are hidden, the error and
     * no-network views are shown, the progress overlay is hidden and a Snackbar repeats the text.
     * Nothing happens if the activity is not running.
     */
    public void mensageError(String erro) {
        try {
            if (AlertUtil.isRunning(activity)) {
                txtMensage.setText(erro);
                viewError.setVisibility(View.VISIBLE);

                viewPager.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                svNoWifi.setVisibility(View.VISIBLE);

                flProgressBar.setVisibility(View.GONE);
                AlertUtil.showAlert(Snackbar.make(view, erro, 0), getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //DEFINIR RV TRACKS
    public void setAdapterRecyclerView() {
        // Everything runs on the UI thread because this method is called from loadDaNet's
        // background thread.
        activity.runOnUiThread(() -> {
            try {
                // An empty first page shows the empty-list message and creates no adapter, so a
                // later loadDaNet(0) from the retry button creates it again.
                if (tracks.isEmpty()) {
                    mensageError(getResources().getString(R.string.lista_vazia));
                } else {

                    //LIBERAR DOWNLOAD
                    if (((Main) activity).logged != null && ((Main) activity).logged.days > 0) {
                        ivDown.setVisibility(View.VISIBLE);

                        //MOSTRAR ALERT PT 1
                        introDown();
                    }

                    adapterMusics = new AdapterMusics(activity, this, Control.toMusics(tracks));
                    adapterMusics.setListTitle(album.getTitulo());

                    // Tapping any track of a tipo 4 list also records the playlist as recent and
                    // fetches the rest of it.
                    if (tipo == 4) {
                        adapterMusics.setItemClickedListener(() -> {
                            playlistPlay();
                        });
                    }

                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setAdapter(adapterMusics);

                    llCapa.setVisibility(View.VISIBLE);

                    setFotoCapa(album.getFoto());
                }

                // The FAB is shown and the overlay hidden whether or not tracks were found.
                FAB.show();

                flProgressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    //SALVAR PLAYLIST NOS RECENTES E CARREGAR TODAS AS FAIXAS
    private void playlistPlay() {
        try {
            AlertUtil.log("playlistRecente", "click");
            DAO dao = new DAO(activity);
            dao.insertPLaylistFavoOrRecent("tb_recente_play", album);
            dao.close();
            addAllMusicsPlaylists();
        } catch (Exception e) {
            mensageError(getResources().getString(R.string.erro_inesperado));
        }
    }

    //CARREGAR O RESTANTE DAS FAIXAS DA PLAYLIST
    private void addAllMusicsPlaylists() {
        new Thread(() -> {
            try {
                // Asks for up to 300 tracks starting after those already shown; for example, with
                // 30 loaded the request uses index 30. Parsing happens on the UI thread below.
                InputStream jsunStringArtista = JsonUtil.getInputStream("https://api.deezer.com/playlist/" + album.lancado + "/tracks?limit=300&index=" + adapterMusics.getItemCount());
                activity.runOnUiThread(() -> {
                    try {
                        // Reads the adapter back from the recycler. After adding the tracks, Main
                        // gets the full list so the player's queue matches what is shown.
                        AdapterMusics adapter = (AdapterMusics) recyclerView.getAdapter();
                        List<ItemWithVersoes> radioMusics = JsonUtil.getRadioMusics(jsunStringArtista);
                        adapter.addAll(Control.toMusics(radioMusics));
                        radioMusics.clear();
                        mSwipeRefreshLayout.setRefreshing(false);
                        ((Main) activity).setMusicListUpdate(Control.musicsToItems(adapter.list));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    //MOSTRAR INTRO N CASO DE PLAY LISTS
    private void introDown() {
        // The intro about downloads shows once per installation: SHOW_PLAYLIST defaults to true
        // and is written as false right after the first display.
        SharedPreferences prefs = activity.getSharedPreferences(Constants.APP_PREFERENCE, Context.MODE_PRIVATE);
        boolean startItemMensage = prefs.getBoolean("SHOW_PLAYLIST", true);

        if (startItemMensage) {
            AlertUtil.showStartItemMensage(activity, ivDown, getString(R.string.down), getString(R.string.baixe_suas_playlists_apenas_p_ouvir_offline), null);
            activity.getSharedPreferences(Constants.APP_PREFERENCE, Context.MODE_PRIVATE).edit().putBoolean("SHOW_PLAYLIST", false).apply();
        }
    }

    //DEFINIR COR DE FUNDO
    public void setColorColapsin(Bitmap bitmap) {
        // Palette computes asynchronously; the dark swatch is stored in colorImage and the light
        // swatch tints the FAB on the UI thread.
        Palette.from(bitmap).generate(palette -> {
            try {
                colorImage = Control.getDarkColor(palette);
                activity.runOnUiThread(() -> {
                    FAB.setBackgroundTintList(ColorStateList.valueOf(Control.getLightColor(palette)));
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void setFotoCapa(String foto) {
        // Waits for the pre-draw pass so the image view has real width and height for sizing the
        // request.
        ivCapa.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    Bitmap bitmap;

                    @Override
                    public boolean onPreDraw() {
                        // Ensure we call this only once
                        ivCapa.getViewTreeObserver().removeOnPreDrawListener(this);

                        int width = ivCapa.getWidth();
                        int height = ivCapa.getHeight();

                        // Playlist covers are loaded larger and cropped afterwards
                        if (tipo == 4) {
                            // tipo 4 covers are requested 16% larger before cropping; for example,
                            // a 300 px wide view requests 348 px.
                            width = (int) (width + (width * 0.16));
                            height = (int) (height + (height * 0.16));
                        }

                        // The Glide future is created here, but its blocking get() runs in
                        // onBackground, off the UI thread.
                        FutureTarget<Bitmap> futureTarget = Control.getFotoInServer(foto, activity, width, height);
                        new MTask(new Async() {
                            @Override
                            public void onBackground() {
                                try {
                                    bitmap = futureTarget.get();

                                    if (tipo == 4)
                                        bitmap = new CropBitmapTransform(1, 0.87).crop(bitmap);

                                    activity.runOnUiThread(() -> {
                                        ivCapa.setImageBitmap(bitmap);
                                    });

                                    // Called from the background thread; setColorColapsin posts
                                    // its own UI change.
                                    setColorColapsin(bitmap);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).execute();

                        // Returning true lets the current frame draw without waiting for the
                        // cover.
                        return true;
                    }
                });
    }

    public void initViews(View view) {
        // A click listener on the root makes it clickable, so it consumes taps on empty areas.
        view.setOnClickListener(view1 -> {
        });

        FAB = view.findViewById(R.id.fab);
        ivCapa = view.findViewById(R.id.iv_capa);
        ivDown = view.findViewById(R.id.iv_down);
        ivFavorito = view.findViewById(R.id.iv_favorito);
        collapsingToolbarLayout = view.findViewById(R.id.c2_main);
        txtMensage = view.findViewById(R.id.txt_mensage);
        btnTryAgain = view.findViewById(R.id.btn_tryAgain);
        recyclerView = view.findViewById(R.id.fastScrollRecyclerView);
        txtTitle = view.findViewById(R.id.txt_title);
        txtSubTitle = view.findViewById(R.id.txt_subTitle);
        ivEdite = view.findViewById(R.id.iv_edite);

        // The scroll listener casts the layout manager to LinearLayoutManager, so it has to stay
        // one.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager ll = new LinearLayoutManager(getContext());
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        ll.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(ll);

        tlMain = view.findViewById(R.id.tl_main);
        viewPager = view.findViewById(R.id.vp_main);
        toolbar = view.findViewById(R.id.toolbar);
        ColorsUtil.setToolbarColorByTheme(activity, toolbar);

        flProgressBar = view.findViewById(R.id.fl_progressBar);
        llCapa = view.findViewById(R.id.ll_capa);

        toolbar.inflateMenu(R.menu.menu_artista);
        itemAddFav = toolbar.getMenu().findItem(R.id.menu_artista);

        llPlay = view.findViewById(R.id.ll_play);
        llShuffle = view.findViewById(R.id.ll_shaffle);

        // carregar icone fav atual
        try {
            // Favourite lookup: an artist matches on its id and name, a tipo 4 playlist matches
            // its title against the artista column, and an album matches on idAlbum and title. The
            // chosen where/values pair is kept for removeFav.
            if (album == null) {
                where = "_id_do_artista = '" + artista.id + "' and nome = ?";
                values = new String[]{artista.nome};

                DAO dao = new DAO(activity);
                List<ItemWithVersoes> lista = dao.getArtistaFavoOrRecent("tb_f_artista", "where " + where, values);
                if (lista.size() > 0) {
                    ivFavorito.setImageResource(R.drawable.ic_favorite_24);
                    favorito = true;
                }
                dao.close();
            } else {
                values = new String[]{album.getTitulo()};

                DAO dao = new DAO(activity);

                //PLAYLIST
                if (tipo == 4) {
                    AlertUtil.log("favoritoPLaylist", "PLAYLISTS" + album.getTitulo());
                    where = "artista = ?";
                    List<ItemWithVersoes> lista = dao.getPlaylistFavoritas("where " + where, values);
                    if (lista.size() > 0) {
                        ivFavorito.setImageResource(R.drawable.ic_favorite_24);
                        favorito = true;
                    }
                    AlertUtil.log("favoritoPLaylist", "PLAYLISTS" + favorito + " " + where);
                } else {

                    AlertUtil.log("favoritoPLaylist", "senao");
                    where = "_id_do_album = '" + album.idAlbum + "' and nome = ?";
                    List<ItemWithVersoes> lista = dao.getAlbumFavorito("where " + where, values);
                    if (lista.size() > 0) {
                        ivFavorito.setImageResource(R.drawable.ic_favorite_24);
                        favorito = true;
                    }
                    AlertUtil.log("favoritoPLaylist", "senao" + favorito);
                }
                dao.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //MENU TOOLBAR
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menu_search) {
                //CREATE SEARCHPAGE
                ((Main) activity).itemClicado(-1, 9283456, FragControl.getSearchMix(), true, false, true);
            }

            return true;
        });

        //BOTAO VOLTAR
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // Back navigation goes through Main.onBackPressed rather than popping the fragment here.
        toolbar.setNavigationOnClickListener(v -> {
            ((Main) activity).onBackPressed();
        });

        svNoWifi = view.findViewById(R.id.sv_noWifi);

        viewError = view.findViewById(R.id.view_error);

        //TITULOS TOOLBAR
        toolbar.setTitle("");
        toolbar.setSubtitle("");

        //BARRA S REFRES LAYOUT
        mSwipeRefreshLayout = view.findViewById(R.id.swipeContainer);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.cor_secundaria, R.color.cor_primaria, R.color.amarelo_claro);
        // A swipe by the user only shows an unavailable notice and stops the spinner; the spinner
        // is otherwise driven only by loadDaNet's later pages.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            Toast toast = Toast.makeText(getActivity(), getString(R.string.recurso_indisponivel), Toast.LENGTH_LONG);
            AlertUtil.showAlert(toast, getActivity());
            mSwipeRefreshLayout.setRefreshing(false);
        });

        //DEFINIR ESTILO COLLAPSIN TEXT
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.branco));
    }
}
