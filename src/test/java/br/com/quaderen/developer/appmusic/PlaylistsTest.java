/*
 * Drives the playlist features end to end: it signs a user up over HTTP, then creates, fills,
 * opens, edits and deletes playlists through the app's screens, checking both the back end's JSON
 * and the local DAO copy. A second test calls PlaylistControler's suspend methods directly through
 * run to cover the 409, 404, no-connection and 401 answers. The static helpers form and onServer
 * talk to the back end at server.baseUrl() without going through the app, so assertions see what
 * was stored, while memory reads the offline copy. freshLogin runs before each test.
 */
package br.com.quaderen.developer.appmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import br.com.quaderen.developer.appmusic.adapters_rv.AdapterEditePlaylist;
import br.com.quaderen.developer.appmusic.controllers.PlaylistControler;
import br.com.quaderen.developer.appmusic.models.Album;
import br.com.quaderen.developer.appmusic.models.Artista;
import br.com.quaderen.developer.appmusic.models.Music;
import br.com.quaderen.developer.appmusic.models.MusicPlaylist;
import br.com.quaderen.developer.appmusic.models.Playlist;
import br.com.quaderen.developer.appmusic.models.ResponseHttp;
import br.com.quaderen.developer.appmusic.models.User;
import br.com.quaderen.developer.appmusic.pagers.EditePlaylistFrag;
import br.com.quaderen.developer.appmusic.pagers.PlaylistUserDiscografiaPager;
import br.com.quaderen.developer.appmusic.pagers.PlaylistsUserPage;
import br.com.quaderen.developer.appmusic.repositories.UserRepository;
import br.com.quaderen.developer.appmusic.utils.DAO;
import br.com.quaderen.developer.appmusic.utils.helper.JsonUtil;
import br.com.quaderen.developer.appmusic.utils.helper.PlaylistHelper;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import static br.com.quaderen.developer.appmusic.AccountTest.shown;
import static br.com.quaderen.developer.appmusic.AccountTest.tap;
import static br.com.quaderen.developer.appmusic.AccountTest.type;

@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest extends AppTestBase {

    @Before
    public void freshLogin() {
        // Clearing the singleton's user controller drops any login held from an earlier test. The
        // second test does the same step so that a new PlaylistControler reads the login it has
        // just saved.
        StaticValues.getInstance().setUserControler(null);
    }

    /** Signs up on the stand-in back end and stores the login as the sign-in page does. */
    static User signedIn(String nome, String email) throws Exception {
        // Only the name is URL-encoded, so the emails passed here must not hold characters that
        // break a form body, such as & or =. Both requests use the same fixed password so the
        // login matches the account just made.
        form("operation=0&nome=" + URLEncoder.encode(nome, "UTF-8") + "&email=" + email + "&senha=segredo1");
        // Operation 1 answers with the user JSON that JsonUtil.getUser parses, and the account
        // from operation 0 must already exist, so these two requests must run in this order.
        User user = JsonUtil.getUser(form("operation=1&email=" + email + "&senha=segredo1"), null);
        // The saved user is returned so tests can read its id and loginToken for onServer.
        return new UserRepository(RuntimeEnvironment.getApplication()).saveLogin(user);
    }

    static String form(String body) throws Exception {
        // Posts body as an HTTP form to usuarioDAO.php and returns the answer text, whatever the
        // status.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/whatlisten/usuarioDAO.php").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection.getInputStream throws for a status of 400 and above, so the error
        // stream is read instead and refused requests still return their body.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The user's playlists as the back end keeps them. */
    static JSONArray onServer(User u) throws Exception {
        // Reads /usuario/{id}/playlists with the user's token as a bearer header, bypassing the
        // app, so the test checks what was persisted rather than what the screen shows.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/usuario/" + u.id + "/playlists").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + u.loginToken);
        // Unlike form, a status of 400 or more throws here, so a refused token fails the calling
        // test at once.
        try (InputStream in = c.getInputStream()) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    static Music song(String titulo, String artista) {
        // Only the title, the artist's name and an album with its photo are set; every other field
        // keeps its default.
        Music m = new Music();
        m.setTitulo(titulo);
        m.setArtista(new Artista());
        m.getArtista().nome = artista;
        m.setAlbum(new Album());
        m.getAlbum().setFoto("");
        return m;
    }

    /** Library tab (from home, so the tab opens at its start), then "Playlists". */
    static void openPlaylists(Main main) {
        // Taps nav_view items by id. The taps must run in this order, because ll_playlists is
        // looked up in the activity only after the library item is tapped.
        tap(main.findViewById(R.id.nav_view), R.id.item_one);
        tap(main.findViewById(R.id.nav_view), R.id.item_two);
        tap(main.findViewById(R.id.ll_playlists), R.id.ll_playlists);
    }

    private static View dialogView() {
        // Searches start from the newest dialog's content view, so ids resolve inside that dialog
        // and not in the activity behind it.
        return ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
    }

    private static void createInDialog(String nome) {
        // Types into the newest dialog's editText and taps criar, so the create dialog must be the
        // latest one shown.
        View d = dialogView();
        type(d, R.id.editText, nome);
        tap(d, R.id.criar);
    }

    private static List<String> rows(RecyclerView rv) {
        // The RecyclerView is measured and laid out at 1080 by 4000 pixels so that its rows are
        // bound as views before their texts are collected.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return texts(rv);
    }

    @Test
    public void createFillOpenEditAndDeletePlaylists() throws Exception {
        User u = signedIn("Bia Lima", "bia@example.com");
        Main main = startMain().get();
        openPlaylists(main);
        PlaylistsUserPage page = shown(main, PlaylistsUserPage.class);
        // With no playlists yet, the page shows the data_empty message.
        assertTrue(texts(page.getView()).contains(main.getString(R.string.data_empty)));

        // create: a blank name is refused and its progress dialog closes
        Toolbar tb = page.getView().findViewById(R.id.tbMainMenu);
        // The toolbar's action_playlist item opens the create dialog.
        tb.getMenu().performIdentifierAction(R.id.action_playlist, 0);
        idle(300);
        Dialog create = ShadowDialog.getLatestDialog();
        // A name made only of spaces is submitted first to check that it is refused.
        createInDialog("   ");
        // After the tap, the newest dialog is the progress dialog, which must already be closed,
        // while the create dialog stays open with an error on its text field.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertFalse("progress closed", progress.isShowing());
        assertNotNull(((TextInputLayout) create.findViewById(R.id.textInputLayout)).getError());
        // The refused name leaves the same create dialog open, so the valid name is typed into it
        // through its own content view.
        type(create.findViewById(android.R.id.content), R.id.editText, "Viagem");
        tap(create.findViewById(android.R.id.content), R.id.criar);
        // The page is looked up again before the second create instead of reusing the earlier
        // reference.
        page = shown(main, PlaylistsUserPage.class);
        ((Toolbar) page.getView().findViewById(R.id.tbMainMenu)).getMenu().performIdentifierAction(R.id.action_playlist, 0);
        idle(300);
        createInDialog("Treino");

        // add two songs to Treino through the playlist picker; the same song twice is refused
        for (String[] s : new String[][]{{"Janela Aberta", "Lua Serena"}, {"Estrela Cadente", "Lua Serena"}, {"Janela Aberta", "Lua Serena"}}) {
            new PlaylistHelper(main, song(s[0], s[1])).showDialogPlayLists();
            idle(300);
            View picker = dialogView();
            View treino = null;
            // rowsWithText lists a clickable parent before the clickable views inside it, so
            // keeping the last match takes the innermost clickable view that holds "Treino".
            for (View v : rowsWithText(picker, "Treino")) treino = v;
            assertNotNull(treino);
            treino.performClick();
            // The idle lets each add reach the back end before the next song or the server check.
            idle(1500);
        }
        assertEquals("A música já está na playlist", ShadowToast.getTextOfLatestToast());
        JSONArray pls = onServer(u);
        // The two playlists come back in creation order, Viagem then Treino, and Treino holds two
        // songs even though three adds were tried.
        assertEquals(2, pls.length());
        assertEquals("Treino", pls.getJSONObject(1).getString("nome"));
        assertEquals(2, pls.getJSONObject(1).getJSONArray("musicas").length());

        // the list shows both playlists and keeps an offline copy with the songs in order
        openPlaylists(main);
        page = shown(main, PlaylistsUserPage.class);
        RecyclerView rv = page.getView().findViewById(R.id.tagNomeTextView);
        List<String> names = rows(rv);
        assertTrue(names.toString(), names.contains("Viagem") && names.contains("Treino"));
        List<Integer> ordem = new ArrayList<>();
        // memory fills ordem with each song's stored position; the titles must follow the order in
        // which the songs were added.
        assertEquals(List.of("Janela Aberta", "Estrela Cadente"), memory("Treino", ordem));
        assertTrue("distinct positions " + ordem, ordem.get(0) < ordem.get(1));

        // open Treino: its songs are listed
        int treinoRow = names.indexOf("Treino") < names.indexOf("Viagem") ? 0 : 1;
        // findViewHolderForAdapterPosition returns a holder only for a bound row, which the layout
        // pass in rows provides.
        rv.findViewHolderForAdapterPosition(treinoRow).itemView.performClick();
        idle(1500);
        PlaylistUserDiscografiaPager opened = shown(main, PlaylistUserDiscografiaPager.class);
        List<String> songs = rows(opened.getView().findViewById(R.id.recyclerview_list));
        assertTrue(songs.toString(), songs.contains("Janela Aberta") && songs.contains("Estrela Cadente"));

        // edit: rename and swap the two songs
        tap(opened.getView(), R.id.iv_editar);
        EditePlaylistFrag edit = shown(main, EditePlaylistFrag.class);
        RecyclerView erv = edit.getView().findViewById(R.id.rvEditerPlaylist);
        ((AdapterEditePlaylist) erv.getAdapter()).itemMoved(0, 1);
        type(edit.getView(), R.id.edtNome, "Treino Leve");
        tap(edit.getView(), R.id.btSalvar);
        // The renamed playlist is still at index 1 on the server, and its first song is now
        // Estrela Cadente.
        JSONObject saved = onServer(u).getJSONObject(1);
        assertEquals("Treino Leve", saved.getString("nome"));
        assertEquals("Estrela Cadente", saved.getJSONArray("musicas").getJSONObject(0).getString("nome"));
        ordem.clear();
        // The offline copy follows the new order too, with positions still strictly increasing.
        assertEquals(List.of("Estrela Cadente", "Janela Aberta"), memory("Treino Leve", ordem));
        assertTrue("distinct positions " + ordem, ordem.get(0) < ordem.get(1));

        // delete Viagem from its row's menu
        openPlaylists(main);
        rv = shown(main, PlaylistsUserPage.class).getView().findViewById(R.id.tagNomeTextView);
        names = rows(rv);
        // Uses the same relative-order choice as for Treino, now with the renamed playlist.
        RecyclerView.ViewHolder viagem = rv.findViewHolderForAdapterPosition(names.indexOf("Viagem") < names.indexOf("Treino Leve") ? 0 : 1);
        // The row's own Toolbar holds its menu, which includes menuExcluir.
        Toolbar rowMenu = findToolbar(viagem.itemView);
        rowMenu.getMenu().performIdentifierAction(R.id.menuExcluir, 0);
        idle(300);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1500);
        pls = onServer(u);
        // Only Treino Leve remains on the server.
        assertEquals(1, pls.length());
        assertEquals("Treino Leve", pls.getJSONObject(0).getString("nome"));
    }

    /**
     * Walks the tree depth first and adds each clickable child whose texts contain text, a parent
     * before its descendants; root itself is never added.
     */
    private static List<View> rowsWithText(View root, String text) {
        List<View> out = new ArrayList<>();
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (c.hasOnClickListeners() && texts(c).contains(text)) out.add(c);
                out.addAll(rowsWithText(c, text));
            }
        }
        return out;
    }

    /**
     * Depth-first search that returns the first Toolbar found, or null when the tree has none.
     */
    private static Toolbar findToolbar(View v) {
        if (v instanceof Toolbar) return (Toolbar) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                Toolbar t = findToolbar(((android.view.ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        return null;
    }

    /** The titles of the offline copy of a playlist, in their stored order (and their positions). */
    static List<String> memory(String nome, List<Integer> ordem) {
        // A DAO is opened for each call and closed before returning.
        DAO dao = new DAO(RuntimeEnvironment.getApplication());
        List<String> out = new ArrayList<>();
        // The name is passed as a bound argument to the where clause; get(0) needs at least one
        // stored playlist with that name and throws on an empty result.
        for (MusicPlaylist m : dao.getPlaylists("where nome_playlist = ?", new String[]{nome}, true).get(0).getMusicas()) {
            out.add(m.getTitulo());
            if (ordem != null) ordem.add(m.getOrdem());
        }
        dao.close();
        return out;
    }

    private static <T> T run(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super T>, Object> block) throws Exception {
        // Blocks the test thread until block finishes on the IO dispatcher. block is a suspend
        // lambda, and its Continuation c is handed to the controller's suspend method as the last
        // argument, as a Java caller must do.
        return BuildersKt.runBlocking(Dispatchers.getIO(), block);
    }

    @Test
    public void controllerAnswersConflictsMissingPlaylistsAndRefusedLogins() throws Exception {
        User u = signedIn("Rui Alves", "rui@example.com");
        Main main = startMain().get();
        PlaylistControler controler = new PlaylistControler(main);

        // 409: a second playlist with the same name
        ResponseHttp first = run((s, c) -> controler.createPlaylist("Estudo", c));
        assertEquals(200, first.getCode());
        // The name differs only in case, yet the server answers 409.
        ResponseHttp again = run((s, c) -> controler.createPlaylist("estudo", c));
        assertEquals(409, again.getCode());
        idle(200);
        // The conflict toast is read only after the main looper idles.
        assertEquals(main.getString(R.string.ja_existe_esse_registro), ShadowToast.getTextOfLatestToast());
        // There is still only one playlist on the server after the refused create.
        assertEquals(1, onServer(u).length());

        // removing a song: done on the server and in the offline copy; a song already gone (409)
        // counts as removed
        controler.savePlaylistToMemory(Playlist.CREATOR.getPlaylistFromJson(first.getBody()));
        Music song = song("Vidro e Luz", "Lua Serena");
        controler.savePlaylistMusic(Playlist.CREATOR.getPlaylistFromJson(first.getBody()), song);
        idle(1500);
        assertEquals(List.of("Vidro e Luz"), memory("Estudo", null));
        // The first removal returns true and empties both the offline copy and the server's list.
        assertTrue(run((s, c) -> controler.deleteMusicFromPlaylist("Estudo", song, c)));
        assertEquals(List.of(), memory("Estudo", null));
        assertEquals(0, onServer(u).getJSONObject(0).getJSONArray("musicas").length());
        assertTrue(run((s, c) -> controler.deleteMusicFromPlaylist("Estudo", song, c)));

        // a playlist already gone on the server (404) counts as deleted, and its offline copy goes too
        Playlist gone = new Playlist();
        gone.setNome("Antiga");
        gone.setIdServer(9999);
        controler.savePlaylistToMemory(gone);
        assertTrue(run((s, c) -> controler.deletePlaylist(9999, c)));
        // No playlist named Antiga remains in memory.
        for (Playlist p : controler.getAllPlaylistsFromMemory()) assertFalse("Antiga".equals(p.getNome()));

        // no answer at all: create returns null and tells the user instead of crashing
        String base = System.getProperty("appmusic.server");
        System.setProperty("appmusic.server", "http://127.0.0.1:1");
        try {
            assertNull(run((s, c) -> controler.createPlaylist("Offline", c)));
        } finally {
            System.setProperty("appmusic.server", base);
        }
        idle(200);
        // The failed create leaves the problems toast.
        assertEquals(main.getString(R.string.problems), ShadowToast.getTextOfLatestToast());

        // 401: a refused token ends the login
        u.loginToken = "expirado";
        new UserRepository(main).saveLogin(u);
        StaticValues.getInstance().setUserControler(null);
        PlaylistControler refused = new PlaylistControler(main);
        // On the 401, getPlaylistsFromServer gives null and ends the login, so the auth controller
        // then reports no logged user.
        assertNull(run((s, c) -> refused.getPlaylistsFromServer(0, 12, 25, c)));
        idle(200);
        assertEquals(main.getString(R.string.credential_invalid), ShadowToast.getTextOfLatestToast());
        assertNull(StaticValues.getInstance().getAuthControler().getUserLogged());
    }
}
