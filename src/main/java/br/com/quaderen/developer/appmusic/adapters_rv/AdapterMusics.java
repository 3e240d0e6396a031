/*
 * Shows a list of Music rows as either numbered rows or photo rows, depending on showPosition.
 * Each holder is handed the fragment, the list, the title, the click listener and this adapter.
 * The base AdapterRecyclerView receives the fragment's activity and is marked as a music adapter
 * under this class name.
 */
package br.com.quaderen.developer.appmusic.adapters_rv;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.adapters_rv.holders.MusicHolder;
import br.com.quaderen.developer.appmusic.adapters_rv.holders.MusicNumberHolder;
import br.com.quaderen.developer.appmusic.interfaces.MClickListener;
import br.com.quaderen.developer.appmusic.models.Music;

import java.util.List;

public class AdapterMusics extends AdapterRecyclerView {

    private LayoutInflater mLayoutInflater;
    private Fragment fragment;
    private MClickListener itemClickedListener;

    /**
     * Read in both onCreateViewHolder and onBindViewHolder. Set it before any holder exists,
     * because bind casts to the holder class chosen by the current value.
     */
    private boolean showPosition = false;
    /**
     * Passed, along with the click listener, into each holder's constructor, so both should be set
     * before the list is displayed.
     */
    private String listTitle = null;

    public AdapterMusics(Activity activity, Fragment fragment, List<Music> list) {
        super(fragment.getActivity());
        setIsMusicAdapter(true);
        setAdaterName(AdapterMusics.class.getSimpleName());
        this.list = list;
        // The inflater and the activity field come from the activity argument, while the base
        // class gets fragment.getActivity().
        mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
        this.fragment = fragment;
    }

    public void setShowPosition(boolean showPosition) {
        this.showPosition = showPosition;
    }

    public MClickListener getItemClickedListener() {
        return itemClickedListener;
    }

    public void setItemClickedListener(MClickListener itemClickedListener) {
        this.itemClickedListener = itemClickedListener;
    }

    public String getListTitle() {
        return listTitle;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (showPosition){
            View itemView = mLayoutInflater.inflate(R.layout.item_music, parent, false);
            return new MusicNumberHolder(itemView, fragment,  list, listTitle, false, itemClickedListener, this);
        }else {
            View itemView = mLayoutInflater.inflate(R.layout.item_music_foto, parent, false);
            return new MusicHolder(itemView, fragment, list, listTitle, false, itemClickedListener, this );
        }
    }

       @Override
    public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // The list is treated as Music only, so each entry must be a Music.
        Music music = (Music) list.get(position);
        if (showPosition){
            MusicNumberHolder holder1 = (MusicNumberHolder) holder;
            holder1.bind(music, holder);
        }else {
            MusicHolder holder1 = (MusicHolder) holder;
            holder1.bind(music, holder);
        }

    }
}
