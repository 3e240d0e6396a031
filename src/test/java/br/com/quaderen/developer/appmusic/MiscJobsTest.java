/*
 * Robolectric tests that drive Main, its services and a broadcast receiver the way a user or the
 * system would, then check the intents started, the notifications posted, the alarms scheduled and
 * the windows added. Robolectric records startService calls without running them, so after each
 * tap the tests take the recorded intent and build the service from it themselves. Between steps,
 * the shadow's queues of started activities or services are drained so the next read belongs to
 * the step under test. The StaticValues singleton carries the music service, the user controller
 * and the floating view service from one step to the next, and tests clear these in finally
 * blocks. Background work and the test server's answers are waited for with idle calls or deadline
 * loops.
 */
package br.com.quaderen.developer.appmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import br.com.quaderen.developer.appmusic.ads.Interstitial;
import br.com.quaderen.developer.appmusic.broadcast.BcManager;
import br.com.quaderen.developer.appmusic.fragment_dialog.DialogUpdateApp;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.pagers.Configuracoes;
import br.com.quaderen.developer.appmusic.repositories.UserRepository;
import br.com.quaderen.developer.appmusic.services.MusicService;
import br.com.quaderen.developer.appmusic.services.NotificationService;
import br.com.quaderen.developer.appmusic.services.UpdateService;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.DAO;
import br.com.quaderen.developer.appmusic.utils.helper.JsonUtil;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/** About, feedback e-mail, update check, daily playlist notification, ads only for non-premium users, lock screen, floating video. */
@RunWith(RobolectricTestRunner.class)
public class MiscJobsTest extends AppTestBase {

    /** Taps an item of Main's options menu in the overflow of the toolbar on screen, as a user does; returns the page shown then. */
    static View menu(Main main, int itemId) {
        // The search takes only a toolbar that is shown and has the item visible, as a user could
        // only tap such an entry; the assertion stops the test here instead of tapping nothing.
        Toolbar barra = barra(main.getWindow().getDecorView(), itemId);
        assertNotNull("no toolbar on screen shows the item", barra);
        // This runs the item's action through the toolbar's own menu with flags 0, as a tap on the
        // overflow entry does.
        barra.getMenu().performIdentifierAction(itemId, 0);
        // The idle lets the fragment transaction commit, so the lookup below finds the new page
        // rather than the one before it.
        idle(500);
        // The result is the view of whatever fragment now fills fragmentConteudo.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragmentConteudo).getView();
    }

    /**
     * A depth-first search in child order. It returns the first match, or null if none is found. A
     * Toolbar that fails the test is still searched through its children.
     */
    private static Toolbar barra(View v, int itemId) {
        if (v instanceof Toolbar && v.isShown() && ((Toolbar) v).getMenu().findItem(itemId) != null
                && ((Toolbar) v).getMenu().findItem(itemId).isVisible()) return (Toolbar) v;
        // For a leaf view, the instanceof check makes the loop end at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Toolbar t = barra(((ViewGroup) v).getChildAt(i), itemId);
            if (t != null) return t;
        }
        return null;
    }

    /** The player's service with a queue of two catalog songs, handed over as FragControl does. */
    private static MusicService tocando() {
        // Each song's link and artist link get the same string, so later checks can compare the
        // playing song's getLinkArtista against it.
        ArrayList<ItemWithVersoes> lista = new ArrayList<>();
        for (String[] t : new String[][]{{"Estrela Cadente", "stubVid0100"}, {"Vidro e Luz", "stubVid0101"}}) {
            ItemWithVersoes m = new ItemWithVersoes();
            m.setTitulo(t[0]);
            m.setSubTitulo("Lia Mar");
            m.setLinkArtista(t[1]);
            m.setLink(t[1]);
            lista.add(m);
        }
        // Only create is run, with no start command. Putting the service in StaticValues is how
        // the lock screen finds a player: with null there, it finishes at once.
        MusicService servico = Robolectric.buildService(MusicService.class).create().get();
        StaticValues.getInstance().setMusicService(servico);
        // The queue starts at index 0. The lock screen test accepts either title because playback
        // may already have moved on.
        servico.passarMusica(lista, 0, false);
        return servico;
    }

    /** Forgets the activities started so far (the start launches the package the update info names). */
    private static void esquecer(Main main) {
        while (shadowOf(main).getNextStartedActivity() != null) ;
    }

    /**
     * Opens About and then the send page through the menu, and checks the update notice, the terms
     * link and the e-mail intent for each kind of message.
     */
    @Test
    public void aboutShowsVersionAndFeedbackSendsEmail() {
        Main main = startMain().get();
        // The preference is written before About opens, so the page built afterwards shows the
        // update message and button that the next assertions expect.
        main.getSharedPreferences(Constants.APP_PREFERENCE, Context.MODE_PRIVATE).edit().putInt("version_enable", 2).apply();
        View sobre = menu(main, R.id.action_sobre);
        // The title joins the app name and the version name with a space.
        assertEquals(main.getString(R.string.app_name) + " 1.0", ((TextView) sobre.findViewById(R.id.titulo)).getText().toString());
        assertEquals(View.VISIBLE, sobre.findViewById(R.id.mensagem_erro).getVisibility());
        assertEquals(main.getString(R.string.update_toque), ((TextView) sobre.findViewById(R.id.mensagem_erro)).getText().toString());
        assertEquals(main.getString(R.string.update_exist), ((Button) sobre.findViewById(R.id.btnAtualizar)).getText().toString());
        // Drains the launches so far, so the next started activity read is the one opened by the
        // terms button.
        esquecer(main);
        sobre.findViewById(R.id.btnTermos).performClick();
        Intent termos = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, termos.getAction());
        // The terms link is built on the test server's base URL plus "/terms".
        assertEquals(server.baseUrl() + "/terms", termos.getDataString());

        View enviar = menu(main, R.id.action_enviar);
        EditText texto = enviar.findViewById(R.id.edtText);
        enviar.findViewById(R.id.btSend).performClick();           // empty message: refused
        assertEquals(main.getString(R.string.campo_nao_pode_ficar_em_branco),
                String.valueOf(((TextInputLayout) enviar.findViewById(R.id.iptEdtText)).getError()));
        // A refused message starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        texto.setText("O app fecha ao abrir a letra");
        enviar.findViewById(R.id.btSend).performClick();           // the kind as it opens
        Intent sugestao = shadowOf(main).getNextStartedActivity();
        // The chooser wraps the e-mail intent in EXTRA_INTENT. With the default kind, the subject
        // is the sugestao string.
        assertEquals(main.getString(R.string.sugestao),
                ((Intent) sugestao.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT));
        // Child 1 of the radio group is its second option; selecting it makes the subject the
        // problems string.
        RadioButton problema = (RadioButton) ((RadioGroup) enviar.findViewById(R.id.radio)).getChildAt(1);
        problema.performClick();
        enviar.findViewById(R.id.btSend).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // A bare mailto: on ACTION_SENDTO has no recipient and limits the choice to apps that
        // handle mailto links.
        assertEquals("mailto:", email.getDataString());
        assertEquals(main.getString(R.string.problems), email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("O app fecha ao abrir a letra", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** "Baixar" in the update offer downloads the back end's newer version through UpdateService; at that version nothing is offered. */
    @Test
    public void startOffersTheUpdateAndDownloadsOnlyANewerVersion() {
        // The update check answers in the background, so the dialog is only looked for after the
        // idle.
        ActivityController<Main> tela = startMain();
        idle(1500);
        assertNotNull("update offered", tela.get().getSupportFragmentManager().findFragmentByTag("dialogUpdateApp"));
        // a rotation rebuilds the offer
        tela.recreate();
        // After recreate, tela.get returns the new activity, and the dialog is taken from its
        // fragment manager, not the old one.
        Main main = tela.get();
        DialogUpdateApp dialog = (DialogUpdateApp) main.getSupportFragmentManager().findFragmentByTag("dialogUpdateApp");
        // Drains the start-up launches so the browser intent is the next one read.
        esquecer(main);
        dialog.getDialog().findViewById(R.id.btn_navegador).performClick();
        // The browser button opens the test server's download URL for the package.
        assertEquals(server.baseUrl() + "/download/app.apk", shadowOf(main).getNextStartedActivity().getDataString());

        // Drains services started earlier so the next read is the one the download button starts.
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedService() != null) ;
        dialog.getDialog().findViewById(R.id.btn_download).performClick();
        Intent baixar = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), baixar.getComponent().getClassName());
        // The recorded intent is run by hand with create and startCommand, since Robolectric only
        // records the start.
        Robolectric.buildService(UpdateService.class, baixar).create().startCommand(0, 1);
        // The idle gives the service time to fetch the file from the test server and post its
        // notification.
        idle(3000);
        // The notification is read by the id the service posts it under.
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(994);
        assertNotNull("install notification", n);
        assertEquals(app.getString(R.string.installApp), n.extras.getString(Notification.EXTRA_TITLE));
        // The file path joins the configured download path, the app name and apk/whatlisten2.apk;
        // a non-zero length shows the bytes were written.
        assertTrue(new File(StaticValues.getInstance().getConfiguracao(app).path_download + "/"
                + app.getString(R.string.app_name) + "/apk/whatlisten2.apk").length() > 0);

        // already at the back end's version: no offer
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        // A fresh Main runs the check again against the changed package info.
        main = startMain().get();
        idle(1500);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("dialogUpdateApp"));
    }

    /** BcManager schedules the daily alarm on Android 6+ as well, and its notification opens the day's playlist. */
    @Test
    public void dailyPlaylistNotification() {
        Application app = RuntimeEnvironment.getApplication();
        // Three songs are cached under "em_alta", and the notification's text and list are checked
        // against them below.
        List<ItemWithVersoes> musicas = new ArrayList<>();
        for (String titulo : new String[]{"Estrela Cadente", "Vidro e Luz", "Maré Alta"}) {
            ItemWithVersoes m = new ItemWithVersoes();
            m.setTitulo(titulo);
            m.setSubTitulo("Lia Mar");
            m.setLinkArtista("stubVid");
            musicas.add(m);
        }
        DAO dao = new DAO(app);
        dao.cache("em_alta", musicas, "");
        // The DAO is closed so the service reads the cache through its own connection.
        dao.close();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

        // An explicit intent with the boot action reaches BcManager as the system's boot broadcast
        // would.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, BcManager.class));
        idle(300);
        ShadowAlarmManager.ScheduledAlarm alarme = alarms.peekNextScheduledAlarm();
        assertNotNull("daily alarm scheduled", alarme);
        assertEquals(AlarmManager.RTC_WAKEUP, alarme.getType());
        // 86400000 ms is 24 hours, one repeat a day.
        assertEquals(86400000L, alarme.getIntervalMs());
        // Scheduling alone starts no service.
        assertNull(shadowOf(app).getNextStartedService());

        // Firing sends the alarm's PendingIntent, which starts NotificationService; that start is
        // then run by hand as above.
        alarms.fireAlarm(alarme);
        idle(300);
        Intent servico = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), servico.getComponent().getClassName());
        Robolectric.buildService(NotificationService.class, servico).create().startCommand(0, 1);
        idle(1500);
        // The notification is read by the id the service posts it under.
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(3623);
        assertNotNull("daily playlist posted", n);
        // The RemoteViews are inflated with apply so the texts and the click handler can be
        // checked as views.
        View v = n.contentView.apply(app, null);
        assertEquals("Playlist do dia.", ((TextView) v.findViewById(R.id.titulo)).getText().toString());
        String sub = ((TextView) v.findViewById(R.id.subTitulo)).getText().toString();
        assertTrue(sub, sub.contains("Estrela Cadente") && sub.contains("Vidro e Luz") && sub.contains("Maré Alta"));
        v.findViewById(R.id.layoutNoficationPadrao).performClick();       // the tap opens the app on that playlist
        Intent abrir = shadowOf(app).getNextStartedActivity();
        assertEquals(Main.class.getName(), abrir.getComponent().getClassName());
        // The extras carry the selected item index and the list of the three cached songs.
        assertEquals(4, abrir.getIntExtra("itemSelect", -1));
        assertEquals(3, abrir.getParcelableArrayListExtra("list").size());

        // notifications turned off in the settings: nothing is scheduled
        app.getSystemService(AlarmManager.class).cancel(alarme.operation);
        // Both the alarm and its PendingIntent are cancelled, so the peek below cannot see the
        // first alarm.
        alarme.operation.cancel();
        dao = new DAO(app);
        ContentValues off = new ContentValues();
        off.put("permitir_no", "0");
        // Setting permitir_no to "0" in configuracoes is the settings switch that turns
        // notifications off.
        dao.update("configuracoes", off);
        dao.close();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, BcManager.class));
        idle(300);
        // A null peek means the second boot scheduled nothing.
        assertNull(alarms.peekNextScheduledAlarm());
    }

    /**
     * Checks that a non-premium start asks for the native ad and allows the interstitial, while a
     * premium login removes both.
     */
    @Test
    public void adsOnlyForNonPremium() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The counter is set before Main starts, so the start reads it.
        app.getSharedPreferences(Constants.APP_PREFERENCE, 0).edit().putInt("AD_PERMITION_COUNT", 4).apply();
        Main main = startMain().get();
        idle(1500);
        assertNotNull("the home feed asks for a native ad", main.nativeAd);
        // The test server gives no ad fill, so the ad is asked for but never loaded.
        assertFalse("no fill", main.nativeAd.isLoaded());
        assertFalse(main.bannerBotttom.isLoaded());
        assertEquals(0, main.llAdmobBottom.getChildCount());
        assertTrue(new Interstitial(main).canShow());

        // a premium account: no ad is asked for
        server.setPremium("ana@example.com", 30);
        // The login is posted straight to the test server's user endpoint. Its answer is parsed
        // into a user and saved as the stored login.
        try (Response r = StaticValues.getInstance().getOkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "/whatlisten/usuarioDAO.php")
                .post(new FormBody.Builder().add("operation", "1").add("key", "k")
                        .add("email", "ana@example.com").add("senha", "123456").build()).build()).execute()) {
            new UserRepository(app).saveLogin(JsonUtil.getUser(r.body().string(), null));
        }
        // Drops the singleton's user controller so the next start does not reuse the one from the
        // non-premium start.
        StaticValues.getInstance().setUserControler(null);
        try {
            main = startMain().get();
            idle(1500);
            assertTrue(main.logged.days > 0);
            assertNull(main.nativeAd);
            assertFalse(new Interstitial(main).canShow());
        } finally {
            server.setPremium("ana@example.com", 0);
            StaticValues.getInstance().getAuthControler().logout();
            StaticValues.getInstance().setUserControler(null);
        }
    }

    @Test
    public void lockScreenShowsAndControlsThePlayingSong() {
        StaticValues.getInstance().setMusicService(null);
        // With no service in StaticValues, the lock screen finishes during setup.
        assertTrue("no player: nothing to show", Robolectric.buildActivity(LockScreenActivity.class).setup().get().isFinishing());
        startMain();
        MusicService servico = tocando();
        idle(1500);
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        TextView titulo = lock.findViewById(R.id.txtTitle);
        String antes = titulo.getText().toString();
        assertEquals(servico.getMusicPlaying().getTitulo(), antes);
        // Either title is accepted, since the queue may have moved on before the lock screen reads
        // it.
        assertTrue(antes, antes.equals("Estrela Cadente") || antes.equals("Vidro e Luz"));
        lock.findViewById(R.id.ivNext).performClick();
        // read at once: the host's audio output may end the short track and move the queue on
        assertFalse(antes.equals(servico.getMusicPlaying().getTitulo()));
        // The idle lets the lock screen refresh its title from the service.
        idle(300);
        assertEquals(servico.getMusicPlaying().getTitulo(), titulo.getText().toString());
        boolean loop = servico.isLoop();
        lock.findViewById(R.id.ivLoop).performClick();
        // The loop button inverts the current state, whatever it was.
        assertEquals(!loop, servico.isLoop());
        StaticValues.getInstance().setMusicService(null);
    }

    /**
     * Holds one MusicService across the calls of tocarDoAlbum in a test. JUnit 4 makes a new
     * instance for each test method, so the field starts null in every test.
     */
    private ServiceController<MusicService> servico;

    /** Taps the track on the album page and gives the music service the command the player page started it with. */
    private MusicService tocarDoAlbum(Main main, String faixa) {
        // Finds the visible text and clicks its nearest clickable parent.
        assertTrue(faixa, PlayerTest.tap(main.getWindow().getDecorView(), faixa));
        idle(300);
        Intent comando;
        // Skips other started services until it finds a MusicService intent carrying "position".
        // The assertion fails if the queue runs out first.
        do {
            comando = shadowOf(main.getApplication()).getNextStartedService();
            assertNotNull("the player starts the music service", comando);
        } while (!MusicService.class.getName().equals(comando.getComponent().getClassName()) || !comando.hasExtra("position"));
        // On the first call the service is built and registered for binding, so the app's
        // bindService connects to this same instance; later calls reuse it.
        if (servico == null) {
            servico = Robolectric.buildService(MusicService.class, comando).create();
            shadowOf(main.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName(main, MusicService.class), servico.get().onBind(comando));
        }
        // Each call passes that call's command, so the service gets the newly tapped track.
        servico.withIntent(comando).startCommand(0, 1);
        return servico.get();
    }

    /** Whether the app has opened the system's page for the permission to draw over other apps, waiting up to 15 s. */
    private static boolean pediuSobreposicao(Main main) {
        // Polls with a 15-second wall-clock deadline, idling 100 ms each pass. The inner loop
        // drains every started activity and discards those that are not the overlay permission
        // request.
        for (long fim = System.currentTimeMillis() + 15000; System.currentTimeMillis() < fim; idle(100)) {
            for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(i.getAction())) return true;
            }
        }
        return false;
    }

    /** A subscriber picks the YouTube server in the settings: an album's track plays in the floating YouTube view. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void floatingVideoAsksForTheOverlayThenFloatsAndCloses() throws Exception {
        // Makes a subscriber account, needed to pick the server in the settings.
        SettingsTest.assinante("Bia", "bia@example.com");
        StaticValues.getInstance().setUserControler(null);
        try {
            Main main = startMain().get();
            // The settings are reached through the "more" tab and its settings button, then the
            // server spinner is set to YouTube.
            main.nav_view.setSelectedItemId(R.id.item_more);
            idle(1000);
            main.findViewById(R.id.btnConfiguracao).performClick();
            idle(1000);
            SettingsTest.escolher(AccountTest.shown(main, Configuracoes.class).spnServer, "YouTube");
            main.nav_view.setSelectedItemId(R.id.item_one);
            idle(1000);
            ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(4).select();
            idle(2500);
            // Opens the album from the home page tab selected just above.
            assertTrue(PlayerTest.tap(main.getWindow().getDecorView(), "Noites de Vidro"));
            idle(2500);

            // no permission to draw over other apps yet: the app asks for it and nothing floats
            ShadowSettings.setCanDrawOverlays(false);
            // Without overlay permission, the tap leads to the permission request and no floating
            // service is set.
            tocarDoAlbum(main, "Vidro e Luz");
            assertTrue("asked for the overlay permission", pediuSobreposicao(main));
            assertNull(StaticValues.getInstance().floatingViewService);

            // with it, the tapped track plays in the floating window, by its YouTube video
            ShadowSettings.setCanDrawOverlays(true);
            MusicService tocando = tocarDoAlbum(main, "Estrela Cadente");
            // Waits up to 15 seconds for the service to register the floating view in
            // StaticValues.
            for (long fim = System.currentTimeMillis() + 15000; StaticValues.getInstance().floatingViewService == null
                    && System.currentTimeMillis() < fim; ) idle(100);
            assertEquals("Estrela Cadente", tocando.getMusicPlaying().getTitulo());
            assertEquals("stubVid0100", tocando.getMusicPlaying().getLinkArtista());
            assertNotNull(StaticValues.getInstance().floatingViewService);
            // The window manager's shadow lists the views the app added as windows; the floating
            // one is picked by its close button.
            ShadowWindowManagerImpl janelas = Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE));
            View janela = null;
            for (View v : janelas.getViews()) {
                if (v.findViewById(R.id.close) != null) janela = v;
            }
            assertNotNull("floating window shown", janela);
            // Walks up from the player view through its parents; reaching the window shows the
            // player sits inside it.
            View video = StaticValues.getInstance().getYoutubeControler().youTubePlayerView;
            while (video != null && video != janela) video = video.getParent() instanceof View ? (View) video.getParent() : null;
            assertEquals("the YouTube player is in the window", janela, video);
            janela.findViewById(R.id.close).performClick();
            idle(300);
            assertNull(StaticValues.getInstance().floatingViewService);
            // Closing clears the floating service and removes the window from the window manager.
            assertFalse(janelas.getViews().contains(janela));
        } finally {
            // the app's singleton (its link generator reads this test's settings) must not carry on
            new PlayerTest().close();
        }
    }
}
