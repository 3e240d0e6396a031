/*
 * Shows recommended tracks as cards with a title, subtitle and small image. Tapping a card opens
 * the player on the whole list, starting at that card. A long press offers DialogActions for the
 * item. Unlike AdapterPlayMix and AdapterPlayPlaylist, it extends RecyclerView.Adapter directly
 * and keeps its own list in mListMostrado. The framework's onBindViewHolder casts and forwards to
 * the typed overload, which also clears null entries after layout.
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

import androidx.fragment.app.DialogFragment;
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

import java.util.List;

public class AdapterRecomendado extends RecyclerView.Adapter {
    /**
     * Must be a Main, because the click handler casts it to open the player.
     */
    private Activity mContext;
    private Fragment fragment;
    private LayoutInflater mLayoutInflater;
    private List<ItemWithVersoes> mListMostrado;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        //High-level container of this holder.
        public View view;

        //Images
        public ImageView imageView;

        public LinearLayout llCor;

        public TextView txtTitle, txtPosition, txtSubTitle;

        /**
         * txtPosition is not looked up here, so it stays null in this holder.
         */
        public MyViewHolder(View v) {
            super(v);

            imageView = v.findViewById(R.id.img);
            txtSubTitle = v.findViewById(R.id.txtSubTitle);
            txtTitle = v.findViewById(R.id.txtTitle);
            llCor = v.findViewById(R.id.llCor);

            view = v;
        }
    }

    /**
     * The list reference is stored as given, so later add, addList and remove calls change the
     * caller's list as well.
     */
    public AdapterRecomendado(Activity context, Fragment fragment, List<ItemWithVersoes> listaMostrar) {
        mListMostrado = listaMostrar;
        this.fragment = fragment;
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    private void setOnLongClick(final View view, final ItemWithVersoes listMostrado) {

        view.setOnLongClickListener(v -> {
            showActions(listMostrado);
            return true;
        });
    }

    private void showActions(ItemWithVersoes split) {
        /* FUNÇÂO: Mostrar DialogActions com opções do item. */

        DialogFragment dialog = new DialogActions("net", Control.cardToMusic(split));
        if (AlertUtil.canShow(fragment.getActivity()))
            dialog.show(fragment.getChildFragmentManager(), "dialogPlayerLists");
    }

    public void add(ItemWithVersoes cardMusic) {
        // A null card is ignored, and no row is notified for it.
        if (cardMusic != null) {
            mListMostrado.add(cardMusic);
            notifyItemInserted(mListMostrado.size() - 1);
        }
    }

    public void addList(List<ItemWithVersoes> Musics) {
        // The old size is read before addAll, so the notified range starts at the first new row:
        // 10 rows plus 5 new ones notifies range (10, 5).
        int size = getItemCount();
        mListMostrado.addAll(Musics);
        notifyItemRangeInserted(size, Musics.size());
    }


    @Override
    public int getItemCount() {
        // mListMostrado must not be null; unlike the other adapters, there is no null check here.
        return mListMostrado.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        onBindViewHolder((MyViewHolder) holder, i);
    }

    public void remove(int index) {
        // An index out of range is printed and ignored, and nothing is notified.
        try {
            mListMostrado.remove(index);
            notifyItemRemoved(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBindViewHolder(MyViewHolder holder, int pos) {
        final int pSelected = pos;
        final ItemWithVersoes musi = mListMostrado.get(pos);

        // A null entry is removed just after the layout pass, which shifts later rows up.
        if (musi == null) {
            holder.view.post(() -> {
                // indexOf finds the first null when the posted task runs, not necessarily this
                // row. The idx check skips the call if another posted task already removed it;
                // with two null rows, each task removes one.
                int idx = mListMostrado.indexOf(null);
                if (idx >= 0) remove(idx);
            });
        } else {

            try {
                holder.txtPosition.setVisibility(View.GONE);
            } catch (Exception e) {
            }

            holder.txtTitle.setText(musi.getTitulo());
            holder.txtSubTitle.setText(musi.getSubTitulo());

            // The "sddefault" part of the small image URL is swapped for "mqdefault" before
            // loading; when there is no small image, nothing is loaded.
            if (musi.getFotoSmall() != null)
                Control.setFoto(musi.getFotoSmall().replace("sddefault", "mqdefault"), holder.imageView, fragment, true);

            // The player receives the whole list and the captured position with type MUS, so
            // playback starts at the tapped card within the full list.
            holder.view.setOnClickListener(v -> {
                AlertUtil.log("click", "clickTopZ");

                ((Main) mContext).itemClicado(-1, Constants.PLAYERFRAG, FragControl.getPlayerFrag(
                        mContext, mListMostrado, pSelected, Constants.MUS, null, false
                ), false, true, false);
            });

            setOnLongClick(holder.view, musi);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Every row uses card_recomendado, whatever the viewType.
        view = mLayoutInflater.inflate(R.layout.card_recomendado, parent, false);
        return new MyViewHolder(view);
    }
}
