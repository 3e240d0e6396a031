/*
 * Loads and lists one set of items for an artist: top songs, albums or related artists, picked by
 * the "tipo" argument. onCreateView reads the arguments, wires the list, pull-to-refresh and retry
 * button, then starts getItemFromNet. That method fetches on a new thread through loadList and
 * hands the result to setAdapter on the UI thread. The source is Last.fm by name or Deezer by id.
 * cNet counts failed attempts across retries, so the no-data view appears after the third failure.
 * onDestroyView clears view, which setAdapter checks before touching any widget.
 */
package br.com.quaderen.developer.appmusic.pagers_tabs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterPlayArtistasNet;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.JsonUtil;

import com.google.android.material.snackbar.Snackbar;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One tab of ArtistPage, chosen by "tipo": MUS top tracks, ALB albums, ART or 4 similar artists.
 * An artist resolved on Last.fm (idArtista -2) is read from Last.fm by name, any other from
 * Deezer by id.
 */
public class ArtistaTab extends Fragment {

    View view;
    /**
     * Holds this default until onCreateView overwrites it from the "tipo" argument; Bundle.getInt
     * gives 0 when the key is missing.
     */
    int tipo = Constants.MUS;
    public ItemWithVersoes artista;
    public FrameLayout flProgressBar;
    /**
     * Failed attempts in the current retry chain; it goes back to 0 when the no-data view is
     * shown.
     */
    public int cNet = 0;
    public LinearLayout llTab;
    public AppCompatButton btnTryAgain;
    public NestedScrollView llNoData;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public Activity activity;
    public FastScrollRecyclerView recyclerView;
    public List<ItemWithVersoes> list;
    public AdapterPlayArtistasNet adapterTop;

    /**
     * Reads the list on a background thread; failures retry twice, then show the no-data view.
     */
    public void getItemFromNet() {
        flProgressBar.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
        // Network and parsing run off the UI thread; list is written here and read by setAdapter
        // on the UI thread.
        new Thread(() -> {
            try {
                // When the activity is no longer running, the load is skipped and nothing is
                // posted to it.
                if (AlertUtil.isRunning(activity)) {
                    list = loadList();
                    activity.runOnUiThread(this::setAdapter);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                if (AlertUtil.isRunning(activity)) {
                    activity.runOnUiThread(() -> {
                        try {
                            // Trace: on the first failure cNet goes from 0 to 1 and retries, on
                            // the second from 1 to 2 and retries, and the third finds 2, resets it
                            // and shows the no-data view with a snackbar, three attempts in all.
                            if (cNet < 2) {
                                cNet++;
                                getItemFromNet();
                            } else {
                                cNet = 0;
                                flProgressBar.setVisibility(View.GONE);
                                llNoData.setVisibility(View.VISIBLE);
                                AlertUtil.showAlert(Snackbar.make(llTab, getResources().getString(R.string.no_net), Snackbar.LENGTH_LONG), activity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Blocking read of the list this tab shows.
     */
    private List<ItemWithVersoes> loadList() throws Exception {
        if (artista.idArtista == -2L) {
            // Any tipo other than MUS and ALB, such as ART or 4, maps to artist.getsimilar.
            String metodo = tipo == Constants.MUS ? "artist.gettoptracks" : tipo == Constants.ALB ? "artist.gettopalbums" : "artist.getsimilar";
            Map<String, String> map = new HashMap<>();
            // The artist name goes in the map handed to JsonUtil.get, not into the URL string.
            map.put("artist", "" + artista.getTitulo());
            // limit=50 caps every Last.fm list at 50 items, the same cap as the Deezer top and
            // album requests.
            String url = "https://ws.audioscrobbler.com/2.0/?method=" + metodo + "&api_key=" + Control.getKeyLastFM() + "&format=json&limit=50";
            if (tipo == Constants.MUS) {
                return JsonUtil.getTopTracksArtistLF(JsonUtil.get(url, map));
            } else if (tipo == Constants.ALB) {
                return JsonUtil.getTopAlbumsArtistLF(JsonUtil.get(url, map), "topalbums");
            }
            return JsonUtil.getArtistsSimilarLF(JsonUtil.get(url, map), "similarartists");
        }
        if (tipo == Constants.MUS) {
            return JsonUtil.getRankingFromDeezer(JsonUtil.getInputStream("https://api.deezer.com/artist/" + artista.idArtista + "/top?limit=50"));
        } else if (tipo == Constants.ALB) {
            // Unlike the other parsers, getChartAlb also receives the artist.
            return JsonUtil.getChartAlb(JsonUtil.getInputStream("https://api.deezer.com/artist/" + artista.idArtista + "/albums?limit=50"), artista);
        }
        // Related artists come from JsonUtil.getRelatedArtists with the arguments 25 and 0, not
        // from a URL built here.
        return JsonUtil.getRelatedArtists(artista.idArtista, 25, 0);
    }

    public void instance(View view) {
        llTab = view.findViewById(R.id.llTab);
        btnTryAgain = view.findViewById(R.id.btnTryAgain);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        flProgressBar = view.findViewById(R.id.flProgressBar);
        llNoData = view.findViewById(R.id.svNoData);
        llNoData.setVisibility(View.GONE);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.colorAccent, R.color.red);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner stops at once; during the reload flProgressBar shows progress
            // instead.
            mSwipeRefreshLayout.setRefreshing(false);
            getItemFromNet();
        });
        btnTryAgain.setVisibility(View.VISIBLE);
        // The retry button restarts the chain with the current cNet, which is 0 after the no-data
        // view.
        btnTryAgain.setOnClickListener(v -> getItemFromNet());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (FragmentActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.swipe_recyclerview, container, false);
        view.setOnClickListener(v -> {
            //bloqueia clicks passando para a tela de baixo
        });
        // Both arguments are required, since artista is dereferenced in loadList and setAdapter.
        artista = getArguments().getParcelable("artista");
        tipo = getArguments().getInt("tipo");
        activity = getActivity();
        instance(view);
        getItemFromNet();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The adapter is detached first, so the RecyclerView releases its item views before the
        // tree is unbound.
        recyclerView.setAdapter(null);
        Control.unbindDrawables(view);
        view = null;
        activity = null;
        super.onDestroyView();
    }

    /**
     * UI thread. Songs open the player with the artist's name as the list title; albums open
     * AlbumNetPage and artists ArtistPage (AdapterPlayArtistasNet.click).
     */
    public void setAdapter() {
        // A load that finishes after onDestroyView finds view null and returns without touching
        // the released widgets.
        if (view == null) return;
        flProgressBar.setVisibility(View.GONE);
        // A null or empty result shows the no-data view without retrying; only exceptions count
        // towards cNet.
        if (list == null || list.size() == 0) {
            llNoData.setVisibility(View.VISIBLE);
            return;
        }
        // tipo 4 reaches the adapter as ART, so both related-artist kinds render the same way; MUS
        // and ALB pass through unchanged.
        adapterTop = new AdapterPlayArtistasNet(activity, this, list, tipo == 4 ? Constants.ART : tipo);
        adapterTop.listTitle = artista.getTitulo();
        recyclerView.setAdapter(adapterTop);
    }
}
