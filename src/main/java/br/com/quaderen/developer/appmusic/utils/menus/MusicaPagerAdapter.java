/*
 * Splits a song list into pages of four, each page holding its own vertical RecyclerView of those
 * songs. onBindViewHolder slices the list for its page. The holder hands the slice to a new
 * AdapterMusicViewPager together with the whole list. Rows therefore show four songs but can still
 * reach the full list.
 */
package br.com.quaderen.developer.appmusic.utils.menus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterMusicViewPager;
import br.com.quaderen.developer.appmusic.models.Music;

import java.util.List;

public class MusicaPagerAdapter extends RecyclerView.Adapter<MusicaPagerAdapter.PageViewHolder> {
    boolean showPosition;
    private List<Music> musicList;
    private Fragment fragment;

    public MusicaPagerAdapter(List<Music> musicList, boolean showPosition, Fragment fragment) {
        this.musicList = musicList;
        this.fragment = fragment;
        this.showPosition = showPosition;
    }

    @Override
    public int getItemCount() {
        // Rounds up so a partial last page still counts: 10 songs give ceil(2.5) = 3 pages, and an
        // empty list gives 0 pages.
        return (int) Math.ceil(musicList.size() / 4.0);
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
        int startIndex = position * 4;
        // Clamping to the list size keeps subList in range on the last page; for 10 songs, page 2
        // spans indices 8 to 10, which is two songs.
        int endIndex = Math.min(startIndex + 4, musicList.size());
        holder.bind(musicList.subList(startIndex, endIndex));
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_item_rv_pager, parent, false);
        return new PageViewHolder(view);
    }

    public class PageViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;

        public PageViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv_pager_music);
            recyclerView.setHasFixedSize(true);

            // Fragment.getContext returns null while the fragment is not attached, so holders are
            // expected to be created only while it is attached.
            LinearLayoutManager manager = new LinearLayoutManager(fragment.getContext());
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(manager);
        }

        public void bind(List<Music> music) {
            // A new inner adapter is set on every bind, so a recycled holder always shows the
            // slice for its current page.
            AdapterMusicViewPager adapter = new AdapterMusicViewPager(fragment, music, showPosition);
            adapter.setAllMusicList(musicList);
            adapter.setInPageView(true);
            recyclerView.setAdapter(adapter);
        }
    }
}
