/*
 * Drives one account from free to premium through the app's screens and checks that the payment
 * page alone grants nothing, and that premium comes only from the test server. A playlist with one
 * song is created through the controller first, and openFirstPlaylist reopens it through the
 * playlists screen. adsAllowed reads the banner's own gate by reflection. The steps depend on the
 * base class's server holding the account that PlaylistsTest.signedIn signs in, so setPremium on
 * its email changes what the app reads back.
 */
package br.com.quaderen.developer.appmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import br.com.quaderen.developer.appmusic.controllers.PlaylistControler;
import br.com.quaderen.developer.appmusic.models.Playlist;
import br.com.quaderen.developer.appmusic.models.ResponseHttp;
import br.com.quaderen.developer.appmusic.models.User;
import br.com.quaderen.developer.appmusic.pagers.More;
import br.com.quaderen.developer.appmusic.pagers.PlaylistUserDiscografiaPager;
import br.com.quaderen.developer.appmusic.pagers.PlaylistsUserPage;
import br.com.quaderen.developer.appmusic.pagers.Pro;
import br.com.quaderen.developer.appmusic.services.DownService;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import static br.com.quaderen.developer.appmusic.AccountTest.shown;
import static br.com.quaderen.developer.appmusic.AccountTest.tap;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest extends AppTestBase {

    @Before
    public void freshLogin() {
        // Clears the user controller held in the StaticValues singleton, so state left by an
        // earlier test in the same JVM is not carried over.
        StaticValues.getInstance().setUserControler(null);
        // Granted before Main starts, so the download steps run with storage and notification
        // access already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS);
    }

    private static PlaylistUserDiscografiaPager openFirstPlaylist(Main main) {
        PlaylistsTest.openPlaylists(main);
        RecyclerView rv = shown(main, PlaylistsUserPage.class).getView().findViewById(R.id.tagNomeTextView);
        // A RecyclerView that has not been measured and laid out has no view holders, so
        // findViewHolderForAdapterPosition(0) would return null. The fixed 1080 by 2000 bounds
        // give the first row a holder to click.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(1500);
        return shown(main, PlaylistUserDiscografiaPager.class);
    }

    private static boolean adsAllowed(Main main) {
        // canShow is invoked on bannerBotttom by reflection, with no arguments, and its boolean
        // result is returned as is.
        return ReflectionHelpers.callInstanceMethod(main.bannerBotttom, "canShow");
    }

    @Test
    public void paymentPageOpensAndOnlyTheBackEndTurnsPremiumOn() throws Exception {
        User u = PlaylistsTest.signedIn("Davi Reis", "davi@example.com");
        Main main = startMain().get();
        PlaylistControler controler = new PlaylistControler(main);
        // runBlocking on the IO dispatcher runs the suspending createPlaylist from Java. The
        // lambda receives the coroutine scope and the continuation, and passes the continuation on
        // as the suspend function's last argument.
        ResponseHttp r = BuildersKt.runBlocking(Dispatchers.getIO(), (s, c) -> controler.createPlaylist("Estrada", c));
        // The response body is parsed into the new playlist so its server id can be used to add
        // one song. With that single song saved, the download at the end is expected to queue
        // exactly one entry.
        Playlist criada = Playlist.CREATOR.getPlaylistFromJson(r.getBody());
        BuildersKt.runBlocking(Dispatchers.getIO(), (s, c) -> controler.getPlaylistsRepository()
                .savePlaylistMusic(criada.getIdServer(), PlaylistsTest.song("Janela Aberta", "Lua Serena"), c));
        // Checked before any screen is opened, as the baseline that the later premium check
        // reverses.
        assertTrue("ads for a free account", adsAllowed(main));

        // free account: no download button, and asking for the download opens the premium page
        PlaylistUserDiscografiaPager pl = openFirstPlaylist(main);
        // A free account gets no download button, so download() is called on the pager directly.
        assertEquals(View.GONE, pl.getView().findViewById(R.id.iv_baixar).getVisibility());
        pl.download();
        idle(1000);
        Pro pro = shown(main, Pro.class);

        // subscribing opens the back end's payment page; nothing turns premium on by itself
        tap(pro.getView(), R.id.btnAssinar);
        // The payment sheet is found by its fragment tag, not by class.
        Fragment sheet = main.getSupportFragmentManager().findFragmentByTag("ProFragment");
        assertNotNull(sheet);
        WebView wv = sheet.getView().findViewById(R.id.webview);
        // Only the start of the URL is checked, since the hash parameter after it is not known to
        // the test.
        assertTrue(shadowOf(wv).getLastLoadedUrl().startsWith(server.baseUrl() + "/payment.php?hash="));
        ((androidx.fragment.app.DialogFragment) sheet).dismiss();
        main.onBackPressed();
        idle(1500);
        // After the sheet is dismissed and the Pro page is left, the account still reads zero days
        // and ads are still allowed, so opening the payment page granted nothing.
        assertEquals(0, main.logged.days);
        assertTrue(adsAllowed(main));

        // the back end grants premium: leaving the premium page re-reads the account
        assertTrue(server.setPremium(u.email, 30));
        // Premium has been granted only on the test server. The app is expected to pick it up when
        // the Pro page, reached here from More, is left with back.
        tap(main.findViewById(R.id.nav_view), R.id.item_more);
        tap(shown(main, More.class).getView(), R.id.btnUpgradePlay);
        shown(main, Pro.class);
        main.onBackPressed();
        idle(1500);
        // The re-read account now reports days as 1, and the banner's gate turns off.
        assertEquals(1, main.logged.days);
        assertFalse("no ads for premium", adsAllowed(main));

        // premium: the playlist's download button shows and queues its songs
        pl = openFirstPlaylist(main);
        View down = pl.getView().findViewById(R.id.iv_baixar);
        assertEquals(View.VISIBLE, down.getVisibility());
        down.performClick();
        idle(300);
        // The click must start DownService; the next started service recorded by the application's
        // shadow is checked by its component class name.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownService.class.getName(), started.getComponent().getClassName());
        // One queued entry, matching the single song saved into the playlist above.
        assertEquals(1, StaticValues.getInstance().musicaEspera.size());
    }
}
