/*
 * Sets up a screen with a vertical fast-scroll list, a progress frame and a no-data panel, and
 * optionally its own toolbar. Whether the toolbar appears comes from the "mostrarTb" argument, or
 * from saved state after recreation, which onSaveInstanceState writes back. The list gets a layout
 * manager but no adapter here, and the progress and no-data views are only looked up and stored.
 */
package br.com.quaderen.developer.appmusic.pagers_tabs;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

public class Apps extends Fragment {
    Activity activity;
    public FastScrollRecyclerView recyclerView;
    FrameLayout flProgressBar;
    NestedScrollView llNoData;
    boolean mostrarTb = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_apps, container, false);
        rootView.setOnClickListener(v -> {
        });
        flProgressBar = rootView.findViewById(R.id.flProgress);
        llNoData = rootView.findViewById(R.id.llNoData);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        activity = getActivity();
        // getArguments is dereferenced directly, so arguments are required; a missing key reads as
        // false.
        mostrarTb = getArguments().getBoolean("mostrarTb");
        // onSaveInstanceState writes this key, so after a restore it holds the earlier value.
        if (savedInstanceState != null) {
            mostrarTb = savedInstanceState.getBoolean("mostrarTb");
        }
        // When true, the toolbar container is shown, titled "Apps", given a back arrow that routes
        // to Main.onBackPressed, and colored for the current theme. When false, the container
        // keeps whatever visibility the layout gives it.
        if (mostrarTb) {
            rootView.findViewById(R.id.llToolbar).setVisibility(View.VISIBLE);
            Toolbar toolbar = rootView.findViewById(R.id.tbInBt);
            toolbar.setTitle("Apps");
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            toolbar.setNavigationOnClickListener(view -> ((Main) activity).onBackPressed());
            ColorsUtil.setToolbarColorByTheme(activity, toolbar);
        }
        // Declares that adapter content changes do not change the list's own size, letting
        // RecyclerView skip re-measuring itself.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared with the view; onCreateView assigns it again the next time a view is built.
        activity = null;
        super.onDestroyView();
    }

    /**
     * Saves "mostrarTb" so it survives recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("mostrarTb", mostrarTb);
    }
}
