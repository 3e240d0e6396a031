/*
 * Builds a vertically scrolling home feed of horizontal sections held in AdapterMain, filling them
 * from the local DAO, MusicControler history and remote Deezer and YouTube chart requests.
 * onCreateView binds the views through instance(), then load() resets the shared counters and
 * caches, installs a fresh adapter and seeds the first section on a background task. After that,
 * recyclerScroll appends one section per trigger through getItemList, where each loader returns
 * true to pass to the next source and false to stop. Sections are de-duplicated by contemItem on
 * title and tipo. When a section's own horizontal list reaches its end, scrollLastListener routes
 * it by tipo to a pagination method that appends more entries to that inner adapter.
 */
package br.com.quaderen.developer.appmusic.pagers_tabs;

import android.app.Activity;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterMain;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterPlayArtistasNet;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterPlayPlaylist;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterRecomendado;
import br.com.quaderen.developer.appmusic.ads.Native;
import br.com.quaderen.developer.appmusic.controllers.MusicControler;
import br.com.quaderen.developer.appmusic.interfaces.Async;
import br.com.quaderen.developer.appmusic.interfaces.ScrollLastListener;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.models.MainItem;
import br.com.quaderen.developer.appmusic.models.Music;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.DAO;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.JsonUtil;
import br.com.quaderen.developer.appmusic.utils.helper.MTask;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

public class RecomendadoPodcast extends Fragment {

    /**
     * Public view references are assigned in instance() from the inflated layout, so they are null
     * until onCreateView has run.
     */
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public RecyclerView recyclerView;
    View view;
    LinearLayout llNoWifi;
    Activity activity;
    public AppCompatButton btnTryAgain;
    public FrameLayout flProgressBar;
    /**
     * Loaded lazily from the favorites table by whichever of loadArtistasFavoritos,
     * loadArtistasSugeridos or loadPlaylistFromArt runs first, then shared by all three; load()
     * resets it to null so the next use re-reads the database.
     */
    private List<ItemWithVersoes> favoriteArtists;
    /**
     * Shuffled indices into favoriteArtists. loadArtistasSugeridos and loadPlaylistFromArt each
     * take and remove the entry at index 0, so successive sections use different artists until the
     * pool is empty; then get(0) throws and the caller's catch leaves the feed unchanged.
     */
    private List<Integer> favArtsPosicoesNaoSelecionadas;
    /**
     * Cached result of the recent-artists query, cleared by load().
     */
    private List<ItemWithVersoes> recentArtists;
    /**
     * First page of top tracks, taken from the "top" cache or from the network by loadTopDeezer.
     */
    public List<ItemWithVersoes> topFromDeezer;
    public AdapterMain adapterMain;
    /**
     * Offset for the next top-tracks page; load() sets it back to 6.
     */
    public int index = 6;
    /**
     * OFFSET for the next page of recommended rows. It starts at 10 because loadRecomendado fills
     * the section with the first 10 rows, so the first page reads rows 10–19 and the next 20–29.
     */
    public int iRec = 10;
    /**
     * Set while paganationYout has a request in flight, so repeated end-of-list events start only
     * one thread.
     */
    public boolean ytIsLoad = false;
    /**
     * Alternates between 0 and 1 in showRandowRecent; load() picks the starting value at random.
     */
    int randowShowTipo;
    private MusicControler musicControler;
    /**
     * Incremented by addItem for every non-empty item before its duplicate check, reset by load(),
     * and only written to the log.
     */
    private int countAdded = 0;
    /**
     * paganationYout requests more videos only while this list holds fewer than 25 items.
     */
    public List<ItemWithVersoes> emAlta;
    /**
     * Holds Main's native ad object when getNativeAd asks it to load again.
     */
    Native bannerMain;
    /**
     * Throttle flag: getNativeAd clears it and permitirAnuncioNativo sets it back after the delay.
     */
    private boolean nativeAdPermitido = true;
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public RecomendadoPodcast() {

    }

    /**
     * Builds a tile that carries only a title and photo; showTopicos passes an empty photo for
     * each of its four tiles.
     */
    private ItemWithVersoes getTopico(String title, String foto) {
        ItemWithVersoes item = new ItemWithVersoes();
        item.setTitulo(title);
        item.setFoto(foto);
        return item;
    }

    /**
     * Each scroll takes the last completely visible section plus 2 and compares it with the
     * section count. With 5 sections and section 3 fully visible, 3 + 2 = 5 ≥ 5, so a background
     * thread appends the next section.
     */
    private RecyclerView.OnScrollListener recyclerScroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The cast relies on instance() having installed a LinearLayoutManager.
            LinearLayoutManager ms = (LinearLayoutManager) recyclerView.getLayoutManager();
            lastVisiblePosition = ms.findLastCompletelyVisibleItemPosition() + 2;
            if (lastVisiblePosition != 0) {
                AlertUtil.log("countScroll", adapterMain.getItemCount() + " " + lastVisiblePosition);
                // near the end of the list: load the next section in the background
                if (lastVisiblePosition >= adapterMain.getItemCount()) {
                    // isRunning skips the trigger while a previous thread is still inside
                    // getItemList, so fast scrolling does not stack loads.
                    if (!isRunning) {
                        new Thread(() -> {
                            isRunning = true;
                            getItemList();
                            // A native ad refresh is only attempted once the feed holds at least
                            // three sections.
                            if (adapterMain.getItemCount() >= 3) {
                                getNativeAd(2);
                            }
                            isRunning = false;
                        }).start();
                    }
                    AlertUtil.log("ScrollLastListener", "fora");


                }
            }
            AlertUtil.log("ScrollLastListener", adapterMain.getItemCount() + " " + lastVisiblePosition + " " + countAdded);


        }
    };

    /**
     * Last completely visible section plus 2, as computed by recyclerScroll.
     */
    private int lastVisiblePosition = 0;
    private boolean isRunning = false;

    /**
     * Passed to AdapterMain in load() and invoked with a section's holder when its horizontal list
     * reaches its end. Tipo RECOMENDADO and 654 share the same pagination. Tipo 4 paginates only
     * when item.id carries the artist id that loadPlaylistFromArt stores. Tipo 92837 hands item.id
     * to pArtsSugeridos, which parses it back to a long.
     */
    public ScrollLastListener scrollLastListener = (holder, item) -> {
        AlertUtil.log("ScrollLastListener",item.tipo+" "+item.title+" "+item.id);
        if (item.tipo == Constants.TOP_DEEZER) {
            paganationDeezer(holder);
        } else if (item.tipo == Constants.TOP_YOUT) {
            paganationYout(holder);
        } else if (item.tipo == Constants.RECOMENDADO) {
            paganationRecomendado(holder);
        } else if (item.tipo == 654) {
            paganationRecomendado(holder);
        } else if (item.tipo == 4 && item.id != null) {
            pPlaylistRelacionado(holder, item.id);
        } else if (item.tipo == 99483) {
            pPlaylistsTop(holder);
        } else if (item.tipo == 92837) {
            pArtsSugeridos(holder, item.id);
        }
    };

    /**
     * Refills the pool with 0..size-1 in random order. With 4 favorites a possible pool is [2, 0,
     * 3, 1]; with none, the pool stays empty.
     */
    private void initFavArtsPosition(){
        favArtsPosicoesNaoSelecionadas = new ArrayList<>();
        if((favoriteArtists != null) && (favoriteArtists.size() > 0)){
            for(int k= 0;k<favoriteArtists.size();k++){
                favArtsPosicoesNaoSelecionadas.add(k);
            }
        }
        Collections.shuffle(favArtsPosicoesNaoSelecionadas);

        int size = favArtsPosicoesNaoSelecionadas.size()-1;

        if(size > 8){
            size = 8;
        }

        favArtsPosicoesNaoSelecionadas.subList(0,size);

    }

    /**
     * Returns false only when the favorites section was added, which stops the chain in
     * getItemList. It returns true when the section already exists, when there are no favorites or
     * when an exception occurs, so the next source is tried.
     */
    private boolean loadArtistasFavoritos(int pointItem){
        AlertUtil.log("itemMainView", "loadArtistasFavoritos");
        try {
            if (contemItem(getString(R.string.meus_artistas_favoritos), 542952)) {
                return true;
            }

            // Loads the favorites once and reuses them across the three loaders that read them.
            if (this.favoriteArtists == null) {
                DAO helper = new DAO(activity);
                this.favoriteArtists = helper.getArtistaFavoOrRecent("tb_f_artista", "", null);
                helper.close();
            }

            if ((this.favoriteArtists != null) && (this.favoriteArtists.size() > 0)) {

                // The pool is reshuffled each time this section is added, which makes the artists
                // picked by later sections random again.
                initFavArtsPosition();

                addItem(pointItem, new MainItem(getString(R.string.meus_artistas_favoritos), 542952, this.favoriteArtists, null));
                return false;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * The retry button shows the spinner at once and calls load() 500 ms later on the shared
     * handler.
     */
    private void setClicks() {
        btnTryAgain.setOnClickListener(v -> {
            showLoading();
            StaticValues.getInstance().getDurationHandler().postDelayed(() -> {
                load();
            }, 500);

        });
    }

    /**
     * Switches from the spinner to the no-connection panel on the UI thread; the catch also covers
     * a null activity.
     */
    private void showErroMensage() {

        try {
            activity.runOnUiThread(() -> {
                flProgressBar.setVisibility(View.GONE);
                llNoWifi.setVisibility(View.VISIBLE);

            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Inverse of showErroMensage: shows the spinner and hides the no-connection panel on the UI
     * thread.
     */
    private void showLoading() {
        try {
            activity.runOnUiThread(() -> {
                flProgressBar.setVisibility(View.VISIBLE);
                llNoWifi.setVisibility(View.GONE);

            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Alternates between recent playlists and recent artists. With randowShowTipo at 0 it loads
     * playlists and stores 1, so the next call loads artists.
     */
    private void showRandowRecent(int itemPosition) {
        if (randowShowTipo == 0) {
            randowShowTipo = 1;
            loadRecentPlaylists(itemPosition);
        } else {
            randowShowTipo = 0;
            loadRecentArtistas(itemPosition);
        }
    }

    /**
     * Runs on the scroll listener's thread and appends at the current section count. Right after
     * load() the count is 1, which is odd, so one of the two artist-based sections is chosen. At
     * count 2 the chain runs favorites, recommended, trending playlists, top tracks and history in
     * that order, and stops at the first loader that returns false.
     */
    public void getItemList() {
        int itemMainPosition = adapterMain.getItemCount();
        AlertUtil.log("itemMainView", "getItemList" + itemMainPosition);
        if ((itemMainPosition % 2) == 0) {
            if (loadArtistasFavoritos(itemMainPosition)) {
                if (loadRecomendado(itemMainPosition)) {
                    if (loadPlaylists(itemMainPosition)) {
                        if (loadTopDeezer(itemMainPosition)) {
                            if (loadHistorico(itemMainPosition)) {
                                AlertUtil.log("itemMainView", "lastLoad" + countAdded);
                            }
                        }
                    }
                }
            }
        } else {


            // nextInt(2) yields 0 or 1, so both branches are equally likely.
            int ins = new Random().nextInt(2);
            if ((ins % 2) == 0) {
                loadPlaylistFromArt(itemMainPosition);
            } else {
                loadArtistasSugeridos(itemMainPosition);
            }

        }
    }

    /**
     * Every path returns true. When no section with title "ad" and tipo 765 exists and the
     * throttle allows it, this closes the window for 30 seconds and asks Main's native ad to load
     * again.
     */
    public boolean getNativeAd(int itemMainPosition) {
        try {
            if (contemItem("ad", 765)) {
                return true;
            }
            if (this.nativeAdPermitido) {
                AlertUtil.log("mensageAd", "native ad loading");

                // allow the next native ad only after 30 seconds
                this.nativeAdPermitido = false;
                StaticValues.getInstance().getDurationHandler().postDelayed(permitirAnuncioNativo, 30000);
                // Only users whose logged value is null or has fewer than one day get the ad
                // reload.
                if (((Main) activity).logged == null || ((Main) activity).logged.days < 1) {
                    bannerMain = ((Main) activity).nativeAd;
                    AlertUtil.log("admob", "loadAgain");
                    bannerMain.load(false);
                }
            } else {
                AlertUtil.log("mensageAd", "native ad em espera");
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Posted with a 30-second delay by getNativeAd so the next native ad request is allowed again.
     */
    private Runnable permitirAnuncioNativo = new Runnable() {
        @Override
        public void run() {
            nativeAdPermitido = true;
        }
    };

    /**
     * Passes 16 to getMusicHistory and turns the result into feed entries with
     * Control.musicsToItems. It returns false only when the history section was added.
     */
    public boolean loadHistorico(int itemMainPosition) {
        AlertUtil.log("itemMainView", "loadHistorico");
        try {
            if (contemItem(getString(R.string.historico_da_noite), 32)) {
                return true;
            }
            DAO dao = new DAO(getActivity());

            List<Music> musics = musicControler.getMusicHistory(16);

            if (!musics.isEmpty()) {
                addItem(itemMainPosition, new MainItem(getString(R.string.historico_da_noite), 32, Control.musicsToItems(musics), null));
                dao.close();
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * The lookup key appends the position, but the stored title is replaced by the artist's name,
     * so addItem's own check rejects a second suggested-artists section for the same artist.
     */
    public boolean loadArtistasSugeridos(int itemMainPosition) {
        AlertUtil.log("itemMainView", "loadArtistasSugeridos");
        try {
            if (contemItem(getString(R.string.artistas_sugeridos) + itemMainPosition, 92837)) {
                return true;
            }

            if (this.favoriteArtists == null) {
                DAO helper = new DAO(activity);
                this.favoriteArtists = helper.getArtistaFavoOrRecent("tb_f_artista", "", null);
                helper.close();
                initFavArtsPosition();
            }

            if ((this.favoriteArtists != null) && (this.favoriteArtists.size() > 0)) {

                // Takes the next artist from the shuffled pool and removes it, so the following
                // artist-based section starts from a different artist.
                int intFavPos = favArtsPosicoesNaoSelecionadas.get(0);
                favArtsPosicoesNaoSelecionadas.remove(0);
                ItemWithVersoes favArt = this.favoriteArtists.get(intFavPos);
                // Requests the first 7 related artists starting at offset 0; pArtsSugeridos
                // continues from the inner adapter's current count.
                List<ItemWithVersoes> listSugest = JsonUtil.getRelatedArtists(favArt.idArtista, 7, 0);
                AlertUtil.log("Aleatorio",intFavPos+"");
                // The artist id stored as a string in id is what scrollLastListener later passes
                // to pArtsSugeridos.
                MainItem mainItem = new MainItem(getString(R.string.artistas_sugeridos), 92837, listSugest, favArt.idArtista + "");
                mainItem.subTitle = getString(R.string.baseado_em);
                mainItem.title = favArt.getTitulo();
                mainItem.item = favArt;
                addItem(itemMainPosition, mainItem);
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;

    }

    /**
     * Returns true only when the lookup key matches an existing section; otherwise it returns
     * false, even when the pool is empty or the request fails.
     */
    public boolean loadPlaylistFromArt(int itemMainPosition) {
        AlertUtil.log("itemMainView", "loadArtistasSugeridos");
        try {
            if (contemItem(getString(R.string.playlists_do) + itemMainPosition, 4)) {
                return true;
            }

            if (this.favoriteArtists == null) {
                DAO helper = new DAO(activity);
                this.favoriteArtists = helper.getArtistaFavoOrRecent("tb_f_artista", "", null);
                helper.close();
                initFavArtsPosition();
            }

            if ((this.favoriteArtists != null) && (this.favoriteArtists.size() > 0)) {

                int intFavPos = favArtsPosicoesNaoSelecionadas.get(0);
                favArtsPosicoesNaoSelecionadas.remove(0);
                ItemWithVersoes favArt = this.favoriteArtists.get(intFavPos);
                // The first page holds 6 playlists of this artist; pPlaylistRelacionado continues
                // in pages of 10 from the inner adapter's count, so its first request uses index
                // 6.
                List<ItemWithVersoes> listSugest = JsonUtil.getChartPlayList(JsonUtil.getInputStream("https://api.deezer.com/artist/" + favArt.idArtista + "/playlists?limit=6"), favArt);

                // Tipo 4 with a non-null id is what routes this section's pagination to
                // pPlaylistRelacionado.
                MainItem mainItem = new MainItem(getString(R.string.playlists_do) + itemMainPosition, 4, listSugest, favArt.idArtista + "");
                mainItem.title = favArt.getTitulo();
                mainItem.item = favArt;
                mainItem.subTitle = getString(R.string.playlists_do);
                addItem(itemMainPosition, mainItem);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns false after the request even when the list is empty; addItem then adds nothing, and
     * the chain in getItemList still stops here.
     */
    public boolean loadPlaylists(int itemMainPosition) {
        AlertUtil.log("itemMainView", "loadPlaylists");
        try {
            if (contemItem(getString(R.string.tendencia_deezer), 99483)) {
                return true;
            }
            // nextInt(99) gives 0..98, so the offset is 1..99. An offset of 42, for example, shows
            // chart playlists 42–48 (limit 7). The local variable shadows the field index, so
            // top-track pagination is left alone.
            int index = new Random().nextInt(99);
            index = index + 1;
            java.io.InputStream fee = JsonUtil.getInputStream("https://api.deezer.com/chart/0/playlists?index=" + index + "&limit=7");
            List<ItemWithVersoes> playlists = JsonUtil.getChartPlayList(fee, null);

            addItem(itemMainPosition, new MainItem(getString(R.string.tendencia_deezer), 99483, playlists, null));
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Reads the recent-artists table once and caches it in recentArtists until load() clears it.
     */
    public void loadRecentArtistas(int itemMainPosition) {
        AlertUtil.log("itemMainView", "loadRecentArtistas");
        try {
            if (contemItem(getString(R.string.artistas_recentes), 3618)) {
                return;
            }

            if (this.recentArtists == null) {
                DAO helper = new DAO(activity);
                // BaseColumns._ID is "_id", so the clause orders by column _id_f_artista
                // descending, newest first.
                this.recentArtists = helper.getArtistaFavoOrRecent("recent_artista", "order by " + BaseColumns._ID + "_f_artista desc", null);
                helper.close();
            }

            if ((this.recentArtists != null) && (this.recentArtists.size() > 0)) {
                AlertUtil.log("TABLE_RECENTE_ARTISTA", this.recentArtists.size() + "");
                addItem(itemMainPosition, new MainItem(getString(R.string.artistas_recentes), 3618, this.recentArtists, null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one row of four fixed topic tiles with an empty title and tipo 183143; an empty title
     * is also the key contemItem looks for.
     */
    public void showTopicos(int position) {
        AlertUtil.log("itemMainView", "showTopicos");
        try {

            if (contemItem("", 183143)) {
                return;
            }

            List<ItemWithVersoes> teste = new ArrayList<>();
            teste.add(getTopico(getString(R.string.tendencia_deezer), ""));
            teste.add(getTopico(getString(R.string.playlists), ""));
            teste.add(getTopico(getString(R.string.artistas_favoritos), ""));
            teste.add(getTopico(getString(R.string.artistas_em_alta), ""));
            addItem(position, new MainItem("", 183143, teste, null));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadRecentPlaylists(int itemMainPosition) {
        AlertUtil.log("itemMainView", "loadRecentPlaylists");
        try {
            if (contemItem(getString(R.string.playlists_recentes), 34453)) {
                return;
            }
            DAO dao = new DAO(activity);
            // As in loadRecentArtistas, the clause becomes order by _id_f_playlist desc.
            List<ItemWithVersoes> playlistsRecent = dao.getPlaylistsRecent("order by " + BaseColumns._ID + "_f_playlist desc", null);
            dao.close();
            if ((playlistsRecent != null) && (playlistsRecent.size() > 0)) {
                addItem(itemMainPosition, new MainItem(getString(R.string.playlists_recentes), 34453, playlistsRecent, null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores items with no entries unless their tipo is 910, then drops duplicates by title and
     * tipo. A position of -1 appends; any other value inserts at that index. Every added section
     * except the topic row hides the spinner and the no-connection panel on the UI thread.
     */
    public void addItem(int position, MainItem item) {
        try {

            if ((item.itens.size() > 0) || (item.tipo == 910)) {
                countAdded++;
                if (contemItem(item.title, item.tipo)) {
                    return;
                }

                if (position != -1) {
                    adapterMain.add(position, item);
                } else {
                    adapterMain.add(item);
                }

                if (item.tipo != 183143) {
                    activity.runOnUiThread(() -> {
                        flProgressBar.setVisibility(View.GONE);
                        llNoWifi.setVisibility(View.GONE);
                    });
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan over the adapter's sections that requires both tipo and title to match, so two
     * sections with the same title but different tipo can both be present.
     */
    public boolean contemItem(String title, int tipo) {
        for (int k = 0; k < adapterMain.getItemCount(); k++) {
            if ((adapterMain.mainItems.get(k).tipo == tipo) && (adapterMain.mainItems.get(k).title.equals(title))) {
                return true;
            }
        }

        return false;
    }

    public RecyclerView getRecyclerView() {
        // Creates a new horizontal list bound to the activity.
        RecyclerView r = new RecyclerView(activity);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager MyLayoutManager = new LinearLayoutManager(getActivity());
        MyLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        r.setLayoutManager(MyLayoutManager);

        return r;
    }

    /**
     * Must run after the layout is inflated, because every lookup reads view.
     */
    public void instance() {
        flProgressBar = view.findViewById(R.id.flProgressBar);
        recyclerView = view.findViewById(R.id.recyclerView);
        llNoWifi = view.findViewById(R.id.llNoWifi);
        btnTryAgain = view.findViewById(R.id.btnTryAgain);

        llNoWifi.setVisibility(View.GONE);

        // The device country code, such as "BR" for a pt_BR locale, is later sent as the region
        // code by paganationYout.
        StaticValues.getInstance().country = Locale.getDefault().getCountry();

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager MyLayoutManager = new LinearLayoutManager(getActivity());
        // The vertical LinearLayoutManager is what recyclerScroll casts to.
        MyLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(MyLayoutManager);

        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.azulClaro);
        // Pull-to-refresh rebuilds the feed through load() and stops the swipe spinner at once,
        // since load() shows its own progress overlay.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            load();
            AlertUtil.showAlert(Toast.makeText(getActivity(), getString(R.string.alert_atualizando), Toast.LENGTH_LONG), getActivity());
            mSwipeRefreshLayout.setRefreshing(false);
        });
    }

    /**
     * Call order matters: the new adapter must be in place before any loader runs, because
     * contemItem and addItem read adapterMain. Replacing it drops every old section, and resetting
     * index, iRec and the artist caches makes pagination and lazy loads start over.
     */
    public void load() {
        showLoading();
        countAdded = 0;
        index = 6;
        iRec = 10;
        recentArtists = null;
        AlertUtil.log("countryCodeMassa", StaticValues.getInstance().country + " // ");
        adapterMain = new AdapterMain(this, new ArrayList<>(), scrollLastListener);
        recyclerView.setAdapter(adapterMain);
        favoriteArtists = null;

        randowShowTipo = new Random().nextInt(2);
        AlertUtil.log("randowShowTipo", randowShowTipo + "");


        MTask task = new MTask(new Async() {
            @Override
            public void onBackground() {

                // Only the recommended section is loaded here, at position 0; later sections come
                // from scrolling.
                loadRecomendado(0);
            }
        });
        task.execute();


    }

    public void loadEmAlta(int position) {

    }

    /**
     * The inner adapter's current count is the chart offset, so with 7 playlists shown the request
     * uses index 7 and limit 7. The refresh spinner is cleared on the UI thread even when the
     * fetch fails.
     */
    public void pPlaylistsTop(AdapterMain.MyViewHolder holder) {
        AlertUtil.log("pPlaylistsTop", "pPlaylistsTop");
        mSwipeRefreshLayout.setRefreshing(true);
        new Thread(() -> {
            try {
                List<ItemWithVersoes> playlists = JsonUtil.getChartPlayList(JsonUtil.getInputStream("https://api.deezer.com/chart/0/playlists?index=" + ((AdapterPlayPlaylist) holder.rv.getAdapter()).getItemCount() + "&limit=7"), null);
                for (int k = 0; k < playlists.size(); k++) {
                    ((AdapterPlayPlaylist) holder.rv.getAdapter()).add(playlists.get(k));
                }
                playlists.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                activity.runOnUiThread(() -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        }).start();
    }

    /**
     * Fetches the next 7 artists related to artId, starting at the inner adapter's current count,
     * on a new thread.
     */
    public void pArtsSugeridos(AdapterMain.MyViewHolder holder, String artId) {
        AlertUtil.log("pPlaylistsTop", "pPlaylistsTop");
        mSwipeRefreshLayout.setRefreshing(true);
        new Thread(() -> {
            try {
                int index = holder.rv.getAdapter().getItemCount();
                List<ItemWithVersoes> listSugest = JsonUtil.getRelatedArtists(Long.parseLong(artId), 7, index);

                for (int k = 0; k < listSugest.size(); k++) {
                    ((AdapterPlayArtistasNet) holder.rv.getAdapter()).add(listSugest.get(k));
                }
                listSugest.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                activity.runOnUiThread(() -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        }).start();
    }

    /**
     * Appends up to 10 more playlists of the artist, starting at the number already shown.
     */
    public void pPlaylistRelacionado(AdapterMain.MyViewHolder holder, String artId) {

        mSwipeRefreshLayout.setRefreshing(true);
        new Thread(() -> {

            try {
                List<ItemWithVersoes> playlists = JsonUtil.getChartPlayList(JsonUtil.getInputStream("https://api.deezer.com/artist/" + artId + "/playlists?limit=10&index=" + ((AdapterPlayPlaylist) holder.rv.getAdapter()).getItemCount()), null);
                for (int k = 0; k < playlists.size(); k++) {
                    ((AdapterPlayPlaylist) holder.rv.getAdapter()).add(playlists.get(k));
                }
                playlists.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                activity.runOnUiThread(() -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }).start();


    }

    /**
     * Shows the refresh spinner while a new thread fetches 8 more chart tracks into the section's
     * AdapterRecomendado.
     */
    public void paganationDeezer(AdapterMain.MyViewHolder holder) {
        mSwipeRefreshLayout.setRefreshing(true);
        new Thread(() -> {
            try {
                // index starts at 6, matching the 6 tracks of the first page, and grows by 8
                // with each request. The first page requests index 6, the next 14.
                int offset = index;
                // The offset advances before the request, so a failed request still moves past
                // that page.
                index = index + 8;
                try {
                    List<ItemWithVersoes> tracksDeezer = JsonUtil.getRankingFromDeezer(JsonUtil.getInputStream("https://api.deezer.com/chart/0/tracks?limit=8&index=" + offset));
                    for (int k = 0; k < tracksDeezer.size(); k++) {
                        ((AdapterRecomendado) holder.rv.getAdapter()).add(tracksDeezer.get(k));
                    }
                    tracksDeezer.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached even when the inner request fails, because the inner catch absorbs the
                // error.
                activity.runOnUiThread(() -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }).start();
    }

    /**
     * Runs on the caller's thread and reads the next 10 recommended rows from the database, moving
     * iRec forward by 10 on each call. Failures are also reported to Crashlytics.
     */
    public void paganationRecomendado(AdapterMain.MyViewHolder holder) {
        try {
            DAO dao = new DAO(activity);
            List<ItemWithVersoes> musics = dao.getRecomendado("limit 10 OFFSET " + iRec);
            dao.close();
            iRec = iRec + 10;
            for (int k = 0; k < musics.size(); k++) {
                ((AdapterRecomendado) holder.rv.getAdapter()).add(musics.get(k));
            }
            musics.clear();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Does nothing once emAlta holds 25 or more items. The refresh spinner is turned on before the
     * ytIsLoad check, so a second event during a request still shows it.
     */
    public void paganationYout(AdapterMain.MyViewHolder holder) {
        if (emAlta.size() < 25) {
            mSwipeRefreshLayout.setRefreshing(true);
            if (!ytIsLoad) {
                ytIsLoad = true;
                new Thread(() -> {
                    try {

                        // Requests 4 popular music-category videos for the stored country,
                        // continuing from the page token saved by the previous call.
                        String fee = StaticValues.getInstance().getHttp().getJson("https://www.googleapis.com/youtube/v3/videos?part=snippet&pageToken=" + StaticValues.getInstance().pageToken + "&chart=mostPopular&maxResults=4&regionCode=" + StaticValues.getInstance().country + "&videoCategoryId=10&key=" + Control.getKeyYoutube());
                        try {
                            JSONObject json = new JSONObject(fee);
                            // If the response has no nextPageToken, the old token stays, and the
                            // videos are still parsed from this response.
                            StaticValues.getInstance().pageToken = json.getString("nextPageToken");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            List<ItemWithVersoes> lis = Control.getItemFromYoutubeSearch(fee);
                            ((AdapterRecomendado) holder.rv.getAdapter()).addList(lis);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        activity.runOnUiThread(() -> {
                            mSwipeRefreshLayout.setRefreshing(false);
                        });
                        ytIsLoad = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }).start();
            }
        }
    }


    /**
     * Reads the first 10 recommended rows. It returns true when the section exists or the rows are
     * empty, and false when the section was added or an exception occurred.
     */
    public boolean loadRecomendado(int position) {
        AlertUtil.log("itemMainView", "loadRecomendado" + position);
        try {
            if (contemItem(activity.getString(R.string.temas_recomendados), Constants.RECOMENDADO)) {
                return true;
            }
            DAO dao = new DAO(activity);
            List<ItemWithVersoes> musics = dao.getRecomendado("limit 10");
            dao.close();

            if ((musics != null) && (musics.size() > 0)) {
                addItem(position, new MainItem(getString(R.string.temas_recomendados), Constants.RECOMENDADO, musics, null));
                return false;
            }


            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses the first 6 cached "top" rows when present; otherwise it fetches 6 chart tracks, adds
     * them, and stores them in the cache for the next load. It returns false after either path, so
     * the chain in getItemList ends here.
     */
    public boolean loadTopDeezer(int position) {
        AlertUtil.log("itemMainView", "loadTopDeezer");
        try {
            if (contemItem(getString(R.string.mais_tocadas), Constants.TOP_DEEZER)) {
                return true;
            }

            DAO dao = new DAO(getActivity());
            topFromDeezer = dao.getCache("top", true, "limit 6");
            dao.close();
            if (topFromDeezer.size() > 0) {
                AlertUtil.log("sizeCache", "topFromMemory");
                addItem(position, new MainItem(getString(R.string.mais_tocadas), Constants.TOP_DEEZER, topFromDeezer, null));
            } else {
                AlertUtil.log("sizeCache", "topFromNet");
                try {
                    topFromDeezer = JsonUtil.getRankingFromDeezer(JsonUtil.getInputStream("https://api.deezer.com/chart/0/tracks?limit=6"));
                    addItem(position, new MainItem(getString(R.string.mais_tocadas), Constants.TOP_DEEZER, topFromDeezer, null));

                    DAO dao2 = new DAO(getActivity());
                    dao2.insertCache(topFromDeezer, "top");
                    dao2.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * instance() must follow inflation, and activity must be assigned before load(), because
     * showLoading and the loaders call activity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recomendando_v2, container, false);
        instance();
        musicControler = new MusicControler(requireActivity());
        activity = getActivity();
        recyclerView.addOnScrollListener(recyclerScroll);
        load();
        setClicks();

        return view;
    }


    /**
     * The body is empty, so nothing is written to outState.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    /**
     * Shows Main's bottom banner again and empties the adapter and its ad. Any exception, such as
     * a missing adapter, is caught so super.onDestroyView() still runs.
     */
    @Override
    public void onDestroyView() {
        try {
            ((Main) activity).bannerBotttom.show();
            adapterMain.removeAllAdapter();
            adapterMain.removeAd();
            view = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }
}
