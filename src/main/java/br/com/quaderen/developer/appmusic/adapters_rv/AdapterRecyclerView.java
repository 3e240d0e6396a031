/*
 * Keeps track of which row in a RecyclerView list stands for what is currently playing, and gives
 * subclasses shared list editing helpers. The constructor subscribes to the activity-scoped
 * MusicViewModel, so each change of the current music calls updateItemPlaying. There are two
 * modes, chosen through setIsMusicAdapter. In music mode, each bound row is compared with the
 * service's playing item and gets a highlighted background with a Lottie animation. In the other
 * mode, row titles are matched against the list title of the service's full music info. Both modes
 * record the index in positionPlaying, and the host activity must be Main for the service lookups
 * to work.
 */
package br.com.quaderen.developer.appmusic.adapters_rv;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.models.Music;
import br.com.quaderen.developer.appmusic.models.Playlist;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil;
import br.com.quaderen.developer.appmusic.view_model.MusicViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

public abstract class AdapterRecyclerView extends RecyclerView.Adapter {
    /**
     * Raw list that subclasses assign directly. In music mode its elements may be ItemWithVersoes
     * or Music; otherwise they are cast to ItemWithVersoes. getItemCount and
     * getPositionItemPlaying handle null, but add, addAll and onBindViewHolder expect a list to be
     * set.
     */
    public List list;
    public Activity activity;
    /**
     * -1 means no row is playing. It is written both during binding and by updateItemPlaying.
     */
    private int positionPlaying = -1;
    private boolean isMusicAdapter = false;
    /**
     * Appears only in log messages, to tell adapter instances apart.
     */
    private String adaterName = "null";
    public int positionSelected = -1;


    AdapterRecyclerView(Activity activity) {
        this.activity = activity;
        AlertUtil.log("MV", "init");
        try {
            // The activity is used as the ViewModelStoreOwner, so every adapter in the same
            // activity gets the same MusicViewModel instance and reacts to the same current-music
            // changes.
            MusicViewModel model = new ViewModelProvider((ViewModelStoreOwner) activity)
                    .get(MusicViewModel.class);
            // The observer follows the activity lifecycle, so LiveData delivers updates only while
            // the activity is active and drops the observer when the activity is destroyed.
            model.getCurrentMusic().observe((LifecycleOwner) activity,
                    itemWithVersoes -> {
                        updateItemPlaying();
                    });
        } catch (Exception e) {
            // Any failure here is recorded and the adapter keeps working without automatic
            // playing-row updates. This includes a ClassCastException when the activity is not a
            // ViewModelStoreOwner or LifecycleOwner.
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }


    /**
     * Returns null when the service has no full info, which makes every title comparison fail.
     */
    private String getListTitle() {
        String listTitle = null;
        if (((Main) activity).musicService.getMusicFullInfo() != null) {
            listTitle = ((Main) activity).musicService.getMusicFullInfo().getListTitle();
            AlertUtil.log("MVListTitle", adaterName + " listTitleIF = " + listTitle);
        } else {
            AlertUtil.log("MVListTitle", adaterName + " listTitle = " + listTitle);
        }
        return listTitle;
    }

    /**
     * Scans the list linearly and returns the first index whose title equals listTitle, or -1. For
     * example, titles [A, B, B] with listTitle B give 1. An element that throws, such as a
     * non-ItemWithVersoes element or one with a null title, is logged and skipped, and the scan
     * goes on.
     */
    private int getPositionItemPlaying(String listTitle) {
        if(list == null) {
            AlertUtil.log("MVGetPositionItemPlaying", adaterName +" list is null" );
            return -1;
        }
        int newPosition = -1;
        for (int i = 0; i < list.size(); i++) {
            try {
                if (isEqualAListTitle(listTitle, (ItemWithVersoes) list.get(i))) {
                    newPosition = i;
                    break;
                }
            }catch (Exception e){
                e.printStackTrace();
                if(list.get(i) instanceof Music) {
                    Music m = (Music) list.get(i);
                    AlertUtil.log("MVBugItemPlaying", adaterName +" "+ m.getTitulo());
                } else if(list.get(i) instanceof Playlist) {
                    Playlist p = (Playlist) list.get(i);
                    AlertUtil.log("MVBugItemPlayingErro", adaterName +" "+ p.getNome());
                }
            }
        }
        return newPosition;
    }

    /**
     * The row layout must contain a view with id amp_top2; otherwise findViewById returns null and
     * setVisibility throws.
     */
    private void hideAnimationPlay(View view) {
        setBackgroundNormal(view);
        LottieAnimationView amp = view.findViewById(R.id.amp_top2);
        amp.setVisibility(View.GONE);
    }

    /**
     * A CardView paints its own card background, so its color is set through
     * setCardBackgroundColor rather than the plain view background.
     */
    private void setBackgroundNormal(View view) {
        int color = ColorsUtil.getColorByTheme(activity, R.color.colorSelected);
        if (view instanceof CardView) {
            CardView cd = (CardView) view;
            cd.setCardBackgroundColor(color);
        } else {
            view.setBackgroundColor(color);
        }
    }

    private void setBackgroundSelected(View view) {
        int color = ColorsUtil.getColorByTheme(activity, R.attr.colorOnPrimary);
        if (view instanceof CardView) {
            CardView cd = (CardView) view;
            cd.setCardBackgroundColor(color);
        } else {
            view.setBackgroundColor(color);
        }
    }

    private void showAnimationPlay(View view) {
        setBackgroundSelected(view);
        LottieAnimationView amp = view.findViewById(R.id.amp_top2);
        amp.setVisibility(View.VISIBLE);
        amp.playAnimation();
    }

    public void add(Object r) {
        list.add(r);
        // The new element is always at the last index, so only that one row is announced.
        notifyItemInserted(list.size() - 1);
    }

    public void addAll(List moveResults) {
        // The old size is where the insertion starts. For example, 5 existing items plus 3 new
        // ones give notifyItemRangeInserted(5, 3).
        int l = this.list.size();
        this.list.addAll(moveResults);
        notifyItemRangeInserted(l, moveResults.size());
    }

    public String getAdaterName() {
        return adaterName;
    }

    @Override
    public int getItemCount() {
        if (list == null) return 0;
        return list.size();
    }

    public List getList() {
        return list;
    }

    public int getPositionPlaying() {
        AlertUtil.log("MVGetPositionPlaying", "getPositionPlaying " + positionPlaying);
        return positionPlaying;
    }

    /**
     * A null listTitle never matches, because equals(null) is false. An item whose title is null
     * throws a NullPointerException here.
     */
    public boolean isEqualAListTitle(String listTitle, ItemWithVersoes item) {
        String itemListTitle = item.getTitulo();
        if (itemListTitle.equals(listTitle)) {
            return true;
        }
        return false;
    }

    public boolean isMusicAdapter() {
        return isMusicAdapter;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Verificar se esse item é referente a musica sendo reproduzida
        if(activity == null || ((Main)activity).musicService == null) return;
        // Holders are recycled, so the non-matching branch must clear any highlight left over from
        // the row the view showed before.
        if (isMusicAdapter()) {
            Music musicPending = Control.cardToMusic(((Main)activity).musicService.getMusicPlaying());

            Music musicHolder;
            // The playing item and the row are both brought to Music form so that
            // Control.isSameMusic compares like with like.
            if(list.get(position) instanceof ItemWithVersoes) {
                musicHolder = Control.cardToMusic((ItemWithVersoes) list.get(position));
            } else {
                musicHolder = (Music) list.get(position);
            }

            AlertUtil.log("MVBindPosition", "posicao da musica " + position +" "+ musicPending.getTitulo());

            if (Control.isSameMusic(musicPending, musicHolder)) {
                AlertUtil.log("MVBind", adaterName + " é mesma musica");
                showAnimationPlay(holder.itemView);
                // Binding the matching row records its index too, so positionPlaying can change
                // even without an updateItemPlaying call.
                setPositionPlaying(position);
            } else {
                hideAnimationPlay(holder.itemView);
            }
        } else {
            // In this mode binding only records the index and changes no visuals.
            if (isEqualAListTitle(getListTitle(), (ItemWithVersoes) list.get(position))) {
                setPositionPlaying(position);
            }
        }
    }

    public void remove(int position) {
        list.remove(position);
        // notifyItemRemoved lets RecyclerView animate the removal and shift the following rows;
        // positionPlaying is not adjusted here.
        notifyItemRemoved(position);
    }

    public void setAdaterName(String name) {
        this.adaterName = name;
    }

    public void setIsMusicAdapter(boolean bool) {
        isMusicAdapter = bool;
    }

    public void setList(List list) {
        // The given list reference is kept as is, and every row is rebound.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setPositionPlaying(int position) {
        AlertUtil.log("MVPositionPlaying", "setPositionPlaying " + position);
        this.positionPlaying = position;
    }

    public void setPositionSelected(int positionSelected) {
        this.positionSelected = positionSelected;
    }

    /**
     * Invoked by the MusicViewModel observer. In title mode it recomputes the playing index and
     * refreshes the old and new rows. For example, if the old index is 2 and the new one is 5,
     * rows 2 and 5 are refreshed; if both are 3, row 3 is refreshed once. When no list title is
     * known, both indices are reset to -1 and the previously playing row is refreshed so it can
     * lose its state.
     */
    public void updateItemPlaying() {
        AlertUtil.log("MVModelSearch", "searchPositionFromPlaylistAndUpdate1 " + adaterName);
        if(activity == null || ((Main)activity).musicService == null) return;
        if (isMusicAdapter()) {
            updatePositionIconPlaying();
        } else {
            String listTitle = getListTitle();
            int oldPosition = getPositionPlaying();

            if (listTitle != null) {
                setPositionPlaying(getPositionItemPlaying(listTitle));

                if (oldPosition != getPositionPlaying()) {
                    updateItemViewInPosition(oldPosition);
                }
                // The selected row follows the playing row whenever a list title is known.
                positionSelected = getPositionPlaying();
                AlertUtil.log("MVPositionSearch", adaterName + " " + getPositionPlaying());
                updateItemViewInPosition(getPositionPlaying());
            } else {
                setPositionPlaying(-1);
                setPositionSelected(-1);
                updateItemViewInPosition(oldPosition);
            }
        }
    }

    public void updateItemViewInPosition(int newPosition) {
        // -1 stands for no row, so there is nothing to refresh.
        if (newPosition != -1) {
            notifyItemChanged(newPosition);
        }
    }


    public void updatePositionIconPlaying() {
        AlertUtil.log("MVPOSITION", adaterName + " " + positionPlaying);
        // The old row is refreshed first, so that on rebind it compares against the new playing
        // item and drops its highlight. This refresh happens even if the service is missing.
        updateItemViewInPosition(getPositionPlaying());
        if(activity == null || ((Main)activity).musicService == null) return;
        AlertUtil.log("MVPOSITION", adaterName + " is valid");
        ItemWithVersoes itemPlaying = ((Main)activity).musicService.getMusicPlaying();
        // Control.getItemPosition locates the service's playing item in the list; the result is
        // then refreshed so that row binds as playing.
        setPositionPlaying(Control.getItemPosition(list, itemPlaying));
        AlertUtil.log("MVPOSITION", adaterName + " " + getPositionPlaying());
        updateItemViewInPosition(getPositionPlaying());
    }

}
