/*
 * Shows a playlist's songs for editing: rows can be dragged by a handle, removed, tapped to play
 * or long-pressed for an actions dialog. The songs live in the list field inherited from
 * AdapterRecyclerView, and bindNormalItem wires each row to those actions. Dragging starts through
 * startDragListener, and itemMoved keeps the list order in step with the moved rows. A tap starts
 * the player with the whole list from that row.
 */
package br.com.quaderen.developer.appmusic.adapters_rv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import br.com.quaderen.developer.appmusic.interfaces.MClickListener;
import br.com.quaderen.developer.appmusic.interfaces.StartDragListener;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.models.MusicPlaylist;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.FragControl;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.Collections;
import java.util.List;

public class AdapterEditePlaylist extends AdapterRecyclerView implements FastScrollRecyclerView.SectionedAdapter {

    /**
     * Must be set before the user touches a drag handle, since the touch listener calls it without
     * a null check.
     */
    public StartDragListener startDragListener;
    /**
     * Optional; when set, it is notified before a tap starts playback.
     */
    public MClickListener mClickListener;
    Fragment fragment;
    public LayoutInflater mLayoutInflater;

    /**
     * The fragment must be attached, because requireActivity throws otherwise. musics is held by
     * reference, so edits here change the caller's list.
     */
    public AdapterEditePlaylist(Fragment fragment, List<MusicPlaylist> musics) {
        super(fragment.getActivity());
        super.setIsMusicAdapter(true);
        this.list = musics;
        activity = fragment.requireActivity();
        this.mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.adapter_edite_playlist, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        MyViewHolder holder = (MyViewHolder) holder1;
        MusicPlaylist music = (MusicPlaylist) list.get(position);
        bindNormalItem(holder, music, position);
    }

    public void bindNormalItem(MyViewHolder holder, MusicPlaylist music, int position) {
        try {
            holder.txtPosition.setVisibility(View.GONE);
        } catch (Exception e) {

        }
        holder.txtTitle.setText(music.getTitulo());
        holder.txtSubTitle.setText(music.artista.nome);

        // On ACTION_DOWN the handle asks for a drag. Returning true consumes every touch on the
        // handle, so those touches never trigger the row's click.
        holder.ivOder.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startDragListener.requestDrag(holder);
            }
            return true;
        });
        // The layout position is read at tap time, so removal hits the row's current index after
        // drags or inserts.
        holder.ivRemove.setOnClickListener(v -> remove(holder.getLayoutPosition()));
        holder.view.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.click();
            }

            // Playback starts at the row's current layout position, not the one it had at bind
            // time.
            click(holder.getLayoutPosition(), music.toItemDownload());
        });
        if (holder.toolbar != null) {
            holder.toolbar.setOnClickListener(v -> dialog(music));
        }
        // Returning true consumes the long press, so the row's tap click does not also fire.
        holder.view.setOnLongClickListener(v -> {
            dialog(music);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @NonNull
    @Override
    public String getSectionName(int position) {
        // The fast-scroll bubble shows the 1-based row number, e.g. position 4 gives "5".
        try {
            return "" + (position + 1);
        } catch (Exception e) {
            return "" + (position + 1);
        }
    }

    /**
     * Converts the whole list with Control.musicsToItems and opens PLAYERFRAG at position, so
     * tapping row 2 plays from the third song.
     */
    public void click(int position, ItemWithVersoes itemWithVersoes) {
        ((Main) activity).itemClicado(-1, Constants.PLAYERFRAG, FragControl.getPlayerFrag(activity, Control.musicsToItems(list), position, Constants.MUS, null, false), false, true, false);
    }

    /**
     * Shows DialogActions in the fragment's child fragment manager, but only when
     * AlertUtil.canShow allows it for the fragment's activity.
     */
    private void dialog(MusicPlaylist music) {
        DialogFragment df = new DialogActions("net", music);
        if (AlertUtil.canShow(fragment.getActivity())) {
            df.show(fragment.getChildFragmentManager(), "dialogPlayerLists");
        }
    }

    /**
     * Swaps the two entries and reports a move; these agree only for adjacent positions. Moving 0
     * to 1 on [A,B,C] gives [B,A,C] in both the list and the view. The new order is then logged
     * one song per line.
     */
    public void itemMoved(int fromPosition, int toPosition) {
        Collections.swap(this.list, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        AlertUtil.log("click", "------------------------------------------------------");
        for (int p = 0; p < list.size(); p++) {
            AlertUtil.log("click", p + " click " + ((MusicPlaylist) list.get(p)).getTitulo());
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView ivOder;
        public ImageView imageView;
        public TextView txtSubTitle;
        public AppCompatImageView toolbar;
        public TextView txtTitle;
        public TextView txtPosition;
        public LinearLayout llCor;
        public AppCompatImageView ivRemove;
        public View view;

        public MyViewHolder(View v) {
            super(v);
            ivOder = v.findViewById(R.id.ivOder);
            imageView = v.findViewById(R.id.imageView);
            txtSubTitle = v.findViewById(R.id.txtSubTitle);
            txtTitle = v.findViewById(R.id.txtTitle);
            llCor = v.findViewById(R.id.llCor);
            ivRemove = v.findViewById(R.id.ivRemove);

            view = v;
        }
    }

    /**
     * pos must lie between 0 and the list size.
     */
    public void add(MusicPlaylist bean, int pos) {
        list.add(pos, bean);
        notifyItemInserted(pos);
    }

    public void add(MusicPlaylist bean) {
        list.add(bean);
        notifyItemInserted(list.size() - 1);
    }


}
