/*
 * Binds one numbered song row of a RecyclerView to its title and artist name, and shows the row's
 * 1-based place in the list instead of loading a photo. A tap asks the Main activity to open the
 * player fragment over the whole song list, starting at the tapped row, and then calls an optional
 * listener. A long press or a tap on the toolbar icon opens a DialogActions dialog in one of two
 * modes, chosen by whether the rows come from a user playlist. The touch handlers read the row's
 * layout position at touch time.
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

public class MusicNumberHolder extends RecyclerView.ViewHolder {



    public TextView txtSubTitle, txtTitle, txtPosition;
    public View view;
    public ImageView imageView;
    public AppCompatImageView toolbar;
    public LinearLayout llCor;
    private Fragment fragment;
    private List<Music> musics;
    /**
     * When true, every item must be a MusicPlaylist, or the cast in chooseDialogByType throws.
     */
    private boolean musicFromPlaylistUser;
    private MClickListener itemClickedListener;
    /**
     * Passed only to the playlist dialog so that dialog can work with the adapter showing this
     * row.
     */
    private RecyclerView.Adapter adapter;
    private String listTitle ;


    public MusicNumberHolder(View viewItem, Fragment fragment,
                             List<Music> musics,
                             String listTitle,
                             boolean musicFromPlaylistUser,
                             MClickListener itemClickedListener,
                             RecyclerView.Adapter adapter ) {
        super(viewItem);
        this.musics = musics;
        this.fragment = fragment;
        this.musicFromPlaylistUser = musicFromPlaylistUser;
        this.itemClickedListener = itemClickedListener;
        this.adapter = adapter;
        this.listTitle = listTitle;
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
     * Playlist rows open the "musics_user_p" dialog with the adapter and position attached. All
     * other rows open the "net" dialog with only the song.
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

        // Nothing is shown when AlertUtil.canShow rejects the fragment's activity.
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

        // The cast requires the fragment to be hosted by Main.
        Main mainActivity = (Main) fragment.getActivity();

        // The whole list is converted and sent with the tapped index, so playback can start at
        // that row. The third row, for example, sends index 2.
        mainActivity.itemClicado(
                -1,
                Constants.PLAYERFRAG,
                FragControl.getPlayerFrag(fragment.getContext(),
                        Control.musicsToItems(musics), position,
                        Constants.MUS, listTitle, false),
                false, true, false
        );
        // The listener may be null; when present, it runs after the player request.
        if (this.itemClickedListener != null) {
            this.itemClickedListener.click();
        }
    }

    private void setOnLongClick(Music m, int position) {
        chooseDialogByType(m, position);
    }

    /**
     * Every bind replaces the three listeners, so a recycled row acts on the song it currently
     * shows.
     */
    public void bind(Music m, RecyclerView.ViewHolder viewHolder) {
        txtTitle.setText(m.getTitulo());
        txtSubTitle.setText(m.getArtista().nome);

        toolbar.setOnClickListener(view -> {
            // The position is looked up when the toolbar is tapped, not captured at bind time.
            chooseDialogByType(m, viewHolder.getLayoutPosition());
        });

        view.setOnClickListener(v -> {
            setClick(viewHolder.getLayoutPosition());
        });

        view.setOnLongClickListener(v -> {
            setOnLongClick(m, viewHolder.getLayoutPosition());
            // Returning true consumes the long press, so no tap is also delivered.
            return true;
        });

        // Visibility is set on every bind, so a recycled row always shows its number.
        txtPosition.setVisibility(View.VISIBLE);
        // The number is 1-based, so layout position 0 shows "1" and position 9 shows "10". The
        // text changes only when the row is bound again.
        txtPosition.setText("" + (viewHolder.getLayoutPosition() + 1));
    }

    public boolean isMusicFromPlaylistUser() {
        return musicFromPlaylistUser;
    }
}
