/*
 * Shows a grid of mix playlists loaded page by page from a remote JSON list, with a search
 * shortcut, a retry button and loading more when the user scrolls to the end. onCreateView binds
 * the views, starts the first load at offset 0, then wires the clicks and the scroll listener.
 * loadMix parses each page on an MTask background thread and hands it to the UI thread. The first
 * page creates the adapter and registers it with Main under a key. Later pages are appended to
 * that adapter. The loadingMix flag is shared by the scroll listener and the task so that only one
 * page is requested at a time, and onDestroyView unregisters the adapter.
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterPlayMix;
import br.com.quaderen.developer.appmusic.interfaces.Async;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.FragControl;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil;
import br.com.quaderen.developer.appmusic.utils.helper.JsonUtil;
import br.com.quaderen.developer.appmusic.utils.helper.MTask;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import java.util.List;

public class SearchMix extends Fragment {

    public Activity activity;
    public int cNet = 0;
    public String[] partes;
    public int position;
    public ViewPager pager;
    public LinearLayout llNoWifi;
    public FrameLayout flProgress;
    public ImageView ivSearchAudio;
    public LinearLayout llSuggest;
    public NestedScrollView nsvSuggest;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    View view;
    private RecyclerView rvMix;
    AdapterPlayMix adapterMix;
    private List<ItemWithVersoes> listMix;
    private AppCompatButton btnTryAgain;
    private LinearLayoutCompat llMix, llSearch;
    private Toolbar toolbar;
    /**
     * Written from the background task's catch block and read on the UI thread by the scroll
     * listener, hence volatile. It is set at the start of loadMix and cleared when a page is
     * delivered or the request fails.
     */
    private volatile boolean loadingMix;

    /**
     * Requests the next page once the last loaded item is fully visible.
     */
    private void listeners() {
        rvMix.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because instance always installs a GridLayoutManager, which
                // extends LinearLayoutManager and so provides
                // findLastCompletelyVisibleItemPosition.
                LinearLayoutManager mLayoutManager =
                        (GridLayoutManager) recyclerView.getLayoutManager();

                // Example: with 20 items loaded and item index 19 fully visible, 19 + 1 equals 20,
                // so the next request starts at offset 20.
                if (listMix.size() == (mLayoutManager.findLastCompletelyVisibleItemPosition() + 1)) {
                    // Needs at least 10 loaded items and no request already in flight. Passing the
                    // current size as the offset continues right after the last loaded item.
                    if (listMix.size() >= 10 && !loadingMix) {
                        loadMix(listMix.size());
                    }
                }

            }
        });
    }

    private void setClicks() {
        llSearch.setOnClickListener(v -> {
            ((Main) getActivity()).itemClicado(-1, Constants.SEARCHFRAG, FragControl.getSearchFrag(false, -1), true, false, true);
        });

        btnTryAgain.setOnClickListener(v -> {
            // The retry waits 500 ms on the shared duration handler, then reloads from offset 0.
            StaticValues.getInstance().getDurationHandler().postDelayed(() -> {
                loadMix(0);
            }, 500);
        });
    }

    /**
     * Called from the background thread, so the view changes are posted to the UI thread. It swaps
     * the spinner for the no-connection layout.
     */
    private void showErro() {
        activity.runOnUiThread(() -> {
            flProgress.setVisibility(View.GONE);
            llNoWifi.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Must run before loadMix, which uses flProgress and rvMix.
     */
    public void instance(View view) {
        btnTryAgain = view.findViewById(R.id.btnTryAgain);
        mSwipeRefreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);
        ivSearchAudio = view.findViewById(R.id.ivSearchAudio);
        llSuggest = view.findViewById(R.id.llSuggest);
        nsvSuggest = view.findViewById(R.id.nsvSuggest);
        llNoWifi = view.findViewById(R.id.llNoWifi);

        flProgress = view.findViewById(R.id.flProgress);
        flProgress.setVisibility(View.GONE);

        rvMix = view.findViewById(R.id.rvMix);
        rvMix.setHasFixedSize(true);

        // Two grid columns in portrait and four in any other orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            rvMix.setLayoutManager(new GridLayoutManager(activity, 2));
        } else {
            rvMix.setLayoutManager(new GridLayoutManager(activity, 4));
        }
        llSearch = view.findViewById(R.id.llSearch);
        llMix = view.findViewById(R.id.llMix);

        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24px);
        toolbar.setNavigationOnClickListener(v -> {
            ((Main) getActivity()).onBackPressed();
        });
        ColorsUtil.setToolbarColorByTheme(getActivity(), toolbar);
    }

    /**
     * position is an offset into the remote list, and each request asks for 20 items from it.
     */
    public void loadMix(int position) {
        String link = "https://api.deezer.com/radio/lists?limit=20&index=" + position;
        // Set before the task starts so a scroll event can't trigger a second request for the same
        // page.
        loadingMix = true;

        flProgress.setVisibility(View.VISIBLE);
        MTask task = new MTask(new Async() {
            @Override
            public void onBackground() {
                super.onBackground();
                try {
                    // Fetches only while AlertUtil.isRunning reports the activity as running.
                    // Otherwise nothing is posted and loadingMix stays true.
                    if (AlertUtil.isRunning(activity)) {
                        List<ItemWithVersoes> l = JsonUtil.getChartPlayList(
                                JsonUtil.getInputStream(link), null);

                        // The adapter and views are touched only on the UI thread.
                        activity.runOnUiThread(() -> {
                            loadingMix = false;
                            // listMix is null only until the first page arrives. That page builds
                            // the adapter and reveals the content, and every later page takes the
                            // else branch.
                            if (listMix == null) {
                                listMix = l;

                                try {
                                    adapterMix = new AdapterPlayMix(activity, SearchMix.this, listMix);
                                    adapterMix.iconAleatorio = true;
                                    ((Main) activity).addItemAdapter("9283456", adapterMix);
                                    rvMix.setAdapter(adapterMix);

                                    nsvSuggest.setVisibility(View.VISIBLE);
                                    llMix.setVisibility(View.VISIBLE);
                                    flProgress.setVisibility(View.GONE);
                                    llNoWifi.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ((AdapterPlayMix) rvMix.getAdapter()).addAll(l);
                                l.clear();
                            }
                        });
                    }
                } catch (Exception e) {
                    // A network or parse failure clears the flag so a retry or another scroll can
                    // request again.
                    loadingMix = false;
                    showErro();
                    e.printStackTrace();
                }
            }

        });
        task.execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Captured before instance, whose layout managers are built with this activity.
        activity = getActivity();

        view = inflater.inflate(R.layout.fragment_search_mix, container, false);
        // An empty listener makes the root clickable, so taps are consumed here and don't reach
        // views underneath.
        view.setOnClickListener(view -> {
        });
        instance(view);
        // The order matters: views first, then the first page, then the clicks and the scroll
        // listener.
        loadMix(0);
        setClicks();
        listeners();
        return view;
    }

    /**
     * Unregisters the adapter that loadMix registered with Main.
     */
    public void onDestroyView() {
        super.onDestroyView();

        ((Main) activity).removeItemAdapter("9283456");
    }

}
