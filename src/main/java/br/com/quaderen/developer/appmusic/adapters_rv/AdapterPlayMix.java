/*
 * Shows a list of mix cards, each with a title and picture, and opens a playlist page for the
 * tapped mix. The list, the activity field and the holder base type come from
 * AdapterPlayListStatus, and the constructor fills them in. onBindViewHolder first runs the
 * parent's binding and then bindNormalItem. bindNormalItem's click handler calls the optional
 * listener and then click, which asks Main to show the page. add and remove change the shared list
 * and notify the RecyclerView of the exact position, so only that row animates.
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
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.interfaces.MClickListener;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.FragControl;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.JsonUtil;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.List;
import java.util.Random;

public class AdapterPlayMix extends AdapterPlayListStatus implements FastScrollRecyclerView.SectionedAdapter {
    public LayoutInflater mLayoutInflater;
    Fragment fragment;
    /**
     * Optional hook run before each item click is handled; when it is null the click goes straight
     * to click.
     */
    public MClickListener mClickListener;

    /**
     * The parent receives the fragment's activity, while the activity field is set to the given
     * context. That context must be a Main, because click casts it.
     */
    public AdapterPlayMix(Activity context, Fragment frag, List<ItemWithVersoes> listMostrado) {
        super(frag.getActivity());
        list = listMostrado;
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        activity = context;
        fragment = frag;
    }

    /**
     * Appends and notifies the new last index: a list that grows from 4 to 5 items notifies
     * position 4.
     */
    public void add(ItemWithVersoes cardMusic) {
        list.add(cardMusic);
        notifyItemInserted(list.size() - 1);
    }

    public void add(ItemWithVersoes musi, int index) {

        list.add(index, musi);
        notifyItemInserted(index);

    }

    /**
     * The index must be inside the list; later rows shift up by one, and notifyItemRemoved
     * animates that shift.
     */
    public void remove(int index) {
        list.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int i) {
        // The parent's binding runs first, and then the title, image and click handler are set on
        // top.
        super.onBindViewHolder(h, i);
        bindNormalItem((MyHolder) h, (ItemWithVersoes) list.get(i), i);
    }

    @Override
    @NonNull
    public String getSectionName(int position) {
        // Labels the fast-scroll bubble with the 1-based position, so position 0 shows "1".
        return "" + (position + 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        view = mLayoutInflater.inflate(R.layout.item_mix, parent, false);

        return new MyHolder(view);
    }

    List<ItemWithVersoes> loadMusicsFromPlaylist(ItemWithVersoes p) {
        List<ItemWithVersoes> lista = null;
        try {
            // Builds the request from the item's lancado field with a limit of 50 tracks. Any
            // exception is printed and null is returned, so callers must handle null.
            lista = JsonUtil.getRadioMusics(JsonUtil.getInputStream("https://api.deezer.com/radio/" + p.lancado + "/tracks?limit=50"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }

    public void bindNormalItem(MyHolder holder, ItemWithVersoes musica, int pos) {
        // The position is captured when the row is bound, and the click handler keeps that value
        // until the row is rebound.
        final int pSelected = pos;
        final ItemWithVersoes musi = musica;

        holder.txtTitle.setText(musi.getTitulo());

        Control.setFoto(musi.getFoto(), holder.imageView, fragment, true);

        holder.view.setOnClickListener(v -> {

            String TAG = "click";
            if (mClickListener != null) {
                mClickListener.click();
            }

            AlertUtil.log(TAG, "clickTopZ");

            click(pSelected, musi);
        });

    }

    /**
     * Only the item is used to build the page, with Constants.RADIO as its type; pSelected does
     * not reach the navigation call.
     */
    public void click(int pSelected, ItemWithVersoes musi) {

        AlertUtil.log("click", "alb");

        try {
            new Random().nextInt(list.size());
        } catch (Exception e) {
        }
        ((Main) activity).itemClicado(-1, Constants.DISCOGRAFIAFRAG, FragControl.getPlaylistNetPage(musi, null,
                Constants.RADIO), true, false, true);
    }


    /**
     * Looks up the image, title and colour container in item_mix. txtPosition and toolbar are not
     * looked up here, so they stay null.
     */
    public class MyHolder extends HolderListStatusControl {

        //High-level container of this holder.
        public View view;

        //Images
        public ImageView imageView;

        public LinearLayout llCor;

        public TextView txtTitle;
        public TextView txtPosition;
        public Toolbar toolbar;

        public MyHolder(View v) {
            super(v);

            imageView = v.findViewById(R.id.ivMix);
            txtTitle = v.findViewById(R.id.txtTitle);
            llCor = v.findViewById(R.id.llCor);

            view = v;
        }
    }
}
