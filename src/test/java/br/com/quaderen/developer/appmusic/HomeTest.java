package br.com.quaderen.developer.appmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import br.com.quaderen.developer.appmusic.adapters_rv.AdapterPlayPlaylist;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterTag;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterTopicos;
import br.com.quaderen.developer.appmusic.controllers.MusicControler;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.pagers.GeneroPage;
import br.com.quaderen.developer.appmusic.pagers.MainFragment;
import br.com.quaderen.developer.appmusic.pagers.SearchMix;
import br.com.quaderen.developer.appmusic.pagers.TagFrag;
import br.com.quaderen.developer.appmusic.pagers_tabs.Recomendado;
import br.com.quaderen.developer.appmusic.pagers_tabs.TabInicio;
import br.com.quaderen.developer.appmusic.pagers_tabs.TagTab;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.DAO;
import br.com.quaderen.developer.appmusic.utils.menus.MusicaPagerAdapter;

/** Jobs 1-3: the start, the home feed, charts, genres and tags (a tall screen lays out whole lists). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class HomeTest extends AppTestBase {
    /**
     * Only some of these are on screen at a time, so checks treat the shown titles as a subset.
     */
    private static final List<String> PLAYLISTS = List.of("Pop Brasil", "Rock Alternativo", "Sextou", "Acústico", "Maratona");

    @Test
    public void startShowsThemeTabsNavigationAndMiniPlayer() throws Exception {
        Main main = startMain().get();
        assertEquals(R.style.Application, (int) shadowOf(main).callGetThemeResId());
        // the tabs are named after their pages (MainFragment.getViewByTabPosition)
        assertEquals(List.of("Para você", "Gêneros", "Playlists", "Top artistas", "Top álbuns"), texts(main.findViewById(R.id.tabs)));

        main.findViewById(R.id.item_search).performClick();
        idle(1000);
        assertTrue(content(main) instanceof SearchMix);
        main.findViewById(R.id.item_one).performClick();
        settle(6);
        assertTrue(content(main) instanceof MainFragment);

        // a top track opens the player in the bottom sheet; Back folds it into the mini player
        RecyclerView feed = main.findViewById(R.id.lDeezer);
        // Up to 10 drags of 300 px, until the top tracks come into layout.
        for (int i = 0; i < 10 && withText(feed, "Estrela Cadente") == null; i++) {
            feed.scrollBy(0, 300);
            idle(300);
        }
        // the top tracks' first page shows its 4 songs, each row whole
        RecyclerView pages = recycler(feed, MusicaPagerAdapter.class);
        RecyclerView page = pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_pager_music);
        assertEquals(4, page.getChildCount());
        assertTrue(texts(page).toString(), texts(page).containsAll(List.of("Estrela Cadente", "Cacto Neon", "Batida Solar", "Vidro e Luz")));
        // A row whose bottom passes the page's height would be cut off.
        for (int i = 0; i < page.getChildCount(); i++)
            assertTrue("row " + i + " ends at " + page.getChildAt(i).getBottom() + " of " + page.getHeight(), page.getChildAt(i).getBottom() <= page.getHeight());
        click(main.findViewById(R.id.fragmentConteudo), "Estrela Cadente");
        idle(3000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottomSheet).getVisibility());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, main.bottomSheetBehavior.getState());
        // Back must only fold the sheet: the sheet, the navigation bar and the feed all stay.
        main.onBackPressed();
        idle(1000);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, main.bottomSheetBehavior.getState());
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottomSheet).getVisibility());
        assertEquals(View.VISIBLE, main.nav_view.getVisibility());
        assertTrue(content(main) instanceof MainFragment);
    }

    /** The app's singletons outlive a test; each test starts with fresh ones, as a new process would. */
    @org.junit.Before
    public void novoProcesso() throws Exception {
        java.lang.reflect.Field f = br.com.quaderen.developer.appmusic.utils.helper.StaticValues.class.getDeclaredField("instance");
        // The field is private and static, so it is opened first and then set with a null
        // receiver.
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    @Config(qualifiers = "w400dp-h1200dp")
    public void homeFeedOfflineRetryRowsPagingAndRefresh() throws Exception {
        // no connection at the start: the feed says so and offers to try again
        System.setProperty("appmusic.server", "http://127.0.0.1:1");
        Main main = startMain().get();
        Recomendado rec = find(main.getSupportFragmentManager(), Recomendado.class);
        View noWifi = rec.getView().findViewById(R.id.llNoWifi);
        assertEquals(View.VISIBLE, noWifi.getVisibility());
        assertTrue(texts(noWifi).contains("Sem conexão com a internet"));

        // The server is switched back before the retry so the retry reaches the test server.
        System.setProperty("appmusic.server", server.baseUrl());
        rec.btnTryAgain.performClick();
        // Advances the looper clock past delayed posts; settle then gives the worker threads real
        // time.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle(8);
        assertEquals(View.GONE, noWifi.getVisibility());
        // A retry must not add a second copy of rows already loaded.
        assertOnceEach(rec);
        List<String> seen = texts(rec.getView());
        // the topics row, the trending playlists and the chart's top tracks in rank order
        assertTrue(seen.toString(), seen.containsAll(List.of("Artistas em alta", "Gêneros", "Tendências", "Mais tocadas")));
        // The index > 0 check proves "Estrela Cadente" is present. The two after it must then also
        // be present to rank above -1.
        assertTrue(seen.toString(), seen.indexOf("Estrela Cadente") < seen.indexOf("Cacto Neon")
                && seen.indexOf("Cacto Neon") < seen.indexOf("Batida Solar") && seen.indexOf("Estrela Cadente") > 0);

        // the trending row pages the chart when scrolled to its end
        RecyclerView trending = recycler(rec.getView(), AdapterPlayPlaylist.class);
        // Up to three drags of 100000 px, which reach the row's end at any width. More than 4
        // items means a next page arrived.
        for (int i = 0; i < 3 && trending.getAdapter().getItemCount() <= 4; i++) {
            trending.scrollBy(100000, 0);
            settle(2);
        }
        assertTrue(trending.getAdapter().getItemCount() > 4);
        assertTrue(PLAYLISTS.containsAll(texts(trending)));
        assertOnceEach(rec);

        // a returning user: favourite artists and a song heard; pull to refresh brings their rows
        Context c = main.getApplicationContext();
        DAO dao = new DAO(c);
        dao.insertArtistaFavoOrRecente("tb_f_artista", artista(1, "Lua Serena"), 2);
        dao.insertArtistaFavoOrRecente("tb_f_artista", artista(3, "Neon Cactus"), 2);
        dao.close();
        ItemWithVersoes heard = new ItemWithVersoes();
        heard.setTitulo("Farol");
        heard.setSubTitulo("Trio Maré Alta");
        new MusicControler(c).addHistory(Control.cardToMusic(heard));
        pullToRefresh(rec);
        assertEquals("Atualizando", ShadowToast.getTextOfLatestToast());
        settle(4);
        Set<String> scrolled = new LinkedHashSet<>();
        List<String> expected = List.of("Artistas favoritos", "Lua Serena", "Neon Cactus",
                "Histórico da noite", "Farol", "Tendências", "Mais tocadas");
        // the rows after the first screen come in a random order, one per drag at the end
        for (int i = 0; i < 40 && !scrolled.containsAll(expected); i++) {
            scrolled.addAll(texts(rec.getView()));
            // a user at the end drags again: the feed loads its next row only on a scroll event
            rec.recyclerView.scrollBy(0, -1);
            rec.recyclerView.scrollBy(0, 500);
            settle(2);
        }
        assertTrue(scrolled.toString(), scrolled.containsAll(expected));
        assertOnceEach(rec);
        // Back to the top, so the topics row is laid out for the taps below.
        rec.recyclerView.scrollToPosition(0);
        settle(1);

        // each topic opens the chart page that it names over the feed; Back returns to the feed
        List<List<String>> topics = List.of(List.of("Tendências", "Playlists", "Pop Brasil"), List.of("Artistas em alta", "Artistas", "Lua Serena"),
                List.of("Gêneros", "Gêneros", "Samba"), List.of("Top álbuns", "Álbuns", "Noites de Vidro"));
        for (List<String> topic : topics) {
            RecyclerView row = recycler(rec.getView(), AdapterTopicos.class);
            // The topics are distinct, so indexOf gives each one's own position in the row.
            row.scrollToPosition(topics.indexOf(topic));
            settle(1);
            click(row, topic.get(0));
            settle(4);
            TabInicio page = (TabInicio) content(main);
            assertEquals(topic.get(1), page.toolbar.getTitle().toString());
            assertTrue(topic + ": " + texts(page.getView()), texts(page.getView()).contains(topic.get(2)));
            main.onBackPressed();
            settle(1);
            assertTrue(content(main) instanceof MainFragment);
        }
    }

    @Test
    public void chartsAndGenres() {
        Main main = startMain().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        View tab = main.findViewById(R.id.fl_container);
        select(tabs, "Top artistas");
        assertEquals(List.of("Lua Serena", "Neon Cactus", "DJ Quintal", "Clara Brisa", "Os Ipês", "Trio Maré Alta"), texts(tab));
        select(tabs, "Top álbuns");
        assertTrue(texts(tab).containsAll(List.of("Noites de Vidro", "Deserto Elétrico", "Batida Solar")));
        select(tabs, "Playlists");
        // The tab's "Editorial" and "Festa" labels are dropped before the subset check.
        assertTrue(PLAYLISTS.containsAll(texts(tab).stream().filter(t -> !t.equals("Editorial") && !t.equals("Festa")).toList()));

        // a genre opens its page: the artists of the genre, and the heart keeps it as a favourite
        select(tabs, "Gêneros");
        assertEquals(List.of("Todos", "Pop", "Rock", "Samba", "Eletrônica"), texts(tab));
        click(tab, "Rock");
        idle(3000);
        GeneroPage genero = (GeneroPage) content(main);
        assertTrue(texts(genero.getView()).containsAll(List.of("Rock", "Neon Cactus", "Trio Maré Alta")));
        assertTrue(!texts(genero.getView()).contains("Lua Serena"));
        // false switches pages without smooth scrolling, so the second page is current at once.
        genero.vpMainMenu.setCurrentItem(1, false);
        idle(2500);
        assertTrue(texts(genero.getView()).contains("Rádio Rock"));
        genero.toolbar.getMenu().performIdentifierAction(R.id.action_fav, 0);
        DAO dao = new DAO(main);
        // Robolectric gives each test fresh app data, so the genre saved just above is the only
        // favourite.
        assertEquals("Rock", dao.getGeneroFavorito("", null).get(0).getTitulo());
        dao.close();
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp")
    public void tagsRowOpensTheTagsTracksAlbumsAndArtists() throws Exception {
        Main main = startMain().get();
        Recomendado rec = find(main.getSupportFragmentManager(), Recomendado.class);
        // the feed's tags row comes with the other basic rows, one per drag at the end
        for (int i = 0; i < 40 && recycler(rec.getView(), AdapterTag.class) == null; i++) {
            rec.recyclerView.scrollBy(0, -1);
            rec.recyclerView.scrollBy(0, 500);
            settle(2);
        }
        RecyclerView tags = recycler(rec.getView(), AdapterTag.class);
        assertTrue("no tags row", tags != null);
        Set<String> shown = new LinkedHashSet<>();
        // Ten 300 px drags across the row. The LinkedHashSet keeps first-seen order, so the list
        // below checks order too.
        for (int i = 0; i < 10; i++) {
            shown.addAll(texts(tags));
            tags.scrollBy(300, 0);
            idle(200);
        }
        // the catalog's tags, the tags of the most artists first
        assertEquals(List.of("POP", "MPB", "ROCK", "INDIE", "ELETRONICA", "DANCE", "ACUSTICO", "SAMBA"), List.copyOf(shown));
        assertOnceEach(rec);

        // a tag opens its page: each tab's own page lists what the tab names; the heart keeps it
        tags.scrollToPosition(2);
        idle(500);
        click(tags, "ROCK");
        idle(3000);
        TagFrag tag = (TagFrag) content(main);
        // The tag's chip reads "ROCK", but its page title is lower case.
        assertEquals("rock", tag.toolbar.getTitle().toString());
        assertEquals(List.of("Músicas", "Artistas", "Álbuns"), texts(tag.tabLayout));
        List<List<String>> expected = List.of(List.of("Cacto Neon", "Areia Quente", "Ondas Curtas", "Farol"),
                List.of("Neon Cactus", "Trio Maré Alta"), List.of("Deserto Elétrico", "Ondas Curtas"));
        // Going from 2 down to 0 leaves the tracks tab selected for the scroll check below.
        for (int i = 2; i >= 0; i--) { // the tracks tab is left selected
            tag.tabLayout.getTabAt(i).select();
            idle(3000);
            // For an existing page, instantiateItem returns the fragment already shown at the
            // current item.
            TagTab page = (TagTab) tag.vpMainMenu.getAdapter().instantiateItem(tag.vpMainMenu, tag.vpMainMenu.getCurrentItem());
            assertEquals(expected.get(i), titles(page));
        }
        // scrolled to its end again and again, the short tracks list shows each track once
        TagTab tracks = (TagTab) tag.vpMainMenu.getAdapter().instantiateItem(tag.vpMainMenu, 0);
        // Three 1000 px drags to the end. An unchanged list shows paging appended no repeats.
        for (int i = 0; i < 3; i++) {
            tracks.recyclerView.scrollBy(0, 1000);
            idle(1500);
        }
        assertEquals(expected.get(0), titles(tracks));
        tag.toolbar.getMenu().performIdentifierAction(R.id.action_fav, 0);
        android.content.SharedPreferences prefs = main.getSharedPreferences(br.com.quaderen.developer.appmusic.utils.Constants.APP_PREFERENCE, 0);
        // Saved tags are stored as a comma-terminated list, so one tag reads "rock,".
        assertEquals("rock,", prefs.getString("tags_fav", null));
        // with indie rock saved after it, taking rock off leaves indie rock whole
        prefs.edit().putString("tags_fav", "rock,indie rock,").apply();
        tag.toolbar.getMenu().performIdentifierAction(R.id.action_fav, 0);
        assertEquals("indie rock,", prefs.getString("tags_fav", null));
    }

    private static List<String> titles(TagTab page) {
        return page.list.stream().map(ItemWithVersoes::getTitulo).toList();
    }

    /** The feed's pull to refresh (what SwipeRefreshLayout calls when the user pulls the list down). */
    static void pullToRefresh(Recomendado rec) throws ReflectiveOperationException {
        // The listener is private, and setRefreshing does not call it, so it is fetched by
        // reflection and called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(rec.mSwipeRefreshLayout)).onRefresh();
    }

    /** Every row of the feed shows once (a row is told apart by its tipo and title). */
    private static void assertOnceEach(Recomendado rec) {
        List<String> rows = rec.adapterMain.mainItems.stream().map(m -> m.tipo + " " + m.title).toList();
        // A repeated row shrinks the set: five rows with one repeat give a set of 4, and the sizes
        // differ.
        assertEquals(rows.toString(), rows.size(), new LinkedHashSet<>(rows).size());
    }

    /** Taps the home tab of this name. */
    private static void select(TabLayout tabs, String name) {
        for (int i = 0; i < tabs.getTabCount(); i++)
            if (name.contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        idle(2500);
    }

    /**
     * Lets the feed's loaders (worker threads that add rows to the list) run while the main thread
     * stands still, laying the list out only between their runs: they may not add a row while it
     * lays out.
     */
    static void settle(int rounds) throws InterruptedException {
        // Real sleeps of 700 ms let the worker threads run; idling the main looper then applies
        // what they posted.
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(700);
            ShadowLooper.idleMainLooper();
        }
    }

    private static Fragment content(Main main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragmentConteudo);
    }

    /** The first fragment of class c added under fm or under its fragments. */
    static <T> T find(FragmentManager fm, Class<T> c) {
        for (Fragment f : fm.getFragments()) {
            if (c.isInstance(f)) return c.cast(f);
            // getChildFragmentManager throws on a fragment that is not attached, so only added
            // fragments are searched into.
            T in = f.isAdded() ? find(f.getChildFragmentManager(), c) : null;
            if (in != null) return in;
        }
        return null;
    }

    /** The first list under root whose adapter is of class c. */
    static RecyclerView recycler(View root, Class<?> c) {
        // Depth-first, in child order: the first match wins.
        if (root instanceof RecyclerView && c.isInstance(((RecyclerView) root).getAdapter())) return (RecyclerView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView in = recycler(((ViewGroup) root).getChildAt(i), c);
                if (in != null) return in;
            }
        return null;
    }

    /** Taps the nearest clickable view holding a visible text view showing text. */
    static void click(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    private static View withText(View v, String text) {
        // Hidden subtrees are skipped, so a hidden copy of the text is never tapped.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View in = withText(((ViewGroup) v).getChildAt(i), text);
                if (in != null) return in;
            }
        return null;
    }

    private static ItemWithVersoes artista(long id, String nome) {
        ItemWithVersoes a = new ItemWithVersoes();
        a.idArtista = id;
        a.setTitulo(nome);
        return a;
    }
}
