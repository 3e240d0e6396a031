/*
 * Shows the top tracks, albums or artists for one music tag in a vertical list, picking the kind
 * from the tipo argument and the tag from the tag argument. onCreateView binds the views through
 * instance, then either rebuilds the adapter from a list kept by the Main activity's
 * saved-fragment holder or calls loadDataNet, which passes the first-page request to
 * getItemFromNet. That method fetches and parses on a background thread, and setAdapter attaches
 * the result on the UI thread and registers it with Main under "129". Scrolling to the last item
 * builds the next page's request, and paganation appends its items.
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
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterPlayArtistasNet;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.JsonUtil;

import com.google.android.material.snackbar.Snackbar;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagTab extends Fragment {

    View view;

    /**
     * Kind of list to load, compared against Constants.MUS, ALB and ART; onCreateView overwrites
     * the default 4 with the "tipo" argument.
     */
    int tipo = 4;
    public FrameLayout flProgressBar;
    /**
     * Counts consecutive failed attempts and is shared by the first load and paganation; each path
     * retries while it is below 2, so a request gets three tries before the user is told there is
     * no connection.
     */
    public int cNet = 0;
    public String tag;

    public LinearLayout llTab;
    public AppCompatButton btnTryAgain;
    public NestedScrollView llNoData;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public Activity activity;
    public FastScrollRecyclerView recyclerView;
    public List<ItemWithVersoes> list;

    public AdapterPlayArtistasNet adapterTop;

    /**
     * Last next-page request built by the scroll listener; it survives recreation through the
     * saved state bundle.
     */
    public String nextListLink = "";
    /**
     * Items asked for per request, used both in the first-page request and in the page arithmetic
     * of the scroll listener.
     */
    public int limit = 10;

    /**
     * True while a page request is running, so further scroll events do not start a second one.
     */
    public boolean pagination = false;
    /**
     * Holds the latest page parsed by the worker thread until the UI thread has appended it to the
     * adapter.
     */
    List<ItemWithVersoes> news = null;

    /**
     * Shows the progress bar, then on a new thread sends the request with the tag as a parameter
     * and picks the parser by the tipo argument, which shadows the field of the same name.
     */
    public void getItemFromNet(final String t, final int tipo) {
        flProgressBar.setVisibility(View.VISIBLE);
        new Thread(() -> {
            try {
                // Nothing is fetched or bound once the host activity is no longer running.
                if (AlertUtil.isRunning(activity)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("tag", tag + "");
                    InputStream stream = JsonUtil.get(t, map);
                    if (tipo == Constants.MUS) {
                        list = JsonUtil.getTracksTag(stream);
                    } else if (tipo == Constants.ALB) {
                        list = JsonUtil.getTopAlbumsArtistLF(stream, "albums");
                    } else if (tipo == Constants.ART) {
                        list = JsonUtil.getArtistsSimilarLF(stream, "topartists");
                    }
                    // The adapter is built on the worker thread; setAdapter posts only the
                    // attaching step to the UI thread.
                    adapterTop = new AdapterPlayArtistasNet(activity, this, list, tipo);
                    setAdapter();
                }
            } catch (Exception e1) {
                // A failure in the request or the parsing lands here; the retry or give-up branch
                // runs on the UI thread because it touches views.
                try {
                    if (AlertUtil.isRunning(activity)) {
                        activity.runOnUiThread(() -> {
                            try {
                                if (cNet < 2) {
                                    getItemFromNet(t, tipo);
                                } else {
                                    // After the third failed try the counter is reset, the
                                    // progress bar is hidden, and the empty view and a
                                    // no-connection snackbar are shown.
                                    cNet = 0;
                                    flProgressBar.setVisibility(View.GONE);
                                    llNoData.setVisibility(View.VISIBLE);
                                    final Snackbar snackbar = Snackbar.make(llTab, getResources().getString(R.string.no_net), Snackbar.LENGTH_LONG);
                                    AlertUtil.showAlert(snackbar, getActivity());
                                }
                                cNet++;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                } catch (Exception e3) {
                    e1.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Binds the views of the inflated layout and wires their listeners; it must run before any
     * network call, since getItemFromNet and setAdapter use flProgressBar, llNoData and
     * recyclerView.
     */
    public void instance(View view) {
        llTab = view.findViewById(R.id.llTab);
        btnTryAgain = view.findViewById(R.id.btnTryAgain);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = view.findViewById(R.id.recycler_view);

        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        flProgressBar = view.findViewById(R.id.flProgressBar);
        llNoData = view.findViewById(R.id.svNoData);
        llNoData.setVisibility(View.GONE);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.colorAccent, R.color.red);
        // Pulling to refresh does not reload anything: it shows a wait toast and stops the
        // indicator at once, which leaves the indicator free for paganation to use as its loading
        // sign.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                final Toast toast = Toast.makeText(activity, activity.getString(R.string.aguarde_loading), Toast.LENGTH_LONG);
                AlertUtil.showAlert(toast, activity);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        // Endless scrolling: each scroll event checks whether the final loaded item is fully on
        // screen and, if so, requests the page after the ones already loaded.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (list.size() == layoutManager.findLastCompletelyVisibleItemPosition() + 1) {
                    // The page number is derived from the list size. With limit 10 and 20 items
                    // loaded, the next page is 3. A partial last page counts as loaded (25 items
                    // give page 4), so a page already shown is not asked for again.
                    int page = (list.size() + limit - 1) / limit + 1;
                    // The request matches the one loadDataNet uses for the same tipo, plus the
                    // page parameter; a tipo outside the three kinds keeps the previous link.
                    if (tipo == Constants.MUS) {
                        AlertUtil.log("findLastCompletely", "findLastCompletelyVisibleItemPosition");
                        nextListLink = "https://ws.audioscrobbler.com/2.0/?method=tag.gettoptracks&api_key=" + Control.getKeyLastFM() + "&format=json&limit=" + limit + "&page=" + page;
                    } else if (tipo == Constants.ALB) {
                        nextListLink = "https://ws.audioscrobbler.com/2.0/?method=tag.gettopalbums&api_key=" + Control.getKeyLastFM() + "&format=json&limit=" + limit + "&page=" + page;
                    } else if (tipo == Constants.ART) {
                        nextListLink = "https://ws.audioscrobbler.com/2.0/?method=tag.gettopartists&api_key=" + Control.getKeyLastFM() + "&format=json&limit=" + limit + "&page=" + page;
                    }
                    if (nextListLink != null) {
                        paganation(nextListLink);
                    } else {
                        final Toast toast = Toast.makeText(activity, activity.getString(R.string.list_done), Toast.LENGTH_LONG);
                        AlertUtil.showAlert(toast, activity);
                    }
                }
            }
        });
    }


    /**
     * Keeps the host activity so the worker threads can post to its UI thread and check it with
     * AlertUtil.isRunning.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            if (context != null) {
                activity = (FragmentActivity) context;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.swipe_recyclerview, container, false);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //bloqueia clicks passando, fica em cima e não deixar fazer ação
            }
        });

        // The fragment needs arguments carrying "tag" and "tipo"; they are read before
        // loadDataNet, which picks its request by tipo.
        Bundle bundle = getArguments();
        tag = bundle.getString("tag");
        tipo = bundle.getInt("tipo");
        activity = getActivity();

        // On recreation the list comes back from the Main activity's holder under key tipo + 10,
        // the same key onSaveInstanceState writes, and not from the bundle.
        if (savedInstanceState != null) {
            list = (List<ItemWithVersoes>) ((Main) getActivity()).getSaveFragment().lists.get(tipo + 10);
            nextListLink = savedInstanceState.getString("nextListLink");
        }

        instance(view);

        // The try-again button starts the first-page load again.
        btnTryAgain.setVisibility(View.VISIBLE);
        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDataNet();
            }
        });

        // A restored non-empty list is shown again without any request; otherwise the first page
        // is fetched.
        if (savedInstanceState != null) {
            if (list != null && list.size() != 0) {
                adapterTop = new AdapterPlayArtistasNet(activity, this, list, tipo);
                recyclerView.setAdapter(adapterTop);
                flProgressBar.setVisibility(View.GONE);
                if (list == null || list.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                }
            } else {
                loadDataNet();
            }
        } else {
            loadDataNet();
        }

        return view;
    }

    /**
     * Requests the first page for the current tipo with limit items and no page parameter; a tipo
     * other than MUS, ALB or ART starts no request.
     */
    public void loadDataNet() {
        if (tipo == Constants.MUS) {
            getItemFromNet("https://ws.audioscrobbler.com/2.0/?method=tag.gettoptracks&api_key=" + Control.getKeyLastFM() + "&format=json&limit=" + limit, tipo);
        } else if (tipo == Constants.ALB) {
            getItemFromNet("https://ws.audioscrobbler.com/2.0/?method=tag.gettopalbums&api_key=" + Control.getKeyLastFM() + "&format=json&limit=" + limit, tipo);
        } else if (tipo == Constants.ART) {
            getItemFromNet("https://ws.audioscrobbler.com/2.0/?method=tag.gettopartists&api_key=" + Control.getKeyLastFM() + "&format=json&limit=" + limit, tipo);
        }
    }


    /**
     * Drops the adapter that setAdapter registered under "129", detaches it from the list,
     * releases the view's drawables and clears the view and activity references before the base
     * class tears down.
     */
    @Override
    public void onDestroyView() {
        ((Main) activity).removeItemAdapter("129");
        AlertUtil.log("onDestroyView", "onDestroyView");
        recyclerView.setAdapter(null);
        Control.unbindDrawables(view);
        view = null;
        activity = null;
        super.onDestroyView();
    }

    /**
     * Stores the next-page link in the bundle and puts the current list in the Main activity's
     * holder under tipo + 10, replacing any earlier entry, for onCreateView to pick up.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putString("nextListLink", nextListLink);
        ((Main) getActivity()).getSaveFragment().lists.remove(tipo + 10);
        ((Main) getActivity()).getSaveFragment().lists.put(tipo + 10, list);
    }

    /**
     * Loads one more page; it does nothing when offline or while another page request is running,
     * and otherwise it shows the swipe indicator and fetches on a new thread.
     */
    public void paganation(final String link) {
        if (Control.isOnline(getContext())) {
            if (!pagination) {
                pagination = true;
                mSwipeRefreshLayout.setRefreshing(true);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (AlertUtil.isRunning(activity)) {
                                Map<String, String> map = new HashMap<>();
                                map.put("tag", tag + "");
                                InputStream stream = JsonUtil.get(link, map);
                                if (tipo == Constants.MUS) {
                                    news = JsonUtil.getTracksTag(stream);
                                } else if (tipo == Constants.ALB) {
                                    news = JsonUtil.getTopAlbumsArtistLF(stream, "albums");
                                } else if (tipo == Constants.ART) {
                                    news = JsonUtil.getArtistsSimilarLF(stream, "topartists");
                                }

                                // The new items are appended on the UI thread, since the adapter
                                // feeds the visible list.
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        try {
                                            mSwipeRefreshLayout.setRefreshing(false);
                                            for (int i = 0; i < news.size(); i++) {
                                                adapterTop.add(news.get(i));
                                            }
                                            // news is shared with later requests, so it is emptied
                                            // and released once its items are in the adapter.
                                            news.clear();
                                            news = null;
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                });
                            }
                        } catch (final Exception e1) {
                            e1.printStackTrace();
                            if (AlertUtil.isRunning(activity)) {
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        try {
                                            mSwipeRefreshLayout.setRefreshing(false);
                                            // A parse error with this exact message is taken as
                                            // the end of the list, so the user is told the list is
                                            // complete and no retry is made.
                                            if (e1.getMessage() != null)
                                                if (e1.getMessage().equals("Expected BEGIN_ARRAY but was NAME")) { //última página
                                                    final Toast toast = Toast.makeText(activity, activity.getString(R.string.list_done), Toast.LENGTH_LONG);
                                                    AlertUtil.showAlert(toast, activity);
                                                    return;
                                                }
                                            try {
                                                // Any other failure retries the same link, up to the
                                                // same cNet limit as the first load.
                                                if (cNet < 2) {
                                                    paganation(link);
                                                } else {
                                                    // Setting -1 before the increment below leaves the
                                                    // counter at 0, so the next page starts with a fresh
                                                    // set of tries.
                                                    cNet = -1;
                                                    if (nextListLink == null) {
                                                        final Toast toast = Toast.makeText(activity, activity.getString(R.string.list_done), Toast.LENGTH_LONG);
                                                        AlertUtil.showAlert(toast, activity);
                                                    } else {
                                                        final Toast toast = Toast.makeText(activity, getResources().getString(R.string.no_net), Toast.LENGTH_LONG);
                                                        AlertUtil.showAlert(toast, activity);
                                                    }
                                                }
                                                cNet++;
                                            } catch (Exception e2) {
                                                e2.printStackTrace();
                                            }
                                        } catch (Exception e3) {
                                            e3.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                        // Cleared once the worker has finished, whether the request succeeded or
                        // failed, so the next scroll to the end can ask again.
                        pagination = false;
                    }
                }).start();
            }
        }
    }

    /**
     * Runs on the UI thread because getItemFromNet calls it from its worker; a non-empty list is
     * registered with Main under "129" and shown, and an empty one brings up the empty view.
     */
    public void setAdapter() {
        activity.runOnUiThread(() -> {
            if (list.size() > 0) {
                ((Main) activity).addItemAdapter("129", adapterTop);
                recyclerView.setAdapter(adapterTop);
                flProgressBar.setVisibility(View.GONE);
                llNoData.setVisibility(View.GONE);
            } else {
                llNoData.setVisibility(View.VISIBLE);
            }
        });
    }

}
