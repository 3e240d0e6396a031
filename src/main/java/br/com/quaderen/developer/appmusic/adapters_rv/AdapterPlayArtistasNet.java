/*
 * Shows network lists of songs, artists, albums, playlists or genres in one fast-scroll adapter.
 * The int tipo picks the row layout, the fields that are bound, where a tap navigates and which
 * action dialog a long press or a menu tap opens. It extends AdapterPlayListStatus, so rows whose
 * layout has the play button also get that class's load-and-play flow. For that flow, this class
 * fetches an artist's top tracks from the Deezer API. Holders are built for the tipo set at
 * construction, and binding assumes that same tipo.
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
import androidx.recyclerview.widget.RecyclerView;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.fragment_dialog.DialogActions;
import br.com.quaderen.developer.appmusic.interfaces.MClickListener;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.pagers.GeneroPage;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.FragControl;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.JsonUtil;
import br.com.quaderen.developer.appmusic.utils.helper.NavigatorHelper;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.io.InputStream;
import java.util.List;

public class AdapterPlayArtistasNet extends AdapterPlayListStatus implements FastScrollRecyclerView.SectionedAdapter {

    /**
     * When true, the dialog offers the user-playlist actions and gets this adapter and the row
     * index, whatever tipo is.
     */
    public boolean playlistUser = false;
    /**
     * Optional callback, run after a row tap's own navigation; null means nothing extra happens.
     */
    public MClickListener mClickListener;
    private LayoutInflater mLayoutInflater;
    private Fragment fragment;
    /**
     * Given to the player as the list's title when a song row is tapped.
     */
    public String listTitle = null;

    public AdapterPlayArtistasNet(Activity activity, Fragment fragment, List<ItemWithVersoes> mValues, int tipo) {
        // The fragment must be attached here, since its activity is what the base class receives.
        super(fragment.getActivity());
        this.list = mValues;
        this.mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
        this.tipo = tipo;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public String getSectionName(int position) {
        // For genres, the section is the first character of the title, or of the subtitle when the
        // title is null or empty. Every other tipo shows the 1-based row number, e.g. position 0
        // gives "1".
        if (tipo == Constants.GENERO) {
            String firstLetter;
            try {
                firstLetter = ((ItemWithVersoes) list.get(position)).getTitulo().substring(0, 1);
            } catch (Exception e) {
                firstLetter = ((ItemWithVersoes) list.get(position)).getSubTitulo().substring(0, 1);
            }
            return firstLetter;
        }
        return "" + (position + 1);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View realView;
        // MUS is the only tipo that marks the adapter as a music adapter, and it does so each time
        // a holder is created.
        if (tipo == Constants.MUS) {
            setIsMusicAdapter(true);
            realView = mLayoutInflater.inflate(R.layout.item_top_music, viewGroup, false);
            return new MyViewHolder(realView);
        }


        if (tipo == Constants.ART) {
            realView = mLayoutInflater.inflate(R.layout.item_artista_top, viewGroup, false);
            return new MyViewHolder(realView);
        }
        // Each tested tipo value gets its own layout; any value not tested here falls through to
        // item_playlist, the same layout as 4.
        if (tipo == 92837) {
            realView = mLayoutInflater.inflate(R.layout.item_artista_top_2, viewGroup, false);
            return new MyViewHolder(realView);
        }
        if (tipo == 4) {
            realView = mLayoutInflater.inflate(R.layout.item_playlist, viewGroup, false);
            return new MyViewHolder(realView);
        }
        if (tipo == 3618 || tipo == 542952) {
            realView = mLayoutInflater.inflate(R.layout.item_artistas_recente, viewGroup, false);
            return new MyViewHolder(realView);
        }
        realView = mLayoutInflater.inflate(R.layout.item_playlist, viewGroup, false);
        return new MyViewHolder(realView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int posicao) {
        super.onBindViewHolder(holder, posicao);
        if (tipo == 3618 || tipo == 92837 || tipo == 542952) {
            super.onBindViewHolder(holder, posicao);
        }
        MyViewHolder holder2 = (MyViewHolder) holder;
        // posicao is captured by the tap listener below, so a tap uses the index from the last
        // bind.
        ItemWithVersoes item = (ItemWithVersoes) list.get(posicao);

        // Song rows show title and subtitle in their own views plus a 1-based rank, e.g. posicao 2
        // shows "3".
        if (tipo == Constants.MUS) {
            holder2.txtTitle.setText(item.getTitulo());
            holder2.txtSubTitle.setText(item.getSubTitulo());
            holder2.txtPosition.setText("" + (posicao + 1));
        } else {
            // Other rows put the title into the subtitle view. ALB and 4 also put the subtitle
            // into the title view when the layout has one.
            holder2.txtSubTitle.setText(item.getTitulo());
            if (tipo == Constants.ALB || tipo == 4) {
                holder2.txtSubTitle.setText(item.getTitulo());
                if (holder2.txtTitle != null) {
                    holder2.txtTitle.setText(item.getSubTitulo());
                }
            }

            // These layouts use the full-size picture; the rest prefer the small one when available
            String url = tipo == 3618 || tipo == 92837 || tipo == 542952 ?
                    item.getFoto() : item.getFotoSmall() == null ? item.getFoto() : item.getFotoSmall();
            Control.setFoto(url, holder2.imageView, fragment, true);
        }

        holder2.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertUtil.log("click", "clickTopZ");
                // click runs first, so navigation starts before the optional listener is told.
                click(posicao, item);
                if (mClickListener != null) {
                    mClickListener.click();
                }
            }
        });

        if ((tipo == Constants.MUS || tipo == 32) && holder2.toolbar != null) {
            // Only song-type rows get a menu tap; the holder sets toolbar only for MUS, so other
            // tipos skip it while it is null.
            holder2.toolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = holder2.getAdapterPosition();
                    if (p != RecyclerView.NO_POSITION) {
                        dialog((ItemWithVersoes) list.get(p), p);
                    }
                }
            });
        }

        // Long press is wired only for these tipo values; other rows get no long-press action from
        // this adapter.
        if (tipo == Constants.MUS || tipo == 32 || tipo == 3618 || tipo == 542952) {
            setOnLongClick(holder2.view);
        }
    }

    private void setOnLongClick(View v) {
        v.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The position is looked up from the parent RecyclerView at press time, so it
                // follows inserts and removals. The cast requires the row to be a direct child of
                // a RecyclerView.
                int p = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
                if (p != RecyclerView.NO_POSITION) {
                    dialog((ItemWithVersoes) list.get(p), p);
                }
                return true;
            }
        });
    }

    private void dialog(ItemWithVersoes item, int pSelected) {
        DialogActions dialog;
        // There are three cases. With playlistUser, the mode is "musics_user_p" and the adapter is
        // attached. Tipo 3618 passes "3618" as the mode and also attaches this adapter and the row
        // index. Any other tipo passes "net" and attaches neither.
        if (playlistUser) {
            dialog = new DialogActions("musics_user_p", Control.cardToMusic(item));
            dialog.adapter = this;
            dialog.pSelected = pSelected;
        } else {
            if (tipo != 3618 && tipo != 542952) {
                dialog = new DialogActions("net", Control.cardToMusic(item));
            } else {
                dialog = new DialogActions("" + tipo, Control.cardToMusic(item));
                dialog.adapter = this;
                dialog.pSelected = pSelected;
            }
        }
        // The dialog appears only when AlertUtil.canShow approves the fragment's activity.
        if (AlertUtil.canShow(fragment.getActivity())) {
            dialog.show(fragment.getChildFragmentManager(), "dialogPlayerLists");
        }
    }

    public void add(ItemWithVersoes musica) {
        list.add(musica);
        // After appending, the new item sits at size minus one, e.g. a list that grows to 5 items
        // notifies index 4.
        notifyItemInserted(list.size() - 1);
    }

    @Override
    public void remove(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void click(final int position, ItemWithVersoes item) {
        AlertUtil.log("clickAlbum", "click");
        // Song rows open the player with the whole list, the tapped index, tipo and listTitle. ART
        // and the three artist-style values open an artist page, GENERO opens a GeneroPage
        // carrying the item under "genero", 4 opens a playlist page as DISCOGRAFIAFRAG, and
        // anything else opens an album page.
        if (tipo == Constants.MUS || tipo == 32) {
            AlertUtil.log("clickAlbum", "musics " + list.size());
            ((Main) activity).itemClicado(-1, Constants.PLAYERFRAG, FragControl.getPlayerFrag(activity, list, position, tipo, listTitle, false), false, true, false);
        } else {
            if (tipo == Constants.ART || tipo == 3618 || tipo == 92837 || tipo == 542952) {
                ((Main) activity).itemClicado(-1, Constants.ARTISTAFRAG, FragControl.getArtistaFlag2(item, false), true, false, true);
            } else {
                if (tipo == Constants.GENERO) {
                    Fragment fragGenero = new GeneroPage();
                    Bundle args = new Bundle();
                    args.putParcelable("genero", item);
                    fragGenero.setArguments(args);
                    ((Main) activity).itemClicado(-1, Constants.GENEROFRAG, fragGenero, true, false, false);
                } else {
                    if (tipo == 4) {
                        AlertUtil.log("click", "alb");
                        ((Main) activity).itemClicado(-1, Constants.DISCOGRAFIAFRAG, FragControl.getPlaylistNetPage(item, null, tipo), true, false, true);
                    } else {
                        NavigatorHelper.openAlbumNetPage(activity, item);
                    }
                }
            }
        }
    }

    @Override
    List<ItemWithVersoes> loadMusicsFromPlaylist(ItemWithVersoes item) {
        List<ItemWithVersoes> musicas = null;
        try {
            InputStream inputStream = JsonUtil.getInputStream("https://api.deezer.com/artist/" + item.idArtista + "/top?limit=40");
            musicas = JsonUtil.getRankingFromDeezer(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return musicas;
    }

    public class MyViewHolder extends HolderListStatusControl {
        public View view;
        public ImageView imageView;
        public TextView txtTitle;
        public TextView txtSubTitle;
        public TextView txtPosition;
        public LinearLayout llCor;
        public AppCompatImageView toolbar;

        public MyViewHolder(View view) {
            // The base holder looks up the play button and animation views first.
            super(view);
            imageView = view.findViewById(R.id.image);
            txtSubTitle = view.findViewById(R.id.txt_subtitulo);
            txtTitle = view.findViewById(R.id.txt_titulo);
            txtPosition = view.findViewById(R.id.txt_posicao);
            llCor = view.findViewById(R.id.ll_cor);
            // The menu icon is looked up and made visible only for MUS, so toolbar stays null for
            // every other tipo.
            if (tipo == Constants.MUS) {
                toolbar = view.findViewById(R.id.toolbar);
                toolbar.setVisibility(View.VISIBLE);
            }
            this.view = view;
        }
    }

}
