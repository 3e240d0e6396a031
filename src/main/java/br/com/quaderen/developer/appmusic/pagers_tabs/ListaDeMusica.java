/*
 * Shows a list in a vertical RecyclerView; the list is handed in by the constructor or restored
 * from the saved bundle. For tab Constants.MUS, the adapter gets this fragment as its drag
 * listener and setTouch attaches an ItemTouchHelper, so requestDrag can start vertical drags that
 * reorder the list. Tab 1 gets a plain adapter with no dragging. onSaveInstanceState copies the
 * list into the bundle so that a system-recreated instance can rebuild it.
 */
package br.com.quaderen.developer.appmusic.pagers_tabs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterTop;
import br.com.quaderen.developer.appmusic.interfaces.StartDragListener;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListaDeMusica extends Fragment implements StartDragListener {
    public RecyclerView recyclerView;
    public NestedScrollView nsNoData;
    Activity activity;

    private List list;
    private int tab;

    /**
     * Called by the adapter to start a drag. helper exists only after setTouch, which runs only
     * for tab Constants.MUS.
     */
    public void requestDrag(RecyclerView.ViewHolder holder) {
        helper.startDrag(holder);
    }

    private ItemTouchHelper helper;

    /**
     * Only up and down drags are allowed, and swiping is disabled because the swipe flags are 0.
     */
    private void setTouch(RecyclerView rvTop, RecyclerView.Adapter adapterTop, final List<ItemWithVersoes> list) {
        ItemTouchHelper.Callback callback = new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Swaps the two entries in the list passed in, the one this fragment holds and
                // saves, then tells the adapter to animate the move.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                //Swap
                Collections.swap(list, fromPosition, toPosition);
                adapterTop.notifyItemMoved(fromPosition, toPosition);
                return false;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }
        };
        helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(rvTop);
    }

    /**
     * The list and tab arrive through this constructor. onSaveInstanceState keeps them for a
     * fragment that the system recreates through the empty constructor.
     */
    @SuppressLint("ValidFragment")
    public ListaDeMusica(List list, int tab) {
        this.list = list;
        this.tab = tab;
    }

    public ListaDeMusica() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflando o layout para o Fragment
        View rootView = inflater.inflate(R.layout.pager_ft_top, container, false);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //Obtendo a referencia para o RecyclerView
        recyclerView = rootView.findViewById(R.id.rvPlaylist);
        nsNoData = rootView.findViewById(R.id.llNoData);
        activity = getActivity();
        //Itens com tamanho fixo no RecyclerView
        recyclerView.setHasFixedSize(true);
        //Trocando o tipo de layout para Linear (nesse caso, lista vertical)

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        AlertUtil.log("ListaDeMusica", "ListaDeMusica");
        // A list from the constructor takes precedence; the bundle is read only when the fragment
        // was recreated through the empty constructor.
        if (list == null && savedInstanceState != null) {
            list = savedInstanceState.getParcelableArrayList("list");
            tab = savedInstanceState.getInt("tab");
        }
        // A missing or empty list leaves the RecyclerView with no adapter; a non-empty list hides
        // the no-data view.
        if (list != null && list.size() > 0) {
            nsNoData.setVisibility(View.GONE);
            if (tab == Constants.MUS) {
                AdapterTop myAdapter = new AdapterTop(getActivity(), this, list, 1932);
                myAdapter.startDragListener = this;
                setTouch(recyclerView, myAdapter, list);
                recyclerView.setAdapter(myAdapter);
            } else if (tab == 1) {
                AdapterTop myAdapter = new AdapterTop(activity, this, list, 32);
                recyclerView.setAdapter(myAdapter);
            }
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The list is copied into an ArrayList because putParcelableArrayList takes an ArrayList
        // of Parcelable items. A null list is skipped and is read back as null.
        if (list != null) outState.putParcelableArrayList("list", new ArrayList<ItemWithVersoes>(list));
        outState.putInt("tab", tab);
    }

    @Override
    public void onDestroyView() {
        activity = null;
        super.onDestroyView();
    }
}
