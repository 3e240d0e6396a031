/*
 * Shows a grid of chart artists fetched page by page from a remote chart API, lets the user pick
 * favorites in the grid or through a search screen, and saves the picks. loadMix runs the fetch on
 * a background task and then, on the main thread, either installs the first page into a new
 * AdapterAddFavArtists or appends later pages to it. Scrolling to the end asks for the next page.
 * The adapter and the loaded list listMix are shared by these steps, and the proceed button writes
 * each selected artist to the favorites table before moving to the main screen.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterAddFavArtists;
import br.com.quaderen.developer.appmusic.interfaces.Async;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.DAO;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil;
import br.com.quaderen.developer.appmusic.utils.helper.JsonUtil;
import br.com.quaderen.developer.appmusic.utils.helper.MTask;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import java.util.ArrayList;
import java.util.List;

public class FavoriteArtsFrag extends Fragment {
    public Activity activity;
    public String[] partes;
    View view;
    private TextView txtPular;
    public int position;
    private AppCompatButton btnTryAgain, btnProsseguir;
    private RecyclerView rvFavArts;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public FrameLayout flProgress;
    private List<ItemWithVersoes> listMix;
    public LinearLayout llNoWifi;
    public ImageView ivSearchAudio;
    public int cNet = 0;
    private LinearLayoutCompat llSearch;
    private AdapterAddFavArtists adapterAddFavArtists;
    private Toolbar toolbar;
    public ViewPager pager;
    public LinearLayout llSuggest;
    public boolean callBackstate;

    private void setClicks() {
        txtPular.setOnClickListener(v -> {
            // Skip goes back when callBackstate is set and otherwise opens MainFragment, saving no
            // picks either way.
            if (callBackstate)
                ((Main) activity).onBackPressed();
            else
                ((Main) activity).itemClicado(R.id.nvbtn_start, Constants.NAVEGAR, new MainFragment(), false, true, true);
        });

        llSearch.setOnClickListener(v -> {
            SearchArtFavFrag f = new SearchArtFavFrag();
            // A search pick closes the search screen and is added at the top of the grid. If the
            // chart has not loaded yet, an adapter over an empty list is made to hold it, and
            // loadMix later copies its selections into the real adapter. The scroll to the top
            // runs 300 ms later.
            f.itemClickListener = item -> {
                Control.hideSoftKeyboard(activity);
                ((Main) activity).onBackPressed();
                if (adapterAddFavArtists == null) {
                    adapterAddFavArtists = new AdapterAddFavArtists(activity, this, new ArrayList<>(), this::updateArtsSelectedCount);
                }
                adapterAddFavArtists.addItemSelect(0, item);
                StaticValues.getInstance().getDurationHandler().postDelayed(() -> rvFavArts.smoothScrollToPosition(0), 300);
            };
            ((Main) getActivity()).itemClicado(-1, Constants.SEARCH_ART_FAV_FRAG, f, true, false, true);
        });

        // Retry reloads the first page after 500 ms.
        btnTryAgain.setOnClickListener(v -> StaticValues.getInstance().getDurationHandler().postDelayed(() -> loadMix(0), 500));

        btnProsseguir.setOnClickListener(v -> {
            if (adapterAddFavArtists != null) {
                // Inserts each selected artist with its own DAO, then moves on even when nothing
                // was selected.
                for (ItemWithVersoes e : adapterAddFavArtists.getSelectesArts()) {
                    DAO dao = new DAO(activity);
                    dao.insertArtistaFavoOrRecente("tb_f_artista", e, Constants.ALBNET);
                    dao.close();
                }
            }
            ((Main) activity).itemClicado(R.id.nvbtn_start, Constants.NAVEGAR, new MainFragment(), false, true, true);
        });
    }

    private void listeners() {
        rvFavArts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                // Asks for the next page when the last loaded item is fully visible, at least 10
                // are loaded and no page load is running. With 25 loaded and position 24 visible
                // it calls loadMix(25). The refreshing check stops repeat calls while loadMix
                // shows the spinner for that page.
                if (listMix.size() == layoutManager.findLastCompletelyVisibleItemPosition() + 1 && listMix.size() >= 10 && !mSwipeRefreshLayout.isRefreshing()) {
                    loadMix(listMix.size());
                }
            }
        });
    }

    private void showErro() {
        // Posted to the UI thread because the background fetch also calls it.
        activity.runOnUiThread(() -> {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            rvFavArts.setVisibility(View.GONE);
            flProgress.setVisibility(View.GONE);
            llNoWifi.setVisibility(View.VISIBLE);
        });
    }

    private void updateArtsSelectedCount() {
        // The label is the prosseguir text, the selected count and the artista text, separated by
        // spaces.
        btnProsseguir.setText(getString(R.string.prosseguir).concat(" ").
                concat(String.valueOf(adapterAddFavArtists.selectesArts.size())).concat(" ").concat(getString(R.string.artista)));
    }

    public void instance(View view) {
        txtPular = view.findViewById(R.id.v15);
        btnTryAgain = view.findViewById(R.id.v21);
        mSwipeRefreshLayout = view.findViewById(R.id.v0);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.holo_red_light, R.color.verde);
        ivSearchAudio = view.findViewById(R.id.iv35);
        llSuggest = view.findViewById(R.id.ll4);
        llNoWifi = view.findViewById(R.id.ll3);
        flProgress = view.findViewById(R.id.f1);
        flProgress.setVisibility(View.GONE);
        btnProsseguir = view.findViewById(R.id.btn4);
        rvFavArts = view.findViewById(R.id.rv0);
        rvFavArts.setHasFixedSize(true);
        // Uses 3 columns in portrait and 4 otherwise.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            rvFavArts.setLayoutManager(new GridLayoutManager(activity, 3));
        } else {
            rvFavArts.setLayoutManager(new GridLayoutManager(activity, 4));
        }
        llSearch = view.findViewById(R.id.layout_search);
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_p);
        toolbar.setNavigationOnClickListener(v -> ((Main) getActivity()).onBackPressed());
        ColorsUtil.setToolbarColorByTheme(getActivity(), toolbar);
        // Pull-to-refresh is turned off, so the layout serves only as the loading indicator for
        // later pages.
        mSwipeRefreshLayout.setEnabled(false);
        btnProsseguir.setText(getString(R.string.prosseguir).concat(" ").concat("0").concat(" ")
                .concat(getString(R.string.artista)));
    }

    public void loadMix(int index) {
        // Each page holds 25 artists, starting at index.
        String link = "https://api.deezer.com/chart/0/artists?limit=25&index=".concat(String.valueOf(index));
        // The first page shows the full progress overlay, and later pages show the refresh
        // spinner.
        if (index != 0) {
            mSwipeRefreshLayout.setRefreshing(true);
        } else {
            flProgress.setVisibility(View.VISIBLE);
        }

        MTask t = new MTask(new Async() {

            List<ItemWithVersoes> list;

            @Override
            public void onBackground() {
                super.onBackground();
                try {
                    // Fetches only when AlertUtil.isRunning reports true for the activity.
                    // Otherwise list stays null and the main-thread step handles it as no data. A
                    // fetch error shows the error view only for the first page.
                    if (AlertUtil.isRunning(activity))
                        list = JsonUtil.getChartArt(JsonUtil.getInputStream(link));
                } catch (Exception e) {
                    if (index == 0) {
                        showErro();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onMainThread() {
                super.onMainThread();
                mSwipeRefreshLayout.setRefreshing(false);
                try {
                    // A null listMix means no page has been installed yet. It takes the fetched
                    // list as is, so a null result keeps it null and the next load is again
                    // treated as the first. An empty result makes it non-null and shows the error
                    // view.
                    if (listMix == null) {
                        listMix = list;
                        if (listMix != null && listMix.size() != 0) {
                            // Selections made through search before the chart loaded live in the
                            // old adapter and are carried over to the new one.
                            AdapterAddFavArtists standIn = adapterAddFavArtists;
                            adapterAddFavArtists = new AdapterAddFavArtists(activity, FavoriteArtsFrag.this, listMix, FavoriteArtsFrag.this::updateArtsSelectedCount);
                            if (standIn != null) {
                                for (ItemWithVersoes e : standIn.getSelectesArts()) {
                                    adapterAddFavArtists.addItemSelect(0, e);
                                }
                            }
                            rvFavArts.setAdapter(adapterAddFavArtists);
                            flProgress.setVisibility(View.GONE);
                            llNoWifi.setVisibility(View.GONE);
                            rvFavArts.setVisibility(View.VISIBLE);
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                        } else {
                            showErro();
                        }
                    } else {
                        try {
                            // Later pages go to the end of the adapter. Errors while appending are
                            // only logged, and the grid keeps what it already had.
                            int count = rvFavArts.getAdapter().getItemCount();
                            ((AdapterAddFavArtists) rvFavArts.getAdapter()).addAll(count, list);
                            list.clear();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    if (index == 0) {
                        showErro();
                    }
                    e.printStackTrace();
                }
            }
        });
        t.execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        view = inflater.inflate(R.layout.fav_arts_frag, container, false);
        // consume clicks so they do not reach the views underneath
        view.setOnClickListener(v -> {
        });
        // The views must be bound here first, because loadMix, setClicks and listeners all use
        // them.
        instance(view);
        loadMix(0);
        setClicks();
        listeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        // When the view goes, restores the bottom navigator and removes the "45678" item through
        // Main.
        super.onDestroyView();
        ((Main) activity).addBottonNavigator();
        ((Main) activity).removeItemAdapter("45678");
    }
}
