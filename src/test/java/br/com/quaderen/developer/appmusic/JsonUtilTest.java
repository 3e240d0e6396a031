/*
 * Checks each of JsonUtil's Deezer parsers on paged JSON answers by comparing the titles of the
 * rows they return, in order. Each call builds a URL from a Deezer path with get, opens it through
 * JsonUtil.getInputStream and hands the stream to one parser. titles reduces the ItemWithVersoes
 * list to its titles so a whole page is compared in one assertion. getRelatedArtists takes numbers
 * instead of a stream and does its own request. The last three checks expect empty lists for a
 * page past the end and for error answers.
 */
package br.com.quaderen.developer.appmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.helper.JsonUtil;

/** JsonUtil's Deezer parsers on the stand-in server's answers, which carry "total" (and "next") after "data". */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest extends AppTestBase {

    @Test
    public void deezerParsersReadPagedAnswers() throws Exception {
        // index=1 with limit=3 asks for a three-track page that starts after the first chart
        // entry.
        assertEquals(List.of("Cacto Neon", "Batida Solar", "Vidro e Luz"),
                titles(JsonUtil.getRankingFromDeezer(get("chart/0/tracks?limit=3&index=1"))));
        // The second argument of getChartPlayList, and of getChartAlb below, is passed as null
        // here.
        List<ItemWithVersoes> playlists = JsonUtil.getChartPlayList(get("chart/0/playlists?index=0&limit=2"), null);
        assertEquals(List.of("Pop Brasil", "Rock Alternativo"), titles(playlists));
        // Besides the title, the first playlist's subtitle and its lancado field are read from the
        // answer.
        assertEquals("Editorial", playlists.get(0).getSubTitulo());
        assertEquals("1000", playlists.get(0).lancado);
        assertEquals(List.of("Clara Brisa", "Os Ipês"), titles(JsonUtil.getRelatedArtists(1, 7, 0)));
        List<ItemWithVersoes> genres = JsonUtil.getGenre(get("genre"));
        assertEquals(List.of("Todos", "Pop", "Rock", "Samba", "Eletrônica"), titles(genres));
        // Index 2 is "Rock", and its genre id is stored in idAlbum.
        assertEquals(2, genres.get(2).idAlbum);
        assertEquals(List.of("Deserto Elétrico", "Ondas Curtas"), titles(JsonUtil.getChartAlb(get("chart/2/albums?limit=5"), null)));
        assertEquals(List.of("Cacto Neon", "Areia Quente", "Ondas Curtas", "Farol"), titles(JsonUtil.getRadioMusics(get("radio/2001/tracks"))));
        ItemWithVersoes album = new ItemWithVersoes();
        // getTracksAlb receives the album item with idAlbum set to 13, the same id as in the path.
        album.idAlbum = 13;
        assertEquals(List.of("Ondas Curtas", "Farol"), titles(JsonUtil.getTracksAlb(get("album/13/tracks"), album)));
        assertEquals(List.of("Estrela Cadente", "Vidro e Luz"), titles(JsonUtil.getMusicSearchDeezer(get("search?q=Lua%20Serena&limit=2"))));
        // One search answer is read three ways: as tracks, as artists and as albums.
        assertEquals(List.of("Lua Serena"), titles(JsonUtil.getArtistaSearchDeezer(get("search?q=Lua%20Serena"))));
        assertEquals("Noites de Vidro", JsonUtil.getAlbumSearchDeezer(get("search?q=Lua%20Serena")).get(0).getTitulo());
        // a page past the end ("data" empty, then "total") and Deezer's error answer give empty lists
        assertTrue(JsonUtil.getRankingFromDeezer(get("chart/0/tracks?index=50")).isEmpty());
        assertTrue(JsonUtil.getMusicSearchDeezer(get("search?q=nada%20disso")).isEmpty());
        // An artist id with no related artists yields an empty list rather than an exception.
        assertTrue(JsonUtil.getRelatedArtists(999, 7, 0).isEmpty());
    }

    /**
     * Prefixes the Deezer API base to path and opens the URL with JsonUtil.getInputStream.
     */
    private static java.io.InputStream get(String path) throws Exception {
        return JsonUtil.getInputStream("https://api.deezer.com/" + path);
    }

    private static List<String> titles(List<ItemWithVersoes> l) {
        return l.stream().map(ItemWithVersoes::getTitulo).collect(Collectors.toList());
    }
}
