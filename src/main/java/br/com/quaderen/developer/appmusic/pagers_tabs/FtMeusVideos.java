/*
 * Lists the videos on the device in a fast-scroll RecyclerView and keeps the loaded list in the
 * Main activity's save fragment, keyed by tipo, so a recreated view can reuse it without scanning
 * again. On a fresh start it loads on a background thread once PermitionHelper reports
 * read-storage permission, and view changes go back to the UI thread through setAdapter,
 * nadaEncotrado or runOnUiThread. An empty result shows the no-data view instead of the list, and
 * onDestroyView drops the cached list unless the activity is only changing configuration.
 */
package br.com.quaderen.developer.appmusic.pagers_tabs;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterVideos;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.PermitionHelper;
import br.com.quaderen.developer.appmusic.utils.helper.SDCardUtil;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.List;

public class FtMeusVideos extends Fragment {

    public View view;
    public NestedScrollView llNoData;
    public FrameLayout frameLayout;
    public AppCompatButton btnTryAgain;
    public FastScrollRecyclerView recyclerView;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public List<ItemWithVersoes> meusVideos;
    public Activity activity;
    /**
     * Key for this fragment's list in the save fragment's lists map; the same key is used to
     * store, read back and remove it.
     */
    public int tipo = 19971;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Caches the host activity for the worker thread and UI posts; onCreateView sets it again
        // from getActivity.
        if ((context instanceof Activity) && context != null) {
            activity = (Activity) context;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.itens_principais, container, false);
        activity = getActivity();
        instance(view);

        // A non-null state means recreation, so the list comes from the save fragment rather than
        // a new scan; a missing or empty entry shows the no-data view, and the frame layout is
        // hidden in both cases.
        if (savedInstanceState != null) {
            meusVideos = (List<ItemWithVersoes>) ((Main) activity).getSaveFragment().lists.get(tipo);

            if (meusVideos != null && meusVideos.size() > 0) {
                AdapterVideos adapterMeusVideos = new AdapterVideos(this, meusVideos);
                setAdapter(adapterMeusVideos);
            } else {
                nadaEncotrado();
            }
            frameLayout.setVisibility(View.GONE);
        } else {
            // Without the permission nothing is loaded: only a toast is shown, and the frame
            // layout stays visible.
            if (PermitionHelper.permitions(activity, Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.storage_read_permition_sdcard_message), Constants.PERMITION_CODE)) {
                loadData();
            } else {
                Toast toast = Toast.makeText(activity, getString(R.string.storage_read_permition_sdcard_message), Toast.LENGTH_LONG);
                AlertUtil.showAlert(toast, activity);
            }
        }

        return view;
    }

    /**
     * Scans with SDCardUtil.getVideos off the UI thread, then caches and shows a non-empty result
     * or switches to the no-data view, and last hides the frame layout on the UI thread. Any
     * exception is printed and skips the remaining steps, including hiding the frame.
     */
    public void loadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    meusVideos = SDCardUtil.getVideos(activity);

                    AlertUtil.log("cardListAnt", meusVideos.size() + "");

                    // Only a non-empty result is cached here, while onSaveInstanceState stores the
                    // list whatever its size.
                    if (meusVideos.size() > 0) {

                        ((Main) activity).getSaveFragment().lists.put(tipo, meusVideos);

                        AdapterVideos adapterMeusVideos = new AdapterVideos(FtMeusVideos.this, meusVideos);

                        setAdapter(adapterMeusVideos);

                    } else {
                        nadaEncotrado();
                    }

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            frameLayout.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void instance(View view) {
        btnTryAgain = view.findViewById(R.id.btn_try_again);
        btnTryAgain.setVisibility(View.GONE);
        llNoData = view.findViewById(R.id.ns_no_data);
        frameLayout = view.findViewById(R.id.frame_layout);
        recyclerView = view.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        mSwipeRefreshLayout = view.findViewById(R.id.srl);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary,
                R.color.purple_500);

        // Refreshing does not rescan: it shows a toast and at once ends the refresh indicator.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Toast toast = Toast.makeText(getActivity(), getString(R.string.atualizando), Toast.LENGTH_LONG);
                AlertUtil.showAlert(toast, getActivity());
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Posts to the UI thread because loadData calls it from its worker thread; it hides the list
     * and swipe layout and shows the no-data view.
     */
    public void nadaEncotrado() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posted to the UI thread so loadData can call it from the worker thread.
     */
    public void setAdapter(final RecyclerView.Adapter adapter) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recyclerView.setAdapter(adapter);
            }
        });
    }

    /**
     * The list is kept in the save fragment, not in the Bundle; onCreateView reads it back under
     * the same key when state is restored.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        ((Main) activity).getSaveFragment().lists.put(tipo, meusVideos);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter and unbinding drawables releases references to the view tree; the
        // cached list is then removed from the store unless the activity is changing configuration.
        recyclerView.setAdapter(null);
        Control.unbindDrawables(view);
        if (!activity.isChangingConfigurations()) {
            ((Main) activity).getSaveFragment().lists.remove(tipo);
        }
        view = null;
    }
}
