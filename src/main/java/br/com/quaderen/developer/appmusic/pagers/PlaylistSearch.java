/*
 * Searches playlists on the Deezer playlist search endpoint for the "search" argument and shows
 * them ten at a time in a fast-scroll list. onCreateView either reuses a list kept through
 * recreation or calls onItemSelected, which checks connectivity and starts getTabTopActivity. That
 * method fetches the first page on a worker thread and hands the adapter to the UI thread.
 * Reaching the last fully visible item calls paganation, which appends the next page using the
 * shared index offset and the pagination flag. setOK and showErroWifi switch between the loading
 * frame, the list and the no-data panel, and cNet counts failed requests on both fetch paths.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterTop;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.JsonUtil;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PlaylistSearch extends Fragment {

    private LinearLayout llTab;
    /**
     * Panel shown by showErroWifi; it holds the message text and the retry button.
     */
    NestedScrollView llNoData;
    private FrameLayout frameLayout;
    private FastScrollRecyclerView recyclerView;
    @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
    private List<ItemWithVersoes> todosOsItems = new ArrayList<>();
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private String conexao_ruim;
    /**
     * Failed-request counter shared by the first-page and pagination fetches; each path applies
     * its own limit and reset value.
     */
    int cNet = 0;
    /**
     * Set on the worker thread when the first page comes back with no items.
     */
    boolean erro = false;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private String output;
    private String search;
    View view;
    private AdapterTop adapterTop;
    /**
     * URL built on the calling thread and read by the worker thread it starts; each fetch
     * overwrites it.
     */
    String link = null;
    private Button btnTryAgain;
    /**
     * Becomes true after the first tap on retry; from then on connection failures also show a
     * toast.
     */
    private boolean btnClicked = false;
    /**
     * True while a page request is in flight, so scroll events during it start no second request;
     * the worker resets it when it ends.
     */
    private boolean pagination = false;
    /**
     * Offset of the next page. The first request sends no index, so it covers items 0–9, and
     * paging starts at 10; each page adds 10, so 10 loads items 10–19 and moves the offset to 20.
     */
    private int index = 10;
    /**
     * Page results handed from the worker thread to the UI thread, then cleared and nulled once
     * they are appended.
     */
    List<ItemWithVersoes> list = null;


    /**
     * Binds every view through the inflated root, so it must run after view is set in
     * onCreateView.
     */
    private void instance() {

        mSwipeRefreshLayout = view.findViewById(R.id.swipe_container);

        llNoData = view.findViewById(R.id.llNoData);
        btnTryAgain = view.findViewById(R.id.btnTryAgain);
        btnTryAgain.setVisibility(View.VISIBLE);

        llTab = view.findViewById(R.id.llTab);
        frameLayout = view.findViewById(R.id.frameLoading);
        recyclerView = view.findViewById(R.id.rv1);
        // Item changes never resize the RecyclerView itself, so it can skip relayout of its own
        // bounds.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.progress, R.color.progress_label, R.color.progress_stroke);

        // Pulling to refresh does not reload: it shows the recarrega toast and stops the spinner
        // at once.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                String y = getString(R.string.recarrega);
                AlertUtil.showAlert(Toast.makeText(getActivity(), y, Toast.LENGTH_LONG), getActivity());
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

    }


    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.tab_top, container, false);
        conexao_ruim = getResources().getString(R.string.conexao_ruim);

        instance();

        // Calls getString on getArguments() without a null check, so the fragment must be created
        // with a "search" argument.
        search = getArguments().getString("search");

        // On recreation the list is first read from the activity's save holder at key 27, which
        // onSaveInstanceState fills, and then reassigned from the bundle; the second value is the
        // one checked below.
        if (savedInstanceState != null) {
            todosOsItems = (List<ItemWithVersoes>) ((Main) getActivity()).getSaveFragment().lists.get(27);
            todosOsItems = savedInstanceState.getParcelableArrayList("todosOsItems");
        }

        // A non-empty list is shown without any network call; a null or empty one starts a fresh
        // search.
        if (todosOsItems != null && todosOsItems.size() > 0) {
            adapterTop = new AdapterTop(getActivity(), PlaylistSearch.this, todosOsItems, 4);
            recyclerView.setAdapter(adapterTop);
            setOK();
        } else {
            onItemSelected();
        }

        // Retry goes through the same connectivity check and first-page fetch as the initial load.
        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClicked = true;
                onItemSelected();
            }
        });

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView v, int scrolling) {
                super.onScrollStateChanged(v, scrolling);
            }

            @Override
            public void onScrolled(RecyclerView v, int dx, int dy) {
                super.onScrolled(v, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) v.getLayoutManager();

                // Load the next page once the last item is fully visible
                if (todosOsItems.size() == layoutManager.findLastCompletelyVisibleItemPosition() + 1) {
                    paganation();
                }
            }
        });


        return view;
    }


    /**
     * When online, it loads the first page with tab 4; when offline, it shows the no-data panel
     * with the conectado message. Any exception is only printed.
     */
    public void onItemSelected() {

        try {
            if (Control.isOnline(this.getContext())) {
                getTabTopActivity(4);
            } else {
                showErroWifi(getString(R.string.conectado));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Stores the search term in the bundle and the current list in the activity's save holder
     * under 27, where onCreateView looks for it.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        outState.putString("search", search);
        ((Main) getActivity()).getSaveFragment().lists.put(27,todosOsItems);
    }


    /**
     * Does nothing when offline or while a request is in flight. The worker downloads the page at
     * index and posts a runnable that stops the spinner and appends each item to the adapter. It
     * then advances index on the worker thread, so the offset moves on before the append has run.
     */
    public void paganation() {

        if(Control.isOnline(getContext()) && !pagination) {
            pagination = true;
            link = "https://api.deezer.com/search/playlist?q=" + Uri.encode(search) + "&index=" + index + "&limit=10";

            mSwipeRefreshLayout.setRefreshing(true);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputStream content = JsonUtil.getInputStream(link);
                        // If the activity is no longer running, the downloaded page is dropped and
                        // index stays unchanged.
                        if (AlertUtil.isRunning(getActivity())) {

                            list = JsonUtil.getChartPlayList(content, null);

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        mSwipeRefreshLayout.setRefreshing(false);
                                        for (int i = 0; i < list.size(); i++) {
                                            adapterTop.add(list.get(i));
                                        }

                                        list.clear();
                                        list = null;

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                            index += 10;

                        }
                    } catch (Exception e) {
                        // While cNet is below 3, this branch calls paganation again. At 3 it sets
                        // cNet to -1, so the increment below brings it back to 0, and it shows the
                        // conectado toast only after the retry button has been used.
                        try {
                            if (AlertUtil.isRunning(getActivity())) {
                                try {
                                    if (cNet < 3) {
                                        paganation();
                                    } else {
                                        cNet = -1;
                                        if (btnClicked) {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    String msg = getResources().getString(R.string.conectado);
                                                    AlertUtil.showAlert(Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG), getActivity());
                                                }
                                            });

                                        }
                                    }
                                    cNet++;
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }

                    }
                    // Reset after success and failure alike, so a later scroll can request a page
                    // again.
                    pagination = false;

                }
            }).start();


        }
    }


    @Override
    public void onDestroyView()
    {
        // Detaching the adapter lets the RecyclerView release its view holders before the root is
        // unbound and the view field is cleared.
        recyclerView.setAdapter(null);
        Control.unbindDrawables(view);
        view = null;

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // llTab was found in the fragment's view but is still referenced here, after onDestroyView
        // has nulled view.
        Control.unbindDrawables(llTab);
        super.onDestroy();
    }

    @Override
    public void onResume(){
        super.onResume();
    }


    public void getTabTopActivity(final int tab){

        llNoData.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        frameLayout.setVisibility(View.VISIBLE);

        if(Control.isOnline(getContext())) {
            link = "https://api.deezer.com/search/playlist?q=" + Uri.encode(search) + "&limit=10";

            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        InputStream content = JsonUtil.getInputStream(link);
                        if (AlertUtil.isRunning(getActivity())) {

                            todosOsItems = JsonUtil.getChartPlayList(content, null);

                            if (todosOsItems.size() == 0) {
                                erro = true;
                            } else {
                                getActivity().runOnUiThread(() -> adapterTop = new AdapterTop(getActivity(), PlaylistSearch.this, todosOsItems, 4));
                            }
                            getActivity().runOnUiThread(() -> recyclerView.setAdapter(adapterTop));
                            setOK();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (AlertUtil.isRunning(getActivity())) {
                            try {
                                // Each retry restarts the whole fetch on a new thread. Starting at
                                // cNet 0, failures at 0 through 4 retry. A failure at 5 resets it
                                // to 0, shows the conexao_ruim panel, and the increment leaves it
                                // at 1.
                                if (cNet < 5) {
                                    getTabTopActivity(tab);
                                } else {
                                    cNet = 0;
                                    showErroWifi(conexao_ruim);
                                }
                                cNet++;
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                }
            }).start();
        }
    }


    /**
     * Posts its work to the UI thread, so worker threads can call it: the list and swipe container
     * are shown, and the loading frame and no-data panel are hidden.
     */
    public void setOK(){

        try {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    frameLayout.setVisibility(View.GONE);
                    llNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts to the UI thread the no-data panel with the given message, hiding the list and loading
     * frame. A toast is added only once the retry button has been tapped.
     */
    public void showErroWifi(final String mensage){


        try {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        llNoData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        frameLayout.setVisibility(View.GONE);
                        TextView tvMsgNoData = llNoData.findViewById(R.id.tvMsgNoData);
                        tvMsgNoData.setText(mensage);

                        if (btnClicked) {
                            String msg = getResources().getString(R.string.conectado);
                            AlertUtil.showAlert(Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG), getActivity());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
