/*
 * Binds one song row for AdapterMusicViewPager. It reads the list, host fragment, activity and
 * display flags from that adapter rather than keeping its own copies. A tap asks the Main activity
 * to open the player fragment. In page view, the tapped song is first located in the adapter's
 * full music list, so the player gets every song. A long press or a tap on the toolbar icon opens
 * the "net" action dialog. The row position is captured when bind runs and kept inside the
 * listeners.
 */
package br.com.quaderen.developer.appmusic.adapters_rv.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterMusicViewPager;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterRecyclerView;
import br.com.quaderen.developer.appmusic.fragment_dialog.DialogActions;
import br.com.quaderen.developer.appmusic.models.Music;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.FragControl;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;

import java.util.List;

public class MusicViewPagerHolder extends RecyclerView.ViewHolder {


    public TextView txtSubTitle, txtTitle, txtPosition;
    public View view;
    public ImageView imageView;
    public AppCompatImageView toolbar;
    public LinearLayout llCor;
    /**
     * The only reference this holder keeps, and the source of its list, fragment and flags.
     */
    private AdapterMusicViewPager adapterMusicViewPager;


    public MusicViewPagerHolder(View viewItem,
                                AdapterMusicViewPager adapterMusicViewPager) {
        super(viewItem);

        this.adapterMusicViewPager = adapterMusicViewPager;
        imageView       = viewItem.findViewById(R.id.itemLineLista_ImageView);
        txtSubTitle     = viewItem.findViewById(R.id.itemLineLista_SubTitulo);
        txtTitle        = viewItem.findViewById(R.id.itemLineLista_Titulo);
        txtPosition     = viewItem.findViewById(R.id.txt_musica_posicao);
        llCor           = viewItem.findViewById(R.id.itemLineLista_lnCor);
        toolbar         = viewItem.findViewById(R.id.itemLineLista_toolbar);
        toolbar.setVisibility(View.VISIBLE);
        this.view       = viewItem;

        // The number field is made visible only when the adapter asks for positions; bind fills in
        // its text.
        if (this.adapterMusicViewPager.isShowPosition())
            txtPosition.setVisibility(View.VISIBLE);
    }

    private void dialog(Music m, int position) {

        DialogFragment dialogFragment = new DialogActions("net", m);

        // The dialog appears only when AlertUtil.canShow accepts the adapter fragment's activity.
        if (AlertUtil.canShow(adapterMusicViewPager.getFragment().getActivity())) {
            dialogFragment.show(adapterMusicViewPager.getFragment().getChildFragmentManager(), "dialogPlayerLists");
        }
    }

    private void setClick(int position) {

        List musics;

        // In page view the position is remapped onto the full music list
        if (adapterMusicViewPager.isInPageView()) {
            musics = adapterMusicViewPager.getAllMusicList();
            // For example, if the page list's item 2 is the song stored at index 12 of the full
            // list, the player receives the full list and index 12.
            position = Control.getItemPositionByMusic(musics,
                    (Music) adapterMusicViewPager.list.get(position)
            );
        } else {
            // Outside page view, the adapter's own list and the bound index are used unchanged.
            musics = adapterMusicViewPager.list;
        }

        ((Main) ((AdapterRecyclerView) adapterMusicViewPager).activity).itemClicado(
                -1,
                Constants.PLAYERFRAG,
                FragControl.getPlayerFrag(((AdapterRecyclerView) adapterMusicViewPager).activity,
                        Control.musicsToItems(musics), position,
                        Constants.MUS, null, false),
                false, true, false
        );
    }

    private void setOnLongClick(View viewItem, Music m, int position) {
        // Each bind installs a new listener that replaces the earlier one. It returns true so the
        // long press is consumed.
        viewItem.setOnLongClickListener(view -> {
            dialog(m, position);
            return true;
        });
    }

    /**
     * position is the adapter index at bind time. The lambdas keep this value, so a row moved
     * without rebinding still acts on its old index.
     */
    public void bind(Music m, int position) {
        txtTitle.setText(m.getTitulo());
        txtSubTitle.setText(m.getArtista().nome);

        toolbar.setOnClickListener(view -> dialog(m, position));

        setOnLongClick(view, m, position);

        Control.setFoto(m.album.getFotoSmall(), imageView, adapterMusicViewPager.getFragment(), true);

        view.setOnClickListener(v -> setClick(position));

        // Shown 1-based, so index 0 reads "1". It is skipped when the adapter hides positions.
        if (adapterMusicViewPager.isShowPosition())
            txtPosition.setText("" + (position + 1));
    }
}
