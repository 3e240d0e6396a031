/*
 * Registers a ContentProvider under the MediaStore authority, backed by an in-memory SQLite
 * database, and fills it through the activity's content resolver. The tests then open the app's
 * device-music and video screens from the menu and check what they list. Before each test the
 * StaticValues singleton is cleared by reflection and the provider is registered. Media rows are
 * inserted after permissions are granted and before the screen opens, so its first load sees them.
 * naTela searches fragments at any depth, and titulos reads the title views of the rows that are
 * laid out.
 */
package br.com.quaderen.developer.appmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import br.com.quaderen.developer.appmusic.fragment_dialog.DialogOrdenar;
import br.com.quaderen.developer.appmusic.pagers.MMusicasFrag;
import br.com.quaderen.developer.appmusic.pagers.PlaylistNetPage;
import br.com.quaderen.developer.appmusic.pagers_tabs.FtMeusVideos;
import br.com.quaderen.developer.appmusic.pagers_tabs.FtMinhasMusicas;
import br.com.quaderen.developer.appmusic.utils.helper.SharePreferencesHelper;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

/** The device's songs and videos, read from the MediaStore provider, and the sort dialog. */
@RunWith(RobolectricTestRunner.class)
public class DeviceMusicTest extends AppTestBase {
    /**
     * Set by each test from startMain, and used by midia to reach the content resolver and by
     * naTela.
     */
    private Main main;

    /** The device's media store: audio and video rows in SQLite, answering the queries as the system's does. */
    public static class MediaStoreProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // Both tables share one column set, so the same midia helper fills audio rows and
            // video rows.
            db = SQLiteDatabase.create(null);
            String cols = "_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, album TEXT, album_id INTEGER, artist_id INTEGER,"
                    + " _display_name TEXT, _data TEXT, is_music INTEGER, duration INTEGER, _size INTEGER, date_added INTEGER";
            db.execSQL("CREATE TABLE audio (" + cols + ")");
            db.execSQL("CREATE TABLE video (" + cols + ")");
            return true;
        }

        private static String tabela(Uri uri) {
            // Any URI whose path contains /video/ goes to the video table; every other URI reads
            // or writes the audio table.
            return uri.getPath().contains("/video/") ? "video" : "audio";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Passes projection, selection, arguments and sort order straight to SQLite with no
            // grouping, so the app's column names must be among those created in onCreate or the
            // query fails.
            return db.query(tabela(uri), projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the given URI with the new row id appended; SQLite's insert gives -1 when
            // the row is not added.
            return Uri.withAppendedPath(uri, "" + db.insert(tabela(uri), null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete(tabela(uri), selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update(tabela(uri), values, selection, args);
        }
    }

    @Before
    public void aparelho() throws Exception {
        // Nulls the static instance field by reflection so StaticValues builds a new one for this
        // test.
        Field f = StaticValues.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        // Registered before startMain runs in the test, so the activity's first media queries
        // reach this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * album_id is id times 10 and artist_id is the artist name's hash, so rows of one artist share
     * an id. _size is 3,000,000 plus id bytes, date_added drives the date sort, and is_music 0
     * marks a row that is not a song. For example, id 1 gives album_id 10 and a size of 3,000,001.
     */
    private void midia(Uri uri, String titulo, String artista, String album, long id, int musica, long data) {
        ContentValues v = new ContentValues();
        v.put("title", titulo);
        v.put("artist", artista);
        v.put("album", album);
        v.put("album_id", id * 10);
        v.put("artist_id", artista.hashCode());
        v.put("_display_name", titulo + ".mp3");
        v.put("_data", "/sdcard/Music/" + titulo + ".mp3");
        v.put("is_music", musica);
        v.put("_size", 3000000L + id);
        v.put("date_added", data);
        main.getContentResolver().insert(uri, v);
    }

    /**
     * Fails the test with the class's simple name when no matching fragment is found at any depth.
     */
    private Fragment naTela(Class<?> tipo) {
        Fragment f = naTela(main.getSupportFragmentManager(), tipo);
        if (f == null) throw new AssertionError(tipo.getSimpleName() + " not on screen");
        return f;
    }

    /** Also looks in each fragment's own manager, where a page of its pager is. */
    private static Fragment naTela(FragmentManager fm, Class<?> tipo) {
        for (Fragment f : fm.getFragments()) {
            // The search is depth first: a fragment's children are searched before its later
            // siblings, and the first match in that order is returned.
            Fragment achado = tipo.isInstance(f) ? f : naTela(f.getChildFragmentManager(), tipo);
            if (achado != null) return achado;
        }
        return null;
    }

    /** The titles of the list's rows, top to bottom. */
    private static List<String> titulos(RecyclerView lista, int idTitulo) {
        List<String> out = new ArrayList<>();
        // Reads only the children the RecyclerView has laid out, so rows scrolled off screen are
        // not included.
        for (int i = 0; i < lista.getChildCount(); i++) {
            out.add(((android.widget.TextView) lista.getChildAt(i).findViewById(idTitulo)).getText().toString());
        }
        return out;
    }

    @Test
    public void deviceSongsListedBySortChoice() {
        main = startMain().get();
        // Grants both the newer audio permission and the older storage permission before the
        // screen asks for either.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        Uri audio = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        midia(audio, "Madrugada", "Lua Serena", "Noites", 1, 1, 300);
        midia(audio, "Cacto Neon", "Neon Cactus", "Deserto", 2, 1, 100);
        midia(audio, "Sal e Sol", "Clara Brisa", "Verão", 3, 1, 200);
        // a ringtone is not a song
        midia(audio, "Toque Padrão", "Sistema", "Toques", 4, 0, 400);

        MiscJobsTest.menu(main, R.id.action_mcard);
        idle(1500);
        MMusicasFrag paginas = (MMusicasFrag) naTela(MMusicasFrag.class);
        // Four tabs; the first lists artists, checked from the page's texts before any tab is
        // chosen.
        assertEquals(4, paginas.tabLayout.getTabCount());
        List<String> artistas = texts(paginas.getView());
        assertTrue(artistas.toString(), artistas.containsAll(List.of("Clara Brisa", "Lua Serena", "Neon Cactus")));

        paginas.tabLayout.getTabAt(2).select();
        idle(1500);
        FtMinhasMusicas musicas = null;
        // Several FtMinhasMusicas may be attached at once; the one whose tipo is 9 is the songs
        // tab.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FtMinhasMusicas && ((FtMinhasMusicas) f).getTipo() == 9) musicas = (FtMinhasMusicas) f;
        }
        assertNotNull("songs tab shown", musicas);
        assertTrue("the list is on screen", musicas.recyclerView.isShown());
        // The default order sorts by title: Cacto Neon, Madrugada, Sal e Sol. The row with
        // is_music 0 is left out, so the count reads 3.
        assertEquals(List.of("Cacto Neon", "Madrugada", "Sal e Sol"), titulos(musicas.recyclerView, R.id.txt_titulo));
        assertEquals(main.getString(R.string.musica_s) + " (3)", musicas.txtMusicsQtd.getText().toString());

        // sort by artist
        musicas.getView().findViewById(R.id.flOrdenar).performClick();
        idle(500);
        DialogOrdenar ordenar = (DialogOrdenar) musicas.getChildFragmentManager().findFragmentByTag("DialogOrdenar");
        assertNotNull("sort dialog open", ordenar);
        ordenar.rgBy.check(R.id.rbArtista);
        ordenar.rgOrdem.check(R.id.rbCrescente);
        ordenar.btnOK.performClick();
        idle(1500);
        // Ascending by artist (Clara Brisa, Lua Serena, Neon Cactus) gives Sal e Sol, Madrugada,
        // Cacto Neon, and the choice is kept in preferences under PARAMETER_ORDER_MUSIC.
        assertEquals(List.of("Sal e Sol", "Madrugada", "Cacto Neon"), titulos(musicas.recyclerView, R.id.txt_titulo));
        assertEquals(List.of("Clara Brisa", "Lua Serena", "Neon Cactus"), titulos(musicas.recyclerView, R.id.txt_subtitulo));
        assertEquals(MediaStore.Audio.Media.ARTIST, SharePreferencesHelper.getString(main, "PARAMETER_ORDER_MUSIC"));

        // newest first: the date option reads the other way round, so "ascending" is checked for it
        musicas.getView().findViewById(R.id.flOrdenar).performClick();
        idle(500);
        ordenar = (DialogOrdenar) musicas.getChildFragmentManager().findFragmentByTag("DialogOrdenar");
        ordenar.rgBy.check(R.id.rbData);
        ordenar.rgOrdem.check(R.id.rbCrescente);
        assertEquals(main.getString(R.string.sort_Crescente_Data), ordenar.rbCrescente.getText().toString());
        ordenar.btnOK.performClick();
        idle(1500);
        // date_added 300, 200 and 100 give Madrugada, Sal e Sol, Cacto Neon, newest first.
        assertEquals(List.of("Madrugada", "Sal e Sol", "Cacto Neon"), titulos(musicas.recyclerView, R.id.txt_titulo));

        // an artist opens its page: the tab "Músicas" lists the artist's songs, "Álbuns" its albums
        paginas.tabLayout.getTabAt(0).select();
        idle(1500);
        HomeTest.click(paginas.getView(), "Lua Serena");
        idle(2000);
        PlaylistNetPage artista = (PlaylistNetPage) naTela(PlaylistNetPage.class);
        List<String> abas = List.of("Músicas", "Álbuns"), itens = List.of("Madrugada", "Noites");
        for (int i = 0; i < 2; i++) {
            artista.tlMain.getTabAt(i).select();
            idle(1500);
            assertEquals(abas.get(i), artista.tlMain.getTabAt(i).getText().toString());
            // The pager's first child is the RecyclerView that holds its pages, and the holder at
            // the current item is the tab just selected.
            RecyclerView paginasDoArtista = (RecyclerView) artista.viewPager.getChildAt(0);
            List<String> aba = texts(paginasDoArtista.findViewHolderForAdapterPosition(artista.viewPager.getCurrentItem()).itemView);
            // Each tab must show its own item and not the other's: Madrugada only under Músicas
            // and the album Noites only under Álbuns.
            assertTrue(abas.get(i) + ": " + aba, aba.contains(itens.get(i)) && !aba.contains(itens.get(1 - i)));
        }
    }

    @Test
    public void deviceVideosListed() {
        main = startMain().get();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Uri video = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        midia(video, "Show ao vivo", "", "", 1, 0, 100);
        midia(video, "Clipe novo", "", "", 2, 0, 200);

        MiscJobsTest.menu(main, R.id.action_videos);
        idle(2000);
        FtMeusVideos videos = (FtMeusVideos) naTela(FtMeusVideos.class);
        RecyclerView lista = videos.getView().findViewById(R.id.rv);
        assertTrue("the list is on screen", lista.isShown());
        // Newest first, because date_added 200 is above 100. Clipe novo's size of 3,000,002 bytes
        // reads 2.9MB, that is, the byte count divided by 1024 twice (about 2.86) and rounded to
        // one decimal.
        assertEquals(List.of("Clipe novo", "Show ao vivo"), titulos(lista, R.id.txt_title));
        assertTrue(texts(lista).contains("2.9MB"));
    }
}
