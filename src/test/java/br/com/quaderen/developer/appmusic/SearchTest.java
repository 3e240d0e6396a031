/*
 * Exercises the search screens against the test server and a fake MediaStore. Aparelho answers
 * device-song queries, and passa advances the main looper while giving real time to background
 * work. achar, texto and tocar find fragments and rows by class and text, so steps can tap what
 * the user would see. The first test goes through the search tab, suggestions, results, history,
 * the more page and the playlists tab in order, each step relying on the search box state the
 * previous one left. The second test searches from the favourite artists screen.
 */
package br.com.quaderen.developer.appmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import br.com.quaderen.developer.appmusic.pagers.FavoriteArtsFrag;
import br.com.quaderen.developer.appmusic.pagers.MoroResultado;
import br.com.quaderen.developer.appmusic.pagers.PlaylistSearch;
import br.com.quaderen.developer.appmusic.pagers.ResultadoPesquisa;
import br.com.quaderen.developer.appmusic.pagers.SearchArtFavFrag;
import br.com.quaderen.developer.appmusic.pagers.SearchFrag;
import br.com.quaderen.developer.appmusic.pagers.SearchMix;
import br.com.quaderen.developer.appmusic.utils.helper.JsonUtil;
import br.com.quaderen.developer.appmusic.utils.helper.SharePreferencesHelper;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestBase {

    /** The device's songs, as MediaStore answers them: _data LIKE %text%. */
    public static class Aparelho extends ContentProvider {
        /**
         * Returns only the rows whose file path contains the search text; the selection and sort
         * order are ignored.
         */
        @Override
        public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {
            // Each row has eight values in a fixed order, so the projection the app asks for must
            // have eight columns in that order, or addRow throws.
            MatrixCursor c = new MatrixCursor(cols);
            Object[][] musicas = {{7L, "Sal e Sol (ao vivo)", "Banda da Casa", "Demos", 70L, 71L, "sal e sol.mp3", "/sdcard/Music/Sal e Sol (ao vivo).mp3"},
                    {8L, "Chuva Fina", "Banda da Casa", "Demos", 70L, 71L, "chuva.mp3", "/sdcard/Music/chuva.mp3"}};
            // The first selection argument has its % signs stripped and is lower-cased. For "%sal
            // e sol%" the text is "sal e sol", which the first path contains and the chuva path
            // does not. With no arguments the text is empty and both rows match.
            String procura = args == null ? "" : args[0].replace("%", "").toLowerCase();
            for (Object[] m : musicas)
                if (((String) m[7]).toLowerCase().contains(procura)) c.addRow(m);
            return c;
        }

        /**
         * Returning true marks the provider as created.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Lets the app's clock run too, so the search boxes' polling (postDelayed) comes round. */
    static void passa(long millis) {
        // Each step moves the looper's clock by 100 ms, so a call with 1500 takes 15 steps. The 40
        // ms real sleep lets threads off the main looper finish work they post back.
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early and skips the final idle.
                return;
            }
        }
        // Runs whatever was posted for the current time by the last step.
        ShadowLooper.idleMainLooper();
    }

    /** passa() until the screen shows what is expected (at most 6 s). */
    static void ate(java.util.function.BooleanSupplier pronto) {
        // Checks the condition before each 100 ms step and stops as soon as it holds. After 60
        // steps it returns without failing, leaving the caller's assertion to report.
        for (int i = 0; i < 60 && !pronto.getAsBoolean(); i++) passa(100);
    }

    static <T extends Fragment> T achar(FragmentManager fm, Class<T> c) {
        // Searches depth-first: a visible instance at this level wins, otherwise the fragment's
        // children are searched before the next sibling. A matching but hidden fragment is still
        // searched inside.
        for (Fragment f : fm.getFragments()) {
            if (c.isInstance(f) && f.isVisible()) return c.cast(f);
            // Only added fragments are descended into, since a fragment without a host has no
            // usable child manager.
            T dentro = f.isAdded() ? achar(f.getChildFragmentManager(), c) : null;
            if (dentro != null) return dentro;
        }
        return null;
    }

    static View texto(View v, String texto) {
        // Compares the whole text exactly, and returns the first match in child order, or null.
        if (v instanceof android.widget.TextView && texto.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View achado = texto(((ViewGroup) v).getChildAt(i), texto);
                if (achado != null) return achado;
            }
        return null;
    }

    /** Taps the row that shows texto, as a finger on the text would. */
    static void tocar(View raiz, String texto) {
        // The failure message lists every text under the root, so a missing row shows what was on
        // screen instead.
        View v = texto(raiz, texto);
        assertNotNull("row " + texto + " in " + texts(raiz), v);
        while (!v.hasOnClickListeners() && v != raiz) v = (View) v.getParent();
        // The loop above walks up from the text to the nearest ancestor with a click listener,
        // stopping at the root, which is clicked even if it has none.
        v.performClick();
    }

    static SearchFrag abrirBusca(Main main) {
        // Opens the search tab and checks its radio mixes before opening the search box from it.
        main.findViewById(R.id.item_search).performClick();
        idle(1500);
        SearchMix mix = achar(main.getSupportFragmentManager(), SearchMix.class);
        assertNotNull("the search tab opens", mix);
        List<String> mixes = texts(mix.getView());
        assertTrue(mixes.toString(), mixes.contains("Rádio Pop") && mixes.contains("Rádio Rock"));
        mix.getView().findViewById(R.id.llSearch).performClick();
        idle(500);
        SearchFrag search = achar(main.getSupportFragmentManager(), SearchFrag.class);
        assertNotNull("the search box opens", search);
        return search;
    }

    @Test
    public void searchShowsSuggestionsResultsDeviceSongsHistoryMoreAndPlaylists() {
        // Registered under the MediaStore authority, so the app's device-song queries reach
        // Aparelho.
        Robolectric.setupContentProvider(Aparelho.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext())
                .grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        Main main = startMain().get();
        SearchFrag search = abrirBusca(main);
        SearchView box = search.getView().findViewById(R.id.search_view);

        // an empty search does nothing
        box.setQuery("   ", true);
        // A query of only spaces, submitted, leaves the results pager without an adapter.
        passa(1500);
        assertEquals(null, search.pager.getAdapter());

        // typing shows the server's suggestions; tapping one searches it
        box.setQuery("sol", false);
        // The query was set without submitting, as typing would, and the suggestions come from the
        // polling that passa lets run.
        passa(1500);
        assertTrue(texts(search.llSuggest).toString(), texts(search.llSuggest).contains("sal e sol"));
        tocar(search.llSuggest, "sal e sol");
        passa(3000);
        ResultadoPesquisa resultado = achar(main.getSupportFragmentManager(), ResultadoPesquisa.class);
        assertNotNull("the results page", resultado);
        List<String> linhas = texts(resultado.getView());
        assertTrue(linhas.toString(), linhas.contains("Sal e Sol") && linhas.contains("Clara Brisa") && linhas.contains("Pés na Areia"));
        // The device song appears because its path contains "sal e sol"; Chuva Fina's path does
        // not.
        assertTrue("device song: " + linhas, linhas.contains("Sal e Sol (ao vivo)"));
        assertFalse(linhas.contains("Chuva Fina"));

        // a second search, by Enter; both are in the history, newest first
        box.setQuery("lua serena", true);
        passa(3000);
        resultado = achar(main.getSupportFragmentManager(), ResultadoPesquisa.class);
        linhas = texts(resultado.getView());
        assertTrue(linhas.toString(), linhas.contains("Estrela Cadente") && linhas.contains("Lua Serena") && linhas.contains("Noites de Vidro"));
        // The history is a JSON list stored in shared preferences under SEARCH_HISTORY; only its
        // first two entries are compared.
        assertEquals(List.of("lua serena", "sal e sol"),
                JsonUtil.jsonToListString(SharePreferencesHelper.getString(main, "SEARCH_HISTORY")).subList(0, 2));
        // Focusing the query field shows the history in llSuggest, newest first.
        box.findViewById(androidx.appcompat.R.id.search_src_text).requestFocus();
        passa(300);
        assertEquals(List.of("lua serena", "sal e sol"), texts(search.llSuggest));
        search.onBack();

        // "more" on the songs section pages on to the artist's fourth song
        resultado.llItems.getChildAt(0).findViewById(R.id.arrow_more).performClick();
        // The first child of llItems is taken as the songs section, whose arrow_more opens
        // MoroResultado.
        passa(2000);
        MoroResultado mais = achar(main.getSupportFragmentManager(), MoroResultado.class);
        assertNotNull("the more page", mais);
        assertTrue(texts(mais.getView()).toString(), texts(mais.getView()).contains("Madrugada"));
        main.onBackPressed();
        passa(500);

        // the second tab lists the playlists that match
        box.setQuery("sextou", true);
        // Submitting a third query brings up a results tab bar with exactly two tabs.
        passa(2000);
        assertEquals(List.of("Tudo", "Playlists"), texts(search.tabLayout));
        search.tabLayout.getTabAt(1).select();
        passa(2000);
        PlaylistSearch playlists = achar(main.getSupportFragmentManager(), PlaylistSearch.class);
        assertNotNull("the playlists tab", playlists);
        assertTrue(texts(playlists.getView()).toString(), texts(playlists.getView()).contains("Sextou"));
    }

    @Test
    public void enterInTheArtistSearchSearchesTheTypedText() {
        Main main = startMain().get();
        FavoriteArtsFrag favoritos = new FavoriteArtsFrag();
        favoritos.callBackstate = true;
        // Opens the favourite artists screen through Main's own navigation call, then opens its
        // search from there.
        main.itemClicado(-1, 45678, favoritos, true, false, false);
        idle(1000);
        favoritos.getView().findViewById(R.id.layout_search).performClick();
        idle(500);
        SearchArtFavFrag busca = achar(main.getSupportFragmentManager(), SearchArtFavFrag.class);
        SearchView box = busca.getView().findViewById(R.id.svSearch);
        // Submitting with Enter searches the typed text, and the matching artist comes from the
        // test server.
        box.setQuery("neon", true);
        passa(3000);
        assertTrue(texts(busca.recyclerView).toString(), texts(busca.recyclerView).contains("Neon Cactus"));
    }
}
