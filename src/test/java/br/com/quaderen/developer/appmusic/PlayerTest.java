package br.com.quaderen.developer.appmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import br.com.quaderen.developer.appmusic.fragment_dialog.DialogPlayerLists;
import br.com.quaderen.developer.appmusic.pagers.LetraFrag;
import br.com.quaderen.developer.appmusic.pagers_tabs.Recomendado;
import br.com.quaderen.developer.appmusic.services.MusicService;
import br.com.quaderen.developer.appmusic.utils.MMediaSessionCompatCallback;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

/**
 * Play and lyrics, started from a row of an album page. ExoPlayer under Robolectric
 * reads the stand-in's WAV (its duration) but its state changes come late and the host's audio
 * output takes the track at once; the tests report READY through the service's own player
 * listener, where the host stops.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PlayerTest extends AppTestBase {
    static ServiceController<MusicService> controller;
    static ActivityController<Main> activity;

    @Test
    public void tappedTrackPlaysWithQueueControlsNotificationAndSession() throws Exception {
        Main main = open();
        MusicService s = playFromAlbum(main, "Noites de Vidro", "Vidro e Luz");
        View sheet = main.findViewById(R.id.bottomSheet);

        // the tapped row (the album's second track) plays, not the first
        assertEquals("Vidro e Luz", s.getMusicPlaying().getTitulo());
        assertEquals("Vidro e Luz", text(sheet, R.id.txtNomePlayer));
        assertTrue(s.isPrepared() && s.isPlaying());
        // the foreground notification (its title comes from the session's controller, which
        // Robolectric leaves without metadata, so it shows the app's name here)
        Notification n = shadowOf(s).getLastForegroundNotification();
        assertNotNull(n);
        assertEquals(main.getString(R.string.app_name), String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertTrue(s.mMediaSessionCompat.isActive());

        sheet.findViewById(R.id.ivPlayPause).performClick();
        play(300);
        assertFalse(s.isPlaying());
        sheet.findViewById(R.id.ivPlayPause).performClick();
        play(300);
        assertTrue(s.isPlaying());

        SeekBar seekBar = sheet.findViewById(R.id.seekbar);
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 1500, true);
        assertEquals(1500, s.getCurrentPosition());

        // the queue wraps past its last track, and back
        sheet.findViewById(R.id.ivNext).performClick();
        ready(s);
        assertEquals("Estrela Cadente", s.getMusicPlaying().getTitulo());
        assertEquals("Estrela Cadente", text(sheet, R.id.txtNomePlayer));
        sheet.findViewById(R.id.ivPrevious).performClick();
        ready(s);
        assertEquals("Vidro e Luz", s.getMusicPlaying().getTitulo());

        sheet.findViewById(R.id.ivAleatorio).performClick();
        assertTrue(s.isAleatorio());
        sheet.findViewById(R.id.ivLoop).performClick();
        assertFalse(s.isLoop());
        sheet.findViewById(R.id.ivLoop).performClick();
        assertTrue(s.isLoop());
        // with loop on, the end of a track starts it again
        s.onPlaybackStateChanged(Player.STATE_ENDED);
        play(300);
        assertEquals("Vidro e Luz", s.getMusicPlaying().getTitulo());
        assertNotNull("the player is kept, not released for the next track", s.player);

        // the player's suggestions: the catalog's tracks of the same artist (videos titled "artist - track")
        sheet.findViewById(R.id.llSuggest).performClick();
        play(300);
        DialogPlayerLists lists = HomeTest.find(main.getSupportFragmentManager(), DialogPlayerLists.class);
        List<String> suggested = List.of();
        for (int i = 0; i < 40 && suggested.stream().noneMatch(t -> t.contains(" - ")); i++) {
            play(250);
            suggested = texts(lists.getDialog().getWindow().getDecorView());
        }
        suggested = suggested.stream().filter(t -> t.contains(" - ")).toList();
        assertTrue(suggested.toString(), suggested.containsAll(List.of("Lua Serena - Estrela Cadente", "Lua Serena - Janela Aberta", "Lua Serena - Madrugada")));
        assertTrue(suggested.toString(), suggested.stream().allMatch(t -> t.startsWith("Lua Serena - ")));

        // they are kept for the home's recommended row
        lists.dismiss();
        main.onBackPressed();
        main.onBackPressed();
        play(500);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(0).select();
        idle(3000);
        Recomendado rec = HomeTest.find(main.getSupportFragmentManager(), Recomendado.class);
        List<String> feed = texts(rec.getView());
        // the feed adds its rows in a random order, on scroll events: a user drags at its end, and
        // pulls to refresh when the list is too short to scroll
        for (int i = 0; i < 30 && !feed.contains("Temas recomendados"); i++) {
            if (i % 5 == 4) HomeTest.pullToRefresh(rec);
            rec.recyclerView.scrollBy(0, -1);
            rec.recyclerView.scrollBy(0, 500);
            HomeTest.settle(2);
            feed = texts(rec.getView());
        }
        assertTrue(feed.toString(), feed.contains("Temas recomendados"));
        List<String> row = feed.subList(feed.indexOf("Temas recomendados"), feed.size());
        assertTrue(row.toString(), row.stream().anyMatch(suggested::contains));
    }

    /** The media session's "pause" and "play" (headset, lock screen, assistant) set the state. */
    @Test
    public void mediaSessionPauseAndPlaySetTheStateInsteadOfToggling() {
        Main main = open();
        MusicService s = playFromAlbum(main, "Noites de Vidro", "Estrela Cadente");
        // the callback the service gives its session (MusicService.initMediaSession)
        MMediaSessionCompatCallback session = new MMediaSessionCompatCallback(s);
        session.onPause();
        assertFalse(s.isPlaying());
        session.onPause();
        assertFalse("a second pause keeps it paused", s.isPlaying());
        session.onPlay();
        play(300);
        assertTrue(s.isPlaying());
        session.onPlay();
        assertTrue("a second play keeps it playing", s.isPlaying());
    }

    @Test
    public void lyricsOpenFromThePlayerWithTheTrackTitle() {
        Main main = open();
        playFromAlbum(main, "Noites de Vidro", "Vidro e Luz");
        main.findViewById(R.id.bottomSheet).findViewById(R.id.llLetra).performClick();
        play(500);
        LetraFrag letra = (LetraFrag) main.getSupportFragmentManager().findFragmentByTag("921435");
        assertNotNull(letra);
        Toolbar toolbar = letra.requireView().findViewById(R.id.toolbarLetra);
        assertEquals("Vidro e Luz", String.valueOf(toolbar.getTitle()));
        assertEquals("Lua Serena", String.valueOf(toolbar.getSubtitle()));
    }

    /** A track whose audio fails each time before it is READY is loaded twice more, then the player tells it can't play. */
    @Test
    public void aStreamThatKeepsFailingIsReportedAfterTwoRetries() throws InterruptedException {
        Main main = open();
        MusicService s = playFromAlbum(main, "Noites de Vidro", "Vidro e Luz");
        View sheet = main.findViewById(R.id.bottomSheet);
        server.setAudioBroken("Estrela Cadente", true);
        try {
            sheet.findViewById(R.id.ivNext).performClick();
            // ExoPlayer tries each load again for a few seconds of the clock before it reports the failure
            for (int i = 0; i < 100 && sheet.findViewById(R.id.llNoWifi).getVisibility() != View.VISIBLE; i++) {
                ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
        } finally {
            server.setAudioBroken("Estrela Cadente", false);
        }
        assertEquals("Estrela Cadente", s.getMusicPlaying().getTitulo());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.llNoWifi).getVisibility());
        assertEquals(main.getString(R.string.erro_desconhecido), text(sheet, R.id.fragnetpage_erro));
    }

    /** Opens Main, closed again after the test (its receivers would hear the next test's service). */
    static Main open() {
        activity = startMain();
        return activity.get();
    }

    @After
    public void close() {
        if (activity != null) {
            activity.pause().stop().destroy();
            activity = null;
        }
        if (controller != null) {
            if (controller.get().player != null) {
                controller.get().player.release();
            }
            controller.destroy();
            controller = null;
        }
        // the app's singleton (service, link generator, lists) must not carry into the next test
        try {
            java.lang.reflect.Field f = StaticValues.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    // ---------------------------------------------------------------- helpers shared with FavoritesHistoryTest

    /**
     * Opens the album from the home page's album chart (the "Top álbuns" tab, TabInicio(3)), taps
     * the track's row, runs the service the player page starts and reports the track READY.
     */
    static MusicService playFromAlbum(Main main, String album, String track) {
        View root = main.getWindow().getDecorView();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(4).select();
        idle(2500);
        assertTrue(album, tap(root, album));
        idle(2500);
        assertTrue(track, tap(root, track));
        idle(300);
        Intent started;
        do {
            started = shadowOf(main.getApplication()).getNextStartedService();
            assertNotNull("the player starts the music service", started);
        } while (!MusicService.class.getName().equals(started.getComponent().getClassName()));
        controller = Robolectric.buildService(MusicService.class, started).create();
        shadowOf(main.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(main, MusicService.class), controller.get().onBind(started));
        MusicService s = controller.get();
        // repeat on until the test takes over the player's states (see ready)
        s.setLoop(true);
        controller.startCommand(0, 1);
        ready(s);
        for (int i = 0; i < 40 && main.musicService == null; i++) {
            play(100);
        }
        assertNotNull("Main is bound to the service", main.musicService);
        return s;
    }

    /** Waits for the link lookup and ExoPlayer's prepare, then reports READY as ExoPlayer would. */
    static void ready(MusicService s) {
        for (int i = 0; i < 40 && !loaded(s); i++) {
            play(250);
        }
        assertTrue("ExoPlayer read the stand-in's audio", loaded(s));
        // from here the test reports the player's states: the host's audio output takes the
        // 2-second track at once, and its end would move the queue on while the test looks
        s.player.removeListener(s);
        s.onPlaybackStateChanged(Player.STATE_READY);
        play(800);
    }

    private static boolean loaded(MusicService s) {
        ExoPlayer p = s.player;
        String link = s.getMusicPlaying().getLink();
        return p != null && p.getCurrentMediaItem() != null && p.getDuration() > 0 && link != null && link.contains("/media/")
                && link.equals(String.valueOf(p.getCurrentMediaItem().localConfiguration.uri));
    }

    /**
     * Like idle, but the clock moves on a little too (a fifth of the wait), so the posted timers
     * run while the 2-second track is far from its end.
     */
    static void play(long millis) {
        for (long t = 0; t < millis; t += 50) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the row (the nearest clickable parent) of the visible text. */
    static boolean tap(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.hasOnClickListeners()) {
                    return p.performClick();
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tap(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
