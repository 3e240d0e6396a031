/*
 * Shows a bottom sheet of actions for one Music: a header with its title, artist name and album
 * photo, and a RecyclerView driven by an AdapterActionsMusic whose list of action ids depends on
 * the tipo string given at construction. setupDialog inflates the layout, fills the header through
 * initViews, picks the id list for tipo, and lets the adapter close the sheet through its
 * clickListener. For every tipo except "net", the public adapter and pSelected fields are handed
 * on to the action adapter, so a caller must set them before setupDialog runs.
 */
package br.com.quaderen.developer.appmusic.fragment_dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterActionsMusic;
import br.com.quaderen.developer.appmusic.models.Music;
import br.com.quaderen.developer.appmusic.utils.Control;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.Arrays;
import java.util.List;

public class DialogActions extends BottomSheetDialogFragment {
    private String tipo;
    private FastScrollRecyclerView recyclerView;
    /**
     * List adapter of the screen that opened the sheet; it is passed to AdapterActionsMusic
     * together with pSelected.
     */
    public RecyclerView.Adapter adapter;
    /**
     * Position of the chosen item in that caller's adapter.
     */
    public int pSelected;
    private TextView txtTitle;
    private TextView txtSubTitle;
    private ImageView ivFoto;
    private Music music;

    /**
     * Leaves tipo and music null, so a sheet rebuilt through this constructor dismisses itself at
     * the start of setupDialog.
     */
    public DialogActions() {
    }

    /**
     * tipo and music live only in fields, not in the fragment arguments.
     */
    @SuppressLint("ValidFragment")
    public DialogActions(String tipo, Music music) {
        this.tipo = tipo;
        this.music = music;
    }

    /**
     * Same ids as getActionsForNet with R.id.REMOVER_DA_PLAYLIST added at the end.
     */
    private List<Integer> getActionsForMusicsUserP() {
        return Arrays.asList(R.id.DOWNLOAD, 172839, 918123, R.id.ADD_FAVORITOS_PL, R.id.playlistAdd, R.id.REMOVER_DA_PLAYLIST);
    }

    private List<Integer> getActionsForNet() {
        return Arrays.asList(R.id.DOWNLOAD, 172839, 918123, R.id.ADD_FAVORITOS_PL, R.id.playlistAdd);
    }


    private void initViews(View view) {

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        txtTitle = view.findViewById(R.id.txtTitulo);
        txtSubTitle = view.findViewById(R.id.txtSubtitulo);

        ivFoto = view.findViewById(R.id.ivFoto);
        txtTitle.setText(music.getTitulo());
        txtSubTitle.setText(music.artista.nome);

        // Uses the album's small photo when it is set, otherwise the full photo.
        Control.setFoto(music.album.getFotoSmall() == null ? music.album.getFoto() : music.album.getFotoSmall(), ivFoto, this, true);

    }

    private void setCommonAdapterProperties(AdapterActionsMusic adapterActionsMusic, RecyclerView.Adapter adapter, int pSelected) {
        adapterActionsMusic.adapter = adapter;
        adapterActionsMusic.pSelected = pSelected;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        Context context = getContext();
        View contentView = View.inflate(context, R.layout.recyclerview, null);
        // Checked before initViews, which reads the title, artist and album of music.
        if (music == null) {
            dismiss();
            return;
        }
        initViews(contentView);

        AdapterActionsMusic adapter = null;
        // Each tipo maps to a fixed list of action ids; "net" is the only branch that does not
        // pass on the caller's adapter and pSelected.
        if (this.tipo.equals("net")) {
            adapter = new AdapterActionsMusic(this, getActionsForNet(), music);
        } else if (this.tipo.equals("3618")) {
            adapter = new AdapterActionsMusic(this, Arrays.asList(123152, 845628), music);
            setCommonAdapterProperties(adapter, this.adapter, pSelected);

        } else if (this.tipo.equals("542952")) {
            adapter = new AdapterActionsMusic(this, Arrays.asList(845628), music);
            setCommonAdapterProperties(adapter, this.adapter, pSelected);
            // Only this tipo also sets the adapter's own tipo field, to the same number as the
            // string.
            adapter.tipo = 542952;

        } else if (this.tipo.equals("34453")) {
            adapter = new AdapterActionsMusic(this, Arrays.asList(932847, 927193), music);
            setCommonAdapterProperties(adapter, this.adapter, pSelected);
        } else if (this.tipo.equals("sdcard")) {
            adapter = new AdapterActionsMusic(this, Arrays.asList(172839, 918123, R.id.ADD_FAVORITOS_PL, R.id.playlistAdd, R.id.DELETAR_MUSICA), music);
            setCommonAdapterProperties(adapter, this.adapter, pSelected);
        } else if (this.tipo.equals("musics_user_p")) {
            adapter = new AdapterActionsMusic(this, getActionsForMusicsUserP(), music);
            setCommonAdapterProperties(adapter, this.adapter, pSelected);
        }

        recyclerView.setAdapter(adapter);
        // Set after the adapter is attached; when the adapter calls it, the sheet is dismissed.
        adapter.clickListener = () -> dismiss();

        dialog.setContentView(contentView);
    }


}
