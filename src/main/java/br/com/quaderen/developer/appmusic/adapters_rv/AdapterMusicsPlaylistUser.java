/*
 * Shows MusicPlaylist entries as photo rows through MusicHolder, the same holder AdapterMusics
 * uses, but created with a null title and with its flag argument set to true. The base class is
 * built from the fragment's activity and marked as a music adapter under this class name.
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
import br.com.quaderen.developer.appmusic.interfaces.MClickListener;
import br.com.quaderen.developer.appmusic.models.MusicPlaylist;

import java.util.List;

public class AdapterMusicsPlaylistUser extends AdapterRecyclerView {

    private LayoutInflater mLayoutInflater;
    private Fragment fragment;
    public String listTitle = null;

    /**
     * Public and read in onCreateViewHolder, so assign it before any holders are created.
     */
    public MClickListener mClickListener;

    public AdapterMusicsPlaylistUser(Activity activity, Fragment fragment, List<MusicPlaylist> list) {
        super(fragment.getActivity());
        setIsMusicAdapter(true);
        setAdaterName(AdapterMusicsPlaylistUser.class.getSimpleName());
        this.list = list;
        mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public MusicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.item_music_foto, parent, false);
        return new MusicHolder(itemView, fragment, list, null, true, mClickListener, this);
    }

       @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Each list entry must be a MusicPlaylist for this cast to succeed.
        MusicPlaylist musicPlaylist = (MusicPlaylist) list.get(position);
        MusicHolder musicHolder = (MusicHolder) holder;
        musicHolder.bind(musicPlaylist, holder);
    }
}
