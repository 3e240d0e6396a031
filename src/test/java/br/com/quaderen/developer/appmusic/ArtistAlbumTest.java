/*
 * Drives the artist and album pages through the running main activity. Each test opens a page in
 * one of three ways: by searching, by tapping a search result, or by calling main.itemClicado with
 * a fragment built by FragControl. It then waits with SearchTest.ate or passa until the page's
 * data has arrived and checks the rows shown. aba switches an ArtistPage tab and reads its texts
 * once an expected one appears, titulos reads an adapter's list of tracks, and seguidos counts
 * followed artists in the local database. Favourites are toggled through the toolbar menu or the
 * album's favourite icon and read back through DAO.
 */
package br.com.quaderen.developer.appmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static br.com.quaderen.developer.appmusic.SearchTest.abrirBusca;
import static br.com.quaderen.developer.appmusic.SearchTest.achar;
import static br.com.quaderen.developer.appmusic.SearchTest.passa;
import static br.com.quaderen.developer.appmusic.SearchTest.tocar;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.pagers.AlbumNetPage;
import br.com.quaderen.developer.appmusic.pagers.ArtistPage;
import br.com.quaderen.developer.appmusic.pagers.PlaylistNetPage;
import br.com.quaderen.developer.appmusic.pagers.PlaylistSearch;
import br.com.quaderen.developer.appmusic.pagers_tabs.ArtistaTab;
import br.com.quaderen.developer.appmusic.pagers.ResultadoPesquisa;
import br.com.quaderen.developer.appmusic.pagers.SearchFrag;
import br.com.quaderen.developer.appmusic.pagers.SearchMix;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.DAO;
import br.com.quaderen.developer.appmusic.utils.FragControl;

@RunWith(RobolectricTestRunner.class)
public class ArtistAlbumTest extends AppTestBase {

    /**
     * Selects tab i, waits until the page's texts contain espera, then reads the texts again, so
     * callers get the tab's loaded content rather than the texts from before the switch.
     */
    private static List<String> aba(ArtistPage page, int i, String espera) {
        page.tabLayout.getTabAt(i).select();
        // the tab's smooth scroll doesn't always run its frames here; the same move, unanimated
        page.vpMainMenu.setCurrentItem(i, false);
        SearchTest.ate(() -> texts(page.getView()).contains(espera));
        return texts(page.getView());
    }

    /** The titles of a track list's rows, as its adapter holds them. */
    static List<String> titulos(RecyclerView rv) {
        List<String> out = new java.util.ArrayList<>();
        // Casts the adapter to AdapterRecyclerView and each entry of its list to Music, so it also
        // sees rows not laid out on screen; a list with another adapter or row type fails with
        // ClassCastException.
        for (Object m : ((br.com.quaderen.developer.appmusic.adapters_rv.AdapterRecyclerView) rv.getAdapter()).list)
            out.add(((br.com.quaderen.developer.appmusic.models.Music) m).getTitulo());
        return out;
    }

    /**
     * Counts tb_f_artista rows whose nome equals the given name, with a fresh DAO closed before
     * returning, so each count reads the database as it stands right after the last toolbar
     * action: 1 after following, 0 after unfollowing.
     */
    private static int seguidos(Main main, String nome) {
        DAO dao = new DAO(main);
        int n = dao.getArtistaFavoOrRecent("tb_f_artista", "where nome = ?", new String[]{nome}).size();
        dao.close();
        return n;
    }

    @Test
    public void artistFromSearchShowsTracksAlbumsSimilarFollowsAndOpensAnAlbum() {
        Main main = startMain().get();
        SearchFrag search = abrirBusca(main);
        ((SearchView) search.getView().findViewById(R.id.search_view)).setQuery("lua serena", true);
        passa(3000);
        // the second section lists the artists
        tocar(achar(main.getSupportFragmentManager(), ResultadoPesquisa.class).llItems.getChildAt(1), "Lua Serena");
        passa(1500);

        // achar finds the page the tap opened in the activity's fragment manager; the title check
        // shows the page was built for the tapped artist.
        ArtistPage artista = achar(main.getSupportFragmentManager(), ArtistPage.class);
        assertNotNull("the artist page", artista);
        assertEquals("Lua Serena", artista.toolbar.getTitle().toString());
        List<String> musicas = aba(artista, 0, "Madrugada");
        assertTrue(musicas.toString(), musicas.contains("Estrela Cadente") && musicas.contains("Madrugada"));

        // follow, then unfollow
        Toolbar barra = artista.toolbar;
        barra.getMenu().performIdentifierAction(R.id.action_add_artista_fav, 0);
        // The count is read with no wait after the menu action, so the database write has to
        // happen within that action.
        assertEquals(1, seguidos(main, "Lua Serena"));
        barra.getMenu().performIdentifierAction(R.id.action_add_artista_fav, 0);
        assertEquals(0, seguidos(main, "Lua Serena"));

        List<String> albuns = aba(artista, 1, "Noites de Vidro");
        assertTrue(albuns.toString(), albuns.contains("Noites de Vidro") && albuns.contains("Janela Aberta"));
        List<String> semelhantes = aba(artista, 2, "Os Ipês");
        assertTrue(semelhantes.toString(), semelhantes.contains("Clara Brisa") && semelhantes.contains("Os Ipês"));
        // Returns to the albums tab so the album row is on screen when tocar looks for its text.
        aba(artista, 1, "Noites de Vidro");
        tocar(artista.getView(), "Noites de Vidro");
        passa(2000);
        AlbumNetPage album = achar(main.getSupportFragmentManager(), AlbumNetPage.class);
        assertNotNull("the album page", album);
        // The album's tracks include Estrela Cadente, also among the artist's top tracks, but not
        // Madrugada, which shows the list comes from the album and not from the artist.
        List<String> faixas = titulos(album.recyclerView);
        assertTrue(faixas.toString(), faixas.contains("Estrela Cadente") && faixas.contains("Vidro e Luz"));
        assertFalse(faixas.contains("Madrugada"));
    }

    @Test
    public void radioAndPlaylistPagesListTheirTracksAndPlayingDoesNotRepeatThem() {
        Main main = startMain().get();
        // The search item of the bottom bar opens SearchMix, whose view holds the radio entry
        // tapped next.
        main.findViewById(R.id.item_search).performClick();
        idle(1500);
        tocar(achar(main.getSupportFragmentManager(), SearchMix.class).getView(), "Rádio Rock");
        passa(2000);
        PlaylistNetPage radio = achar(main.getSupportFragmentManager(), PlaylistNetPage.class);
        assertNotNull("the radio page", radio);
        List<String> faixas = texts(radio.recyclerView); // the rows laid out on screen
        assertTrue(faixas.toString(), faixas.contains("Cacto Neon") && faixas.contains("Farol"));
        // Back closes the radio page before the playlist search starts, so the next achar finds
        // the playlist page and not the radio one.
        main.onBackPressed();
        passa(500);

        // a 16-track playlist: the page shows 15, playing loads the rest once
        SearchFrag search = abrirBusca(main);
        ((SearchView) search.getView().findViewById(R.id.search_view)).setQuery("maratona", true);
        passa(2000);
        // Tab 1 of the search results holds the playlists; it is selected before PlaylistSearch is
        // looked up and tapped.
        search.tabLayout.getTabAt(1).select();
        passa(2000);
        tocar(achar(main.getSupportFragmentManager(), PlaylistSearch.class).getView(), "Maratona");
        passa(2000);
        PlaylistNetPage playlist = achar(main.getSupportFragmentManager(), PlaylistNetPage.class);
        assertNotNull("the playlist page", playlist);
        RecyclerView.Adapter<?> linhas = playlist.recyclerView.getAdapter();
        assertEquals(15, linhas.getItemCount());
        playlist.getView().findViewById(R.id.ll_play).performClick();
        passa(1500);
        assertEquals(16, linhas.getItemCount());
        // A second play checks that the remaining track is not appended again: the count stays at
        // 16 instead of rising to 17.
        playlist.getView().findViewById(R.id.ll_play).performClick();
        passa(1500);
        assertEquals(16, linhas.getItemCount());
    }

    @Test
    public void lastFmArtistIsLookedUpAndItsAlbumPagesOn() {
        Main main = startMain().get();
        // an artist known only by name (idArtista -1) is looked up on Last.fm, then read from it
        ItemWithVersoes nome = new ItemWithVersoes();
        nome.setTitulo("trio mare");
        // itemClicado with ARTISTAFRAG shows the ArtistPage that getArtistaFlag2 built from the
        // name alone, and the page does the lookup itself.
        main.itemClicado(-1, Constants.ARTISTAFRAG, FragControl.getArtistaFlag2(nome, false), true, false, true);
        idle(500);
        ArtistPage artista = achar(main.getSupportFragmentManager(), ArtistPage.class);
        // Waits until idArtista becomes -2, the value the page holds once the lookup has answered;
        // the tabs read before then would not hold the looked-up content.
        SearchTest.ate(() -> artista.artista.idArtista == -2L);
        assertEquals(-2L, artista.artista.idArtista);
        assertTrue(aba(artista, 0, "Ondas Curtas").contains("Ondas Curtas"));
        assertTrue(aba(artista, 1, "Ondas Curtas").contains("Ondas Curtas"));
        assertTrue(aba(artista, 2, "Neon Cactus").contains("Neon Cactus"));
        // Three tab labels, checked in order; for this artist the second tab reads "Ver mais".
        assertEquals(List.of("Top músicas", "Ver mais", "Artistas similares"), texts(artista.tabLayout));

        // a Last.fm album (idAlbum -2) reads its tracks from album.getinfo
        ItemWithVersoes lf = new ItemWithVersoes();
        lf.setTitulo("Deserto Elétrico");
        lf.setSubTitulo("Neon Cactus");
        lf.idAlbum = -2;
        main.itemClicado(-1, Constants.ALBUM_NET_PAGE, FragControl.getAlbumNetPage(lf), true, false, true);
        passa(2000);
        AlbumNetPage album = achar(main.getSupportFragmentManager(), AlbumNetPage.class);
        List<String> faixas = titulos(album.recyclerView);
        assertTrue(faixas.toString(), faixas.contains("Cacto Neon") && faixas.contains("Areia Quente"));

        // a further page of the same album is added as rows of the same kind
        album.loadDaNet(2);
        passa(2000);
        assertEquals(4, album.recyclerView.getAdapter().getItemCount());
        assertEquals(2, titulos(album.recyclerView).stream().filter("Cacto Neon"::equals).count());
        passa(500);
    }

    @Test
    public void favouritesOfLookedUpArtistsAndAlbumsAreRecognisedAndRemoved() {
        Main main = startMain().get();
        ItemWithVersoes nome = new ItemWithVersoes();
        nome.setTitulo("trio mare");
        // The lookup resolves the short name to the full artist name, and the follow is stored
        // under that name, so seguidos is queried with the resolved one.
        ArtistPage artista = abrirArtista(main, nome);
        artista.toolbar.getMenu().performIdentifierAction(R.id.action_add_artista_fav, 0);
        assertEquals(1, seguidos(main, "Trio Maré Alta"));
        // the same artist opened again by name is known as a favourite once looked up, and leaves
        nome.idArtista = -1;
        ArtistPage deNovo = abrirArtista(main, nome);
        assertTrue(deNovo.favorito);
        deNovo.toolbar.getMenu().performIdentifierAction(R.id.action_add_artista_fav, 0);
        assertEquals(0, seguidos(main, "Trio Maré Alta"));

        ItemWithVersoes disco = new ItemWithVersoes();
        disco.setTitulo("Noites de Vidro");
        disco.setSubTitulo("Lua Serena");
        // Tapping ivFavo on the first album page stores the album. The second open with idAlbum -1
        // must recognise it as a favourite, and a second tap removes it.
        abrirAlbum(main, disco).getView().findViewById(R.id.ivFavo).performClick();
        disco.idAlbum = -1;
        AlbumNetPage album = abrirAlbum(main, disco);
        assertTrue(album.favorito);
        album.getView().findViewById(R.id.ivFavo).performClick();
        DAO dao = new DAO(main);
        // With no where clause this reads every favourite album, so 0 means nothing the test
        // stored is left.
        assertEquals(0, dao.getAlbumFavorito("", null).size());
        dao.close();
    }

    /**
     * Builds the page from the item and shows it. Returns only once its artist is resolved to -2
     * and 300 ms have passed, so callers can use the toolbar at once.
     */
    private static ArtistPage abrirArtista(Main main, ItemWithVersoes nome) {
        ArtistPage artista = FragControl.getArtistaFlag2(nome, false);
        main.itemClicado(-1, Constants.ARTISTAFRAG, artista, true, false, true);
        SearchTest.ate(() -> artista.artista != null && artista.artista.idArtista == -2L);
        idle(300);
        return artista;
    }

    /**
     * Returns once the page's album has an id other than -1 and the list has an adapter, that is,
     * once the album is resolved and its tracks are bound.
     */
    private static AlbumNetPage abrirAlbum(Main main, ItemWithVersoes disco) {
        AlbumNetPage album = FragControl.getAlbumNetPage(disco);
        main.itemClicado(-1, Constants.ALBUM_NET_PAGE, album, true, false, true);
        SearchTest.ate(() -> album.album != null && album.album.idAlbum != -1 && album.recyclerView.getAdapter() != null);
        idle(300);
        return album;
    }

    @Test
    public void anArtistLastFmDoesNotKnowShowsTheEmptyPanel() {
        Main main = startMain().get();
        ItemWithVersoes ninguem = new ItemWithVersoes();
        ninguem.setTitulo("Ninguém Conhecido");
        // With idArtista -2 and a name the lookup has no data for, the songs tab is expected to
        // show llNoData and never get an adapter.
        ninguem.idArtista = -2;
        main.itemClicado(-1, Constants.ARTISTAFRAG, FragControl.getArtistaFlag2(ninguem, false), true, false, true);
        idle(500);
        // Each poll looks the ArtistaTab up again because it is created after the page, and achar
        // yields null until it exists.
        SearchTest.ate(() -> {
            ArtistaTab t = achar(main.getSupportFragmentManager(), ArtistaTab.class);
            return t != null && t.llNoData.getVisibility() == android.view.View.VISIBLE;
        });
        ArtistaTab musicas = achar(main.getSupportFragmentManager(), ArtistaTab.class);
        assertEquals(android.view.View.VISIBLE, musicas.llNoData.getVisibility());
        assertEquals(null, musicas.recyclerView.getAdapter());

        // an album it does not know either shows the retry panel, also after a retry
        ItemWithVersoes disco = new ItemWithVersoes();
        disco.setTitulo("Disco Nenhum");
        disco.setSubTitulo("Ninguém Conhecido");
        disco.idAlbum = -2;
        AlbumNetPage album = FragControl.getAlbumNetPage(disco);
        main.itemClicado(-1, Constants.ALBUM_NET_PAGE, album, true, false, true);
        passa(2000);
        assertEquals(android.view.View.VISIBLE, album.svNoWifi.getVisibility());
        // performClick returns true only when the view has a click listener, so this also checks
        // that the retry button is wired.
        assertTrue(album.getView().findViewById(R.id.btnTryAgain).performClick());
        passa(2000);
        // After the retry the progress bar is hidden again and the no-data panel is back, so a
        // failed retry does not leave the page loading.
        assertEquals(android.view.View.GONE, album.flProgressBar.getVisibility());
        assertEquals(android.view.View.VISIBLE, album.svNoWifi.getVisibility());
    }
}
