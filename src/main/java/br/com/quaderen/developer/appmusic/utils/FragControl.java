/*
 * Static factories that create the app's screens as fragments, each packing its inputs into an
 * arguments Bundle under the key names the screen looks up, so callers pass typed values and get
 * back a fragment ready to show. No factory keeps state of its own except getPlayerFrag. It writes
 * the track list to the StaticValues singleton and stores or reuses the PlayerPage held in the
 * Main activity's player field, so a later call updates the running player instead of building a
 * new page. getSearchMix returns a fragment with no arguments, and getMyAppsAdFrag builds its
 * content from resources.
 */
package br.com.quaderen.developer.appmusic.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.models.AdFull;
import br.com.quaderen.developer.appmusic.models.Album;
import br.com.quaderen.developer.appmusic.models.Artista;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.models.Letra;
import br.com.quaderen.developer.appmusic.pagers.AlbumNetPage;
import br.com.quaderen.developer.appmusic.pagers.ArtistPage;
import br.com.quaderen.developer.appmusic.pagers.FavoritosFrag;
import br.com.quaderen.developer.appmusic.pagers.Login;
import br.com.quaderen.developer.appmusic.pagers.MMusicasFrag;
import br.com.quaderen.developer.appmusic.pagers.MusicasPlaylist;
import br.com.quaderen.developer.appmusic.pagers.MyAppsAdFrag;
import br.com.quaderen.developer.appmusic.pagers.PlayerPage;
import br.com.quaderen.developer.appmusic.pagers.PlaylistNetPage;
import br.com.quaderen.developer.appmusic.pagers.Pro;
import br.com.quaderen.developer.appmusic.pagers.ResultadoPesquisa;
import br.com.quaderen.developer.appmusic.pagers.SearchFrag;
import br.com.quaderen.developer.appmusic.pagers.SearchMix;
import br.com.quaderen.developer.appmusic.pagers.TagFrag;
import br.com.quaderen.developer.appmusic.pagers.WebFrag;
import br.com.quaderen.developer.appmusic.pagers_tabs.Apps;
import br.com.quaderen.developer.appmusic.pagers_tabs.FragmentLetra;
import br.com.quaderen.developer.appmusic.pagers_tabs.FtFIle;
import br.com.quaderen.developer.appmusic.pagers_tabs.FtMinhasMusicas;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class FragControl {

    /**
     * The three inputs go under "tipo", "artista" and "donload"; the receiving fragment must use
     * these exact spellings.
     */
    public static FtMinhasMusicas getFtMinhasMusicas(int tipo, boolean donload, Artista artista) {
        Bundle bundle = new Bundle();
        bundle.putInt("tipo", tipo);
        bundle.putParcelable("artista", artista);
        bundle.putBoolean("donload", donload);
        FtMinhasMusicas ftMinhasMusicas = new FtMinhasMusicas();
        ftMinhasMusicas.setArguments(bundle);
        return ftMinhasMusicas;
    }

    /**
     * The tag is concatenated onto an empty string, so a null tag is stored as the text "null"
     * rather than as a null value.
     */
    public static TagFrag getTagFlag(String tag) {
        TagFrag tagFrag = new TagFrag();
        Bundle bundle = new Bundle();
        bundle.putString("tag", "" + tag);
        tagFrag.setArguments(bundle);
        return tagFrag;
    }

    /**
     * The favorites flag is stored under "inverter", not under a name matching the parameter, so
     * any reader must look it up by that key.
     */
    public static ArtistPage getArtistaFlag2(ItemWithVersoes artistaNet, boolean isFromFavorito) {
        ArtistPage artistPage = new ArtistPage();
        Bundle bundle = new Bundle();
        bundle.putParcelable("artista", artistaNet);
        bundle.putBoolean("inverter", isFromFavorito);
        artistPage.setArguments(bundle);
        return artistPage;
    }

    /**
     * The album page is always tagged with Constants.ALBNET as its "tipo", unlike
     * getPlaylistNetPage, which takes tipo from the caller; both put the item under
     * "itemDownload".
     */
    public static AlbumNetPage getAlbumNetPage(ItemWithVersoes musicNet) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("itemDownload", musicNet);
        bundle.putInt("tipo", Constants.ALBNET);
        AlbumNetPage albumNetPage = new AlbumNetPage();
        albumNetPage.setArguments(bundle);
        return albumNetPage;
    }

    public static MMusicasFrag getMMusicasFrag(boolean playList) {
        MMusicasFrag mMusicasFrag = new MMusicasFrag();
        Bundle bundle = new Bundle();
        bundle.putBoolean("playlist", playList);
        mMusicasFrag.setArguments(bundle);
        return mMusicasFrag;
    }

    /**
     * The flag is stored under "mensage".
     */
    public static Fragment getLogin(boolean showMessagem) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("mensage", showMessagem);
        Fragment login = new Login();
        login.setArguments(bundle);
        return login;
    }

    /**
     * local is stored under "searchLetra" and tipo under "position", so the receiving fragment
     * reads them by those keys, not by the parameter names.
     */
    public static SearchFrag getSearchFrag(boolean local, int tipo) {
        SearchFrag searchFrag = new SearchFrag();
        Bundle bundle = new Bundle();
        bundle.putBoolean("searchLetra", local);
        bundle.putInt("position", tipo);
        searchFrag.setArguments(bundle);
        return searchFrag;
    }

    /**
     * Requires context to be the Main activity; any other Context fails the cast below with a
     * ClassCastException. Both branches return main.player, so the activity always ends up holding
     * the page that was returned.
     */
    public static PlayerPage getPlayerFrag(Context context, List<ItemWithVersoes> cardList, int position, int playerOrigin, String listTitle, boolean bindService) {
        // A null or empty list leaves the previously stored list in place, so the player keeps the
        // last queue; for example, passing null with position 2 selects track 2 of the earlier
        // list.
        if (cardList != null && cardList.size() > 0) {
            StaticValues.getInstance().setMusics(cardList);
        }
        Main main = (Main) context;
        // When both the page and the service already exist, the live page is updated field by
        // field instead of a new page being created.
        if (main.player != null && main.musicService != null) {//Nao abre a tela

            main.player.position = position;
            main.player.playerOrigin = playerOrigin;
            main.player.newLinkPosition = null;
            main.player.listTitle = listTitle;
            main.player.setAleatorio(false);

            // The player receives the shared StaticValues list, not cardList, so the fallback to
            // the earlier list applies here too.
            main.player.setMusicList(StaticValues.getInstance().musics);
            main.player.bindService = bindService;

            // Without binding, the service is told to switch to the given position in the shared
            // list and takes listTitle as its title. With bindService true, only the page fields
            // change and the service is not called here.
            if (!bindService) {
                AlertUtil.log("musicListFrag", "" + StaticValues.getInstance().musics.size());
                main.musicService.getMusicFullInfo().setListTitle(listTitle);
                main.musicService.passarMusica(StaticValues.getInstance().musics, position, false);
            }
            return main.player;
        } else {
            // Stored under the names PlayerPage reads: "position" and "playerOrigin".
            Bundle args = new Bundle();
            args.putInt("position", position);
            args.putInt("playerOrigin", playerOrigin);
            // The new page starts with no newLinkPosition and with shuffle off, the same reset the
            // reuse branch applies.
            args.putString("newLinkPosition", null);
            args.putString("listTitle", listTitle);
            args.putBoolean("bindService", bindService);
            PlayerPage playerpage = new PlayerPage();
            playerpage.setArguments(args);
            playerpage.setAleatorio(false);
            // Storing the page on Main lets the next call take the reuse branch once the
            // activity's musicService is also set.
            main.player = playerpage;
            return playerpage;
        }
    }

    public static PlaylistNetPage getPlaylistNetPage(ItemWithVersoes musicNet, Artista artistaNet, int tipo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("itemDownload", musicNet);
        bundle.putParcelable("artista", artistaNet);
        bundle.putInt("tipo", tipo);
        PlaylistNetPage playlistNetPage = new PlaylistNetPage();
        playlistNetPage.setArguments(bundle);
        return playlistNetPage;
    }

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList or null; any other List
     * implementation throws ClassCastException. The search text p goes under "search" and id under
     * "p".
     */
    public static ResultadoPesquisa getResultadoPesquisa(int tipo, List<ItemWithVersoes> listaParcelable, String p, int id) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("resultadoPesquisa", (ArrayList<? extends Parcelable>) listaParcelable);
        bundle.putString("search", p);
        bundle.putInt("p", id);
        bundle.putInt("tipo", tipo);
        ResultadoPesquisa resultadoPesquisa = new ResultadoPesquisa();
        resultadoPesquisa.setArguments(bundle);
        return resultadoPesquisa;
    }

    public static SearchMix getSearchMix() {
        SearchMix searchMix = new SearchMix();
        return searchMix;
    }

    /**
     * list has the same ArrayList requirement. The boolean playlist goes under "tipoPlaylist",
     * while the "playlist" key holds the itemWithVersoes item.
     */
    public static MusicasPlaylist getMusicasPlaylist(Album album, List<ItemWithVersoes> list, ItemWithVersoes itemWithVersoes, int position, boolean playlist) {
        MusicasPlaylist musicasPlaylist = new MusicasPlaylist();
        Bundle bundle = new Bundle();
        bundle.putParcelable("album", album);
        bundle.putBoolean("tipoPlaylist", playlist);
        bundle.putParcelableArrayList("cardList", (ArrayList<? extends Parcelable>) list);
        bundle.putParcelable("playlist", itemWithVersoes);
        bundle.putInt("position", position);
        musicasPlaylist.setArguments(bundle);
        return musicasPlaylist;
    }

    /**
     * tipo is stored as "tabPosition".
     */
    public static Fragment getFavoritosFrag(int tipo) {
        Fragment favoritosFrag = new FavoritosFrag();
        Bundle args2 = new Bundle();
        args2.putInt("tabPosition", tipo);
        favoritosFrag.setArguments(args2);
        return favoritosFrag;
    }

    /**
     * tab, position and the lyrics object are stored under "tab", "position" and "letra".
     */
    public static FragmentLetra getFragmentLetra(int tab, Letra letra, int position) {
        Bundle args = new Bundle();
        args.putInt("tab", tab);
        args.putInt("position", position);
        args.putParcelable("letra", letra);
        FragmentLetra fragmentLetra = new FragmentLetra();
        fragmentLetra.setArguments(args);
        return fragmentLetra;
    }

    /**
     * The sheet is made non-cancelable, so back presses and outside touches do not dismiss it.
     */
    public static BottomSheetDialogFragment getWebFrag(String link, String title) {
        Bundle args = new Bundle();
        args.putString("link", link);
        args.putString("title", title);
        WebFrag webFrag = new WebFrag();
        webFrag.setCancelable(false);
        webFrag.setArguments(args);
        return webFrag;
    }

    public static Fragment getFtFile(String path) {
        Bundle args = new Bundle();
        args.putString("path", path);
        Fragment ftFile = new FtFIle();
        ftFile.setArguments(args);
        return ftFile;
    }

    /**
     * Builds one fixed ad entry with a 4.9 rating. Its name, description, details and market link
     * come from string resources, and its two images are passed as drawable resource ids converted
     * to decimal text.
     */
    public static Fragment getMyAppsAdFrag(Context context) {

        AdFull adFull = new AdFull(context.getString(R.string.ad_name1)
                , context.getString(R.string.ad_description1)
                , String.valueOf(R.drawable.sgpt),
                String.valueOf(R.drawable.sgpt_b),
                context.getString(R.string.ad_detalhes1),
                4.9f,
                context.getString(R.string.ad_link_market1),
                "br.com.snapdark.apps.saygpt");
        Fragment fullScrennFrag = new MyAppsAdFrag();
        Bundle args2 = new Bundle();
        args2.putParcelable("ad_full", adFull);
        fullScrennFrag.setArguments(args2);
        return fullScrennFrag;
    }

    /**
     * The flag goes under "showMensage" here, but getApps below stores the same kind of flag under
     * "mostrarTb".
     */
    public static Fragment getPro(boolean showMensage) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showMensage",showMensage);
        Fragment fragment = new Pro();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Apps getApps(boolean showMensage) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("mostrarTb",showMensage);
        Apps fragment = new Apps();
        fragment.setArguments(bundle);
        return fragment;
    }
}
