/*
 * Shows a list of tracks under a collapsing toolbar: either the audio files of one album, read
 * from the device media store, or a list passed in the arguments or copied from a shared
 * singleton. onCreateView reads the arguments, fills cardList when neither album nor list is
 * given, calls getIntance to bind views and the toolbar menu, and only then picks the adapter and
 * header image. For an album, searchSDCard replaces cardList with a media-store query, run at once
 * when read permission is held or later from onRequestPermissionsResult. The where and values
 * fields built in getIntance are reused by the favourite toggle, and the floating button sends the
 * whole cardList to the player from a random index.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterOfflineMusics;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterTop;
import br.com.quaderen.developer.appmusic.models.Album;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.DAO;
import br.com.quaderen.developer.appmusic.utils.FragControl;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.PermitionHelper;
import br.com.quaderen.developer.appmusic.utils.helper.SDCardUtil;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MusicasPlaylist extends Fragment {
    public Activity activity;
    public CollapsingToolbarLayout collapsingToolbarLayout;
    public ImageView imageView;
    public Album album;
    public boolean favorito;
    public FloatingActionButton FAB;
    /**
     * Index of the item whose photo heads a playlist view; the header falls back to item 0 when
     * this index fails.
     */
    public int position = 0;
    public boolean tipoPlaylist = false;
    /**
     * Filter text and its argument for this album's saved favourite row, set in getIntance and
     * reused when the heart is toggled off.
     */
    public String where;
    public String[] values;
    public Toolbar toolbar;
    public ItemWithVersoes playlist;
    public AdapterOfflineMusics mInhasMusicas;
    /**
     * Tracks shown in the list and handed to the player; for an album searchSDCard replaces it
     * with a new list.
     */
    public List<ItemWithVersoes> cardList;
    public FastScrollRecyclerView recyclerView;

    /**
     * Binds the views, wires the back arrow and toolbar menu, and gives the list a vertical layout
     * manager; it reads activity and album, so onCreateView calls it only after setting both from
     * the arguments.
     */
    public void getIntance(View v) {
        FAB = v.findViewById(R.id.fab_play_def);
        toolbar = v.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Main) activity).onBackPressed();
            }
        });
        imageView = v.findViewById(R.id.image_detail);
        collapsingToolbarLayout = v.findViewById(R.id.collapsingToolbarLayout);
        recyclerView = v.findViewById(R.id.rvConteudo);

        toolbar.inflateMenu(R.menu.fragment_musics);

        MenuItem favoritoItem = toolbar.getMenu().findItem(R.id.action_favorito);

        // The favourite check only applies to albums, and a playlist hides the heart; an exception
        // in the lookup is printed and the menu listener below is still attached.
        try {
            if (album != null) {
                where = "_id_do_album = '" + album.id + "' and nome = ?";
                values = new String[]{album.nome};

                DAO dao = new DAO(activity);
                List<ItemWithVersoes> exists = dao.getAlbumFavorito("where " + where, values);
                // Any number of matching rows marks the album as favourite, so duplicate rows
                // still show one red heart.
                if (exists.size() > 0) {
                    favoritoItem.setIcon(R.drawable.ic_favorite_red);
                    favorito = true;
                }
                dao.close();
            } else {
                favoritoItem.setVisible(false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        toolbar.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.cmd_pesquisar:
                    ((Main) activity).itemClicado(-1, 9283456, FragControl.getSearchMix(), true, false, true);
                    break;
                case R.id.action_favorito:
                    // Toggles between deleting the saved row and inserting a new one built from
                    // the album's name, artist and id, keeping the icon and the favorito flag in
                    // step with the stored state.
                    if (favorito) {
                        DAO dao = new DAO(activity);
                        dao.delete("tb_f_album", where, values);
                        dao.close();
                        favoritoItem.setIcon(R.drawable.ic_favorite_border_black);
                        favorito = false;
                    } else {
                        ItemWithVersoes itemWithVersoes = new ItemWithVersoes();
                        itemWithVersoes.setTitulo(album.nome + "");
                        itemWithVersoes.setSubTitulo(album.artista + "");
                        // The album id as text doubles as the photo key, the same key searchSDCard
                        // stores for tracks that have a media-store album.
                        itemWithVersoes.setFoto(album.id + "");
                        itemWithVersoes.idAlbum = (int) album.id;

                        DAO dao = new DAO(activity);
                        dao.insertAlbumFavorito(itemWithVersoes, Constants.ALB);
                        dao.close();

                        favoritoItem.setIcon(R.drawable.ic_favorite_red);
                        favorito = true;
                    }
                    break;
            }

            // Returning true marks every menu click as handled, including ids the switch does not
            // match.
            return true;
        });
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_musicas_playlist, container, false);

        // An empty listener makes the root clickable, so taps stop here instead of reaching views
        // beneath this fragment.
        view.setOnClickListener(v -> {
        });

        activity = getActivity();
        // The arguments bundle must exist; any missing key leaves album, playlist or cardList
        // null, position 0 and tipoPlaylist false.
        Bundle bundle = getArguments();

        album = bundle.getParcelable("album");
        playlist = bundle.getParcelable("playlist");
        position = bundle.getInt("position");
        tipoPlaylist = bundle.getBoolean("tipoPlaylist");
        cardList = bundle.getParcelableArrayList("cardList");

        // With neither an album nor a passed list, a new list is filled with the shared musics, so
        // later replacement of cardList leaves the shared list untouched.
        if (album == null && cardList == null) {
            cardList = new ArrayList();
            cardList.addAll(StaticValues.getInstance().musics);
        }

        getIntance(view);

        // On the album path the adapter receives whatever cardList holds after the permission
        // check; when permission is still pending, onRequestPermissionsResult queries again and
        // sets a new adapter.
        if (album != null) {
            if (PermitionHelper.permitions(activity, PermitionHelper.getReadPermitionByBuildVersion(), getString(R.string.info_dene_permition), 9281)) {
                searchSDCard();
            }
            collapsingToolbarLayout.setTitle(album.nome);
            // Falls back to the album id as the photo key when the album has no photo of its own.
            Control.setFoto(album.getFoto() == null ? album.id + "" : album.getFoto(), imageView, this, true);

            mInhasMusicas = new AdapterOfflineMusics(this, cardList);
            mInhasMusicas.playlist = true;
            recyclerView.setAdapter(mInhasMusicas);
        } else {
            // On this path playlist must be set, since its title heads the toolbar.
            collapsingToolbarLayout.setTitle(playlist.getTitulo());
            // The header shows the photo of the item at position, else of the first item, and
            // stays unset when both fail, for example on an empty list.
            try {
                Control.setFoto(cardList.get(position).getFoto(), imageView, this, true);
            } catch (Exception e) {
                try {
                    Control.setFoto(cardList.get(0).getFoto(), imageView, this, true);
                } catch (Exception es) {
                }
            }

            // tipoPlaylist picks the adapter: false uses AdapterTop, true uses the same offline
            // adapter as the album path.
            if (!tipoPlaylist) {
                recyclerView.setAdapter(new AdapterTop(activity, this, cardList, 32));
            } else {
                mInhasMusicas = new AdapterOfflineMusics(this, cardList);
                mInhasMusicas.playlist = true;
                recyclerView.setAdapter(mInhasMusicas);
            }


        }

        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBarCollapsing);
        collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.white));

        FAB.setOnClickListener(v ->{
            // Starts at index 0 when nextInt fails, as it does for an empty list (bound zero) or a
            // null list; with 5 tracks the start is one of 0 to 4.
            int click_id = 0;
            try {
                click_id = new Random().nextInt(cardList.size());
            }catch (Exception e){}
            
            ((Main) getActivity()).itemClicado(-1, Constants.PLAYERFRAG, FragControl.getPlayerFrag(activity, cardList, click_id, 9, null, false), false, true, false);
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter and unbinding drawables before dropping the view clears the list's
        // and images' hold on the old view tree while the fragment itself may remain.
        recyclerView.setAdapter(null);
        Control.unbindDrawables(view);
        view = null;
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted read-storage permission under this request code triggers a fresh query
        // and a new adapter over the rebuilt list.
        if (requestCode == Constants.PERMITION_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        searchSDCard();
                        mInhasMusicas = new AdapterOfflineMusics(this, cardList);
                        mInhasMusicas.playlist = true;
                        recyclerView.setAdapter(mInhasMusicas);
                    }
                }
            }
        }
        AlertUtil.log("permissions", "permissions ok");
    }

    /**
     * Replaces cardList with a new list of the album's audio files ordered by title ignoring case,
     * and returns it; without storage the list stays empty, and an exception is printed, keeping
     * the rows added before it.
     */
    public List<ItemWithVersoes> searchSDCard() {
        cardList = new ArrayList<>();
        try {
            ItemWithVersoes itemAux;
            Cursor cursor = null;

            String[] cols = SDCardUtil.cols;
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

            if (SDCardUtil.isSdPresent()) {

                AlertUtil.log("scardmusic", "" + album.id + " " + album.nome);

                // An album with id -1 and a real name is matched by display name, so "Rock"
                // becomes the pattern "%Rock%" and finds any file name containing it; every other
                // album is matched by ALBUM_ID.
                if (album.id == -1 && album.nome != null && !album.nome.equals(activity.getString(R.string.unknow))) {
                    cursor = StaticValues.getInstance().getContentResolver(activity).query(uri,
                            cols, MediaStore.Audio.Media.DISPLAY_NAME + " like ?", new String[]{"%" + album.nome + "%"}, MediaStore.Audio.Media.TITLE + " COLLATE NOCASE ASC");

                } else {
                    cursor = activity.getContentResolver().query(uri, SDCardUtil.cols, MediaStore.Audio.Media.ALBUM_ID + " = ? ", new String[]{album.id + ""}, MediaStore.Audio.Media.TITLE + " COLLATE NOCASE ASC");
                }

                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            itemAux = new ItemWithVersoes();

                            String nome = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                            String titulo = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                            String artista = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                            String albumName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                            long id_album = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));

                            // A null or "<unknown>" artist and a null album name are shown as the
                            // localized unknown string.
                            artista = artista == null ? activity.getString(R.string.unknow) : artista.equals("<unknown>") ? activity.getString(R.string.unknow) : artista;
                            albumName = albumName == null ? activity.getString(R.string.unknow) : albumName;

                            // Titles of these files hold title, artist and album separated by TAG_DIV
                            if (nome.contains(Constants.TAG_DIV) && nome.endsWith(".m4a")) {
                                // The photo path is taken from the whole unsplit title, while the
                                // parts give title, artist and album in that order.
                                String[] auxTitulo = titulo.split(Constants.TAG_DIV);
                                itemAux.setFoto(SDCardUtil.getPathImageFromNome(activity, titulo));
                                itemAux.setFotoSmall(itemAux.getFoto());

                                try {
                                    // With fewer than three parts the assignments stop at the
                                    // first missing index: parts A and B give title A and artist
                                    // B, and the album keeps its media-store name.
                                    titulo = auxTitulo[0];
                                    itemAux.setTitulo(titulo);
                                    artista = auxTitulo[1];
                                    itemAux.setSubTitulo(artista);
                                    albumName = auxTitulo[2];
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // These split-title files get -1 for both artist and album id
                                // instead of the media-store ids.
                                itemAux.idArtista = -1;
                                id_album = -1;
                            } else {
                                itemAux.idArtista = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID));
                                itemAux.setFoto(id_album + "");
                                itemAux.setFotoSmall(id_album + "");
                            }
                            // Applied for both branches, so the split branch ends with the same
                            // title and subtitle it set above.
                            itemAux.setTitulo(titulo);
                            itemAux.setSubTitulo(artista);
                            // The playable link is the content URI built from the row's _ID under
                            // the external audio collection.
                            itemAux.setLink(ContentUris.withAppendedId(uri, cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID))).toString());

                            itemAux.albumName = albumName;
                            itemAux.idAlbum = (int) id_album;
                            cardList.add(itemAux);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cardList;
    }
}
