/*
 * Feeds a pager of Music pages, inflating one item_music_viewpager page for each list entry. Each
 * page is bound by a MusicViewPagerHolder, which gets this adapter as a back-reference and can
 * read the flags and lists exposed by its getters. The list is stored in the inherited list field
 * and cast to Music on each bind.
 */
package br.com.quaderen.developer.appmusic.adapters_rv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.adapters_rv.holders.MusicViewPagerHolder;
import br.com.quaderen.developer.appmusic.models.Music;

import java.util.List;

public class AdapterMusicViewPager extends AdapterRecyclerView {

    private final boolean showPosition;
    private LayoutInflater mLayoutInflater;
    private List<Music> allMusicList;
    private Fragment fragment;
    private boolean inPageView = false;

    public AdapterMusicViewPager(Fragment fragment, List<Music> list, boolean showPosition) {
        super(fragment.getActivity());
        setIsMusicAdapter(true);
        this.activity = fragment.getActivity();
        this.fragment =fragment;
        this.list = list;
        mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showPosition = showPosition;
    }

    public boolean isShowPosition() {
        return showPosition;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public LayoutInflater getmLayoutInflater() {
        return mLayoutInflater;
    }

    public void setInPageView(boolean inPageView) {
        this.inPageView = inPageView;
    }

    public boolean isInPageView() {
        return inPageView;
    }

    public List<Music> getAllMusicList() {
        return allMusicList;
    }

    /**
     * This list is kept separately from the inherited list and stays null until this setter runs.
     */
    public void setAllMusicList(List<Music> allMusicList) {
        this.allMusicList = allMusicList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.item_music_viewpager, parent, false);
        return new MusicViewPagerHolder(itemView, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The base class bind runs before the page's own bind.
        super.onBindViewHolder(holder, position);
        Music music = (Music) list.get(position);
        MusicViewPagerHolder musicViewPagerHolder = (MusicViewPagerHolder) holder;
        musicViewPagerHolder.bind(music, position);
    }

    /**
     * Returning the position as the view type makes every position its own type. Because
     * RecyclerView reuses holders only within the same view type, a page's holder is never
     * recycled into another position, and onCreateViewHolder runs once for each page.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
