/*
 * Builds a scrolling home feed of horizontal sections, each a MainItem in AdapterMain, filled on
 * worker threads from local DAO tables and from the Deezer, Last.fm and YouTube web APIs. load()
 * replaces the adapter and fills the first rows in a background task. Near the end of the outer
 * list, getItemList appends more sections. When an inner row reaches its end, scrollLastListener
 * sends that row to a pager that appends to the row's own adapter. Loaders share adapterMain, the
 * cached favourite and recent artist lists, the shuffled favourite-index queue and countAdded, and
 * every insertion goes through addItem, which runs the duplicate check and the add together on the
 * UI thread.
 */
package br.com.quaderen.developer.appmusic.pagers_tabs;

import android.app.Activity;
import android.os.Bundle;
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

import com.appodeal.ads.Appodeal;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class Recomendado extends Fragment {
    /**
     * Vertical outer list, bound in instance(); every load() gives it a new adapter.
     */
    public RecyclerView recyclerView;
    public FrameLayout flProgressBar;
    LinearLayout llNoWifi;
    View view;
    /**
     * All feed sections. Worker threads read it through contemItem and the scroll listener, and
     * load() replaces it, which drops every earlier row and its inner adapter.
     */
    public AdapterMain adapterMain;
    /**
     * paganationDeezer overwrites this with the inner adapter's item count before each request, so
     * that method never reads the starting value.
     */
    public int index = 6;
    /**
     * OFFSET for the next page of recommended themes in paganationRecomendado. Each call adds 10,
     * and load() does not reset it.
     */
    public int iRec = 10;
    public boolean ytIsLoad = false;
    public boolean dzIsLoad = false;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public ScrollLastListener scrollLastListener;
    public AppCompatButton btnTryAgain;
    /**
     * paganationYout only requests more while this holds fewer than 25 items.
     */
    public List<ItemWithVersoes> emAlta;
    /**
     * Top tracks last loaded by loadTopDeezer, either from the cache table or from the network.
     */
    public List<ItemWithVersoes> topFromDeezer;
    Activity activity;
    /**
     * Alternates between 0 and 1. Both load() and showRandowRecent flip it, so consecutive recent
     * rows switch between playlists and artists.
     */
    int randowShowTipo;
    /**
     * Counts addItem calls with a non-empty list. It is incremented before the duplicate check, so
     * it counts attempts, not rows inserted. load() resets it and then uses it to decide whether
     * to fall back.
     */
    private int countAdded = 0;
    private MusicControler musicControler;
    private boolean nativeAdPermitido = true;
    /**
     * Read from recent_artista on first use only; load() sets it to null so the next load reads
     * the table again.
     */
    private List<ItemWithVersoes> recentArtists;
    /**
     * Read lazily from tb_f_artista by whichever of the three artist loaders runs first after
     * load() has reset it to null.
     */
    private List<ItemWithVersoes> favoriteArtists;
    /**
     * Shuffled indexes into favoriteArtists. loadArtistasSugeridos and loadPlaylistFromArt each
     * take the head and remove it, so an artist is not picked twice until initFavArtsPosition
     * rebuilds the queue.
     */
    private List<Integer> favArtsPosicoesNaoSelecionadas;
    Native bannerMain;
    /**
     * Scroll listener of the outer list; it asks for more sections as the user nears the bottom.
     */
    private RecyclerView.OnScrollListener recyclerScroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager lManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            // The +2 starts loading while the last rows are still coming into view. With 10
            // sections and row 8 the last fully visible, 8 + 2 = 10 >= 10 and a load starts.
            lastVisible = lManager.findLastCompletelyVisibleItemPosition() + 2;
            if (lastVisible != 0) {
                AlertUtil.log("countScroll", "" + adapterMain.getItemCount() + " " + lastVisible);
                if (lastVisible >= adapterMain.getItemCount()) {
                    // While one getItemList thread runs, further scroll events start no other.
                    if (!isRunning) {
                        // Loaders do network and database work, so they run off the UI thread;
                        // addItem posts each insertion back to it.
                        new Thread(() -> {
                            isRunning = true;
                            Recomendado.this.getItemList();
                            isRunning = false;
                        }).start();
                    }
                    AlertUtil.log("ScrollLastListener", "fora");
                }
            }
            AlertUtil.log("ScrollLastListener", adapterMain.getItemCount() + " " + lastVisible + " " + countAdded);
        }
    };
    private int lastVisible = 0;
    /**
     * True while the getItemList thread started by the scroll listener is running.
     */
    private boolean isRunning = false;
    /**
     * When true, addItem hides the progress panel after a successful add. Every assignment in this
     * class sets it to true.
     */
    private boolean showContentAdPermition = true;

    /**
     * Fragments are recreated through their public no-argument constructor, so the listener is
     * built here rather than in onCreateView.
     */
    public Recomendado() {
        // Routes an inner list's end-of-scroll event to the pager that matches the section's tipo.
        // Tipo 4 rows (an artist's playlists) page by the artist id; the trending playlists
        // section (tipo 99483) pages the chart.
        scrollLastListener = (adapter, item) -> {
            AlertUtil.log("ScrollLastListener", item.tipo + " " + item.title + " " + item.id);
            if (item.tipo == Constants.TOP_DEEZER) {
                paganationDeezer(adapter);
            } else if (item.tipo == Constants.TOP_YOUT) {
                paganationYout(adapter);
            } else if (item.tipo == Constants.RECOMENDADO) {
                paganationRecomendado(adapter);
            } else if (item.tipo == 654) {
                paganationRecomendado(adapter);
            } else if (item.tipo == 4 && item.id != null) {
                pPlaylistRelacionado(adapter, item.id);
            } else if (item.tipo == 99483) {
                pPlaylistsTop(adapter);
            } else if (item.tipo == 92837) {
                pArtsSugeridos(adapter, item.id);
            }
        };
    }

    /**
     * Each loader returns false once it has taken its turn and true when it had nothing to add.
     * The && stops at the first false, so one call adds at most one of these sections: the first
     * still missing in this order. If all return true, only the log line runs.
     */
    private void addBasicLists(int countLoaded) {
        if (loadPlaylists(countLoaded) &&
                loadTopDeezer(countLoaded) &&
                loadTags(countLoaded) &&
                loadRecomendado(countLoaded) &&
                loadArtistasFavoritos(countLoaded) &&
                loadHistorico(countLoaded)) {
            AlertUtil.log("itemMainView", "lastLoad" + countAdded);
        }
    }

    private ItemWithVersoes getTopico(String title, String photo) {
        ItemWithVersoes versoes = new ItemWithVersoes();
        versoes.setTitulo(title);
        versoes.setFoto(photo);
        return versoes;
    }

    /**
     * Refills the queue with every index of favoriteArtists in random order. For example, three
     * favourites give a permutation such as [2, 0, 1]. A null or empty list leaves an empty queue,
     * so both pickers then add nothing.
     */
    private void initFavArtsPosition() {
        AlertUtil.log("initFavArtsPosition", "initFavArtsPosition");
        favArtsPosicoesNaoSelecionadas = new ArrayList<>();
        if (favoriteArtists != null && favoriteArtists.size() > 0) {
            for (int i = 0; i < favoriteArtists.size(); i++) {
                favArtsPosicoesNaoSelecionadas.add(i);
            }
            Collections.shuffle(favArtsPosicoesNaoSelecionadas);
            int size = favArtsPosicoesNaoSelecionadas.size() - 1;
            if (size > 8) {
                size = 8;
            }
            favArtsPosicoesNaoSelecionadas.subList(0, size);
        }
    }

    private void setClicks() {
        // The retry button shows the spinner at once and reloads 500 ms later through the shared
        // handler.
        btnTryAgain.setOnClickListener(v -> {
            showLoading();
            StaticValues.getInstance().getDurationHandler().postDelayed(() -> load(), 500);
        });
    }

    //Controla a progressBar
    private void showContent() {
        // Called from worker threads, so the visibility changes are posted to the UI thread.
        activity.runOnUiThread(() -> {
            AlertUtil.log("mensageAd2", " result" + adapterMain.getItemCount());
            flProgressBar.setVisibility(View.GONE);
            llNoWifi.setVisibility(View.GONE);
        });
    }

    /**
     * Swaps the spinner for the no-connection panel, which holds the retry button.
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
     * Runs from the banner listener once the ad view has loaded, which may be after other rows
     * were added. The view is wrapped as a one-element list in a row titled "ad" with tipo 765,
     * the pair getNativeAd checks so that only one ad row exists.
     */
    private void showNativeAd(View nativeAdView, int position) {
        if (adapterMain.getItemCount() > 0) {
            showContent();
        }
        AlertUtil.log("mensageAdPosition", position + "");
        showContentAdPermition = true;
        if (nativeAdView != null) {
            List viewList = new ArrayList<>();
            viewList.add(nativeAdView);
            MainItem adNativeItem = new MainItem("ad", 765, viewList, null);
            addItem(position, adNativeItem);
            if (StaticValues.getInstance().serverAd.equals("appodeal")) {
                Appodeal.show(activity, Appodeal.BANNER_VIEW);
            }
        }

    }

    /**
     * Fills position with recent playlists or recent artists, alternating by randowShowTipo, and
     * fills position + 1 with recommended themes or favourite artists, chosen at random. In load()
     * the calls at 1 and 4 flip the flag in between, so the two recent rows are of different
     * kinds.
     */
    private void showRandowRecent(int position) {
        AlertUtil.log("randowShowTipo", randowShowTipo + "");
        int random = new Random().nextInt(2);
        if (randowShowTipo == 0) {
            randowShowTipo = 1;
            loadRecentPlaylists(position);
        } else {
            randowShowTipo = 0;
            loadRecentArtistas(position);
        }
        if (random == 0) {
            loadRecomendado(position + 1);
        } else {
            loadArtistasFavoritos(position + 1);
        }
    }

    //Fim - Controla a progressBar

    //Controla a lista
    public void addItem(int position, MainItem adNativeItem) {
        try {
            // Rows with an empty list are dropped, except those with tipo 910.
            if (adNativeItem.itens.size() > 0 || adNativeItem.tipo == 910) {
                countAdded++;
                // Sections are unique by title plus tipo. Appending the position to a title, as
                // the artist-based loaders do, lets the same tipo appear several times.
                // The loaders run on worker threads, and the list may only change on the UI
                // thread (a change during a layout is refused), so the loader waits for it. The
                // check runs there with the add, as one step: two loaders can't both pass it.
                FutureTask<Boolean> add = new FutureTask<>(() -> {
                    if (contemItem(adNativeItem.title, adNativeItem.tipo)) {
                        return false;
                    } else if (position != -1) {
                        adapterMain.add(position, adNativeItem);
                    } else {
                        adapterMain.add(adNativeItem);
                    }
                    return true;
                });
                activity.runOnUiThread(add);
                // Waits up to 10 seconds. A timeout throws and is caught below; the queued add may
                // still run later, but showContent is not called for it.
                if (add.get(10, TimeUnit.SECONDS)) {
                    // The topics row is added first and does not hide the spinner on its own; a
                    // later section does.
                    if (adNativeItem.tipo != 183143) {
                        if (showContentAdPermition) {
                            showContent();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan over the adapter's rows matching tipo and title. Loaders call it from worker
     * threads as a pre-check, while the check that decides is the one addItem runs on the UI
     * thread.
     */
    public boolean contemItem(String title, int tipo) {
        for (int i = 0; i < adapterMain.getItemCount(); i++) {
            if (adapterMain.mainItems.get(i).tipo == tipo && adapterMain.mainItems.get(i).title.equals(title)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Even row counts add the next basic list. Odd counts first try one artist-based section,
     * picked at random. For example, 7 rows try loadPlaylistFromArt or loadArtistasSugeridos, and
     * only if that returns true does addBasicLists run.
     */
    public void getItemList() {
        int countLoaded = adapterMain.getItemCount();
        AlertUtil.log("itemMainView", "getItemList" + countLoaded);
        if ((countLoaded % 2) == 0) {
            addBasicLists(countLoaded);
        } else {
            int selection = new Random().nextInt(2);
            boolean lastLoad = true;
            if (selection % 2 == 0) {
                lastLoad = loadPlaylistFromArt(countLoaded);
            } else {
                lastLoad = loadArtistasSugeridos(countLoaded);
            }
            if (lastLoad) {
                addBasicLists(countLoaded);
            }
        }
    }

    /**
     * Subscribers with logged.days of at least 1 get no ad. Others reuse the Native held by Main,
     * which is created at 320 by 100 on first use, and its listener inserts the ad at position
     * when it arrives. Every path returns true.
     */
    public boolean getNativeAd(int position) {
        try {
            if (!contemItem("ad", 765)) {//Não adiciona mais de um anuncio
                //Controlando publicidade
                if (((Main) activity).logged != null
                        && ((Main) activity).logged.days >= 1) {
                    showContentAdPermition = true;
                } else {
                    if (((Main) activity).nativeAd == null) {
                        ((Main) activity).nativeAd = new Native(activity, 320, 100);
                    }
                    bannerMain = ((Main) activity).nativeAd;
                    bannerMain.setBannerAdEventListener(view -> {
                        AlertUtil.log("loadAdTimePermition", "view recebida" + view);
                        showNativeAd(view, position);
                    });
                    bannerMain.load(false);
                }
            }
            return true;
        } catch (Exception e) {
            showContentAdPermition = true;
            e.printStackTrace();
        }
        return true;
    }

    public RecyclerView getRecyclerView() {
        // Builds a horizontal list for one inner row.
        RecyclerView recycler = new RecyclerView(activity);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycler.setLayoutManager(mLayoutManager);
        return recycler;
    }

    /**
     * Must run before load(), because it binds recyclerView and the progress views. The country
     * from the default locale becomes the regionCode of the YouTube pager.
     */
    public void instance() {
        flProgressBar = view.findViewById(R.id.flProgressBar);
        recyclerView = view.findViewById(R.id.lDeezer);
        llNoWifi = view.findViewById(R.id.llNoWifi);
        btnTryAgain = view.findViewById(R.id.btnTryAgain);
        llNoWifi.setVisibility(View.GONE);
        StaticValues.getInstance().country = Locale.getDefault().getCountry();

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(mLayoutManager);

        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.purple_500);

        // Pull-to-refresh rebuilds the feed and clears the pull indicator at once, since load()
        // shows its own progress panel.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            load();
            AlertUtil.showAlert(Toast.makeText(getActivity(), getString(R.string.atualizando), Toast.LENGTH_LONG), getActivity());
            mSwipeRefreshLayout.setRefreshing(false);
        });
    }

    //Fim - Controla a lista

    //Carregamento dos dados
    public void load() {
        // Flipping here makes a reload start with the other kind of recent row.
        if (randowShowTipo == 0) {
            randowShowTipo = 1;
        } else {
            randowShowTipo = 0;
        }

        showContentAdPermition = true;
        showLoading();

        countAdded = 0;
        recentArtists = null;
        AlertUtil.log("countryCodeMassa", StaticValues.getInstance().country + " // ");
        // A fresh adapter means contemItem now checks against an empty list, so every section can
        // be loaded again.
        adapterMain = new AdapterMain(this, new ArrayList<>(), scrollLastListener);
        recyclerView.setAdapter(adapterMain);
        favoriteArtists = null;

        AlertUtil.log("randowShowTipo", randowShowTipo + "");

        // Requested positions: topics at 0, a recent row at 1 and a recommended or favourites row
        // at 2, the ad at 3, then another pair at 4 and 5. The ad is added asynchronously when it
        // loads.
        new MTask(new Async() {
            @Override
            public void onBackground() {
                showTopicos(0);
                showRandowRecent(1);
                getNativeAd(3);
                showRandowRecent(4);
                // Fewer than three rows passed addItem's check, so trending playlists and top
                // tracks are appended. If countAdded is still 1 after that, only the topics row
                // got through, which happens when both requests fail, and the error panel is
                // shown.
                if (countAdded < 3) {
                    AlertUtil.log("recomendando", "loadNow");
                    loadPlaylists(countAdded + 1);
                    loadTopDeezer(countAdded + 2);
                    if (countAdded == 1) {
                        showErroMensage();
                    }
                }
            }
        }).execute();
    }

    /**
     * Returns false after adding a row. It returns true when the queue is empty or the key is
     * already present.
     */
    public boolean loadArtistasSugeridos(int position) {
        AlertUtil.log("itemMainView", "loadArtistasSugeridos");
        try {
            if (!contemItem(getString(R.string.artistas_similares) + position, 92837)) {

                //Faz a primeira carga
                if (favoriteArtists == null) {

                    DAO dao = new DAO(activity);
                    favoriteArtists = dao.getArtistaFavoOrRecent("tb_f_artista", "", null);
                    dao.close();
                    initFavArtsPosition();
                }


                AlertUtil.log("itemMainView", (favArtsPosicoesNaoSelecionadas != null) + " " + (favArtsPosicoesNaoSelecionadas.size() > 0));
                //Seleciona um item aleatório
                if (favArtsPosicoesNaoSelecionadas != null && favArtsPosicoesNaoSelecionadas.size() > 0) {
                    int aleatorio = favArtsPosicoesNaoSelecionadas.get(0);
                    favArtsPosicoesNaoSelecionadas.remove(0);//Remove a posição
                    AlertUtil.log("initFavArtsPosition", "remove1");
                    ItemWithVersoes selected = favoriteArtists.get(aleatorio);

                    //Carrega os artistas relacionados a ele
                    List<ItemWithVersoes> rel = JsonUtil.getRelatedArtists(selected.idArtista, 7, 0);

                    AlertUtil.log("Aleatorio", aleatorio + "");
                    // The id is the seed artist's id as a string, used later by the pager.
                    MainItem item = new MainItem(getString(R.string.artistas_similares), 92837, rel, selected.idArtista + "");
                    item.subTitle = getString(R.string.baseado_em);
                    item.title = selected.getTitulo();
                    item.item = selected;
                    addItem(position, item);
                    return false;
                }

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Every add rebuilds the index queue in full, so artists already used for suggestion or
     * playlist rows can be picked again.
     */
    public boolean loadArtistasFavoritos(int position) {
        AlertUtil.log("itemMainView", "loadArtistasFavoritos");
        try {
            if (!contemItem(getString(R.string.artistas_favoritos), 542952)) {
                if (favoriteArtists == null) {
                    DAO dao = new DAO(activity);
                    favoriteArtists = dao.getArtistaFavoOrRecent("tb_f_artista", "", null);
                    dao.close();
                }

                if (favoriteArtists != null && favoriteArtists.size() > 0) {
                    initFavArtsPosition();
                    addItem(position, new MainItem(getString(R.string.artistas_favoritos), 542952, favoriteArtists, null));
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public boolean loadHistorico(int position) {
        AlertUtil.log("itemMainView", "loadHistorico");
        try {
            if (!contemItem(getString(R.string.historico_da_noite), 32)) {
                // Asks the music controller for its history with a limit of 16;
                // Control.musicsToItems converts the result to row items.
                List<Music> musics = musicControler.getMusicHistory(16);
                if (!musics.isEmpty()) {
                    addItem(position, new MainItem(getString(R.string.historico_da_noite), 32, Control.musicsToItems(musics), null));
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns true only when the key is already present. An empty queue or a failed request also
     * returns false, which stops the getItemList fallback.
     */
    public boolean loadPlaylistFromArt(int position) {
        AlertUtil.log("itemMainView", "loadArtistasSugeridos");
        try {
            if (!contemItem(getString(R.string.playlists_do) + position, 4)) {
                //Faz a primeira carga
                if (favoriteArtists == null) {
                    DAO dao = new DAO(activity);
                    favoriteArtists = dao.getArtistaFavoOrRecent("tb_f_artista", "", null);
                    dao.close();
                    initFavArtsPosition();
                }

                //Seleciona um item aleatório
                if (favArtsPosicoesNaoSelecionadas != null && favArtsPosicoesNaoSelecionadas.size() > 0) {
                    int aleatorio = favArtsPosicoesNaoSelecionadas.get(0);
                    favArtsPosicoesNaoSelecionadas.remove(0);//Remove a posição
                    AlertUtil.log("initFavArtsPosition", "remove2");
                    ItemWithVersoes selected = favoriteArtists.get(aleatorio);

                    //Carrega as playlists do artista
                    InputStream in = JsonUtil.getInputStream("https://api.deezer.com/artist/" + selected.idArtista + "/playlists?limit=6");
                    List<ItemWithVersoes> listPlaylist = JsonUtil.getChartPlayList(in, selected);
                    MainItem item = new MainItem(getString(R.string.playlists_do) + position, 4, listPlaylist, selected.idArtista + "");
                    item.title = selected.getTitulo();//Adiciona o nome do artista
                    item.item = selected;

                    item.subTitle = getString(R.string.playlists_do);
                    addItem(position, item);
                }
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean loadPlaylists(int position) {
        AlertUtil.log("itemMainView", "loadPlaylists");
        try {

            if (!contemItem(getString(R.string.tendencia_deezer), 99483)) {
                Random rand = new Random();
                // nextInt(99) + 1 starts the chart at a random index from 1 to 99, so each load
                // can show different playlists. pPlaylistsTop later pages from the inner count,
                // not from this start.
                InputStream in = JsonUtil.getInputStream("https://api.deezer.com/chart/0/playlists?index=" + (rand.nextInt(99) + 1) + "&limit=7");//JSON
                List<ItemWithVersoes> lPlaylist = JsonUtil.getChartPlayList(in, null);

                addItem(position, new MainItem(getString(R.string.tendencia_deezer), 99483, lPlaylist, null));
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public boolean loadTags(int position) {
        AlertUtil.log("itemMainView", "loadTags");
        try {
            // The tags row (tipo 129) has no title; each of Last.fm's top tags opens its tag page.
            if (!contemItem("", 129)) {
                InputStream in = JsonUtil.getInputStream("https://ws.audioscrobbler.com/2.0/?method=tag.gettoptags&api_key=" + Control.getKeyLastFM() + "&format=json");
                List<String> tags = JsonUtil.getTags(in);

                addItem(position, new MainItem("", 129, tags, null));
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public void loadRecentArtistas(int position) {
        AlertUtil.log("itemMainView", "loadRecentArtistas");
        try {
            if (!contemItem(getString(R.string.artistas_recentes), 3618)) {
                if (recentArtists == null) {
                    DAO dao = new DAO(activity);
                    // Newest first, by descending _id_f_artista.
                    recentArtists = dao.getArtistaFavoOrRecent("recent_artista", "order by _id_f_artista desc", null);
                    dao.close();
                }

                if (recentArtists != null && recentArtists.size() > 0) {
                    AlertUtil.log("TABLE_RECENTE_ARTISTA", recentArtists.size() + "");
                    addItem(position, new MainItem(getString(R.string.artistas_recentes), 3618, recentArtists, null));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadRecentPlaylists(int position) {
        AlertUtil.log("itemMainView", "loadRecentPlaylists");
        try {
            if (!contemItem(getString(R.string.playlists_recentes), 34453)) {
                DAO dao = new DAO(activity);
                // Not cached; the table is read on every call, newest first.
                List<ItemWithVersoes> recent = dao.getPlaylistsRecent("order by _id_f_playlist desc", null);
                dao.close();

                if (recent != null && recent.size() > 0) {
                    addItem(position, new MainItem(getString(R.string.playlists_recentes), 34453, recent, null));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean loadRecomendado(int position) {
        AlertUtil.log("itemMainView", "loadRecomendado" + position);
        try {
            if (!contemItem(activity.getString(R.string.temas_recomendados), Constants.RECOMENDADO)) {
                DAO dao = new DAO(activity);
                // First 20 recommended themes. paganationRecomendado pages on from the database
                // with iRec.
                List<ItemWithVersoes> lRec = dao.getRecomendado("limit 20");
                dao.close();

                if (lRec != null && lRec.size() > 0) {
                    addItem(position, new MainItem(getString(R.string.temas_recomendados), Constants.RECOMENDADO, lRec, null));
                    return false;
                }
            }
        } catch (Exception e) {
            // An error also returns false, so addBasicLists stops here instead of trying the later
            // loaders.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public boolean loadTopDeezer(int posição) {
        AlertUtil.log("itemMainView", "loadTopDeezer");
        try {
            if (!contemItem(getString(R.string.mais_tocadas), Constants.TOP_DEEZER)) {

                DAO dao = new DAO(getActivity());
                // The cached top is tried first, so later loads need no network.
                topFromDeezer = dao.getCache("top", true, "limit 20");
                dao.close();
                if (topFromDeezer.size() > 0) {
                    AlertUtil.log("sizeCache", "topFromMemory");
                    addItem(posição, new MainItem(getString(R.string.mais_tocadas), Constants.TOP_DEEZER, topFromDeezer, null));
                    return false;
                } else {
                    AlertUtil.log("sizeCache", "topFromNet");
                    try {
                        // Cache miss: 20 chart tracks are fetched, shown and then stored under
                        // "top". A network failure still returns false.
                        InputStream in = JsonUtil.getInputStream("https://api.deezer.com/chart/0/tracks?limit=20");//TOP
                        topFromDeezer = JsonUtil.getRankingFromDeezer(in);

                        addItem(posição, new MainItem(getString(R.string.mais_tocadas), Constants.TOP_DEEZER, topFromDeezer, null));
                        //Salva o top em cache
                        DAO dao2 = new DAO(getActivity());
                        dao2.insertCache(topFromDeezer, "top");
                        dao2.close();
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public void loadEmAlta(int position) {
    }
    // Fim - Carregamento dos dados

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters: instance() binds the views, and musicControler and activity must be set
        // before load() uses them.
        view = inflater.inflate(R.layout.video_player, container, false);

        instance();
        musicControler = new MusicControler(requireActivity());
        activity = getActivity();
        recyclerView.addOnScrollListener(recyclerScroll);
        // A random start, so the first load can begin with either kind of recent row.
        randowShowTipo = new Random().nextInt(2);
        load();
        setClicks();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows Main's bottom banner again and releases the inner adapters and the ad. Errors are
     * caught so super.onDestroyView always runs.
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

    /**
     * Saves nothing; the feed is rebuilt by load() in onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    //Controlando paginações
    public void pArtsSugeridos(AdapterMain.MyViewHolder holder, String id) {
        AlertUtil.log("pPlaylistsTop", "pPlaylistsTop");
        mSwipeRefreshLayout.setRefreshing(true);
        new Thread(() -> {
            try {
                int newIdNome = holder.rv.getAdapter().getItemCount();
                List<ItemWithVersoes> rel = JsonUtil.getRelatedArtists(Long.parseLong(id), 7, newIdNome);
                for (int i = 0; i < rel.size(); i++)
                    ((AdapterPlayArtistasNet) holder.rv.getAdapter()).add(rel.get(i));
                rel.clear();
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception er) {
                    er.printStackTrace();
                    return;
                }
            }
            try {
                activity.runOnUiThread(() -> mSwipeRefreshLayout.setRefreshing(false));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();

    }

    /**
     * index is the inner count. A row loaded with 6 playlists asks for 10 more starting at 6.
     */
    public void pPlaylistRelacionado(AdapterMain.MyViewHolder holder, String id) {
        mSwipeRefreshLayout.setRefreshing(true);
        new Thread(() -> {
            try {
                InputStream in = JsonUtil.getInputStream("https://api.deezer.com/artist/" + id + "/playlists?limit=10&index=" + ((AdapterPlayPlaylist) holder.rv.getAdapter()).getItemCount());
                List<ItemWithVersoes> lPlaylist = JsonUtil.getChartPlayList(in, null);

                for (int i = 0; i < lPlaylist.size(); i++)
                    ((AdapterPlayPlaylist) holder.rv.getAdapter()).add(lPlaylist.get(i));
                lPlaylist.clear();
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception er) {
                    er.printStackTrace();
                    return;
                }
            }
            try {
                activity.runOnUiThread(() -> mSwipeRefreshLayout.setRefreshing(false));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();

    }

    /**
     * Pages the trending playlist chart 7 at a time, starting from the inner row's count.
     */
    public void pPlaylistsTop(AdapterMain.MyViewHolder holder) {
        AlertUtil.log("pPlaylistsTop", "pPlaylistsTop");
        mSwipeRefreshLayout.setRefreshing(true);
        new Thread(() -> {
            try {
                InputStream in = JsonUtil.getInputStream("https://api.deezer.com/chart/0/playlists?index=" + ((AdapterPlayPlaylist) holder.rv.getAdapter()).getItemCount() + "&limit=7");//JSON
                List<ItemWithVersoes> lPlaylist = JsonUtil.getChartPlayList(in, null);

                for (int i = 0; i < lPlaylist.size(); i++)
                    ((AdapterPlayPlaylist) holder.rv.getAdapter()).add(lPlaylist.get(i));
                lPlaylist.clear();
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception er) {
                    er.printStackTrace();
                    return;
                }
            }
            try {
                activity.runOnUiThread(() -> mSwipeRefreshLayout.setRefreshing(false));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    public void paganationDeezer(AdapterMain.MyViewHolder holder) {
        // Like ytIsLoad, dzIsLoad lets one page load at a time, so a second scroll event does not
        // read the same offset before the first page is added.
        if (dzIsLoad) return;
        dzIsLoad = true;
        mSwipeRefreshLayout.setRefreshing(true);
        new Thread(() -> {
            try {
                // The offset is the number of tracks already shown, so each page continues after
                // them.
                index = ((AdapterRecomendado) holder.rv.getAdapter()).getItemCount();
                try {
                    // 8 tracks per page. A first row of 20 cached tracks asks for index 20.
                    InputStream in = JsonUtil.getInputStream("https://api.deezer.com/chart/0/tracks?limit=8&index=" + index);//TOP
                    List<ItemWithVersoes> response = JsonUtil.getRankingFromDeezer(in);

                    // Inner adapter changes are posted to the UI thread.
                    activity.runOnUiThread(() -> {
                        for (int i = 0; i < response.size(); i++)
                            ((AdapterRecomendado) holder.rv.getAdapter()).add(response.get(i));
                        response.clear();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The spinner and dzIsLoad are cleared on the UI thread even when the request
                // failed, because the inner try already caught that error.
                activity.runOnUiThread(() -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    dzIsLoad = false;
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * No network: runs on the caller's thread and reads the next 10 recommended themes from the
     * database. Errors are also reported to Crashlytics.
     */
    public void paganationRecomendado(AdapterMain.MyViewHolder holder) {
        try {

            DAO dao = new DAO(activity);
            List<ItemWithVersoes> versoes = dao.getRecomendado("limit 10 OFFSET " + iRec);
            dao.close();
            iRec += 10;
            for (int i = 0; i < versoes.size(); i++) {
                ((AdapterRecomendado) holder.rv.getAdapter()).add(versoes.get(i));
            }
            versoes.clear();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    public void paganationYout(AdapterMain.MyViewHolder vh) {
        // The spinner is shown even while a request is already running; only ytIsLoad keeps a
        // second thread from starting.
        if (emAlta.size() < 25) {
            mSwipeRefreshLayout.setRefreshing(true);
            if (!ytIsLoad) {
                ytIsLoad = true;
                new Thread(() -> {
                    try {
                        // pageToken sits in the shared StaticValues, so each call continues the
                        // chart where the previous one stopped. Each request asks for 4 results.
                        String json = StaticValues.getInstance().getHttp().getJson("https://www.googleapis.com/youtube/v3/videos?part=snippet&pageToken=" + StaticValues.getInstance().pageToken + "&chart=mostPopular&maxResults=4&regionCode=" + StaticValues.getInstance().country + "&videoCategoryId=10&key=" + Control.getKeyYoutube());
                        try {
                            JSONObject myResponse = new JSONObject(json);
                            // If the response has no nextPageToken, getString throws and the old
                            // token is kept, but the items are still parsed.
                            StaticValues.getInstance().pageToken = myResponse.getString("nextPageToken");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            List<ItemWithVersoes> itemFromYoutubeSearch = Control.getItemFromYoutubeSearch(json);
                            ((AdapterRecomendado) vh.rv.getAdapter()).addList(itemFromYoutubeSearch);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // ytIsLoad and the spinner are reset whether or not the request failed.
                        ytIsLoad = false;
                        activity.runOnUiThread(() -> mSwipeRefreshLayout.setRefreshing(false));
                    }
                }).start();
            }
        }
    }
    //Fim - Controlando paginações

    public void showTopicos(int position) {
        AlertUtil.log("itemMainView", "showTopicos");
        try {
            if (!contemItem("", 183143)) {
                List<ItemWithVersoes> versoes = new ArrayList<>();
                versoes.add(getTopico(getString(R.string.tendencia_deezer), ""));
                versoes.add(getTopico(getString(R.string.artistas_em_alta), ""));
                versoes.add(getTopico(getString(R.string.generos), ""));
                versoes.add(getTopico(getString(R.string.Historico), ""));

                addItem(position, new MainItem("", 183143, versoes, null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
