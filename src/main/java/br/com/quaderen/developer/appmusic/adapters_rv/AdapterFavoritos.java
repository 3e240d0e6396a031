/*
 * Shows a list of ItemWithVersoes rows whose layout, text and tap action all depend on the tipo
 * given at construction: Constants.MUS, ART, GENERO, ALBNET, the literal 4, or a default for
 * anything else. onCreateViewHolder picks a layout by tipo. onBindViewHolder fills the texts and
 * photo and wires the listeners. A tap goes through click, which builds the target fragment,
 * either with FragControl or directly, and hands it to the hosting Main activity's itemClicado.
 * Song rows also get an options button and a long-press that open the DialogActions sheet, and the
 * rows come from the superclass field list, which add changes in place.
 */
package br.com.quaderen.developer.appmusic.adapters_rv;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.fragment_dialog.DialogActions;
import br.com.quaderen.developer.appmusic.models.Album;
import br.com.quaderen.developer.appmusic.models.Artista;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.pagers.GeneroPage;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.FragControl;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.NavigatorHelper;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.List;

public class AdapterFavoritos extends br.com.quaderen.developer.appmusic.adapters_rv.AdapterRecyclerView implements FastScrollRecyclerView.SectionedAdapter {

    private LayoutInflater mLayoutInflater;
    /**
     * click casts this to Main on every branch that calls itemClicado, so the activity passed in
     * must be a Main.
     */
    private Activity mContext;
    Fragment fragment;
    /**
     * Selects layout, binding and tap behavior for every row; only the constructor assigns it, so
     * it stays fixed for the adapter's lifetime.
     */
    private int tipo = 0;

    public AdapterFavoritos(Activity context, Fragment f, List<ItemWithVersoes> list, int tipo) {
        // The superclass is built from f.getActivity(), which is null while the fragment is
        // detached, whereas the inflater and mContext come from context.
        super(f.getActivity());
        this.list = list;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        this.tipo = tipo;
        fragment = f;
    }

    /**
     * findViewById returns null for ids the inflated layout lacks, so each tipo branch in
     * onBindViewHolder may only touch the views its layout provides.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle,txtSubTitle,txtPosition;
        public ImageView imageView;
        public LinearLayout llCor;
        public AppCompatImageView toolbar;
        public View view;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img);
            txtSubTitle = view.findViewById(R.id.txtSubTitle);
            txtTitle = view.findViewById(R.id.txtTitle);
            llCor = view.findViewById(R.id.cardMusic);
            toolbar = view.findViewById(R.id.toolbar_favorito);
            this.view = view;
        }
    }

    private void dialog(ItemWithVersoes item) {
        // Builds the action sheet with source "net" from the item converted by
        // Control.cardToMusic; it is shown on the fragment's child manager only when
        // AlertUtil.canShow passes for the fragment's activity, and is otherwise dropped.
        DialogFragment dialogActions = new DialogActions("net", Control.cardToMusic(item));
        if (AlertUtil.canShow(fragment.getActivity())) {
            dialogActions.show(fragment.getChildFragmentManager(), "dialogPlayerLists");
        }
    }

    private void setOnLongClick(View v,ItemWithVersoes item){
        v.setOnLongClickListener(v1 -> {
            dialog(item);
            return true;
        });
    }

    /**
     * i must lie between 0 and the current size; only that insertion is notified, so later rows
     * shift by one, e.g. inserting at 0 in a 3-item list moves the old row 0 to 1.
     */
    public void add(int i, ItemWithVersoes li) {
        list.add(i, li);
        notifyItemInserted(i);
    }

    /**
     * p is used only in the MUS branch, as the start index into the whole list handed to the
     * player; every other branch navigates from item alone.
     */
    public void click(int p,ItemWithVersoes item){
        if (tipo == Constants.MUS) {
            ((Main) mContext).itemClicado(-1,Constants.PLAYERFRAG, FragControl.getPlayerFrag(mContext,list,p,tipo,null,false),false,true,false);
        }else if (tipo == Constants.ART) {
            // An artist link equal to the decimal text of Constants.ALBNET opens the artist page
            // built from the item itself; any other link becomes an Artista whose discography is
            // opened.
            if (item.getLinkArtista().equals("" + Constants.ALBNET)) {
                ((Main) mContext).itemClicado(-1,Constants.ARTISTAFRAG,FragControl.getArtistaFlag2(item,false),true,false,true);
            } else {
                Artista artista = new Artista();
                artista.nome = item.getTitulo();
                artista.foto = item.getFoto();
                artista.id = item.idArtista;
                ((Main) mContext).itemClicado(-1,Constants.DISCOGRAFIAFRAG,FragControl.getPlaylistNetPage(null,artista, Constants.ALBSDCARD),true,false,true);
            }
        }else if (tipo == Constants.GENERO){
            Fragment generoPage = new GeneroPage();
            Bundle b = new Bundle();
            // The whole item is passed to GeneroPage as a Parcelable argument under the key
            // "genero".
            b.putParcelable("genero",item);
            generoPage.setArguments(b);
            ((Main) mContext).itemClicado(-1,Constants.GENEROFRAG,generoPage,true,false,false);
        } else if (tipo == 4){
            AlertUtil.log("click", "alb");
            ((Main) mContext).itemClicado(-1,Constants.DISCOGRAFIAFRAG,FragControl.getPlaylistNetPage(item,null,tipo),true,false,true);
        }else {
            // The link is null-checked here; a link matching Constants.ALBNET's text opens the
            // album through NavigatorHelper, otherwise a local Album is built from the title,
            // subtitle and idAlbum.
            if (item.getLinkArtista()!=null && item.getLinkArtista().equals("" + Constants.ALBNET)) {
                NavigatorHelper.openAlbumNetPage(mContext,item);
            }else {
                Album album = new Album();
                album.nome = item.getTitulo();
                album.artista = item.getSubTitulo();
                album.id = item.idAlbum;
                ((Main) mContext).itemClicado(-1,Constants.MUSICAS_PLAYLIST,FragControl.getMusicasPlaylist(album,null,null,0,false),true,false,false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty instead of throwing.
        if (list != null)
            return list.size();
        else
            return 0;
    }

    @NonNull
    @Override
    public String getSectionName(int position) {
        // The fast-scroll bubble shows the 1-based row number, e.g. position 0 shows "1" and
        // position 41 shows "42".
        return (position + 1) + "";
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The superclass binding runs first, and the tipo-specific texts and listeners are then
        // set on top of it.
        super.onBindViewHolder(holder, position);
        MyViewHolder viewHolder = (MyViewHolder) holder;

        ItemWithVersoes item = (ItemWithVersoes) list.get(position);
        // Only MUS rows get the options button and the long-press sheet; the other types rely on
        // the row click set below.
        if (tipo == Constants.MUS) {
            try {
                viewHolder.txtPosition.setVisibility(View.GONE);
            }catch (Exception ignored){}
            viewHolder.txtTitle.setText(item.getTitulo());
            viewHolder.txtSubTitle.setText(item.getSubTitulo());
            viewHolder.toolbar.setOnClickListener(v -> {
                AlertUtil.log("clicou", "click");
                dialog(item);
            });
            setOnLongClick(viewHolder.view,item);
        } else if (tipo == Constants.ART) {
            viewHolder.txtSubTitle.setText(item.getTitulo());
        } else if (tipo == Constants.ALBNET){
            viewHolder.txtSubTitle.setText(item.getTitulo());
            viewHolder.txtTitle.setText(item.getSubTitulo());
        } else if (tipo == 4){
            viewHolder.txtSubTitle.setText(item.getSubTitulo());
        } else {
            viewHolder.txtSubTitle.setText(item.getTitulo());
        }

        // The photo is loaded for every tipo, so each layout chosen in onCreateViewHolder is
        // paired with the same img view id.
        Control.setFoto(item.getFoto(),viewHolder.imageView, fragment,true);

        // item is captured when the row is bound; the position is read from the holder at tap time.
        viewHolder.view.setOnClickListener(view -> {
            AlertUtil.log("click", "clickTopZ");
            int p = viewHolder.getAdapterPosition();
            // A holder that is being removed or is not yet laid out reports NO_POSITION, and the
            // tap is ignored then.
            if (p == RecyclerView.NO_POSITION) return;
            click(p,item);
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder;
        View v;
        // viewType is not consulted, so the layout depends only on tipo; GENERO, 4 and the default
        // share cardbigiconewithartist.
        if (tipo == Constants.MUS) {
            setIsMusicAdapter(true);
            v = mLayoutInflater.inflate(R.layout.adapterasd, parent, false);
            viewHolder = new MyViewHolder(v);
        } else if (tipo == Constants.ART) {
            v = mLayoutInflater.inflate(R.layout.cardlistview, parent, false);
            viewHolder = new MyViewHolder(v);
        } else if (tipo == 4) {
            v = mLayoutInflater.inflate(R.layout.cardbigiconewithartist, parent, false);
            viewHolder = new MyViewHolder(v);
        } else if (tipo == Constants.GENERO) {
            v = mLayoutInflater.inflate(R.layout.cardbigiconewithartist, parent, false);
            viewHolder = new MyViewHolder(v);
        } else if (tipo == Constants.ALBNET) {
            v = mLayoutInflater.inflate(R.layout.cardlistviewalbume, parent, false);
            viewHolder = new MyViewHolder(v);
        }
        else {
            v = mLayoutInflater.inflate(R.layout.cardbigiconewithartist, parent, false);
            viewHolder = new MyViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a recycled holder is reused only for the row at
        // the same position.
        return position;
    }
}
