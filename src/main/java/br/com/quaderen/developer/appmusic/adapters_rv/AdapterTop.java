/*
 * Concrete adapter over ItemWithVersoes items whose row layout, text binding and click destination
 * all depend on the tipo fixed in the constructor. onCreateViewHolder picks a layout by tipo and
 * gives ad rows their own layout. onBindViewHolder first lets the base class track the playing
 * row, then fills non-ad rows through bindNormalItem. A click goes through click, which opens a
 * player, artist, genre, playlist or album page through Main or NavigatorHelper. It also provides
 * section labels for the fast-scroll bubble.
 */
package br.com.quaderen.developer.appmusic.adapters_rv;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.fragment_dialog.DialogActions;
import br.com.quaderen.developer.appmusic.interfaces.ItemClickListener;
import br.com.quaderen.developer.appmusic.interfaces.MClickListener;
import br.com.quaderen.developer.appmusic.interfaces.StartDragListener;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.models.Music;
import br.com.quaderen.developer.appmusic.pagers.GeneroPage;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.FragControl;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.NavigatorHelper;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.List;

public class AdapterTop extends AdapterRecyclerView implements FastScrollRecyclerView.SectionedAdapter {
    public LayoutInflater mLayoutInflater;

    /**
     * The listener fields are public and are set by the caller after construction; mClickListener
     * and itemClickListener may be left null.
     */
    public MClickListener mClickListener;
    public ItemClickListener itemClickListener;
    /**
     * Used without a null check on ACTION_DOWN of the order handle, so it must be set whenever
     * tipo is 1932.
     */
    public StartDragListener startDragListener;
    public int tipo;
    public Activity mContext;
    Fragment fragment;

    /**
     * A single holder class serves every layout, so any field whose view is absent from the chosen
     * layout is null. Being an inner class, it reads the adapter's tipo while the view is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView toolbar;
        public TextView txtTitle;
        public AppCompatImageView ivOder;
        public TextView txtSubTitle;
        public TextView  txtPosition;
        public ImageView imageView;
        public LinearLayout llCor;
        public View view;

        public MyViewHolder(View v) {
            super(v);
            ivOder = v.findViewById(R.id.iv_orderm);
            imageView = v.findViewById(R.id.img_top);
            txtSubTitle = v.findViewById(R.id.txt_subtitle);
            txtTitle = v.findViewById(R.id.txt_title);
            llCor = v.findViewById(R.id.ll_cor);
            // The toolbar view is looked up only for VERSOES and 32, and it is made visible only
            // for 32.
            if (tipo == Constants.VERSOES || tipo == 32) {
                toolbar = v.findViewById(R.id.toolbarTop);
                if(tipo == 32) {
                    if(toolbar != null) {
                        toolbar.setVisibility(View.VISIBLE);
                    }
                }
            }
            view = v;
        }
    }

    public AdapterTop(Activity c, Fragment f, List<ItemWithVersoes> lista, int tipo) {
        // The base class observes the fragment's activity, so the fragment must be attached for
        // the playing-row observer to be registered.
        super(f.getActivity());
        this.list = lista;
        mLayoutInflater = (LayoutInflater) c.getSystemService(c.LAYOUT_INFLATER_SERVICE);
        this.mContext = c;
        this.tipo = tipo;
        this.fragment = f;
    }

    /**
     * The dialog is shown only when AlertUtil.canShow approves the fragment's activity, and it
     * uses the fragment's child fragment manager.
     */
    private void dialog(ItemWithVersoes music) {
        Music m = Control.cardToMusic(music);
        DialogFragment dialogPlayerList = new DialogActions("net", m);
        if (AlertUtil.canShow(fragment.getActivity())) {
            dialogPlayerList.show(fragment.getChildFragmentManager(), "dialogPlayerLists");
        }
    }

    public void add(ItemWithVersoes music, int position) {
        // Inserts at the given index; notifyItemInserted shifts the following rows.
        list.add(position, music);
        notifyItemInserted(position);
    }

    /**
     * Fills a row according to tipo. Type 654 sets only the title and a cropped full photo. The
     * music-like types 32, 1932 and MUS set title and subtitle. The other types set the subtitle,
     * and ALB, 4 and RADIO then swap title and subtitle into the opposite views. Click and
     * long-click handlers are attached at the end for every type.
     */
    public void bindNormalItem(final MyViewHolder holder, ItemWithVersoes itemTop, final int position) {

        if(tipo == 654) {
            holder.txtTitle.setText(itemTop.getTitulo());
            Control.setFotoCrop(itemTop.getFoto(), holder.imageView, fragment, true);
        } else {
            if (tipo == Constants.MUS || tipo == 32 || tipo == 1932) {
                try {
                    holder.txtPosition.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                holder.txtTitle.setText(itemTop.getTitulo());
                holder.txtSubTitle.setText(itemTop.getSubTitulo());

                String origem = itemTop.idMusica;
                if (origem != null) {
                    origem.equals("app");
                }

                if (tipo == 1932) {
                    // The drag starts on ACTION_DOWN. Returning true consumes every touch on the
                    // handle, so it never produces clicks.
                    holder.ivOder.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                startDragListener.requestDrag(holder);
                            }
                            return true;
                        }
                    });
                }
            } else {
                holder.txtSubTitle.setText(itemTop.getSubTitulo());
                if (tipo == Constants.ALB || tipo == 4 || tipo == Constants.RADIO) {
                    holder.txtSubTitle.setText(itemTop.getTitulo());
                    if (holder.txtTitle != null) {
                        holder.txtTitle.setText(itemTop.getSubTitulo());
                    }
                }
            }

            // Only tipo 4 uses the cropped variant for the small photo.
            if (tipo != 4) {
                Control.setFoto(itemTop.getFotoSmall(), holder.imageView, fragment, true);
            } else {
                Control.setFotoCrop(itemTop.getFotoSmall(), holder.imageView, fragment, true);
            }
        }

        holder.view.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.click();
            }
            AlertUtil.log("click", "clickTopZ");
            // getLayoutPosition is read at click time, so the index follows rows moved after
            // binding, while itemTop stays the item captured at bind.
            click(holder.getLayoutPosition(), itemTop);
        });

        if (tipo == Constants.MUS || tipo == 32 || tipo == 1932) {
            if (holder.toolbar != null) {
                holder.toolbar.setOnClickListener(v -> dialog(itemTop));
            }
            // Returning true consumes the long press, so the normal click does not also fire.
            holder.view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    dialog(itemTop);
                    return true;
                }
            });
        }
    }

    public void click(int position, ItemWithVersoes music) {
        if (tipo == Constants.MUS || tipo == 32 || tipo == 1932) {
            ((Main) mContext).itemClicado(-1, Constants.PLAYERFRAG, FragControl.getPlayerFrag(mContext, list, position, tipo, null,false), false, true, false);
        } else if (tipo == Constants.ART) {
            // A listener supplied by the caller replaces the default artist navigation.
            if (itemClickListener != null) {
                itemClickListener.click(music);
            } else {
                ((Main) mContext).itemClicado(-1, Constants.ARTISTAFRAG, FragControl.getArtistaFlag2(music,false), true,false,true);
            }
        } else if (tipo == Constants.GENERO) {
            Fragment fragment = new GeneroPage();
            Bundle args = new Bundle();
            // The item is passed as a Parcelable under the key genero.
            args.putParcelable("genero", music);
            fragment.setArguments(args);
            ((Main) mContext).itemClicado(-1, Constants.GENEROFRAG, fragment, true,false,false);
        } else if (tipo == 4) {
            AlertUtil.log("click", "alb");
            ((Main) mContext).itemClicado(-1, Constants.DISCOGRAFIAFRAG, FragControl.getPlaylistNetPage(music, null, 4), true, false,true);
        }  else if (tipo == 654) {
            ((Main) mContext).itemClicado(-1, 654, FragControl.getPlaylistNetPage(music, null, 4), true, false,true);
        } else if (tipo == Constants.RADIO) {
            AlertUtil.log("click", "alb");
            ((Main) mContext).itemClicado(-1, Constants.DISCOGRAFIAFRAG, FragControl.getPlaylistNetPage(music, null, tipo), true, false,true);
        } else {
            // Any tipo not matched above opens the album page.
            NavigatorHelper.openAlbumNetPage(mContext, music);
        }

    }

    @Override
    public int getItemCount() {
        if (list == null) return 0;
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Items with the marker title get view type 3938, which onCreateViewHolder and
        // onBindViewHolder treat as ad rows. Null items and all other items get type 0.
        ItemWithVersoes itemTop = (ItemWithVersoes) list.get(position);
        if(itemTop != null) {
            if (itemTop.getTitulo() != null) {
                if (itemTop.getTitulo().equals("adfaceface")) {
                    return 3938;
                }
            }
        }
        return 0;

    }

    @NonNull
    @Override
    public String getSectionName(int position) {
        String string = "";
        try {
            if (tipo != Constants.GENERO) {
                string = "" + (position + 1);
            } else {
                try {
                    string = ((ItemWithVersoes) list.get(position)).getTitulo().substring(0, 1);
                } catch (Exception e) {

                    string = ((ItemWithVersoes) list.get(position)).getSubTitulo().substring(0, 1);
                }
            }
        } catch (Exception e) {
            string = "" + (position + 1);
        }
        return string;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The base call runs for every row, including ad rows, so playing-row tracking covers the
        // whole list before ad rows are skipped.
        super.onBindViewHolder(holder, position);
        if (getItemViewType(position) != 3938) {
            bindNormalItem((MyViewHolder) holder, (ItemWithVersoes) list.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 3938) {
            // Ad rows use the plain holder around the ad layout
            View viewAds = mLayoutInflater.inflate(R.layout.item_ads_list, parent, false);
            return new MyViewHolder(viewAds);
        }
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        if (tipo == Constants.MUS) {
            view = mLayoutInflater.inflate(R.layout.cartao_music, parent, false);
            viewHolder = new MyViewHolder(view);
        }  else if (tipo == Constants.VERSOES|| tipo == 32) {
            view = mLayoutInflater.inflate(R.layout.cartao_music_ordem, parent, false);
            viewHolder = new MyViewHolder(view);
        } else if (tipo == Constants.ART) {
            view = mLayoutInflater.inflate(R.layout.cartao_lis_card_item_linear, parent, false);
            viewHolder = new MyViewHolder(view);
        }  else if (tipo == Constants.ALB) {
            view = mLayoutInflater.inflate(R.layout.cartao_alb, parent, false);
            viewHolder = new MyViewHolder(view);
        } else if (tipo == 4) {
            view = mLayoutInflater.inflate(R.layout.cartao_lis_card_item_linear_cir, parent, false);
            viewHolder = new MyViewHolder(view);
        } else if (tipo == 654) {
            view = mLayoutInflater.inflate(R.layout.cartao_favorite_radio, parent, false);
            viewHolder = new MyViewHolder(view);
        } else if (tipo == 1932) {
            // Music mode is switched on only when the first holder of type 1932 is created, so
            // playing-row highlighting starts from then on.
            setIsMusicAdapter(true);
            view = mLayoutInflater.inflate(R.layout.cartao_continue, parent, false);
            viewHolder = new MyViewHolder(view);
        }  else {
            // Any other tipo falls back to the same layout as tipo 4.
            view = mLayoutInflater.inflate(R.layout.cartao_lis_card_item_linear_cir, parent, false);
            viewHolder = new MyViewHolder(view);
        }
        return viewHolder;
    }


    public void removeAdsLists() {
        // After a removal, x is decremented so the element that shifted into the same index is
        // checked too. For [A, ad, ad, B], index 1 is removed twice, leaving [A, B]. No change
        // notification is sent here.
        for(int x = 0;x < list.size();x ++) {
            if(list.get(x) != null && "adfaceface".equals(((ItemWithVersoes) list.get(x)).getTitulo())) {
                list.remove(x);
                x--;
            }
        }
    }

    public void add(ItemWithVersoes music) {
        // Appends to the end, like the base add, but takes an ItemWithVersoes.
        list.add(music);
        notifyItemInserted(list.size() - 1);
    }

}
