/*
 * Loads one list of music items chosen by the tab code (genres, chart artists, chart albums, chart
 * playlists, or Last.fm similar tracks) and shows it through AdapterTop in a fast-scroll list.
 * Further chart pages of 15 are appended when the last item scrolls fully into view. Requests and
 * parsing run on plain background threads. Results are posted back to the UI thread, which
 * switches between the loading animation, the list and the no-data panel. onCreateView must call
 * instance() before any load, because the load methods use the views it looks up. Across
 * recreation the list is parked in the activity's saved-fragment map under key tab + 100.
 */
package br.com.quaderen.developer.appmusic.pagers_tabs;

import android.annotation.SuppressLint;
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterTop;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil;
import br.com.quaderen.developer.appmusic.utils.helper.JsonUtil;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class TabInicio extends Fragment {

    /**
     * The whole list behind the adapter: replaced on each first-page load, saved on state save,
     * and compared with the last visible position to detect the end of the list.
     */
    public List<ItemWithVersoes> todasAsItem = new ArrayList<ItemWithVersoes>();
    public FastScrollRecyclerView recyclerView;
    /**
     * Chooses both the endpoint and the parser: Constants.GENERO, ART and ALB, plus the literals 4
     * (playlists) and 5 (Last.fm similar tracks).
     */
    public int tab;
    public Button btnTryAgain;
    /**
     * search is concatenated unencoded into the Last.fm query for tab 5, so it must already be
     * query text; conexao_ruim is the message shown after repeated failed first loads.
     */
    public String search, conexao_ruim;
    /**
     * Read by instance(), so callers must set it before the view is created.
     */
    public boolean mostrarToolbar = false;
    public AdapterTop adapterTop;
    public Toolbar toolbar;
    public LinearLayout llTab;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    NestedScrollView llNoData;
    public FrameLayout frameLayout;
    /**
     * Retry counter shared by first-page loads and paging.
     */
    int cNet = 0;
    boolean erro = false;
    View view;
    /**
     * Offset of the next page. It starts at 15 because the first request asks for index 0 with
     * limit 15, and each successful page adds 15: 15, then 30, then 45.
     */
    public int index = 15;
    /**
     * Written before a worker thread starts and read inside it; first-page loads and paging share
     * it.
     */
    String link = null;
    /**
     * Set once the retry button is pressed; from then on, failures also show a check-internet
     * toast.
     */
    public boolean btnClicked = false;
    /**
     * Guard that lets only one page request run at a time.
     */
    public boolean pagination = false;
    /**
     * One fetched page, handed to the UI thread, then cleared and nulled there.
     */
    List<ItemWithVersoes> list = null;

    /**
     * Hides everything but the loading animation, builds the URL for the tab, then fetches and
     * parses off the main thread. When offline nothing follows the visibility change, so the
     * loading frame stays visible.
     */
    public void getTabTopActivity(final int tab) {
        llNoData.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        frameLayout.setVisibility(View.VISIBLE);
        if (Control.isOnline(getContext())) {
            if (tab == Constants.GENERO) {
                link = "https://api.deezer.com/genre?output=json";
            } else if (tab == Constants.ART) {
                link = "https://api.deezer.com/chart/0/artists?index=0&limit=15";
            } else if (tab == Constants.ALB) {
                link = "https://api.deezer.com/chart/0/albums?index=0&limit=15";
            } else if (tab == 4) {
                link = "https://api.deezer.com/chart/0/playlists?index=0&limit=15";
            } else if (tab == 5) {
                link = "https://ws.audioscrobbler.com/2.0/?method=track.getsimilar&" + search + "&api_key=" + Control.getKeyLastFM() + "&format=json&limit=15";
                // the API key is kept out of the log
                AlertUtil.log("link", link.replace("&api_key=" + Control.getKeyLastFM(), ""));
            }
            new Thread(() -> {
                try {
                    InputStream stream = JsonUtil.getInputStream(link);
                    // Results are dropped if the activity is no longer running, so nothing touches
                    // a dead UI.
                    if (AlertUtil.isRunning(getActivity())) {
                        if (tab == Constants.GENERO) {
                            todasAsItem = JsonUtil.getGenre(stream);
                        } else if (tab == Constants.ART) {
                            todasAsItem = JsonUtil.getChartArt(stream);
                        } else if (tab == Constants.ALB) {
                            todasAsItem = JsonUtil.getChartAlb(stream, null);
                        } else if (tab == 4) {
                            todasAsItem = JsonUtil.getChartPlayList(stream, null);
                        } else if (tab == 5) {
                            todasAsItem = JsonUtil.getSugestaoLastFM(stream);
                        }
                        AlertUtil.log("todasAsItem", "" + todasAsItem.size());
                        getActivity().runOnUiThread(() -> {
                            try {
                                // An empty result sets erro and leaves adapterTop as it was (null
                                // on the first load); setOK still shows the list area.
                                if (todasAsItem.size() == 0) {
                                    erro = true;
                                } else {
                                    // The adapter receives 32 instead of 5 for Last.fm results;
                                    // every other tab passes its own code.
                                    int folatAdapter = tab;
                                    if (tab == 5) {
                                        folatAdapter = 32;
                                    }
                                    adapterTop = new AdapterTop(getActivity(), this, todasAsItem, folatAdapter);
                                }
                                recyclerView.setAdapter(adapterTop);
                                setOK();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                } catch (Exception e) {
                    // A failure with cNet below 5 starts a fresh load on a new thread and then
                    // increments cNet. At 5 it is reset to 0 and the error panel is shown, and the
                    // increment that follows leaves it at 1.
                    e.printStackTrace();
                    if (!AlertUtil.isRunning(getActivity())) {
                        return;
                    }
                    try {
                        if (cNet < 5) {
                            getTabTopActivity(tab);
                        } else {
                            cNet = 0;
                            showErroWifi(conexao_ruim);
                        }
                        cNet++;
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } catch (AssertionError e) {
                    e.printStackTrace();
                    if (!AlertUtil.isRunning(getActivity())) {
                        return;
                    }
                    try {
                        if (cNet < 5) {
                            getTabTopActivity(tab);
                        } else {
                            cNet = 0;
                            showErroWifi(conexao_ruim);
                        }
                        cNet++;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Looks up the views, sets up the vertical list and the swipe layout, and shows the toolbar
     * only when mostrarToolbar is set. It must run after inflation, because every other method
     * uses these fields.
     */
    public void instance() {
        mSwipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        llNoData = view.findViewById(R.id.llNoData);
        btnTryAgain = view.findViewById(R.id.btnTryAgain);
        btnTryAgain.setVisibility(View.VISIBLE);
        llTab = view.findViewById(R.id.llTab);
        frameLayout = view.findViewById(R.id.anima_loading);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_cor1, R.color.swipe_cor2, R.color.swipe_cor3);
        // Pull-to-refresh never reloads; it shows a toast and stops the spinner at once. Paging
        // reuses that spinner as its progress indicator.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            Toast toast = Toast.makeText(getActivity(), getString(R.string.refresh_disabled), Toast.LENGTH_LONG);
            AlertUtil.showAlert(toast, getActivity());
            mSwipeRefreshLayout.setRefreshing(false);
        });
        mSwipeRefreshLayout.setRefreshing(false);
        toolbar = view.findViewById(R.id.toolbar);
        if (mostrarToolbar) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
            toolbar.setNavigationOnClickListener(v -> ((Main) getActivity()).onBackPressed());
            toolbar.setVisibility(View.VISIBLE);
            // Tab 5 has no branch here, so it keeps whatever title the layout gives the toolbar.
            if (tab == Constants.GENERO) {
                toolbar.setTitle(R.string.generos);
            } else if (tab == Constants.ART) {
                toolbar.setTitle(R.string.artistas);
            } else if (tab == Constants.ALB) {
                toolbar.setTitle(R.string.albuns);
            } else if (tab == 4) {
                toolbar.setTitle(R.string.playlists);
            }
            ColorsUtil.setToolbarColorByTheme(getActivity(), toolbar);
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * When the framework recreates the fragment it uses the no-argument constructor, so tab and
     * search then come back from the saved bundle in onCreateView.
     */
    @SuppressLint("ValidFragment")
    public TabInicio(int tab, String search) {
        this.tab = tab;
        this.search = search;
    }

    @SuppressLint("ValidFragment")
    public TabInicio(int tab) {
        this.tab = tab;
    }

    public TabInicio() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tab_generos, container, false);
        conexao_ruim = getResources().getString(R.string.conexao_ruim);

        // Bundle keys carry the tab number as a suffix (tab 2 uses "index2"), and the list comes
        // from the activity's map under tab + 100.
        if (savedInstanceState != null) {
            tab = savedInstanceState.getInt("tab");
            search = savedInstanceState.getString("search" + tab);
            index = savedInstanceState.getInt("index" + tab);
            todasAsItem = (List<ItemWithVersoes>) ((Main) getActivity()).getSaveFragment().lists.get(tab + 100);
        }
        instance();
        // Fetches when starting fresh or when the restored list is missing or empty; otherwise it
        // rebuilds the adapter from the restored list with no network call.
        if (savedInstanceState == null || todasAsItem == null || todasAsItem.size() <= 0) {
            onItemSelected();
        } else {
            adapterTop = new AdapterTop(getActivity(), this, todasAsItem, tab == 5 ? 32 : tab);
            recyclerView.setAdapter(adapterTop);
            setOK();
        }
        btnTryAgain.setOnClickListener(v -> {
            btnClicked = true;
            onItemSelected();
        });
        // Paging is triggered when the last fully visible position plus one equals the list size.
        // With 15 items and position 14 visible, 14 + 1 == 15, so the next page is requested.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (todasAsItem.size() == (layoutManager.findLastCompletelyVisibleItemPosition() + 1)) {
                    paganation();
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        Control.unbindDrawables(llTab);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter and unbinding drawables before view is nulled releases the list
        // and images with the view.
        recyclerView.setAdapter(null);
        Control.unbindDrawables(view);
        view = null;
        super.onDestroyView();
    }


    /**
     * Entry point for the first load and for the retry button. Offline, it shows the no-data panel
     * with the check-internet message instead of fetching.
     */
    public void onItemSelected() {
        try {
            if (Control.isOnline(getContext())) {
                getTabTopActivity(tab);
            } else {
                showErroWifi(getString(R.string.verifique_internet));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The tab number is saved plain so the suffixed keys can be rebuilt on restore, and the
        // list itself is stored in the activity's map.
        outState.putInt("tab", tab);
        outState.putInt("index" + tab, index);
        outState.putString("search" + tab, search);
        ((Main) getActivity()).getSaveFragment().lists.remove(tab + 100);
        ((Main) getActivity()).getSaveFragment().lists.put(tab + 100, todasAsItem);
    }

    /**
     * Requests the next 15 chart entries for ART, ALB and tab 4 at offset index. For GENERO and
     * tab 5 it returns before any request is made.
     */
    public void paganation() {
        if (Control.isOnline(getContext()) && !pagination) {
            pagination = true;
            if (tab == Constants.GENERO) {
                return;
            } else if (tab == Constants.ART) {
                link = "https://api.deezer.com/chart/0/artists?index=" + index + "&limit=15";
            } else if (tab == Constants.ALB) {
                link = "https://api.deezer.com/chart/0/albums?index=" + index + "&limit=15";
            } else if (tab == 4) {
                link = "https://api.deezer.com/chart/0/playlists?index=" + index + "&limit=15";
            } else if (tab == 5) {
                return;
            }
            AlertUtil.log("linkPag", link);
            // The swipe spinner serves as the paging indicator and is cleared on the UI thread
            // when the page arrives or paging gives up.
            mSwipeRefreshLayout.setRefreshing(true);
            new Thread(() -> {
                try {
                    InputStream stream = JsonUtil.getInputStream(link);
                    if (AlertUtil.isRunning(getActivity())) {
                        if (tab == Constants.ART) {
                            list = JsonUtil.getChartArt(stream);
                        } else if (tab == Constants.ALB) {
                            list = JsonUtil.getChartAlb(stream, null);
                        } else if (tab == 4) {
                            list = JsonUtil.getChartPlayList(stream, null);
                        } else if (tab == 5) {
                            list = JsonUtil.getSugestaoLastFM(stream);
                        }
                        // The page is appended on the UI thread, then the buffer is emptied and
                        // released so the next request starts with a fresh list.
                        getActivity().runOnUiThread(() -> {
                            try {
                                mSwipeRefreshLayout.setRefreshing(false);
                                adapterTop.addAll(list);
                                list.clear();
                                list = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        // Advanced on the worker thread just after posting, so a later request
                        // asks for the following offset.
                        index = index + 15;
                    }
                } catch (Exception e) {
                    try {
                        if (AlertUtil.isRunning(getActivity())) {
                            try {
                                // A failed page is retried up to three times while online. cNet
                                // is then set to -1 so the increment below brings it back to 0. A
                                // toast follows only if the retry button was used.
                                if (cNet < 3 && Control.isOnline(getContext())) {
                                    cNet++;
                                    pagination = false;
                                    paganation();
                                    return;
                                } else {
                                    // Posting to the UI thread is required because this catch runs
                                    // on the worker thread.
                                    cNet = -1;
                                    getActivity().runOnUiThread(() -> mSwipeRefreshLayout.setRefreshing(false));
                                    if (btnClicked) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                AlertUtil.showAlert(Toast.makeText(getActivity(), getResources().getString(R.string.verifique_internet), Toast.LENGTH_LONG), getActivity());
                                            }
                                        });
                                    }
                                }
                                cNet++;
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Runs when the thread ends, whether the page loaded or failed. The retry path
                // returns before reaching this line, because it has already reset the flag and
                // started a new request.
                pagination = false;
            }).start();
        }
    }

    /**
     * Posts a switch to the list state: loading frame and no-data panel hidden, list and refresh
     * layout shown. Called from the UI thread, runOnUiThread executes the change immediately.
     */
    public void setOK() {
        try {
            getActivity().runOnUiThread(() -> {
                frameLayout.setVisibility(View.GONE);
                llNoData.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the no-data panel with the given message and hides the list and the loading frame; a
     * toast is added only after the retry button has been used.
     */
    public void showErroWifi(final String mensagem) {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        llNoData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        frameLayout.setVisibility(View.GONE);
                        ((TextView) llNoData.findViewById(R.id.txtInfo)).setText(mensagem);
                        if (btnClicked)
                            AlertUtil.showAlert(Toast.makeText(getActivity(), getResources().getString(R.string.verifique_internet), Toast.LENGTH_LONG), getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
