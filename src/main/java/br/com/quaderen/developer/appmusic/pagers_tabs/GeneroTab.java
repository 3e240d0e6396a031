/*
 * Loads a Deezer genre's artists or radios into a fast-scroll list. onCreateView reads idGenero
 * and tipo from the arguments. It then either reuses a list kept in the activity's retained
 * SaveFrag or calls loadDataNet, which builds the URL and hands it to getItemFromNet. That method
 * downloads and parses on a new thread, and setAdapter and runOnUiThread move the results onto the
 * UI thread. onSaveInstanceState stores the list in SaveFrag under key tipo + 10, the same key
 * onCreateView reads back.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.quaderen.developer.appmusic.Main;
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

public class GeneroTab extends Fragment {
    public FastScrollRecyclerView recyclerView;
    View view;
    public LinearLayout llTab;
    public String idGenero;
    public FrameLayout flProgressBar;
    public List<ItemWithVersoes> list;
    public AdapterTop adapterTop;
    /**
     * tipo chooses both the URL and the parser; the default 4 selects the radio branch, but
     * onCreateView overwrites it from the arguments.
     */
    int tipo = 4;
    public NestedScrollView llNoData;
    public AppCompatButton btnTryAgain;
    /**
     * Counts consecutive failures for the retry logic in getItemFromNet.
     */
    public int cNet = 0;
    public String nextListLink = "";
    public Activity activity;
    public boolean pagination = false;
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Shows the progress bar, then fetches on a new thread. t chooses the parser: Constants.ART
     * parses an artist chart and 4 parses a radio playlist. Any other value downloads the stream
     * but sets no adapter, and the progress and no-data views are still hidden afterwards.
     */
    public void getItemFromNet(final String nextListLink, final int t) {
        flProgressBar.setVisibility(View.VISIBLE);
        AlertUtil.log("getItemFromNet", "" + nextListLink);
        new Thread(() -> {
            try {
                InputStream stream = JsonUtil.getInputStream(nextListLink);
                // This check gates every later use of activity, which onDestroyView sets to null
                // while a download may still be running.
                if (AlertUtil.isRunning(activity)) {
                    //process download
                    if (t == Constants.ART) {
                        list = JsonUtil.getChartArt(stream);
                        // When the artist chart comes back empty, the genre's first radio is
                        // fetched (limit=1), its lancado value is used as the radio id in the
                        // tracks URL, and the tracks are parsed as artists. If that radio list is
                        // empty, get(0) throws and control falls into the retry path.
                        if (list.size() == 0) {
                            list = JsonUtil.getArtistaSearchDeezer(JsonUtil.getInputStream("https://api.deezer.com/radio/" + (JsonUtil.getChartPlayList(JsonUtil.getInputStream("https://api.deezer.com/genre/" + idGenero + "/radios?limit=1"), null)).get(0).lancado + "/tracks"));
                        }
                        // setAdapter posts to the UI thread itself, because this code still runs
                        // on the worker thread.
                        setAdapter(Constants.ART);
                        AlertUtil.log("artista", "" + list.size());
                    } else if (t == 4) {
                        list = JsonUtil.getChartPlayList(stream, null);

                        setAdapter(Constants.RADIO);
                        AlertUtil.log("artista", "" + list.size());
                    }

                    // Both views are hidden on the UI thread once parsing has finished, whatever
                    // the list size.
                    activity.runOnUiThread(() -> {
                        {
                            flProgressBar.setVisibility(View.GONE);
                            llNoData.setVisibility(View.GONE);
                        }
                    });
                }

            } catch (final Exception e) {
                e.printStackTrace();
                try {
                    if (AlertUtil.isRunning(activity)) {
                        activity.runOnUiThread(() -> {
                            try {
                                // With cNet at 0 and then at 1 the same request is reissued, so
                                // the third consecutive failure shows the no-data view and an
                                // error snackbar instead. cNet is incremented after either branch.
                                if (cNet < 2) {
                                    // The retry is issued from the UI thread and starts a new
                                    // worker thread of its own.
                                    getItemFromNet(nextListLink, t);
                                } else {
                                    cNet = 0;
                                    flProgressBar.setVisibility(View.GONE);
                                    llNoData.setVisibility(View.VISIBLE);
                                    AlertUtil.showAlert(Snackbar.make(llTab, getResources().getString(R.string.ocorreu_um_erro), Snackbar.LENGTH_LONG), getActivity());
                                }
                                cNet++;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        });
                    }
                } catch (Exception e1) {
                    e.printStackTrace();
                }
            }


        }).start();

    }

    /**
     * Binds the views and sets up a vertical layout manager. It must run before loadDataNet,
     * because getItemFromNet uses flProgressBar and llNoData.
     */
    public void instance(View v) {
        llTab = v.findViewById(R.id.llTab);
        btnTryAgain = v.findViewById(R.id.btnTryAgain);
        mSwipeRefreshLayout = v.findViewById(R.id.mSwipeRefreshLayout);
        recyclerView = v.findViewById(R.id.rvFind);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);    // Orientacao: Vertical
        mLayoutManager.setSmoothScrollbarEnabled(true);                 // Melhor experiencia de scrolling
        recyclerView.setLayoutManager(mLayoutManager);

        flProgressBar = v.findViewById(R.id.flProgressBar);
        llNoData = v.findViewById(R.id.llNoData);
        llNoData.setVisibility(View.GONE);
        // Pull-to-refresh only shows a message and stops the spinner at once; it does not reload
        // any data.
        final SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                AlertUtil.showAlert(Toast.makeText(activity, activity.getString(R.string.atualizando), Toast.LENGTH_LONG), activity);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        };
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.preto_padrao);
        mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);
    }

    /**
     * Builds the genre URL for the current tipo; a tipo that is neither Constants.ART nor 4 starts
     * no request.
     */
    public void loadDataNet() {
        if (tipo == Constants.ART) {
            getItemFromNet("https://api.deezer.com/genre/" + idGenero + "/artists" + "?limit=40?output=json", tipo);
        } else if (tipo == 4) {
            getItemFromNet("https://api.deezer.com/genre/" + idGenero + "/radios", tipo);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is set here and set again in onCreateView from getActivity().
        if (context instanceof Activity) {
            if (context != null) {
                activity = (FragmentActivity) context;
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.pager_find_artista, container, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The arguments must be present and carry idGenero and tipo, because getArguments() is
        // dereferenced directly.
        idGenero = getArguments().getString("idGenero");
        tipo = getArguments().getInt("tipo");
        activity = getActivity();
        if (savedInstanceState != null) {
            // On recreation the list comes from the retained SaveFrag under key tipo + 10, the key
            // onSaveInstanceState writes; the host activity must be Main.
            list = (List) ((Main) getActivity()).getSaveFragment().lists.get(tipo + 10);
            nextListLink = savedInstanceState.getString("nextListLink");
        }
        instance(view);
        // The try-again button reruns the request for the current tipo.
        btnTryAgain.setVisibility(View.VISIBLE);
        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDataNet();
            }
        });

        if (savedInstanceState != null) {
            // A restored list that is missing or empty is fetched again rather than shown.
            if (list == null || list.size() == 0) {
                loadDataNet();
            } else {
                // A restored list is shown with the layout that matches tipo.
                adapterTop = new AdapterTop(activity, this, list, tipo == Constants.ART ? Constants.ART : Constants.RADIO);
                recyclerView.setAdapter(adapterTop);
                flProgressBar.setVisibility(View.GONE);
                if (list == null || list.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A first creation always loads from the network.
            loadDataNet();
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // nextListLink goes into the bundle, while the list itself goes to SaveFrag, which holds
        // the objects without parceling them.
        outState.putString("nextListLink", nextListLink);
        ((Main) getActivity()).getSaveFragment().lists.remove(tipo + 10);
        ((Main) getActivity()).getSaveFragment().lists.put(tipo + 10, list);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        AlertUtil.log("onDestroyView", "onDestroyView");
        // Detaching the adapter and nulling view and activity drops the references to the
        // destroyed views; a worker thread that finishes later sees activity as null.
        recyclerView.setAdapter(null);
        Control.unbindDrawables(view);
        view = null;
        activity = null;
        super.onDestroyView();
    }

    /**
     * Replaces the adapter with one over the current list; id selects the layout, either
     * Constants.ART or Constants.RADIO.
     */
    public void setAdapter(int id) {
        activity.runOnUiThread(() -> {
            adapterTop = new AdapterTop(activity, this, list, id);
            recyclerView.setAdapter(adapterTop);
        });
    }
}
