/*
 * Exercises the local database through DAO and FavoriteRepository without opening any screen. One
 * test lowers the stored schema version and reopens the database to run the upgrade. One checks
 * that favourite inserts return false for an item already stored and that a recent artist inserted
 * again moves to the top. One checks that removing a song is scoped to a single playlist. Each DAO
 * is closed before the next one opens, and PlaylistsTest supplies the song items and playlist
 * reads.
 */
package br.com.quaderen.developer.appmusic;

import static br.com.quaderen.developer.appmusic.PlaylistsTest.song;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import br.com.quaderen.developer.appmusic.database.DataBase;
import br.com.quaderen.developer.appmusic.models.Configuracao;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.models.User;
import br.com.quaderen.developer.appmusic.repositories.FavoriteRepository;
import br.com.quaderen.developer.appmusic.utils.DAO;

/** The local database rules the app's jobs stand on: upgrades, favourites and recents, offline playlists. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseRulesTest extends AppTestBase {
    /**
     * The Robolectric application context, shared by every DAO and repository these tests open.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** An install on version 39 is updated: the user's login and playlists stay; old favourites move to their table. */
    @Test
    public void upgradeKeepsTheUsersDataAndMovesOldFavourites() {
        DAO dao = new DAO(app);
        Configuracao padrao = dao.getConfiguracoes();
        assertNotNull("a fresh install seeds the download folder", padrao.path_download);
        assertEquals(45000, padrao.menorTime);

        User u = new User();
        u.id = "7";
        u.nome = "Ana";
        u.email = "ana@example.com";
        u.foto = "";
        u.loginToken = "token-ana";
        // Stores a logged-in user, a playlist Treino with one song, and a playlist named by
        // R.string.favoritos with one song, which the upgrade is expected to move into the
        // favourites table.
        dao.login(u);
        dao.insert("Treino", 12);
        dao.insertMusic(song("Janela Aberta", "Lua Serena"), "Treino", 1);
        dao.insert(app.getString(R.string.favoritos), 5);
        dao.insertMusic(song("Vidro e Luz", "Lua Serena"), app.getString(R.string.favoritos), 1);
        // The version is lowered only after the data is written, so the upgrade runs over rows
        // that are already present.
        dao.getDatabase().setVersion(39);
        dao.close();

        dao = new DAO(app); // the app's next open runs onUpgrade(39, VERSAO)
        assertEquals(DataBase.VERSAO, dao.getDatabase().getVersion());
        assertEquals("token-ana", dao.getLogged().loginToken);
        assertEquals(List.of("Janela Aberta"), PlaylistsTest.memory("Treino", null));
        dao.close();
        FavoriteRepository favoritas = new FavoriteRepository(app);
        // Exactly one favourite song is read from the repository, so the song was moved into the
        // table once.
        assertEquals(1, favoritas.getFavoriteMusicsMemory().size());
        assertTrue(favoritas.isFavorite(song("Vidro e Luz", "Lua Serena")));
    }

    /** Favourite songs, artists, albums and playlists are stored once; a recent artist seen again moves to the top. */
    @Test
    public void favouritesAreStoredOnceAndRecentsMoveToTheTop() {
        FavoriteRepository favoritas = new FavoriteRepository(app);
        favoritas.addFavoriteMusicMemory(song("Vidro e Luz", "Lua Serena"));
        // Adding the same song twice leaves one entry. The same title under another artist does
        // not count as a favourite.
        favoritas.addFavoriteMusicMemory(song("Vidro e Luz", "Lua Serena"));
        assertEquals(1, favoritas.getFavoriteMusicsMemory().size());
        assertTrue(favoritas.isFavorite(song("Vidro e Luz", "Lua Serena")));
        assertFalse(favoritas.isFavorite(song("Vidro e Luz", "Neon Cactus")));

        DAO dao = new DAO(app);
        ItemWithVersoes lua = item("Lua Serena", "", 1), neon = item("Neon Cactus", "", 3);
        // Each insert returns true when it adds a row and false for an item already stored; the
        // album and playlist inserts below follow the same rule.
        assertTrue(dao.insertArtistaFavoOrRecente("tb_f_artista", lua, 2));
        assertFalse(dao.insertArtistaFavoOrRecente("tb_f_artista", lua, 2));
        assertEquals(1, dao.getArtistaFavoOrRecent("tb_f_artista", "", null).size());

        ItemWithVersoes album = item("Noites de Vidro", "Lua Serena", 1);
        album.idAlbum = 10;
        assertTrue(dao.insertAlbumFavorito(album, 2));
        assertFalse(dao.insertAlbumFavorito(album, 2));

        ItemWithVersoes playlist = item("Maratona", "Editor", 1);
        playlist.lancado = "77";
        assertTrue(dao.insertPLaylistFavoOrRecent("tb_f_playlist", playlist));
        assertFalse(dao.insertPLaylistFavoOrRecent("tb_f_playlist", playlist));
        assertEquals(1, dao.getPlaylistFavoritas("", null).size());

        // Inserting Lua, Neon, Lua into recent_artista leaves two rows. Read by _id_f_artista
        // descending, Lua comes first, so the repeat got a newer id instead of keeping its old
        // place.
        for (ItemWithVersoes a : List.of(lua, neon, lua)) dao.insertArtistaFavoOrRecente("recent_artista", a, 2);
        List<String> recentes = new ArrayList<>();
        for (ItemWithVersoes a : dao.getArtistaFavoOrRecent("recent_artista", "order by _id_f_artista desc", null)) recentes.add(a.getTitulo());
        dao.close();
        assertEquals(List.of("Lua Serena", "Neon Cactus"), recentes);
    }

    /** Offline playlists: a song is kept once per playlist, and removing it from one playlist leaves the rest. */
    @Test
    public void removingASongFromAnOfflinePlaylistLeavesTheOthers() {
        DAO dao = new DAO(app);
        dao.insert("Treino", 12);
        dao.insert("Viagem", 13);
        for (String t : List.of("Janela Aberta", "Estrela Cadente", "Vidro e Luz")) dao.insertMusic(song(t, "Lua Serena"), "Treino", 0);
        assertTrue(dao.insertMusic(song("Estrela Cadente", "Lua Serena"), "Viagem", 0));
        assertFalse(dao.insertMusic(song("Estrela Cadente", "Lua Serena"), "Viagem", 0));

        // The delete is scoped by playlist name, so the same song's row in Viagem survives while
        // Treino keeps its other two songs in insertion order.
        dao.deleteItemPlayliste(song("Estrela Cadente", "Lua Serena"), "Treino");
        assertEquals(List.of("Janela Aberta", "Vidro e Luz"), PlaylistsTest.memory("Treino", null));
        assertEquals(List.of("Estrela Cadente"), PlaylistsTest.memory("Viagem", null));
        dao.close();
    }

    /**
     * Builds an item with an empty photo and the given artist id; the callers set album or
     * playlist fields afterwards where needed.
     */
    private static ItemWithVersoes item(String titulo, String subTitulo, long idArtista) {
        ItemWithVersoes i = new ItemWithVersoes();
        i.setTitulo(titulo);
        i.setSubTitulo(subTitulo);
        i.setFoto("");
        i.idArtista = idArtista;
        return i;
    }

}
