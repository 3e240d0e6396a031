/*
 * Shows a list of songs passed in the arguments as "musicList", in a fast-scroll RecyclerView
 * backed by AdapterTop in MUS mode. The list opens scrolled to the "position" argument. The
 * toolbar becomes the activity's action bar with a back arrow that calls Main.onBackPressed.
 * onDestroy releases the drawables under the viewtop view and requests garbage collection.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterTop;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.List;

public class VersoesFrag extends Fragment {

    /**
     * Index from the arguments that the list scrolls to when it opens.
     */
    public int newLinkPosition = 0;
    public FastScrollRecyclerView recyclerView;
    public AdapterTop adapterTop;

    public List<ItemWithVersoes> cardList, cardListVersoes;
    public Toolbar toolbar;
    public NestedScrollView llNoData;
    public FrameLayout frameLayout;
    public Activity activity;
    View view;

    /**
     * Expects activity to be a Main, because the toolbar is installed as its action bar.
     */
    public void instanceViews(View view) {

        llNoData = view.findViewById(R.id.llNoData);
        toolbar = view.findViewById(R.id.toolbar);

        recyclerView = view.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);

        this.frameLayout = view.findViewById(R.id.flProgress);
        this.frameLayout.setVisibility(View.GONE);

        ((Main) activity).setSupportActionBar(toolbar);
        ((AppCompatActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24px);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Main) activity).onBackPressed();
            }
        });
    }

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

        view = inflater.inflate(R.layout.fragment_versoes, container, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Reassigns the host also stored by onAttach, so activity is set before instanceViews uses
        // it.
        activity = getActivity();
        cardList = getArguments().getParcelableArrayList("musicList");
        newLinkPosition = getArguments().getInt("position");

        instanceViews(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter receives the argument list itself together with the MUS mode constant.
        adapterTop = new AdapterTop(activity, this, cardList, Constants.MUS);
        recyclerView.setAdapter(adapterTop);
        // Jumps without animation so the item at newLinkPosition, for example index 5, is in view
        // when the screen opens.
        recyclerView.scrollToPosition(newLinkPosition);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // view is never cleared in this class, so the lookup of the viewtop subtree runs against
        // the inflated layout.
        Control.unbindDrawables(view.findViewById(R.id.viewtop));
        System.gc();
    }

}
