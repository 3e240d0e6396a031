/*
 * Shows a list of ItemWithVersoes cards and grows it as the user scrolls to the end. The cards
 * come from the fragment arguments or, on recreation, from Main's saved store. The tipo argument
 * picks where further pages come from. Deezer chart tracks and YouTube popular videos are fetched
 * on background threads. Recommendations are read from the local DAO after a 100 ms delay. Deezer
 * and recommendation pages use the current list size as their offset, YouTube pages use a shared
 * page token, and every page is appended through adapterTop.add. loadingDeezer and
 * pendingRecomendado stop repeated scroll callbacks from starting overlapping loads for those two
 * sources.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterTopItem;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.DAO;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil;
import br.com.quaderen.developer.appmusic.utils.helper.JsonUtil;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Items extends Fragment {

    /**
     * The fragment's own copy of the item list; the Deezer and recommendation pagers read its size
     * as the offset of the next page.
     */
    public List<ItemWithVersoes> cardList;
    int tipo;
    /**
     * Volatile because the background thread clears it in finally while onScrolled reads it on the
     * main thread.
     */
    private volatile boolean loadingDeezer;
    /**
     * Set while a delayed recommendation load is queued, so scroll events during the 100 ms gap
     * post nothing more.
     */
    private boolean pendingRecomendado;
    public FrameLayout frameLayout;
    public FastScrollRecyclerView recyclerView;
    public NestedScrollView llNoData;
    public Activity activity;
    public Toolbar toolbar;
    public AdapterTopItem adapterTop;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    View view;


    /**
     * Binds the views and makes the back arrow call Main.onBackPressed; activity must be set
     * first, because the toolbar coloring and the back handler use it.
     */
    public void instance(View view) {

        mSwipeRefreshLayout = view.findViewById(R.id.swiperefresh);


        toolbar = view.findViewById(R.id.toolbar);
        llNoData = view.findViewById(R.id.ll_mymusic_nodata);
        llNoData.setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        frameLayout = view.findViewById(R.id.frame_mymusic_loading);


        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_white_24dp);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Main) activity).onBackPressed();
            }
        });

        ColorsUtil.setToolbarColorByTheme(activity, toolbar);

    }

    /**
     * Records the host early; onCreateView later reassigns activity from getActivity().
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {

            if (context != null) {
                activity = (FragmentActivity) context;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_my_player, container, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        activity = getActivity();
        // The arguments must hold musics, or size() below throws; a missing tipo reads as 0.
        tipo = getArguments().getInt("tipo");
        cardList = getArguments().getParcelableArrayList("musics");
        AlertUtil.log("sizeList",""+cardList.size());
        // Later clear() calls and pager additions act on this copy, not on the list object
        // returned by the arguments.
        cardList = new ArrayList<>(cardList);

        instance(view);


        if (savedInstanceState == null) {
            setListRecyclerView(cardList, 32);

        } else {
            // On recreation the list is taken from Main's saved store instead of the arguments.
            // tipo comes from the saved state, falling back to the arguments.
            cardList = (List<ItemWithVersoes>) ((Main) activity).getSaveFragment().lists.get(Constants.ITEMSFRAG);
            tipo = savedInstanceState.getInt("tipo", tipo);
            setListRecyclerView(cardList, 32);

        }

        toolbar.setTitle(getString(R.string.recomendadosForYou));

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,R.color.colorPrimary, R.color.purple_500);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Refresh does not reload anything; it shows a message and stops the spinner right
                // away.
                AlertUtil.showAlert(Toast.makeText(activity, activity.getString(R.string.menu_historico_restart), Toast.LENGTH_LONG),activity);
                mSwipeRefreshLayout.setRefreshing(false);

            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AlertUtil.log("onDestroyFrag","onDestroy");
        // Clearing again is harmless if onDestroyView has already emptied the list.
        if (cardList != null) cardList.clear();
    }

    @Override
    public void onDestroyView() {
        if (cardList != null) cardList.clear();
        recyclerView.setAdapter(null);
        Control.unbindDrawables(view);
        view = null;
        super.onDestroyView();
    }

    /**
     * Appends the next 8 Deezer chart tracks, using the current list size as the index; with 16
     * items the request asks for index=16 and limit=8. Returns at once if a Deezer load is already
     * running.
     */
    public void paganationDeezer() {
        if (loadingDeezer) return;
        loadingDeezer = true;
        // Called from onScrolled on the main thread, so the spinner shows before the worker thread
        // starts.
        mSwipeRefreshLayout.setRefreshing(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream it = JsonUtil.getInputStream("https://api.deezer.com/chart/0/tracks?limit=8&index=" + cardList.size());
                    try {
                        List<ItemWithVersoes> cardListNew = JsonUtil.getRankingFromDeezer(it);
                        for (int i = 0; i < cardListNew.size(); i++) {
                            adapterTop.add(cardListNew.get(i));

                        }
                        cardListNew.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Reached only when the stream was fetched; if getInputStream throws, the
                    // outer catch skips this reset, but the finally still clears loadingDeezer so
                    // a later scroll can retry.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    loadingDeezer = false;
                }
            }
        }).start();
    }

    /**
     * Runs synchronously on the calling thread. It opens a DAO, reads 10 recommendations after
     * those already listed (for 20 items the clause is "limit 10 OFFSET 20"), and closes the DAO
     * before appending.
     */
    public void paganationRecomendado() {
        DAO dao = new DAO(activity);
        List<ItemWithVersoes> list_recomendados = dao.getRecomendado("limit 10 OFFSET " + cardList.size());
        dao.close();
        AlertUtil.log("paganationRecomendado",""+list_recomendados.size());
        for (int i = 0; i < list_recomendados.size(); i++) {
            adapterTop.add(list_recomendados.get(i));

        }
        list_recomendados.clear();
    }

    /**
     * Fetches up to 6 more popular videos, and only while the list holds fewer than 25 items.
     */
    public void paganationYout() {
        if (cardList.size() < 25) {
            mSwipeRefreshLayout.setRefreshing(true);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Pages with the shared pageToken and region from StaticValues; each
                        // response's nextPageToken replaces the token, so the next call continues
                        // from there.
                        String jsonYout = StaticValues.getInstance().getHttp().getJson("https://www.googleapis.com/youtube/v3/videos?part=snippet&pageToken=" +
                                StaticValues.getInstance().pageToken + "&chart=mostPopular&maxResults=6&regionCode=" + StaticValues.getInstance().country
                                + "&videoCategoryId=10&key=" + Control.getKeyYoutube());
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(jsonYout);
                            StaticValues.getInstance().pageToken = jsonObject.getString("nextPageToken");

                        } catch (Exception e) {
                            // If the response lacks nextPageToken or is not valid JSON, the token
                            // stays unchanged and parsing the items below is still attempted.
                            e.printStackTrace();
                        }


                        try {
                            List<ItemWithVersoes> cardListNew = Control.getItemFromYoutubeSearch(jsonYout);
                            for (int i = 0; i < cardListNew.size(); i++) {
                                adapterTop.add(cardListNew.get(i));

                            }
                            cardListNew.clear();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        });


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * The parameter cardList shadows the field; the scroll listener compares against this
     * parameter, and both callers pass the field's list.
     */
    public void setListRecyclerView(final List<ItemWithVersoes> cardList, int limit) {
        adapterTop = new AdapterTopItem(getActivity(), this, cardList, limit);
        LinearLayoutManager llmColuns = new LinearLayoutManager(getActivity());
        llmColuns.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llmColuns);
        recyclerView.setAdapter(adapterTop);
        frameLayout.setVisibility(View.GONE);

        // setOnScrollListener replaces any earlier listener, so calling this method again still
        // leaves a single pagination listener.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (tipo == Constants.TOP_DEEZER) {
                    // True when the last fully visible row is the final item, e.g. position 7 in
                    // an 8-item list.
                    if (cardList.size() == linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1) {
                        paganationDeezer();
                    }
                } else if (tipo == Constants.TOP_YOUT) {
                    if (cardList.size() == linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1) {
                        paganationYout();
                    }

                } else if (tipo == Constants.RECOMENDADO) {
                    // The flag is set before posting and cleared in the runnable, so only one
                    // recommendation load is queued at a time.
                    if (!pendingRecomendado && cardList.size() == linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1) {
                        pendingRecomendado = true;

                        StaticValues.getInstance().getDurationHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pendingRecomendado = false;
                                // Skips the load if the view was destroyed during the 100 ms
                                // delay.
                                if (view != null) paganationRecomendado();
                            }
                        }, 100);

                    }
                }


            }
        });

    }

}
