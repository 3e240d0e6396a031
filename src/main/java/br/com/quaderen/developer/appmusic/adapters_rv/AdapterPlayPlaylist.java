/*
 * Lists playlists or recommended entries by title and cropped image, and opens a playlist page
 * when one is tapped. tipo controls the row layout, whether holders set up a bottom toolbar menu,
 * how fast-scroll labels are made, and whether a long press opens DialogActions. Rows come from
 * the list held by AdapterPlayListStatus. onBindViewHolder runs the parent's binding and then
 * bindNormalItem, which wires the click and optional long-click handlers. add and remove notify
 * the exact position that changed, while removeAdsLists edits the list without notifying.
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
import br.com.quaderen.developer.appmusic.fragment_dialog.DialogActions;
import br.com.quaderen.developer.appmusic.interfaces.MClickListener;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.FragControl;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.JsonUtil;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.List;

public class AdapterPlayPlaylist extends AdapterPlayListStatus implements FastScrollRecyclerView.SectionedAdapter {
    public LayoutInflater mLayoutInflater;
    Fragment fragment;
    public MClickListener mClickListener;

    /**
     * tipo is stored before any holder exists, because MyViewHolder reads it in its constructor to
     * decide on the toolbar.
     */
    public AdapterPlayPlaylist(Activity context, Fragment frag, List<ItemWithVersoes> listMostrado, int tipo) {
        super(frag.getActivity());
        list = listMostrado;
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        activity = context;
        this.tipo = tipo;
        fragment = frag;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry gives type 0, and an entry titled "adfaceface" gives 3938.
        // onCreateViewHolder ignores viewType, so both types inflate the same layout.
        if (list.get(position) != null && ((ItemWithVersoes) list.get(position)).getTitulo().equals("adfaceface"))
            return 3938;
        else return 0;
    }

    public void add(ItemWithVersoes cardMusic) {
        list.add(cardMusic);
        notifyItemInserted(list.size() - 1);
    }

    public void add(ItemWithVersoes musi, int index) {

        list.add(index, musi);
        notifyItemInserted(index);

    }

    public void remove(int index) {
        list.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Does not notify the RecyclerView, so the caller must refresh it afterwards. With titles [a,
     * X, X, b], where X is the marker, the first X is removed at i=1. i then steps back, the
     * second X now at index 1 is checked and removed, and the result is [a, b].
     */
    public void removeAdsLists() {
        for (int i = 0; i < list.size(); i++) {
            if (((ItemWithVersoes) list.get(i)).getTitulo().equals("adfaceface")) {
                list.remove(i);
                // The next item shifted into index i, check it again
                i--;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int i) {
        super.onBindViewHolder(h, i);
        bindNormalItem((MyViewHolder) h, (ItemWithVersoes) list.get(i), i);
    }

    @Override
    @NonNull
    public String getSectionName(int position) {
        // For GENERO, the label is the first character of the title. If that throws, for example
        // on an empty title, the first character of the subtitle is used, so a subtitle of "Rock"
        // gives "R". Any other failure, or any other tipo, falls back to the 1-based position.
        try {
            if (tipo == Constants.GENERO) {
                try {
                    return ((ItemWithVersoes) list.get(position)).getTitulo().substring(0, 1);
                } catch (Exception e) {
                    return ((ItemWithVersoes) list.get(position)).getSubTitulo().substring(0, 1);
                }
            } else
                return "" + (position + 1);
        } catch (Exception e) {
            return "" + (position + 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // tipo 34453 uses the recommended layout; every other value uses the default track layout.
        if (tipo == 34453)
            view = mLayoutInflater.inflate(R.layout.list_item_musicas_recomendados, parent, false);
        else
            view = mLayoutInflater.inflate(R.layout.list_item_musicas, parent, false);

        return new MyViewHolder(view);
    }

    List<ItemWithVersoes> loadMusicsFromPlaylist(ItemWithVersoes p) {
        List<ItemWithVersoes> lista = null;
        try {
            // Asks for up to 50 tracks starting at index 0, for the id in the item's lancado
            // field. Any exception is printed and null is returned.
            lista = JsonUtil.getRadioMusics(JsonUtil.getInputStream("https://api.deezer.com/playlist/" + p.lancado + "/tracks?limit=50&index=0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lista;
    }

    public void bindNormalItem(MyViewHolder holder, ItemWithVersoes musica, int pos) {
        final int pSelected = pos;
        final ItemWithVersoes musi = musica;

        holder.txtTitle.setText(musi.getTitulo());

        // Items marked "app" hide two menu actions; the toolbar is only set up for VERSOES or 32,
        // so other types skip this.
        if (holder.toolbar != null && musi.idMusica != null && musi.idMusica.equals("app")) {
            holder.toolbar.getMenu().findItem(R.id.playlistAdd).setVisible(false);
            holder.toolbar.getMenu().findItem(R.id.menuBaixarAcao).setVisible(false);

        }
        // The image is loaded through the cropping variant of Control's photo loader, tied to the
        // fragment.
        Control.setFotoCrop(musi.getFoto(), holder.imageView, fragment, true);

        holder.view.setOnClickListener(v -> {

            String TAG = "click";
            if (mClickListener != null) {
                mClickListener.click();
            }

            AlertUtil.log(TAG, "clickTopZ");

            click(pSelected, musi);
        });

        // tipo is fixed for the adapter, so either every holder gets the long-press dialog or none
        // does.
        if (tipo == 34453) {
            setOnLongClick(holder.view, musi, pSelected);
        }
    }

    /**
     * The page is built from the item alone, with type value 4; pSelected does not reach the
     * navigation call.
     */
    public void click(int pSelected, ItemWithVersoes musi) {

        AlertUtil.log("click", "alb");

        ((Main) activity).itemClicado(-1, Constants.DISCOGRAFIAFRAG, FragControl.getPlaylistNetPage(musi, null,
                4), true, false, true);
    }

    private void setOnLongClick(final View view, final ItemWithVersoes listMostrado, final int selected) {

        // Returning true consumes the long press, so the normal click handler does not also fire
        // when the finger lifts.
        view.setOnLongClickListener(v -> {
            dialog(listMostrado, selected);
            return true;
        });
    }

    private void dialog(final ItemWithVersoes split, final int selected) {
        /* FUNÇÂO: Mostrar DialogActions com opções do item. */
        DialogActions dialog = null;
        // The dialog receives this adapter and the row position along with the item converted by
        // Control.cardToMusic, so it can refer back to this row.
        if (tipo == 34453) {
            dialog = new DialogActions("34453", Control.cardToMusic(split));
            dialog.adapter = this;
            dialog.pSelected = selected;
        }
        // The dialog is shown on the fragment's child fragment manager only when AlertUtil.canShow
        // allows it for the fragment's activity.
        if (AlertUtil.canShow(fragment.getActivity()))
            dialog.show(fragment.getChildFragmentManager(), "dialogPlayerLists");
    }

    public class MyViewHolder extends HolderListStatusControl {

        //High-level container of this holder.
        public View view;

        //Images
        public ImageView imageView;

        public LinearLayout llCor;

        public TextView txtTitle;
        public TextView txtPosition;
        public Toolbar toolbar;

        public MyViewHolder(View v) {
            super(v);

            imageView = v.findViewById(R.id.img);
            txtTitle = v.findViewById(R.id.txtTitle);
            llCor = v.findViewById(R.id.llCor);
            // Only VERSOES and 32 get a toolbar; for other types it stays null, which the check in
            // bindNormalItem relies on. The menu is inflated once per holder, not on every bind,
            // so recycled rows do not stack duplicate menu items.
            if (tipo == Constants.VERSOES || tipo == 32) {
                toolbar = v.findViewById(R.id.toolbar_bottom_item);

                toolbar.inflateMenu(R.menu.actions_fragment);
                toolbar.getMenu().findItem(R.id.menuaddTop).setVisible(false);
                toolbar.getMenu().findItem(R.id.DOWNLOAD).setVisible(true);
            }

            view = v;
        }
    }
}
