/*
 * Adds a per-row play button to list adapters. Tapping it loads that row's songs on a background
 * MTask through the subclass's loadMusicsFromPlaylist. Then, on the main thread, it records the
 * row as recent and opens the player. Three positions drive a row's look: positionLoading while
 * the load runs, positionSelected from the tap, and the playing position after success. A row that
 * matches any of them shows the animation instead of the button. Rebinding reads these fields, so
 * they are updated before a row is redrawn.
 */
package br.com.quaderen.developer.appmusic.adapters_rv;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.interfaces.Async;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.DAO;
import br.com.quaderen.developer.appmusic.utils.FragControl;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.MTask;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Collections;
import java.util.List;

public abstract class AdapterPlayListStatus extends AdapterRecyclerView {

    /**
     * -1 means no row is loading.
     */
    public int positionLoading = -1;
    /**
     * When true, every row's button shows the shuffle icon instead of the play icon.
     */
    public boolean iconAleatorio = false;
    /**
     * Written by the background step and read by the main-thread step of the same load; a later
     * tap replaces it.
     */
    List<ItemWithVersoes> musicasDaLista;
    public int tipo = -1;
    /**
     * When true, the loaded songs are shuffled before the player gets them.
     */
    public boolean listModoAleatorio = false;

    AdapterPlayListStatus(Activity activity) {
        super(activity);
    }

    /**
     * Shows the Lottie view with the loading animation; the caller hides the play icon itself.
     */
    public void animationLoading(HolderListStatusControl hContol) {
        hContol.lavAction.setVisibility(View.VISIBLE);
        hContol.lavAction.setAnimation(R.raw.loading_white);
        hContol.lavAction.playAnimation();
    }

    public void animationPlaying(HolderListStatusControl hContol) {
        hContol.lavAction.setVisibility(View.VISIBLE);
        hContol.lavAction.setAnimation(R.raw.playing);
        hContol.lavAction.playAnimation();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int posicao) {
        super.onBindViewHolder(holder, posicao);
        HolderListStatusControl holder2 = (HolderListStatusControl) holder;
        // Rows whose layout has no play button skip this whole block, so they get neither icon nor
        // click handler here.
        if (holder2.ivPlay != null) {
            ItemWithVersoes dataSet = (ItemWithVersoes) list.get(posicao);
            if (iconAleatorio) {
                holder2.ivPlay.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_bout_shuffle_all));
            } else {
                holder2.ivPlay.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_bout_play_all));
            }

            // Example: while row 3 is loading, row 3 hides the button and animates, and every
            // other row shows the button.
            if (positionLoading != posicao && positionSelected != posicao && getPositionPlaying() != posicao) {
                holder2.ivPlay.setVisibility(View.VISIBLE);
                holder2.lavAction.setVisibility(View.GONE);
            } else {
                holder2.ivPlay.setVisibility(View.GONE);
                holder2.lavAction.setVisibility(View.VISIBLE);
                animationPlaying(holder2);
            }

            holder2.flPlayRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickPlayRadio(holder2, dataSet, posicao);
                }
            });
        }
    }

    // Loads the list's songs in the background and opens the player with them
    private void clickPlayRadio(HolderListStatusControl holder2, ItemWithVersoes dataSet, int posicao) {
        // A second tap on a row that is already selected or loading is ignored, so one row cannot
        // start two loads.
        if (positionSelected == posicao || positionLoading == posicao) {
            return;
        }
        // Both markers are set before the task starts, so a rebind during the load keeps the
        // animation.
        positionSelected = posicao;
        setPositionLoading(posicao);
        holder2.ivPlay.setVisibility(View.GONE);
        animationLoading(holder2);
        new MTask(new Async() {
            @Override
            public void onBackground() {
                // The loading runs here, off the main thread; null means nothing could be loaded.
                musicasDaLista = loadMusicsFromPlaylist(dataSet);
                if (listModoAleatorio && musicasDaLista != null) {
                    Collections.shuffle(musicasDaLista);
                }
            }

            @Override
            public void onMainThread() {
                try {
                    if (musicasDaLista != null && musicasDaLista.size() > 0) {
                        DAO dao;
                        try {
                            AlertUtil.log("playlistRecente", "click");
                            // Rows of tipo 4, 34453 or 99483 go into the recent-playlist table,
                            // and 3618, 542952 or 92837 into the recent-artist table; other values
                            // are not stored.
                            if (tipo == 4 || tipo == 34453 || tipo == 99483) {
                                dao = new DAO(activity);
                                dao.insertPLaylistFavoOrRecent("tb_recente_play", dataSet);
                                dao.close();
                            } else if (tipo == 3618 || tipo == 542952 || tipo == 92837) {
                                dao = new DAO(activity);
                                dao.insertArtistaFavoOrRecente("recent_artista", dataSet, Constants.ALBNET);
                                dao.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ((Main) activity).itemClicado(-1, Constants.PLAYERFRAG, FragControl.getPlayerFrag(activity, musicasDaLista, 0, Constants.MUS, dataSet.getTitulo(), false), false, true, false);
                        // The player starts at the first loaded song. The loaded row then becomes
                        // the playing row and is redrawn before the loading marker is cleared;
                        // positionSelected keeps pointing at it.
                        setPositionPlaying(positionLoading);
                        updateItemViewInPosition(getPositionPlaying());
                        setPositionLoading(-1);
                    } else {
                        // When the load gives null or an empty list, positionLoading and
                        // positionSelected are cleared, so that row can be tapped again.
                        setPositionLoading(-1);
                        positionSelected = -1;
                        updateItemViewInPosition(posicao);
                        AlertUtil.showToast(activity.getResources().getString(R.string.nao_achamos_nada), activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    /**
     * Base holder for subclasses; each view is null when the row layout lacks its id, and a null
     * ivPlay turns the play feature off for that row.
     */
    public class HolderListStatusControl extends RecyclerView.ViewHolder {
        public AppCompatImageView ivPlay;
        public View view;
        public FrameLayout flPlayRadio;
        public LottieAnimationView lavAction;

        public HolderListStatusControl(View v) {
            super(v);
            ivPlay = v.findViewById(R.id.iv_playRadio);
            flPlayRadio = v.findViewById(R.id.fl_playRadio);
            lavAction = v.findViewById(R.id.lav_action);
            view = v;
        }
    }

    public int getPositionLoading() {
        return positionLoading;
    }

    public void setPositionLoading(int positionLoading) {
        this.positionLoading = positionLoading;
    }

    /**
     * Called on the background thread for the tapped row, and its result is kept in
     * musicasDaLista.
     */
    abstract List<ItemWithVersoes> loadMusicsFromPlaylist(ItemWithVersoes dataSet);


}
