/*
 * Shows the stored music history as a scrollable list, inside a host activity that must be Main.
 * onCreateView inflates the layout and lets initViews wire the toolbar, swipe refresh and ad
 * container. It then loads up to 200 history entries and shows either an AdapterMusics list or the
 * no-data view. About 200 ms later, itemVisible shows Main's delete-history menu item only if the
 * list is non-empty. onDestroyView clears the list, removes the adapter from Main, detaches the
 * banner and hides that menu item.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterMusics;
import br.com.quaderen.developer.appmusic.controllers.MusicControler;
import br.com.quaderen.developer.appmusic.models.Music;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.List;

public class HistoricoPage extends Fragment {


    /**
     * Cast to Main throughout, so the host activity must be Main or the casts throw
     * ClassCastException.
     */
    private Activity activity;
    private FastScrollRecyclerView recyclerView;
    /**
     * Stays null if getMusicHistory throws; itemVisible then hits a NullPointerException that its
     * catch absorbs, and onDestroyView skips the clear.
     */
    private List<Music> music;
    private NestedScrollView llNoData;
    private AdapterMusics adapterMusics;
    private Toolbar toolbar;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private MusicControler musicControler;
    private FrameLayout frameLayout;
    public LinearLayout llAdmob;
    View view;


    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_my_player, container, false);
        // The empty listener makes the root clickable, so taps are consumed here rather than
        // reaching views behind the fragment.
        view.setOnClickListener(v -> {

        });

        activity = getActivity();
        musicControler = new MusicControler(requireActivity());
        // Must run before the load below, since it assigns recyclerView and llNoData.
        initViews(view);

        try {
            music = musicControler.getMusicHistory(200);

            // For an empty history no adapter is created and only the no-data view is shown.
            if (music.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            } else {
                adapterMusics = new AdapterMusics(activity, this, music);
                LinearLayoutManager llmColuns = new LinearLayoutManager(getActivity());
                llmColuns.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(llmColuns);
                recyclerView.setAdapter(adapterMusics);

            }
        } catch (Exception e) {
            // Failures are only printed, and the page keeps the state initViews left: the list is
            // visible but has no adapter, and the no-data view is hidden.
            e.printStackTrace();
        }

        // The banner goes into this page's ad container only while Main reports its player as
        // open.
        if (((Main) activity).playerOpen)
            ((Main) activity).bannerBotttom.addBanner(llAdmob);

        // Deferred 200 ms on the shared handler; the runnable reads music, so music must be
        // assigned before this point.
        StaticValues.getInstance().getDurationHandler().postDelayed(itemVisible, 200);

        return view;
    }

    @Override
    public void onDestroyView() {
        if (music != null) music.clear();
        ((Main) activity).removeItemAdapter("" + Constants.HISTORICOFRAG);//remove adapter from Main
        recyclerView.setAdapter(null);
        // A failure detaching Main's shared adView is ignored, so the rest of the teardown still
        // runs.
        try {
            llAdmob.removeView(((Main) activity).adView);
            llAdmob.removeAllViews();
        } catch (Exception e) {

        }
        if (((Main) activity).itemDeleteHistorico != null)
            ((Main) activity).itemDeleteHistorico.setVisible(false);

        Control.unbindDrawables(view);
        view = null;
        super.onDestroyView();

    }

    /**
     * Runs about 200 ms after onCreateView; getActivity() can be null if the fragment was detached
     * in that window, and the catch absorbs the resulting exception.
     */
    private Runnable itemVisible = new Runnable() {
        @Override
        public void run() {
            try {
                if (!music.isEmpty()) {
                    ((Main) getActivity()).itemDeleteHistorico.setVisible(true);
                } else {
                    ((Main) getActivity()).itemDeleteHistorico.setVisible(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    private void initViews(View view) {

        mSwipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,R.color.colorPrimary, R.color.purple_500);
        // Pulling to refresh does not reload the history; it shows a message and stops the spinner
        // at once.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {

            AlertUtil.showAlert(Toast.makeText(getActivity(), getString(R.string.menu_historico_restart), Toast.LENGTH_LONG),getActivity());
            mSwipeRefreshLayout.setRefreshing(false);

        });

        llAdmob = view.findViewById(R.id.ll_admob);
        ((Main) activity).llAdmobFrag = llAdmob;



        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.menu_historico));

        llNoData = view.findViewById(R.id.ll_mymusic_nodata);
        llNoData.setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        frameLayout = view.findViewById(R.id.frame_mymusic_loading);
        // The loading overlay stays hidden because the history is loaded synchronously in
        // onCreateView.
        frameLayout.setVisibility(View.GONE);


        ((AppCompatActivity) activity).setSupportActionBar(toolbar);
        ColorsUtil.setToolbarColorByTheme(activity, toolbar);
    }


}
