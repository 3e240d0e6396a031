/*
 * Shows a song list that can be reordered by dragging and played by tapping. Each row's order
 * handle asks the StartDragListener to start a drag. A tap runs the optional mClickListener and
 * then opens the player through the hosting Main activity over the whole list. The options button
 * or a long-press opens the DialogActions sheet. The list is held by reference, and add appends to
 * it and notifies the new last position.
 */
package br.com.quaderen.developer.appmusic.adapters_rv;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.fragment_dialog.DialogActions;
import br.com.quaderen.developer.appmusic.interfaces.MClickListener;
import br.com.quaderen.developer.appmusic.interfaces.StartDragListener;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.FragControl;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;

import java.util.List;

public class AdapterListMusic extends RecyclerView.Adapter {
    private List<ItemWithVersoes> mList;
    private LayoutInflater mLayoutInflater;
    private Activity mContext;
    /**
     * Optional hook; when set, it runs on every row tap before the player is opened.
     */
    public MClickListener mClickListener;
    /**
     * Receives the holder whose handle was pressed; it is required, since the touch handler calls
     * it without a null check.
     */
    private StartDragListener startDragListener;
    private Fragment fragment;

    public AdapterListMusic(Activity context,Fragment f, List<ItemWithVersoes> list, StartDragListener startDragListener) {
        this.mList = list;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        this.startDragListener = startDragListener;
        fragment = f;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle, txtSubTitle, txtPosition;
        public ImageView imageView;
        public LinearLayout llCor;
        public AppCompatImageView ivOder,toolbar;
        public View view;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img);
            ivOder = view.findViewById(R.id.ivOrder);
            txtSubTitle = view.findViewById(R.id.txtSubTitle);
            txtTitle = view.findViewById(R.id.txtTitle);
            txtPosition = view.findViewById(R.id.txtPosition);
            llCor = view.findViewById(R.id.cardMusic);
            toolbar = view.findViewById(R.id.tbCard);
            // Every row shows its options button, whatever visibility the listplayer layout gives
            // it.
            toolbar.setVisibility(View.VISIBLE);
            this.view = view;
        }
    }

    private void dialog(ItemWithVersoes item){
        // Builds the same "net" action sheet for the options button and the long-press; it is
        // shown on the fragment's child manager only when AlertUtil.canShow passes for the
        // fragment's activity.
        DialogFragment dialogActions = new DialogActions("net",Control.cardToMusic(item));
        if (AlertUtil.canShow(fragment.getActivity())) {
            dialogActions.show(fragment.getChildFragmentManager(), "dialogPlayerLists");
        }
    }

    private void setOnLongClick(View view,ItemWithVersoes temWithVersoes) {
        view.setOnLongClickListener(v -> {
            dialog(temWithVersoes);
            return true;
        });
    }

    public void add(ItemWithVersoes li) {
        mList.add(li);
        notifyItemInserted(mList.size() - 1);
    }

    /**
     * Opens the player over the whole mList starting at index p, always as type MUS; mContext must
     * be a Main for the cast.
     */
    public void click(int p,ItemWithVersoes item){
        ((Main) mContext).itemClicado(-1,Constants.PLAYERFRAG,FragControl.getPlayerFrag(mContext,mList,p,Constants.MUS,null,false),false,true,false);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Forwards to the typed overload; onCreateViewHolder only ever creates MyViewHolder.
        onBindViewHolder((MyViewHolder) holder,position);
    }

    public void onBindViewHolder(MyViewHolder holder,int position) {
        ItemWithVersoes item = mList.get(position);
            holder.txtTitle.setText(item.getTitulo());
            holder.txtSubTitle.setText(item.getSubTitulo());
            holder.view.setOnClickListener(v -> {
                AlertUtil.log("click", "clickTopZ");
                if (mClickListener != null)
                    mClickListener.click();
                click(position,item);
            });

            // Touching the order handle starts a drag of this row
            holder.ivOder.setOnTouchListener((v, event) -> {
                AlertUtil.log("setOnTouchListener", "" + event.getAction());
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startDragListener.requestDrag(holder);
                }
                // Returning true consumes every touch on the handle, so touches there do not reach
                // the row's own click handling.
                return true;
            });

            holder.toolbar.setOnClickListener(v -> dialog(item));
            setOnLongClick(holder.view, item);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the listplayer layout, whatever the viewType.
        View v = mLayoutInflater.inflate(R.layout.listplayer, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is recycled only for the row at the same
        // position.
        return position;
    }
}
