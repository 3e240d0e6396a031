/*
 * Backs a fast-scroll RecyclerView of locally stored songs, with one row per ItemWithVersoes in
 * the list inherited from AdapterRecyclerView. Binding fills each row's title, subtitle and
 * picture, and wires three gestures. A row tap opens the player fragment through the Main
 * activity, passing the whole list and the tapped index. A menu tap or a long press opens a
 * DialogActions sheet for that row. Change the list only through add and remove, which update it
 * and notify the RecyclerView in the same step.
 */
package br.com.quaderen.developer.appmusic.adapters_rv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.fragment_dialog.DialogActions;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.FragControl;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AdapterOfflineMusics extends AdapterRecyclerView implements FastScrollRecyclerView.SectionedAdapter {

    public boolean playlist = false;
    public LayoutInflater mLayoutInflater;
    public Fragment mContext;

    public AdapterOfflineMusics(Fragment mContext, List<ItemWithVersoes> mValues) {
        // The base adapter gets the fragment's activity, so the fragment must already be attached;
        // otherwise getActivity returns null and the inflater lookup below fails.
        super(mContext.getActivity());
        setIsMusicAdapter(true);
        this.mLayoutInflater = (LayoutInflater) mContext.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
        // The caller's list object is kept, not copied, so add and remove also change the caller's
        // list.
        this.list = mValues;
    }

    /**
     * Inserts and then notifies at the same index; position must be from 0 to the list size, or
     * the list throws before any notify happens.
     */
    public void add(int position, ItemWithVersoes item) {
        list.add(position, item);
        notifyItemInserted(position);
    }

    @Override
    public void remove(int position) {
        // Removing shifts every later row up by one, which is why the menu and long-press handlers
        // read the holder's live position instead of the bound one.
        list.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public List getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView draws nothing instead of failing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a recycled holder is only reused for the same
        // position.
        return position;
    }

    // Titles starting with a digit or a non-letter are grouped under "#"
    @NonNull
    @Override
    public String getSectionName(int position) {
        String firstLetter = "#";
        try {
            String inicial = ((ItemWithVersoes) list.get(position)).getTitulo().substring(0, 1);
            firstLetter = inicial;
            // A successful parse means the first character is a digit, e.g. "3 Doors" gives "#"; a
            // letter makes parseInt throw, and the catch decides.
            Integer.parseInt(inicial);
            firstLetter = "#";
        } catch (Exception e) {
            e.printStackTrace();
            // The catch is also reached when the title is empty or null, before firstLetter is
            // reassigned: it still holds "#", which is not a letter, so "#" is returned. A title
            // like "Água" keeps its letter and passes through Control.removerAcentos.
            if (!Character.isLetter(firstLetter.charAt(0))) {
                firstLetter = "#";
            } else {
                firstLetter = Control.removerAcentos(firstLetter);
            }
        }
        return firstLetter;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View realView;
        // The same row layout is used for every position, whatever viewType says.
        realView = mLayoutInflater.inflate(R.layout.item_music_, viewGroup, false);
        return new MyViewHolder(realView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int posicao) {
        // The base class binds first, then this row's texts and picture are set over it.
        super.onBindViewHolder(holder, posicao);
        MyViewHolder holder2 = (MyViewHolder) holder;
        ItemWithVersoes musica = (ItemWithVersoes) list.get(posicao);
        holder2.txtTitle.setText(musica.getTitulo());
        holder2.txtSubTitle.setText(musica.getSubTitulo());

        // imageView is null when the row layout has no view with that id, and then the picture is
        // skipped.
        if (holder2.imageView != null) {
            Control.setFoto(musica.getFoto(), holder2.imageView, mContext, true);
            AlertUtil.log("urlImage4", "" + musica.getFoto());
        }

        holder2.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (musica.getLink() != null && musica.getLink().contains("/videos")) {
                    ArrayList<ItemWithVersoes> musicasDoPlayer = new ArrayList<>();
                    musicasDoPlayer.add(musica);
                } else {
                    // posicao is the index captured at bind time, and the player gets the whole
                    // list so it can start at that song.
                    Main myActivity = (Main) mContext.getActivity();
                    myActivity.itemClicado(-1, Constants.PLAYERFRAG, FragControl.getPlayerFrag(mContext.getContext(), list, posicao, 9, null, false), false, true, false);
                }
            }
        });
        holder2.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current position at click time, so it follows any add or remove.
                int atual = holder2.getAdapterPosition();
                if (atual == RecyclerView.NO_POSITION) {
                    return;
                }
                dialogOptions(atual, (ItemWithVersoes) list.get(atual));

            }
        });

        holder2.view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the row's tap listener does not also
                // fire.
                int atual = holder2.getAdapterPosition();
                if (atual == RecyclerView.NO_POSITION) {
                    return true;
                }
                dialogOptions(atual, (ItemWithVersoes) list.get(atual));
                return true;
            }
        });

    }

    public void dialogOptions(int pSelected, ItemWithVersoes item) {
        // The dialog gets "sdcard" as its first argument and the item converted by
        // Control.cardToMusic. This adapter and the row index are set on it before it is shown.
        DialogActions dialog = new DialogActions("sdcard", Control.cardToMusic(item));
        dialog.adapter = this;
        dialog.pSelected = pSelected;
        // The dialog appears only when AlertUtil.canShow approves the activity; otherwise the
        // gesture does nothing.
        if (AlertUtil.canShow(mContext.getActivity())) {
            dialog.show(mContext.getChildFragmentManager(), "dialogPlayerLists");
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public AppCompatImageView toolbar;
        public TextView txtTitle;
        public TextView txtSubTitle;
        public View view;

        public MyViewHolder(View vie) {
            super(vie);
            // findViewById returns null for ids missing from the inflated layout, so these fields
            // can be null; binding checks imageView before using it.
            imageView = vie.findViewById(R.id.image);
            toolbar = vie.findViewById(R.id.toolbar);
            txtTitle = vie.findViewById(R.id.txt_titulo);
            txtSubTitle = vie.findViewById(R.id.txt_subtitulo);
            view = vie;
        }
    }

}
