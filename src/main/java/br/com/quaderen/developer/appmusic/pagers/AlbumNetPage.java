/*
 * Shows the track list of an album or playlist fetched from Deezer or Last.fm, with cover art, a
 * favourite toggle, play, shuffle and download actions. onCreateView reads the item from the
 * fragment arguments and calls initViews, which binds the views and checks the local database for
 * a favourite row. If an album has no id yet, getAlbumInfo first resolves it through a Deezer
 * search; otherwise loadDaNet fetches the tracks. Network calls run on plain threads and hand
 * results back through runOnUiThread, where setAdapterRecyclerView builds the list. The where and
 * values fields are shared by the favourite check and by removeFav, so removal deletes the row
 * that the last check matched.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterMusics;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterPlayArtistasNet;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterRecyclerView;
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

import androidx.palette.graphics.Palette;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AlbumNetPage extends Fragment {
    public FrameLayout flProgressBar;
    public AppCompatButton btnTryAgain;
    public FloatingActionButton FAB;
    public ImageView ivDown, ivFavorito, ivEdite, ivCapa;
    public CollapsingToolbarLayout collapsingToolbarLayout;
    public TextView txtMensage, txtTitle, txtSubTitle;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public FastScrollRecyclerView recyclerView;
    public ViewPager2 viewPager;
    public MenuDiscografia myPagerAdapterMenu;
    public TabLayout tlMain;
    private final List<String> tabTitles = new ArrayList<>();
    View view;
    public View viewError;
    public ScrollView svNoWifi;
    public Activity activity;
    public ItemWithVersoes album;
    /**
     * tipo comes from the arguments; a value of 4 routes favourites to the playlist table and keys
     * them on album.lancado, and any other value uses the album table.
     */
    public int colorImage, tipo;
    public boolean favorito = false;
    /**
     * Set while loadDaNet's worker thread runs and cleared on every exit path, including failures.
     */
    private boolean paginationRunning = false;
    /**
     * Page size threshold: a response with fewer tracks than this marks ultimaPagina.
     */
    private int limit = 15;
    String link, where;
    /**
     * Counts failed Deezer lookups in getAlbumInfo so the search is retried at most twice.
     */
    public int cNet = 0;
    public Toolbar toolbar;
    /**
     * Bind arguments for the placeholders in where; they must stay in step with where, since
     * removeFav deletes using both.
     */
    public String[] values;
    /**
     * Read only when album is null, which makes the favourite actions target the artist table
     * instead.
     */
    public Artista artista;
    private boolean ultimaPagina = false;
    MenuItem itemAddFav;
    private LinearLayout llPlay, llShuffle;
    private LinearLayoutCompat llCapa;
    private AdapterMusics adapterMusics;
    /**
     * Tracks of the first successful load; later pages are appended to the adapter, not to this
     * list.
     */
    List<ItemWithVersoes> tracks;

    @Override
    public View onCreateView(@NonNull  LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // An idAlbum of -1 means the Deezer album id is still unknown, and -2 means tracks come
        // from Last.fm by artist and album name.
        album = getArguments().getParcelable("itemDownload");
        tipo = getArguments().getInt("tipo");
        view = inflater.inflate(R.layout.deezer_net_main, container, false);
        initViews(view);
        btnTryAgain.setVisibility(View.VISIBLE);
        // Retries from whichever step failed: the id lookup while the id is still -1, otherwise
        // the first page of tracks.
        btnTryAgain.setOnClickListener((v) -> {
            if (album.idAlbum == -1)
                getAlbumInfo();
            else
                loadDaNet(0);
        });

        txtTitle.setText(album.getTitulo());
        txtSubTitle.setText(album.getSubTitulo());
        collapsingToolbarLayout.setTitle(album.getTitulo());
        // Only an ALBNET item without an id goes through the search first; every other case
        // requests tracks with the id it already has.
        if (album.idAlbum == -1 && tipo == Constants.ALBNET){
            getAlbumInfo();
        }else {
            loadDaNet(0);
        }
        // Shows the cover from the arguments at once; getAlbumInfo may replace it with the cover
        // of the search result.
        setFotoCapa(album.getFoto());

        // Opens the player at track 0, passing tipo through, unlike llPlay, which passes
        // Constants.MUS and the album title.
        FAB.setOnClickListener((View v) -> {
            Activity a = activity;
            Fragment f = FragControl.getPlayerFrag(a, tracks, 0, tipo, null, false);
            ((Main) activity).itemClicado(-1, Constants.PLAYERFRAG, f, false, true, false);
        });
        ivDown.setOnClickListener((View v) -> {
            // download runs only when the helper reports write permission as granted.
            if (PermitionHelper.getWritePermitionByBuildVersion(activity, getString(R.string.escrita_es),
                    Constants.PERMITION_CODE)) {
                download();
            }
        });

        // Toggles on the favorito flag; a database error shows a message and leaves both the flag
        // and the icon unchanged.
        ivFavorito.setOnClickListener((View v) -> {
            try {
                if (favorito){
                    removeFav();
                }else {
                    addToFav();
                }
            }catch (Exception e){
                mensageError(getString(R.string.nao_setar_favorito));
            }
        });
        llPlay.setOnClickListener((v) -> {
            Activity a = activity;
            Fragment f = FragControl.getPlayerFrag(a, tracks, 0, Constants.MUS, album.getTitulo(), false);
            ((Main) activity).itemClicado(-1, Constants.PLAYERFRAG, f, false, true, false);
            playlistPlay();
        });

        llShuffle.setOnClickListener((v) -> {
            int index = 0;
            try {
                // nextInt throws for a null or empty list; the exception is swallowed, so shuffle
                // starts at 0. With 12 tracks the start index is 0 to 11.
                index = new Random().nextInt(tracks.size());
            }catch (Exception e){}
            PlayerPage f = FragControl.getPlayerFrag(activity, tracks, index, Constants.MUS, album.getTitulo(), false);
            // The player fragment may come back null, so shuffle mode is set only when one exists.
            if (f != null)
                f.setAleatorio(true);
            ((Main) activity).itemClicado(-1, Constants.PLAYERFRAG, f, false, true, false);
            playlistPlay();
        });

        return view;
    }

    public void initViews(View v){
        // An empty click listener makes the root consume taps, so they do not reach views under
        // this fragment.
        v.setOnClickListener(view -> {});
        FAB = v.findViewById(R.id.fabPlay);
        ivCapa = (ImageView)v.findViewById(R.id.ivCapa);
        ivDown = v.findViewById(R.id.ivDown);
        ivFavorito = (ImageView)v.findViewById(R.id.ivFavo);
        collapsingToolbarLayout = v.findViewById(R.id.collapsingToolbarLayout);
        txtMensage = v.findViewById(R.id.txtMensage);
        btnTryAgain = v.findViewById(R.id.btnTryAgain);
        recyclerView = v.findViewById(R.id.recyclerViewAlbSearch);
        txtTitle = (TextView) v.findViewById(R.id.txtTitle);
        txtSubTitle = (TextView) v.findViewById(R.id.txtSubTitle);
        ivEdite = (ImageView)v.findViewById(R.id.ivEdit);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        tlMain = v.findViewById(R.id.tlMain);
        viewPager = v.findViewById(R.id.viewPager);

        toolbar = v.findViewById(R.id.toolbar_);
        ColorsUtil.setToolbarColorByTheme(activity, toolbar);
        flProgressBar = v.findViewById(R.id.flProgressBar);
        toolbar.inflateMenu(R.menu.menu_play);
        itemAddFav = toolbar.getMenu().findItem(R.id.action_player_menu_fav);
        llPlay = v.findViewById(R.id.llPlay);
        llShuffle = (LinearLayout)v.findViewById(R.id.llShuffle);
        llCapa = v.findViewById(R.id.llCapa);

        // Decides whether the favourite icon starts lit. It uses the artist table when album is
        // null, the playlist table when tipo is 4, and otherwise the album table.
        try {
            if (album == null){
                where = "_id_do_artista = '" + artista.id + "' and nome = ?";
                values = new String[] {artista.nome};

                DAO dao = new DAO(activity);
                List<ItemWithVersoes> versoes = dao.getArtistaFavoOrRecent("tb_f_artista", "where " + where, values);
                if(versoes.size() > 0){
                    ivFavorito.setImageResource(R.drawable.ic_fav_on);
                    favorito = true;
                }
                dao.close();
            }else {
                // The title is the default bind value, used by checkAlbumFavorito; the playlist
                // branch replaces it with id and title.
                values = new String[] {album.getTitulo()};

                DAO dao = new DAO(activity);
                if (tipo == 4) {
                    where = "_id_da_playlist = ? and nome = ?";
                    values = new String[] {String.valueOf(album.lancado), album.getTitulo()};
                    List<ItemWithVersoes> versoes = dao.getPlaylistFavoritas("where " + where, values);
                    if (versoes.size() > 0){
                        ivFavorito.setImageResource(R.drawable.ic_fav_on);
                        favorito = true;
                    }
                }else {
                    checkAlbumFavorito(dao);
                }
                dao.close();
            }

        }catch (Exception e){e.printStackTrace();}

        // Only the search item does anything, but every item returns true, so all clicks count as
        // handled.
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_player_menu_search){
                ((Main) activity).itemClicado(-1, 9283456, FragControl.getSearchMix(), true, false, true);
            }
            return true;
        });
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ((Main)activity).onBackPressed();
            }
        });

        svNoWifi = v.findViewById(R.id.svNoWifi);
        viewError = v.findViewById(R.id.viewEror);

        toolbar.setTitle("");
        toolbar.setSubtitle("");
        mSwipeRefreshLayout = v.findViewById(R.id.swipesearch);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorTitle,
                R.color.azulPrincipal,
                R.color.pink);

        // A pull-to-refresh only shows a toast and stops the spinner; it does not fetch again.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            AlertUtil.showAlert(Toast.makeText(getActivity(), getString(R.string.recarregando),
                    Toast.LENGTH_LONG), getActivity());
            mSwipeRefreshLayout.setRefreshing(false);
        });

        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.whitecollap));
    }

    /** Keys the album favourite on the current idAlbum, which the online lookup replaces. */
    void checkAlbumFavorito(DAO dao) {
        where = "_id_do_album = '" + album.idAlbum + "' and nome = ?";
        // Binds values, which initViews set to the album title, so a match needs both the current
        // id and the title. Because where is rewritten here, a later removeFav targets the same
        // row.
        List<ItemWithVersoes> versoes = dao.getAlbumFavorito("where " + where, values);
        if (versoes.size() > 0){
            ivFavorito.setImageResource(R.drawable.ic_fav_on);
            favorito = true;
        }
    }

    public void getAlbumInfo(){
        try {
            // Builds the query from title and subtitle, e.g. "Song Name" and "Artist" become "Song
            // Name Artist". A blank query makes no request.
            final String search = album.getTitulo() + " " +  album.getSubTitulo();
            if (!Control.isOnline(activity)){
                mensageError(getResources().getString(R.string.sem_net));
                return;
            }
            if (search.trim().length() > 0) {
                // Only one result is requested, and its first element is used; an empty result
                // throws and goes to the retry path.
                link = "https://api.deezer.com/search?q=" +
                        Control.getLinkValid(search) + "&limit=1";
                new Thread(() -> {
                    try {
                        InputStream st = JsonUtil.getInputStream(link);
                        // Skips all work if the activity is no longer running when the response
                        // arrives.
                        if (AlertUtil.isRunning(activity)) {
                            ItemWithVersoes i = JsonUtil.getRankingFromDeezer(st).get(0);
                            album.albumName = i.albumName;
                            album.idAlbum = i.idAlbum;
                            album.idArtista = i.idArtista;
                            album.setFoto(i.getFoto());
                            album.setFotoSmall(i.getFotoSmall());
                            // Back on the UI thread with the resolved id, it re-runs the favourite
                            // check so where now holds the new id. It then swaps the cover and
                            // loads the tracks.
                            activity.runOnUiThread(() -> {
                                DAO dao = new DAO(activity);
                                checkAlbumFavorito(dao);
                                dao.close();
                                Control.setFoto(album.getFoto(), ivCapa, this, true);
                                loadDaNet(0);
                            });
                        }
                    } catch (Exception e) {
                        try {
                            if (AlertUtil.isRunning(activity)) {
                                // retry the search up to two more times before showing the error
                                activity.runOnUiThread(() -> {
                                    try {
                                        if (cNet < 2)
                                            getAlbumInfo();
                                        else
                                            mensageError(getResources().getString(R.string.lista_vazia));
                                        // The counter grows after each retry is started. Trace:
                                        // the first failure retries with cNet 0 and sets it to 1,
                                        // and the second retries with 1 and sets it to 2. The
                                        // third shows the empty-list error, so at most three
                                        // searches run.
                                        cNet++;
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                });
                            }
                        }catch (Exception e1){e.printStackTrace();}
                    }
                }).start();

            }
        }catch (Exception e){mensageError(getResources().getString(R.string.sem_net));}
    }

    /**
     * off only picks the indicator (the full progress bar for 0, the swipe spinner otherwise) and
     * whether a failure shows the error view; the request URL does not include it.
     */
    public void loadDaNet(int off){
        paginationRunning = true;
        if (off == 0)
            flProgressBar.setVisibility(View.VISIBLE);
        else
            mSwipeRefreshLayout.setRefreshing(true);
        svNoWifi.setVisibility(View.GONE);
        // Last.fm is asked for album info in JSON, and the artist and album names go in a separate
        // map at 356; other ids use Deezer's album tracks endpoint.
        if (album.idAlbum == -2)
            link = "https://ws.audioscrobbler.com/2.0/?method=album.getinfo&api_key=" + Control.getKeyLastFM() + "&format=json";
        else
            link = "https://api.deezer.com/album/" + album.idAlbum + "/tracks";

        AlertUtil.log("link", ""+link);
        new Thread(() -> {
            try {
                if (AlertUtil.isRunning(activity)) {
                    List<ItemWithVersoes> loadedTracks;
                    // An idAlbum of -2 is fetched from Last.fm's album.getinfo, with the artist and
                    // album names passed as a map.
                    if (album.idAlbum == -2){
                        Map<String, String> map = new HashMap<>();
                        map.put("artist", album.getSubTitulo());
                        map.put("album", album.getTitulo());
                        loadedTracks = JsonUtil.getMusicsAlbumsLF(JsonUtil.get(link, map));
                    }else {
                        loadedTracks = JsonUtil.getTracksAlb(JsonUtil.getInputStream(link), album);
                    }
                    if (!loadedTracks.isEmpty())
                        AlertUtil.log("lodedTracks", loadedTracks.size() + " " + loadedTracks.get(0).getTitulo());
                    // For example, a response of 9 tracks is below the limit of 15, so it is
                    // treated as the last page.
                    if (loadedTracks.size() < limit)
                        ultimaPagina = true;
                    // The first load stores the list and builds the adapter; once both exist, new
                    // tracks are converted and appended instead.
                    if (tracks == null || adapterMusics == null) {
                        tracks = loadedTracks;
                        paginationRunning = false;
                        setAdapterRecyclerView();
                    }else {
                        paginationRunning = false;
                        adapterMusics.addAll(Control.toMusics(loadedTracks));
                        // The loaded list is cleared after conversion, since the adapter holds its
                        // own converted copies.
                        loadedTracks.clear();
                        activity.runOnUiThread(() ->{
                            mSwipeRefreshLayout.setRefreshing(false);
                        });
                    }
                }
            } catch (Exception e){
                // On failure the spinner stops in every case, but the error view appears only for
                // the first page, so a failed later page keeps the loaded tracks visible.
                activity.runOnUiThread(() -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (off == 0)
                        mensageError(activity.getString(R.string.sem_net));
                });
                e.printStackTrace();
            }
            paginationRunning = false;
        }).start();
    }

    /**
     * Replaces the list and pager with the error view and its message, and also shows a snackbar.
     * It does nothing once the activity has stopped running, and any view error is only logged.
     */
    public void mensageError(String mensage){
        try {
            if (AlertUtil.isRunning(activity)) {
                txtMensage.setText(mensage);
                viewError.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                svNoWifi.setVisibility(View.VISIBLE);
                flProgressBar.setVisibility(View.GONE);
                AlertUtil.showAlert(Snackbar.make(view, mensage,
                        Snackbar.LENGTH_LONG), getActivity());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the download hint once: the SHOW_PLAYLIST preference defaults to true and is stored as
     * false after the first display.
     */
    private void introDown(){
        boolean show = activity.getSharedPreferences(Constants.APP_PREFERENCE, Context.MODE_PRIVATE).getBoolean(
                "SHOW_PLAYLIST", true);
        if (show) {
            AlertUtil.showStartItemMensage(activity, ivDown,
                    getString(R.string.baixando_musicas), getString(R.string.esta_no_menu), null);
            activity.getSharedPreferences(Constants.APP_PREFERENCE, Context.MODE_PRIVATE).edit().putBoolean(
                    "SHOW_PLAYLIST", false).apply();
        }
    }

    public void setAdapterRecyclerView(){
        // Wrapped in runOnUiThread because loadDaNet calls it from its worker thread.
        activity.runOnUiThread(() -> {
            try {
                // An empty result shows the empty-list error instead of a list; the FAB and
                // progress bar are still updated below.
                if (tracks.size() == 0) {
                    mensageError(getResources().getString(R.string.lista_vazia));
                } else {
                    // The download icon and its hint appear only for a logged-in user whose days
                    // value is above zero, the same test download applies.
                    if (((Main) activity).logged != null && ((Main) activity).logged.days > 0) {
                        ivDown.setVisibility(View.VISIBLE);
                        introDown();
                    }
                    adapterMusics = new AdapterMusics(activity, this,
                            Control.toMusics(tracks));
                    adapterMusics.setListTitle(album.getTitulo());
                    adapterMusics.setShowPosition(true);
                    // Only playlists (tipo 4) get an item click callback.
                    if (tipo == 4)
                        adapterMusics.setItemClickedListener(this::playlistPlay);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setAdapter(adapterMusics);
                    llCapa.setVisibility(View.VISIBLE);
                    // Loads the cover again now that llCapa is visible, using the photo that
                    // getAlbumInfo may have replaced.
                    setFotoCapa(album.getFoto());
                }
                FAB.show();
                flProgressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void addAllMusicsPlaylists(){
        new Thread(() -> {
            try {
                // Fetches up to 300 more playlist tracks, starting after those already held; with
                // 300 tracks loaded the request asks for index 300.
                InputStream st = JsonUtil.getInputStream("https://api.deezer.com/playlist/" + album.lancado
                        + "/tracks?limit=300&index=" + tracks.size());
                activity.runOnUiThread(() -> {
                    try {
                        // The adapter is cast to AdapterPlayArtistasNet, so a ClassCastException
                        // there is caught and logged, and no tracks are added.
                        AdapterRecyclerView adapter = (AdapterPlayArtistasNet) recyclerView.getAdapter();
                        List<ItemWithVersoes> radioMusics = JsonUtil.getRadioMusics(st);
                        adapter.addAll(Control.toMusics(radioMusics));
                        radioMusics.clear();
                        mSwipeRefreshLayout.setRefreshing(false);
                        ((Main) activity).setMusicListUpdate(adapter.list);
                    }catch (Exception e){e.printStackTrace();}
                });
            }catch (Exception e){e.printStackTrace();}
        }).start();
    }

    private void playlistPlay() {

    }

    public void addToFav(){
        // A null album means an artist favourite; the row is built from artista, with its id
        // narrowed to int.
        if (album == null) {
            ItemWithVersoes item = new ItemWithVersoes();
            item.setFoto(artista.foto);
            item.setTitulo(artista.nome);
            item.idArtista = (int) artista.id;
            DAO dao = new DAO(activity);
            dao.insertArtistaFavoOrRecente("tb_f_artista", item, tipo);
            dao.close();
        }else {
            DAO dao = new DAO(activity);
            if (tipo == 4) {
                AlertUtil.log("tipoData", "playlist");
                dao.insertPLaylistFavoOrRecent("tb_f_playlist", album);
            }
            else {
                AlertUtil.log("tipoData", "album");
                dao.insertAlbumFavorito(album, tipo);
            }
            dao.close();
        }
        // The icon and flag change only after the insert returns; an exception skips them and the
        // click listener shows the error.
        ivFavorito.setImageResource(R.drawable.ic_fav_on);
        favorito = true;
    }

    /**
     * Deletes with the current where and values. These come from initViews or, after an id lookup,
     * from checkAlbumFavorito, so the row removed matches the one last checked.
     */
    public void removeFav(){
        if (album == null) {
            DAO dao = new DAO(activity);
            dao.delete("tb_f_artista", where, values);
            dao.close();
        }else {
            DAO dao = new DAO(activity);
            if (tipo == 4){
                AlertUtil.log("tipoData", "playlist");
                dao.delete("tb_f_playlist", where, values);
            }
            else {
                AlertUtil.log("tipoData", "album");
                dao.delete("tb_f_album", where, values);
            }
            dao.close();
        }
        ivFavorito.setImageResource(R.drawable.ic_no_fav);
        favorito = false;
    }

    public void download(){
        // From API 33 notifications need a runtime permission, so it is requested here; the method
        // goes on without waiting for the answer.
        if (Build.VERSION.SDK_INT >= 33){
            PermitionHelper.permitions(activity, "android.permission.POST_NOTIFICATIONS", "Notification Permission",
                    98749857);
        }
        Intent intent = new Intent(getActivity(),
                DownService.class);
        intent.putExtra(Constants.DOWNLOAD, true);
        // Without a login it opens the login screen, and with days of zero or less it opens the
        // pro screen; only a user with days above zero reaches the queue.
        if (((Main) activity).logged != null){
            if (((Main) activity).logged.days > 0) {
                if (tracks != null) {
                    // Wraps each track in an ItemDownload and hands the list to the StaticValues
                    // singleton before the service starts. If tracks is still null, nothing is
                    // queued.
                    List<ItemDownload> list = new ArrayList<>();
                    for (int v = 0; v < tracks.size(); v++) {
                        ItemDownload i = new ItemDownload();
                        i.music = tracks.get(v);
                        list.add(i);
                    }
                    StaticValues.getInstance().setMusicaEspera(list);
                    getActivity().startService(intent);
                    // The icon is hidden after starting the service, so the same list is not
                    // queued twice from this screen.
                    ivDown.setVisibility(View.GONE);
                }
            }else {
                ((Main) activity).itemClicado(-1, 43, FragControl.getPro(true),
                        true, false, true);
            }
        }else
            ((Main) activity).itemClicado(-1, Constants.LOGIN, FragControl.getLogin(true),
                    true, false, true);
    }

    public void setFotoCapa(@NonNull String foto_url){
        // Waits for the pre-draw pass so the ImageView has real width and height to size the image
        // request.
        ivCapa.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            Bitmap bm;
            @Override
            public boolean onPreDraw() {
                // Removes itself at once, so each setFotoCapa call loads the image once, not on
                // every frame.
                ivCapa.getViewTreeObserver().removeOnPreDrawListener(this);
                int width, height;
                width = ivCapa.getWidth();
                height = ivCapa.getHeight();
                // Playlists request a larger image, e.g. 500 px becomes 580 px, and the bitmap is
                // then cropped with factors 1 and 0.87.
                if (tipo == 4) {
                    width += width * .16;
                    height += height * .16;
                }
                FutureTarget futureTarget =
                        Control.getFotoInServer(foto_url, activity,
                                width, height);
                new MTask(new Async() {
                    @Override
                    public void onBackground() {
                        try {
                            // futureTarget.get blocks, which is why the load runs in MTask's
                            // onBackground.
                            bm = (Bitmap) futureTarget.get();
                            if (tipo == 4){
                                CropBitmapTransform cropBitmapTransform = new CropBitmapTransform(1d, 0.87d);
                                bm = cropBitmapTransform.crop(bm);
                            }
                            activity.runOnUiThread(() -> ivCapa.setImageBitmap(bm));
                            setColorColapsin(bm);
                        }catch (Exception e){e.printStackTrace();}
                    }
                }).execute();
                // Returning true lets this frame draw while the image loads.
                return true;
            }
        });
    }

    public void setColorColapsin(Bitmap b){
        // Palette builds the swatches asynchronously. The dark colour is stored in colorImage, and
        // the light colour tints the FAB on the UI thread.
        Palette.from(b).generate(palette -> {
            try {
                colorImage = Control.getDarkColor(palette);
                activity.runOnUiThread(()->{
                    FAB.setBackgroundTintList(ColorStateList.valueOf(Control.getLightColor(palette)));
                });
            }catch (Exception e){e.printStackTrace();}
        });
    }

}
