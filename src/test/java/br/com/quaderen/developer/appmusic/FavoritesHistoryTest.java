/*
 * Robolectric tests that drive the app's Main screen to check favourite songs and artists and the
 * play history. Most tests open Main through PlayerTest.open, start a track with playFromAlbum,
 * then tap views and read the texts under the resulting pages. The 200-row history test skips the
 * UI and calls HistoryRepository directly, building rows with music and reading them back with
 * titles. Pages are reached through openLibrarySongs and linhaFavoritos, and each step waits with
 * play, idle, ate or settle before reading.
 */
package br.com.quaderen.developer.appmusic;

import static br.com.quaderen.developer.appmusic.PlayerTest.play;
import static br.com.quaderen.developer.appmusic.PlayerTest.playFromAlbum;
import static br.com.quaderen.developer.appmusic.PlayerTest.ready;
import static br.com.quaderen.developer.appmusic.SearchTest.achar;
import static br.com.quaderen.developer.appmusic.SearchTest.ate;
import static br.com.quaderen.developer.appmusic.SearchTest.passa;
import static br.com.quaderen.developer.appmusic.SearchTest.tocar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import br.com.quaderen.developer.appmusic.models.Album;
import br.com.quaderen.developer.appmusic.models.Artista;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.models.Music;
import br.com.quaderen.developer.appmusic.pagers.FavoriteArtsFrag;
import br.com.quaderen.developer.appmusic.pagers.MainFragment;
import br.com.quaderen.developer.appmusic.pagers.SearchArtFavFrag;
import br.com.quaderen.developer.appmusic.pagers_tabs.Recomendado;
import br.com.quaderen.developer.appmusic.repositories.HistoryRepository;
import br.com.quaderen.developer.appmusic.services.MusicService;
import br.com.quaderen.developer.appmusic.utils.DAO;

/** Jobs 9 (favourite songs and artists) and 10 (history page and the library's shortcuts). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FavoritesHistoryTest extends AppTestBase {

    @After
    public void close() {
        // Teardown is handed to a fresh PlayerTest's close, so these tests share the player tests'
        // cleanup.
        new PlayerTest().close();
    }

    @Test
    public void favouriteFromThePlayerShowsInTheLibraryAndCanBeRemoved() {
        Main main = PlayerTest.open();
        playFromAlbum(main, "Noites de Vidro", "Vidro e Luz");
        // The heart lives in the bottom sheet and is kept for the second tap, which acts on the
        // track then playing.
        View heart = main.findViewById(R.id.bottomSheet).findViewById(R.id.ivFavorite);
        heart.performClick();
        View songs = openLibrarySongs(main);
        assertTrue(texts(songs).toString(), texts(songs).contains("Vidro e Luz"));
        // Only the tapped track is a favourite; another track of the same album must stay out.
        assertFalse(texts(songs).contains("Estrela Cadente"));

        // Back leaves the songs page so the sheet's heart can be tapped again; a second tap on the
        // same track takes the favourite off, so the list empties and its no-data layout shows.
        main.onBackPressed();
        play(300);
        heart.performClick();
        songs = openLibrarySongs(main);
        assertFalse(texts(songs).contains("Vidro e Luz"));
        assertEquals(View.VISIBLE, songs.findViewById(R.id.ll_mymusic_nodata).getVisibility());
    }

    @Test
    public void playedTracksShowInTheLibraryRowAndTheHistoryPageNewestFirst() {
        Main main = PlayerTest.open();
        MusicService s = playFromAlbum(main, "Noites de Vidro", "Vidro e Luz");
        // Next moves from "Vidro e Luz" to the album's following track, giving two history rows in
        // a known order.
        main.findViewById(R.id.bottomSheet).findViewById(R.id.ivNext).performClick();
        ready(s);
        assertEquals("Estrela Cadente", s.getMusicPlaying().getTitulo());

        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_two);
        play(800);
        View library = main.findViewById(R.id.fragmentConteudo);
        List<String> row = texts(library);
        assertTrue(row.toString(), row.contains(main.getString(R.string.TOCADOS_RECENTES)));
        assertTrue(row.toString(), row.contains("Vidro e Luz") && row.contains("Estrela Cadente"));

        // The row's "see more" opens the history page, looked up by its tag, the constant turned
        // into a string.
        library.findViewById(R.id.fl_ver_mais).performClick();
        play(800);
        List<String> page = texts(main.getSupportFragmentManager()
                .findFragmentByTag("" + br.com.quaderen.developer.appmusic.utils.Constants.HISTORICOFRAG).requireView());
        assertTrue(page.toString(), page.indexOf("Estrela Cadente") >= 0);
        // Newest first: "Estrela Cadente" played second, so it must come before "Vidro e Luz".
        assertTrue(page.indexOf("Estrela Cadente") < page.indexOf("Vidro e Luz"));
    }

    /** The history holds 200 tracks: a new one drops the oldest, a replay moves up without a new row. */
    @Test
    public void historyKeeps200RowsAndAReplayUpdatesItsRow() {
        HistoryRepository history = new HistoryRepository(RuntimeEnvironment.getApplication());
        // Times 1000 to 1199 rise with i, so "Faixa 0" is the oldest row.
        for (int i = 0; i < 200; i++) {
            history.insertMusicHistorico(music("Faixa " + i), String.valueOf(1000 + i));
        }
        // A 201st track: with 200 kept, "Faixa 0" must be dropped and "Nova", at 5000, lead.
        history.insertMusicHistorico(music("Nova"), "5000");
        // A limit of 500 is above the 200 cap, so the size read is the count actually kept.
        List<String> titles = titles(history.getMusicHistoryMemory(500));
        assertEquals(200, titles.size());
        assertEquals("Nova", titles.get(0));
        assertFalse(titles.contains("Faixa 0"));
        assertTrue(titles.contains("Faixa 1"));

        // Replaying "Faixa 5" at a newer time moves it to the front; the size stays 200 and "Faixa
        // 1" survives, so no new row was added and none dropped.
        history.insertMusicHistorico(music("Faixa 5"), "6000");
        titles = titles(history.getMusicHistoryMemory(500));
        assertEquals(200, titles.size());
        assertEquals("Faixa 5", titles.get(0));
        assertTrue(titles.contains("Faixa 1"));
    }

    /** From the home feed's favourite-artists row, two artists from the chart and one found by name. */
    @Test
    public void favouriteArtistsPickedFromTheChartAndBySearchAreKeptAndShownOnHome() throws Exception {
        // a listener who already keeps one favourite artist gets the row on the home feed
        ItemWithVersoes ipes = new ItemWithVersoes();
        ipes.idArtista = 5;
        ipes.setTitulo("Os Ipês");
        DAO dao = new DAO(RuntimeEnvironment.getApplication());
        // One artist is saved before Main opens so the home feed shows the favourite-artists row
        // at all.
        dao.insertArtistaFavoOrRecente("tb_f_artista", ipes, 2);
        dao.close();
        Main main = PlayerTest.open();
        linhaFavoritos(main).findViewById(R.id.iv_add).performClick();
        // Runs the fragment transaction started by the add button before the fragment is looked
        // up.
        ShadowLooper.idleMainLooper();
        FavoriteArtsFrag favoritos = achar(main.getSupportFragmentManager(), FavoriteArtsFrag.class);
        View grade = favoritos.getView().findViewById(R.id.rv0);
        // Waits until the chart grid has loaded before tapping its artists.
        ate(() -> texts(grade).contains("Neon Cactus"));
        tocar(grade, "Lua Serena");
        tocar(grade, "Neon Cactus");
        TextView prosseguir = favoritos.getView().findViewById(R.id.btn4);
        // The count covers only the artists picked here, not the one saved beforehand.
        assertEquals("Prosseguir 2 Artista", prosseguir.getText().toString());

        favoritos.getView().findViewById(R.id.layout_search).performClick();
        idle(500);
        SearchArtFavFrag busca = achar(main.getSupportFragmentManager(), SearchArtFavFrag.class);
        ((SearchView) busca.getView().findViewById(R.id.svSearch)).setQuery("trio", true);
        ate(() -> texts(busca.recyclerView).contains("Trio Maré Alta"));
        tocar(busca.recyclerView, "Trio Maré Alta");
        passa(500);
        // The button kept from the chart page now counts 3, so picks from both pages add up.
        assertEquals("Prosseguir 3 Artista", prosseguir.getText().toString());

        // proceed keeps all four and returns to the home screen, whose row lists them
        prosseguir.performClick();
        List<String> guardados = new ArrayList<>();
        dao = new DAO(main);
        for (ItemWithVersoes a : dao.getArtistaFavoOrRecent("tb_f_artista", "", null)) guardados.add(a.getTitulo());
        dao.close();
        // Not the order of saving, since "Os Ipês" was saved first; here it matches the titles'
        // order.
        assertEquals(List.of("Lua Serena", "Neon Cactus", "Os Ipês", "Trio Maré Alta"), guardados);
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragmentConteudo) instanceof MainFragment);
        View linha = linhaFavoritos(main);
        Set<String> naLinha = new HashSet<>(texts(linha));
        // The row scrolls sideways; texts before and after a 2000 px scroll are merged so artists
        // off-screen are counted.
        linha.findViewById(R.id.mRecyclerview).scrollBy(2000, 0);
        naLinha.addAll(texts(linha));
        assertTrue(naLinha.toString(), naLinha.containsAll(guardados));
    }

    /** The feed's favourite-artists row, scrolled to as a user drags the feed (its loaders add rows on scroll). */
    private static View linhaFavoritos(Main main) throws Exception {
        Recomendado rec = HomeTest.find(main.getSupportFragmentManager(), Recomendado.class);
        RecyclerView feed = rec.recyclerView;
        View titulo = null;
        // Up to 40 drags, stopping once the row's title text appears.
        for (int i = 0; i < 40 && (titulo = SearchTest.texto(feed, "Artistas favoritos")) == null; i++) {
            // a feed too short to scroll gets no scroll event: the user pulls it to refresh
            if (i % 5 == 4) HomeTest.pullToRefresh(rec);
            // Scrolling up 1 px first makes the following scroll a real move even when the list is
            // already at its end.
            feed.scrollBy(0, -1);
            feed.scrollBy(0, 500);
            HomeTest.settle(2);
        }
        assertNotNull("favourite artists row in " + texts(feed), titulo);
        while (titulo.getParent() != feed) titulo = (View) titulo.getParent();
        return titulo;
    }

    private static View openLibrarySongs(Main main) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_two);
        play(500);
        main.findViewById(R.id.fragmentConteudo).findViewById(R.id.ll_songs).performClick();
        play(500);
        // The songs page is found by its fragment tag.
        return main.getSupportFragmentManager().findFragmentByTag("28").requireView();
    }

    private static Music music(String title) {
        Music m = new Music();
        m.setTitulo(title);
        // The artist and album objects are both set; the album is left empty.
        m.artista = new Artista();
        m.artista.nome = "Lua Serena";
        m.album = new Album();
        return m;
    }

    private static List<String> titles(List<Music> list) {
        // Keeps the list's order, so index 0 is the newest row.
        List<String> out = new ArrayList<>();
        for (Music m : list) {
            out.add(m.getTitulo());
        }
        return out;
    }
}
