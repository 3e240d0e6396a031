package br.com.quaderen.developer.appmusic;

import static br.com.quaderen.developer.appmusic.PlayerTest.play;
import static br.com.quaderen.developer.appmusic.PlayerTest.playFromAlbum;
import static br.com.quaderen.developer.appmusic.PlayerTest.ready;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import br.com.quaderen.developer.appmusic.models.Album;
import br.com.quaderen.developer.appmusic.models.Artista;
import br.com.quaderen.developer.appmusic.models.Music;
import br.com.quaderen.developer.appmusic.repositories.HistoryRepository;
import br.com.quaderen.developer.appmusic.services.MusicService;

/** Jobs 9 (favourite songs) and 10 (history page and the library's shortcuts). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FavoritesHistoryTest extends AppTestBase {

    @After
    public void close() {
        new PlayerTest().close();
    }

    @Test
    public void favouriteFromThePlayerShowsInTheLibraryAndCanBeRemoved() {
        Main main = PlayerTest.open();
        playFromAlbum(main, "Noites de Vidro", "Vidro e Luz");
        View heart = main.findViewById(R.id.bottomSheet).findViewById(R.id.ivFavorite);
        heart.performClick();
        View songs = openLibrarySongs(main);
        assertTrue(texts(songs).toString(), texts(songs).contains("Vidro e Luz"));
        assertFalse(texts(songs).contains("Estrela Cadente"));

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
        main.findViewById(R.id.bottomSheet).findViewById(R.id.ivNext).performClick();
        ready(s);
        assertEquals("Estrela Cadente", s.getMusicPlaying().getTitulo());

        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_two);
        play(800);
        View library = main.findViewById(R.id.fragmentConteudo);
        List<String> row = texts(library);
        assertTrue(row.toString(), row.contains(main.getString(R.string.TOCADOS_RECENTES)));
        assertTrue(row.toString(), row.contains("Vidro e Luz") && row.contains("Estrela Cadente"));

        library.findViewById(R.id.fl_ver_mais).performClick();
        play(800);
        List<String> page = texts(main.getSupportFragmentManager()
                .findFragmentByTag("" + br.com.quaderen.developer.appmusic.utils.Constants.HISTORICOFRAG).requireView());
        assertTrue(page.toString(), page.indexOf("Estrela Cadente") >= 0);
        assertTrue(page.indexOf("Estrela Cadente") < page.indexOf("Vidro e Luz"));
    }

    /** The history holds 200 tracks: a new one drops the oldest, a replay moves up without a new row. */
    @Test
    public void historyKeeps200RowsAndAReplayUpdatesItsRow() {
        HistoryRepository history = new HistoryRepository(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 200; i++) {
            history.insertMusicHistorico(music("Faixa " + i), String.valueOf(1000 + i));
        }
        history.insertMusicHistorico(music("Nova"), "5000");
        List<String> titles = titles(history.getMusicHistoryMemory(500));
        assertEquals(200, titles.size());
        assertEquals("Nova", titles.get(0));
        assertFalse(titles.contains("Faixa 0"));
        assertTrue(titles.contains("Faixa 1"));

        history.insertMusicHistorico(music("Faixa 5"), "6000");
        titles = titles(history.getMusicHistoryMemory(500));
        assertEquals(200, titles.size());
        assertEquals("Faixa 5", titles.get(0));
        assertTrue(titles.contains("Faixa 1"));
    }

    private static View openLibrarySongs(Main main) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_two);
        play(500);
        main.findViewById(R.id.fragmentConteudo).findViewById(R.id.ll_songs).performClick();
        play(500);
        return main.getSupportFragmentManager().findFragmentByTag("28").requireView();
    }

    private static Music music(String title) {
        Music m = new Music();
        m.setTitulo(title);
        m.artista = new Artista();
        m.artista.nome = "Lua Serena";
        m.album = new Album();
        return m;
    }

    private static List<String> titles(List<Music> list) {
        List<String> out = new ArrayList<>();
        for (Music m : list) {
            out.add(m.getTitulo());
        }
        return out;
    }
}
