/*
 * Lists the contents of a folder: entries with a subtitle are playable music files and entries
 * without one are directories. getItemViewType sends the two kinds to separate layouts.
 * onBindViewHolder wires a tap on a file to open the player over the whole displayed list at that
 * index, while a tap on a directory passes its link to openDirListener.processFinish. Files also
 * get an options button and a long-press that open DialogActions with this adapter and the row
 * index attached. add and remove keep the RecyclerView notified of list changes.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.fragment_dialog.DialogActions;
import br.com.quaderen.developer.appmusic.interfaces.AsyncResponse;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.FragControl;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;

import java.util.List;

public class AdapterFile extends RecyclerView.Adapter {
    private List<ItemWithVersoes> mListMostrado;
    private LayoutInflater mLayoutInflater;
    private Activity mContext;
    public Fragment fragment;
    /**
     * Receives the link of each tapped directory; it is required, since directory clicks call it
     * without a null check.
     */
    private AsyncResponse openDirListener;

    public AdapterFile(Activity context, Fragment f, List<ItemWithVersoes> list, AsyncResponse openDirListener) {
        // The list is kept by reference, so add and remove also change the caller's list.
        this.mListMostrado = list;
        fragment = f;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        this.openDirListener = openDirListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtSubTitle, txtPosition,txtTitle;
        public ImageView imageView;
        public LinearLayout llCor;
        public AppCompatImageView tbCard;
        public View view;
        public MyViewHolder(View view) {
            super(view);
            tbCard = view.findViewById(R.id.toolbar_favorito);
            imageView = view.findViewById(R.id.img);
            txtSubTitle = view.findViewById(R.id.txtSubTitle);
            txtTitle = view.findViewById(R.id.txtTitle);
            llCor = view.findViewById(R.id.cardMusic);
            this.view = view;
        }
    }

    private void setOnLongClick(View view, ItemWithVersoes temWithVersoes) {
        view.setOnLongClickListener(v -> {
            // The position is read from the parent RecyclerView at press time, so the view must be
            // its direct child; on NO_POSITION the dialog is skipped, but returning true still
            // consumes the press.
            int current = ((RecyclerView) v.getParent()).getChildAdapterPosition(v);
            if (current != RecyclerView.NO_POSITION) {
                dialog(current,temWithVersoes);
            }
            return true;
        });
    }

    /**
     * Null entries are ignored; otherwise the item is appended and only the new last index is
     * notified, e.g. a 3-item list reports an insert at 3.
     */
    public void add(ItemWithVersoes li) {
        if (li != null) {
            mListMostrado.add(li);
            notifyItemInserted(mListMostrado.size() - 1);
        }
    }

    public void dialog(int pSelected,ItemWithVersoes item){
        DialogActions dialogActions = new DialogActions("sdcard",Control.cardToMusic(item));
        // Along with the converted item, the dialog receives this adapter and the row index it was
        // opened from.
        dialogActions.adapter = this;
        dialogActions.pSelected = pSelected;
        // The dialog is shown only if AlertUtil.canShow passes for mContext.
        if (AlertUtil.canShow(mContext)) {
            dialogActions.show(fragment.getChildFragmentManager(), "dialogPlayerLists");
        }
    }

    @Override
    public int getItemCount() {
        return mListMostrado.size();
    }

    // 1 = music file (has subtitle), 0 = directory
    @Override
    public int getItemViewType(int position) {
        ItemWithVersoes item = mListMostrado.get(position);
        // A null entry counts as a directory here.
        return item != null && item.getSubTitulo() != null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Forwards to the typed overload; every holder this adapter creates is a MyViewHolder.
            onBindViewHolder((MyViewHolder) holder,position);
    }

    public void remove(int p){
        // Any exception from the removal, such as an out-of-range index, is printed and the notify
        // is skipped, leaving the adapter unchanged.
        try {
            mListMostrado.remove(p);
            notifyItemRemoved(p);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onBindViewHolder(MyViewHolder holder,int position) {
            ItemWithVersoes item = mListMostrado.get(position);
            // A null entry is dropped from the list during binding instead of being shown.
            if (item == null) {
                remove(position);
            } else {
                holder.txtTitle.setText(item.getTitulo());

                // A subtitle marks a music file, the same test getItemViewType uses to choose the
                // layout.
                if (item.getSubTitulo() != null) {
                    holder.tbCard.setOnClickListener(v -> {
                        int p = holder.getAdapterPosition();
                        if (p != RecyclerView.NO_POSITION) {
                            dialog(p,item);
                        }
                    });
                    holder.txtSubTitle.setText(item.getSubTitulo());
                    holder.view.setOnClickListener(v ->{
                        AlertUtil.log("click","clickTopZ");
                        // The position is re-read at tap time; the player then gets the full
                        // displayed list, directories included, starting at that index with type
                        // MUS.
                        int p = holder.getAdapterPosition();
                        if (p == RecyclerView.NO_POSITION) {
                            return;
                        }
                        ((Main) mContext).itemClicado(-1,Constants.PLAYERFRAG,FragControl.getPlayerFrag(mContext,mListMostrado,p,Constants.MUS,null,false),false,true,false);
                    });
                    setOnLongClick(holder.view, item);
                }else{
                    holder.view.setOnClickListener(v -> {
                        AlertUtil.log("click","DirClick");
                        openDirListener.processFinish(item.getLink());
                    });
                    // The folder icon is set first, and setFoto is then called with the item's
                    // photo on the same view.
                    holder.imageView.setImageResource(R.drawable.ic_folder_24px);
                    Control.setFoto(item.getFoto(),holder.imageView, fragment,true);
                }
            }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        MyViewHolder mViewHolder = null;

        // getItemViewType only yields 0 or 1: directories get cardmusic and music files get
        // cardlistmusic.
        switch (viewType) {
            case 0:
                AlertUtil.log("MyViewHolder", "1");
                v = mLayoutInflater.inflate(R.layout.cardmusic, parent, false);
                mViewHolder = new MyViewHolder(v);
                break;
            case 1:
                AlertUtil.log("MyViewHolder", "2");
                v = mLayoutInflater.inflate(R.layout.cardlistmusic, parent, false);
                mViewHolder = new MyViewHolder(v);
                break;
        }

        return mViewHolder;
    }
}
