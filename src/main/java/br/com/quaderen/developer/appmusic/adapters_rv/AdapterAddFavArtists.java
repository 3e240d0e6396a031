/*
 * Shows a selectable list of artists where picking one pulls in related artists right below it. A
 * tap toggles the artist in selectesArts, flips the row's check mark and, only when selecting,
 * starts a background fetch whose results are posted back and inserted after the tapped row by
 * addAll. Adding and binding match rows by title through getPositionItem and contain, while click
 * and addItemSelect test selectesArts with List.contains. Both click and addItemSelect end with
 * onClickListener.click() so the host can react to the new selection.
 */
package br.com.quaderen.developer.appmusic.adapters_rv;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.interfaces.Async;
import br.com.quaderen.developer.appmusic.interfaces.MClickListener;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.JsonUtil;
import br.com.quaderen.developer.appmusic.utils.helper.MTask;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AdapterAddFavArtists extends RecyclerView.Adapter implements FastScrollRecyclerView.SectionedAdapter {

    /**
     * Holds the caller's list by reference, so add, remove and addAll change the caller's list in
     * place.
     */
    public List<ItemWithVersoes> arts;
    private final Activity mContext;
    private LayoutInflater mLayoutInflater;
    public MClickListener onClickListener;
    /**
     * Starts empty; click and addItemSelect change it, and binding checks it by title to decide
     * whether ivSelected shows.
     */
    public List<ItemWithVersoes> selectesArts;
    private Fragment fragment;
    public boolean playlistUser = false;
    public String listTitle = null;


    public AdapterAddFavArtists(Activity activity, Fragment fragment, List<ItemWithVersoes> musics, MClickListener onClickListener) {
        this.arts = musics;
        mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = activity;
        this.fragment = fragment;
        this.onClickListener = onClickListener;

        selectesArts = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.adapter_playlist_items, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, final int position) {
        MyViewHolder holder = (MyViewHolder) holder1;

        // The click lambda reads the holder's current adapter position, so rows inserted above it
        // by addAll do not leave the click with an old position.
        final ItemWithVersoes arts = this.arts.get(position);
        holder.txtSubTitle.setText(arts.getTitulo());

        // Selection is shown by title match, so any row whose title equals a selected artist's
        // title also shows the check mark.
        if (!contain(selectesArts, arts)) {
            holder.ivSelected.setVisibility(View.GONE);
        } else {
            holder.ivSelected.setVisibility(View.VISIBLE);
        }

        Control.setFoto(arts.getFoto(), holder.imageView, fragment, true);

        holder.view.setOnClickListener(view -> {
            AlertUtil.log("click", "clickTopZ");
            click(holder.getAdapterPosition(), arts, holder.view);
        });
    }

    /**
     * Returning the position gives every row its own view type, so a recycled holder is only
     * handed to a position that reports the same type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        if (arts == null) {
            return 0;
        }
        return arts.size();
    }

    /**
     * The fast-scroll bubble shows the 1-based row number, e.g. position 0 gives "1".
     */
    @NonNull
    @Override
    public String getSectionName(int position) {
        return "" + (position + 1);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView txtSubTitle;
        public AppCompatImageView toolbar;
        public TextView txtTitle;
        public TextView txtPosition;
        public LinearLayout llCor;
        public AppCompatImageView ivSelected;
        public View view;

        public MyViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.imageView);
            txtSubTitle = v.findViewById(R.id.txtSubTitle);
            txtTitle = v.findViewById(R.id.txtTitle);
            txtPosition = v.findViewById(R.id.txtPosition);
            llCor = v.findViewById(R.id.llCor);
            ivSelected = v.findViewById(R.id.ivSelected);

            view = v;
        }
    }

    /**
     * Inserts, as one block starting at position, the items of list whose title is not yet in
     * arts; position must lie between 0 and arts.size(). Each insert is checked against the
     * growing arts, so a title repeated inside list goes in once. Example: arts has 10 rows and
     * list has 6 with 2 titles already shown, so 4 rows go in and
     * notifyItemRangeInserted(position, 4) is sent; when every title is present nothing changes
     * and nothing is notified.
     */
    public void addAll(int position, List<ItemWithVersoes> list) {
        AlertUtil.log("SizeArts", "" + list.size());
        int size = arts.size();
        // Walk backwards so that inserting at the same index keeps the original order
        for (int n = list.size() - 1; n >= 0; n--) {
            int index = position;
            ItemWithVersoes itemWithVersoes = list.get(n);
            if (!contain(arts, itemWithVersoes)) {
                arts.add(index, itemWithVersoes);
            }
        }
        if (size != arts.size()) {
            notifyItemRangeInserted(position, arts.size() - size);
        }
    }

    /**
     * Linear scan that compares titles with equals and returns the first matching index, or -1;
     * two items with the same title count as the same artist.
     */
    public int getPositionItem(List<ItemWithVersoes> list, ItemWithVersoes itemWithVersoes) {
        for (int p = 0; p < list.size(); p++) {
            ItemWithVersoes itemWithVersoes1 = list.get(p);
            if (itemWithVersoes1.getTitulo().equals(itemWithVersoes.getTitulo())) {
                return p;
            }
        }
        return -1;
    }

    public boolean contain(List<ItemWithVersoes> list, ItemWithVersoes itemWithVersoes) {
        int p = getPositionItem(list, itemWithVersoes);
        if (p == -1) {
            return false;
        } else {
            return true;
        }
    }

    public void remove(int position) {
        arts.remove(position);
        notifyItemRemoved(position);
    }

    public void add(ItemWithVersoes itemWithVersoes) {
        arts.add(itemWithVersoes);
        notifyItemInserted(arts.size() - 1);
    }

    /**
     * Inserts only when the title is absent, so a duplicate leaves both the list and the view
     * untouched.
     */
    public void add(int position, ItemWithVersoes itemWithVersoes) {
        if (!contain(arts, itemWithVersoes)) {
            arts.add(position, itemWithVersoes);
            notifyItemInserted(position);
        }
    }

    /**
     * Marks an artist as selected without a tap. A newly selected artist also starts the
     * related-artist fetch. The artist is then inserted at position if its title is missing, or
     * its existing row is rebound so the check mark appears. The fetched artists arrive later and
     * go in at position + 1, right after that row.
     */
    public void addItemSelect(int position, ItemWithVersoes itemWithVersoes) {
        if (!selectesArts.contains(itemWithVersoes)) {
            selectesArts.add(itemWithVersoes);
            addRelatedArtsByPositionArt(position, itemWithVersoes);
        }
        int p = getPositionItem(arts, itemWithVersoes);
        if (p == -1) {
            arts.add(position, itemWithVersoes);
            notifyItemInserted(position);
        } else {
            notifyItemChanged(p);
        }

        onClickListener.click();
    }

    /**
     * Fetches related artists for item.idArtista in onBackground. On failure the exception is
     * printed and list stays null, so nothing is added. The insert is posted through the handler
     * from StaticValues and uses position as it was when the fetch started.
     */
    public void addRelatedArtsByPositionArt(int position, ItemWithVersoes item) {
        new MTask(new Async() {
            List<ItemWithVersoes> list;

            public void onBackground() {
                super.onBackground();
                try {
                    list = JsonUtil.getRelatedArtists(item.idArtista, 6, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onMainThread() {
                super.onMainThread();
                StaticValues.getInstance().getDurationHandler().post(() -> {
                    if (list != null) {
                        AdapterAddFavArtists.this.addAll(position + 1, list);
                    }
                });
            }
        }).execute();
    }

    /**
     * Updates the row's ivSelected directly instead of notifying the adapter. Deselecting leaves
     * any related artists already inserted in the list, and only selecting starts a fetch.
     */
    public void click(int position, ItemWithVersoes art, View view) {
        if (selectesArts.contains(art)) {
            selectesArts.remove(art);
            view.findViewById(R.id.ivSelected).setVisibility(View.GONE);
        } else {
            selectesArts.add(art);
            view.findViewById(R.id.ivSelected).setVisibility(View.VISIBLE);
            addRelatedArtsByPositionArt(position, art);
        }

        onClickListener.click();

    }

    /**
     * Returns the field itself, so callers see later selection changes.
     */
    public List<ItemWithVersoes> getSelectesArts() {
        return selectesArts;
    }

}
