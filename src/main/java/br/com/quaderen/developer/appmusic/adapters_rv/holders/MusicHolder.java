/*
 * Binds one song row of a RecyclerView to its title, artist name and small album photo, and sets
 * up its touch handlers. A tap asks the Main activity to open the player fragment over the whole
 * song list, starting at the tapped row, and then notifies an optional listener. A long press or a
 * tap on the toolbar icon opens a DialogActions dialog. The dialog's mode depends on whether the
 * list holds songs of a user playlist. Row positions are read when the touch happens, not when the
 * row is bound.
 */
package br.com.quaderen.developer.appmusic.adapters_rv.holders;

import android.view.View;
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
import br.com.quaderen.developer.appmusic.models.Music;
import br.com.quaderen.developer.appmusic.models.MusicPlaylist;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.FragControl;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;

import java.util.List;

public class MusicHolder extends RecyclerView.ViewHolder {

    public TextView txtSubTitle, txtTitle, txtPosition;
    public View view;
    public ImageView imageView;
    public AppCompatImageView toolbar;
    public LinearLayout llCor;
    private Fragment fragment;
    private List<Music> musics;
    /**
     * When true, every item that reaches the dialog code must be a MusicPlaylist, because
     * chooseDialogByType casts to that type.
     */
    private boolean musicFromPlaylistUser;
    private MClickListener itemClickedListener;
    /**
     * Handed only to the playlist dialog, together with the row position.
     */
    private RecyclerView.Adapter adapter;
    private String listTitle;


    public MusicHolder(View viewItem, Fragment fragment,
                       List<Music> musics,
                       String listTitle,
                       boolean musicFromPlaylistUser,
                       MClickListener itemClickedListener,
                       RecyclerView.Adapter adapter) {
        super(viewItem);
        this.musics = musics;
        this.fragment = fragment;
        this.musicFromPlaylistUser = musicFromPlaylistUser;
        this.itemClickedListener = itemClickedListener;
        this.listTitle = listTitle;
        this.adapter = adapter;
        imageView       = viewItem.findViewById(R.id.itemLineLista_ImageView);
        txtSubTitle     = viewItem.findViewById(R.id.itemLineLista_SubTitulo);
        txtTitle        = viewItem.findViewById(R.id.itemLineLista_Titulo);
        txtPosition     = viewItem.findViewById(R.id.txt_musica_posicao);
        llCor           = viewItem.findViewById(R.id.itemLineLista_lnCor);
        toolbar         = viewItem.findViewById(R.id.itemLineLista_toolbar);
        toolbar.setVisibility(View.VISIBLE);
        this.view       = viewItem;
    }

    /**
     * Playlist rows get the "musics_user_p" dialog, which also receives the adapter and the
     * position. Any other row gets the "net" dialog with the song alone. If the flag is set and
     * the item is a plain Music, the cast throws ClassCastException.
     */
    private void chooseDialogByType(Music m, int position) {
        if (isMusicFromPlaylistUser()) {
            dialogMusicPlaylist((MusicPlaylist) m, position);
            return;
        }
        dialog(m, position);
    }
    private void dialog(Music m, int position) {
        DialogFragment dialogFragment = new DialogActions("net", m);

        // The dialog is shown only when AlertUtil.canShow accepts the fragment's activity;
        // otherwise it is built and then dropped.
        if (AlertUtil.canShow(fragment.getActivity())) {
            dialogFragment.show(fragment.getChildFragmentManager(), "dialogPlayerLists");
        }

    }

    private void dialogMusicPlaylist(MusicPlaylist mp, int pSelecionado) {
        DialogActions dialog = new DialogActions("musics_user_p", mp);
        dialog.adapter = adapter;
        dialog.pSelected = pSelecionado;

        if (AlertUtil.canShow(fragment.getActivity())) {
            dialog.show(fragment.getChildFragmentManager(), "dialogPlayerLists");
        }

    }

    private void setClick(int position) {

        // The host activity must be Main, or this cast throws.
        Main mainActivity = (Main) fragment.getActivity();

        // The player receives the full converted list plus an index, not just one song. For
        // example, tapping the third row passes position 2 along with all songs.
        mainActivity.itemClicado(
                -1,
                Constants.PLAYERFRAG,
                FragControl.getPlayerFrag(fragment.getContext(),
                        Control.musicsToItems(musics), position,
                        Constants.MUS, listTitle, false),
                false, true, false
        );
        // The listener is optional and runs only after the player request.
        if (this.itemClickedListener != null) {
            this.itemClickedListener.click();
        }
    }

    private void setOnLongClick(Music m, int position) {
        chooseDialogByType(m, position);
    }

    /**
     * Runs on every bind. Each listener set here replaces the one left from the row's previous
     * song, so a recycled view does not act on an old item.
     */
    public void bind(Music m, RecyclerView.ViewHolder viewHolder) {
        txtTitle.setText(m.getTitulo());
        txtSubTitle.setText(m.getArtista().nome);

        toolbar.setOnClickListener(view -> {
            // getLayoutPosition is read inside the lambda, so the index is the row's place at
            // touch time, even if rows moved after binding.
            chooseDialogByType(m, viewHolder.getLayoutPosition());
        });

        view.setOnClickListener(v -> {
            setClick(viewHolder.getLayoutPosition());
        });

        view.setOnLongClickListener(v -> {
            setOnLongClick(m, viewHolder.getLayoutPosition());
            // Returning true consumes the long press, so the tap handler does not also fire.
            return true;
        });

        Control.setFoto(m.album.getFotoSmall(), imageView, fragment, true);
    }

    public boolean isMusicFromPlaylistUser() {
        return musicFromPlaylistUser;
    }
}
