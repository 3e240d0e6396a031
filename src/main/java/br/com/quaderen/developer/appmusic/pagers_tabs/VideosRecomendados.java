/*
 * Shows a vertical list of chart artists parsed from a link given to getItemFromNet, which is the
 * only method here that fills the list. That method fetches on a background thread, parses only
 * when tipo is Constants.ART, builds an AdapterTop and lets setAdapter attach it on the UI thread.
 * A failed load is retried through the cNet counter. When the view is recreated, any list this
 * instance still holds is rebound without a request.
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

import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterTop;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.JsonUtil;

import com.google.android.material.snackbar.Snackbar;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.io.InputStream;
import java.util.List;

public class VideosRecomendados extends Fragment {

    View view;

    public FrameLayout flProgressBar;
    /**
     * Counts failed load attempts; getItemFromNet retries while it is below 2, so a load gets
     * three tries before the empty view and a no-connection snackbar appear.
     */
    public int cNet = 0;

    public LinearLayout llTab;
    public AppCompatButton btnTryAgain;
    public NestedScrollView llNoData;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public Activity activity;
    public FastScrollRecyclerView recyclerView;
    public List<ItemWithVersoes> list;

    public AdapterTop adapterTop;

    /**
     * Read back from the saved state bundle in onCreateView.
     */
    public String nextListLink = "";

    public boolean pagination = false;

    /**
     * Shows the progress bar, then on a new thread opens the link and, while the activity is still
     * running, parses and binds the result.
     */
    public void getItemFromNet(final String link, final int tipo) {
        flProgressBar.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The request is made before the activity check, so its result is dropped if
                    // the activity has stopped in the meantime.
                    InputStream inputStream = JsonUtil.getInputStream(link);
                    if (AlertUtil.isRunning(activity)) {
                        // Only the artist kind is parsed; for any other tipo no adapter is set,
                        // though the views below are still updated.
                        if (tipo == Constants.ART) {
                            list = JsonUtil.getChartArt(inputStream);
                            adapterTop = new AdapterTop(activity, VideosRecomendados.this, list, Constants.ART);
                            setAdapter();
                            AlertUtil.log("artista", list.size() + "");
                        }
                        // Hides the progress bar and the empty view on the UI thread once loading
                        // has ended.
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                flProgressBar.setVisibility(View.GONE);
                                llNoData.setVisibility(View.GONE);
                            }
                        });
                    }
                } catch (final Exception e1) {
                    // A failed request or parse retries on the UI thread through getItemFromNet
                    // with the same link and tipo, and each retry starts its own thread.
                    try {
                        if (AlertUtil.isRunning(activity)) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (cNet < 2) {
                                            getItemFromNet(link, tipo);
                                        } else {
                                            // On the third failure the counter is reset, and the
                                            // empty view and a no-connection snackbar are shown.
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
                                }
                            });
                        }
                    } catch (Exception e2) {
                        e1.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Binds the views, sets a vertical layout and hides the empty view; it must run before
     * getItemFromNet, which uses flProgressBar and llNoData.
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
        // Pulling to refresh only shows a wait toast and stops the indicator; it does not reload.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                final Toast toast = Toast.makeText(activity, activity.getString(R.string.aguarde_loading), Toast.LENGTH_LONG);
                AlertUtil.showAlert(toast, activity);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    /**
     * Keeps the host activity for the worker thread's UI posts and its AlertUtil.isRunning checks.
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

        activity = getActivity();

        if (savedInstanceState != null) {
            nextListLink = savedInstanceState.getString("nextListLink");
        }

        instance(view);

        btnTryAgain.setVisibility(View.VISIBLE);
        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The list is an instance field and is not restored from the bundle, so it is rebound only
        // when this same instance still holds a non-empty list.
        if (savedInstanceState != null) {
            if (list != null && list.size() != 0) {
                adapterTop = new AdapterTop(activity, this, list, Constants.ART);
                recyclerView.setAdapter(adapterTop);
                flProgressBar.setVisibility(View.GONE);
                if (list == null || list.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                }
            }
        }

        return view;
    }

    public void loadDataNet() {
    }


    /**
     * Detaches the adapter, releases the view's drawables and clears the view and activity
     * references before the base class tears down.
     */
    @Override
    public void onDestroyView() {
        AlertUtil.log("onDestroyView", "onDestroyView");
        recyclerView.setAdapter(null);
        Control.unbindDrawables(view);
        view = null;
        activity = null;
        super.onDestroyView();
    }

    /**
     * Posts the attach to the UI thread because getItemFromNet calls this from its worker thread.
     */
    public void setAdapter() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recyclerView.setAdapter(adapterTop);
            }
        });
    }

}
