/*
 * Binds a list of ItemWithVersoes to RecyclerView rows whose layout, text and tap behaviour all
 * depend on the tipo fixed at construction. onCreateViewHolder picks a layout from tipo.
 * MyViewHolder looks up the views and, for MUS, VERSOES or 32, prepares the row toolbar menu.
 * onBindViewHolder fills the row, wires a tap to click and, for MUS or 32, wires a long press to
 * an options dialog. click then passes the item to the Main activity or NavigatorHelper to open
 * the matching screen.
 */
package br.com.quaderen.developer.appmusic.adapters_rv;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.controllers.FavoriteControler;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.pagers.GeneroPage;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.FragControl;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.NavigatorHelper;
import br.com.quaderen.developer.appmusic.utils.helper.PlaylistHelper;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.List;

public class AdapterTopItem extends RecyclerView.Adapter implements FastScrollRecyclerView.SectionedAdapter {

    /**
     * Fixed for the adapter's lifetime; it selects the row layout, the toolbar setup in
     * MyViewHolder, the binding branch and the navigation target in click.
     */
    private final int tipo;
    private Fragment fragment;
    private List<ItemWithVersoes> mListMostrado;
    private LayoutInflater mLayoutInflater;
    private Activity mContext;

    public AdapterTopItem(Activity context,
                          Fragment fragment,
                          List<ItemWithVersoes> lista,
                          int tipo)
    {
        // The caller's list is kept by reference, so add and remove change the caller's list too.
        this.mListMostrado = lista;
        this.mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        this.tipo = tipo;
        this.fragment = fragment;
    }

    private void setOnLongClick(View v, final ItemWithVersoes card) {

        v.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle);


                // Option index 0 downloads the card captured at bind time, 1 adds it to favourites
                // and 2 opens a playlist picker for it.
                builder.setItems(Constants.optionsOnLongClick, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            Control.download(card,  mContext, 0);

                        }else if (which == 1) {
                            new FavoriteControler(mContext).addFavorite( Control.cardToMusic(card) );
                        }
                        else if (which==2) {
                            PlaylistHelper playlistHelper = new PlaylistHelper(mContext, Control.cardToMusic(card));
                            playlistHelper.showDialogPlayLists();
                        }

                    }
                });
                AlertUtil.showAlert(builder,mContext);
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }
        });


    }

    public void add( ItemWithVersoes emp) {
        mListMostrado.add(emp);
        // The new item sits at index size - 1; for example, a list grown to 5 items reports an
        // insert at 4.
        notifyItemInserted(mListMostrado.size() - 1);

    }

    /**
     * mContext must be the Main activity for every branch but the last, or the cast throws
     * ClassCastException. MUS and 32 give the player the whole list plus the tapped position
     * rather than the item alone. GENERO passes the item to GeneroPage under the "genero" key. Any
     * tipo not listed opens the album page through NavigatorHelper.
     */
    public   void click(int position, ItemWithVersoes clicado) {
        if (tipo == Constants.MUS || tipo == 32) {
            ((Main)mContext).itemClicado(-1,Constants.PLAYERFRAG,FragControl.getPlayerFrag(mContext,mListMostrado,position,tipo,
                    null,false),false,true,false);
        } else if (tipo == Constants.ART) {
            ((Main)mContext).itemClicado(-1,Constants.ARTISTAFRAG,
                    FragControl.getArtistaFlag2(clicado, false),true,false,true);
        } else if (tipo == Constants.GENERO) {
            Fragment mTab = new GeneroPage();
            Bundle b = new Bundle();
            b.putParcelable("genero",clicado);
            mTab.setArguments(b);
            ((Main)mContext).itemClicado(-1,Constants.GENEROFRAG,mTab,
                    true,false,false);
        } else if (tipo == 4) {

            AlertUtil.log("click","alb");

            ((Main)mContext).itemClicado(-1,Constants.DISCOGRAFIAFRAG,
                    FragControl.getPlaylistNetPage(clicado,null,tipo),true,false,true);
        }
        else{
            NavigatorHelper.openAlbumNetPage(mContext, clicado);
        }
    }

    @Override
    public int getItemCount() {
        if (mListMostrado == null) return 0;
        return mListMostrado.size();
    }

    @NonNull
    @Override
    public String getSectionName(int position) {

        String first;

        // Only GENERO lists get a letter in the fast-scroll bubble: the title's first character,
        // or the subtitle's when the title is null or empty and substring throws. Other tipos show
        // the 1-based row number, so position 0 shows "1".
        if (tipo == Constants.GENERO) {
            try {
                first = mListMostrado.get(position).getTitulo().substring(0, 1);
            }catch (Exception e) {
                first = mListMostrado.get(position).getSubTitulo().substring(0, 1);
            }
            return first;
        }
        else return "" + (position + 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView calls this untyped overload, and the cast reaches the typed one below; it
        // holds because onCreateViewHolder only returns MyViewHolder.
        onBindViewHolder((MyViewHolder) holder, position);
    }

    public void remove(int position) {
        mListMostrado.remove(position);
        notifyItemRemoved(position);
    }


    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        final ItemWithVersoes clicado = mListMostrado.get(position);

        // A null entry is dropped from the list once the layout pass is over, as the RecyclerView
        // takes no change while it lays out.
        if (clicado == null) {
            holder.itemView.post(() -> {
                int p = holder.getAdapterPosition();
                if (p != RecyclerView.NO_POSITION) remove(p);
            });
            return;
        }

        // Toolbar items are touched only in this branch because MyViewHolder assigns toolbar only
        // for MUS, VERSOES and 32. An idMusica of "app" hides the playlist and download actions.
        if (tipo == Constants.MUS || tipo == 32) {

            try {
                holder.txtPosition.setVisibility(View.GONE);
            } catch (Exception ignored) {
            }

            holder.txtTitle.setText(clicado.getTitulo());
            holder.txtSubTitle.setText(clicado.getSubTitulo());

            if (clicado.idMusica != null) {
                if (clicado.idMusica.equals("app")) {

                    holder.toolbar.getMenu().findItem(R.id.action_playlist).setVisible(false);
                    holder.toolbar.getMenu().findItem(R.id.action_dload).setVisible(false);
                }
            }
        }
        else {
            holder.txtSubTitle.setText(clicado.getSubTitulo());
            // ALB and tipo 4 swap the fields, so the subtitle becomes the title line. GENERO hides
            // the title line, leaving only the subtitle.
            if (tipo == Constants.ALB || tipo == 4) {
                holder.txtSubTitle.setText(clicado.getTitulo());
                holder.txtTitle.setText(clicado.getSubTitulo());
            }

            if(tipo == Constants.GENERO){
                holder.txtTitle.setVisibility(View.GONE);
            }
        }

        Control.setFoto( clicado.getFotoSmall(),  holder.imageView, fragment, true );


        // The listener keeps the position and item from this bind. For the player, click uses that
        // position to index the whole list.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertUtil.log("click","clickTopZ");
                click(position,clicado);
            }
        });

        if (tipo == Constants.MUS || tipo == 32 ) {
            setOnLongClick(holder.view, clicado);
        }



    }

    /**
     * MUS inflates card_recomendado, VERSOES and 32 inflate item_music_suggested, ART inflates
     * item_artista_main, and tipo 4 and every other tipo inflate item_playlist.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (tipo == Constants.MUS) {
            View v = mLayoutInflater.inflate(R.layout.card_recomendado, parent, false);
            return new MyViewHolder(v);
        }
        if (tipo == Constants.VERSOES || tipo == 32) {
            View v = mLayoutInflater.inflate(R.layout.item_music_suggested, parent, false);
            return new MyViewHolder(v);
        }
        if (tipo == Constants.ART) {
            View v = mLayoutInflater.inflate(R.layout.item_artista_main, parent, false);
            return new MyViewHolder(v);
        }
        if (tipo == 4) {
            View v = mLayoutInflater.inflate(R.layout.item_playlist, parent, false);
            return new MyViewHolder(v);
        }
        View v = mLayoutInflater.inflate(R.layout.item_playlist, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only hands a recycled holder back to
        // the same position.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle, txtSubTitle, txtPosition;
        public ImageView imageView;
        public View view;
        public LinearLayout llCor;
        public Toolbar toolbar;

        public MyViewHolder(View view) {
            super(view);


            imageView =  view.findViewById(R.id.capa);
            txtSubTitle =  view.findViewById(R.id.txt_subtitle);
            txtTitle =  view.findViewById(R.id.txt_title);
            llCor =  view.findViewById(R.id.ll_cor);

            // For 32, the view under R.id.tb replaces the R.id.toolbar lookup and is made visible.
            // The action menu is then inflated with action_1 hidden and the ringtone action shown.
            if (tipo == Constants.MUS || tipo == Constants.VERSOES || tipo == 32) {
                toolbar =  view.findViewById(R.id.toolbar);
                if (tipo == 32) {
                    toolbar =  view.findViewById(R.id.tb);
                    toolbar.setVisibility(View.VISIBLE);
                }

                if (tipo == Constants.MUS || tipo == 32 || tipo == Constants.VERSOES) {
                    toolbar.inflateMenu(R.menu.menu_acoes);
                    toolbar.getMenu().findItem(R.id.action_1).setVisible(false);
                }

                toolbar.getMenu().findItem(R.id.action_set_ringtone).setVisible(true);

            }


            this.view = view;
        }
    }





}
