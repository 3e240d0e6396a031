/*
 * Runs the download flow end to end. A song is queued through Control.download or through
 * StaticValues' waiting list. The DownService intent the app started is taken from the shadow
 * application and delivered by entregar, and the converted files then appear in the download
 * folder. The service is created on the first delivery and reused for later ones, which comando
 * relies on. pararRede holds transfers on a latch so a test can pause or cancel one mid-flight.
 * StaticValues is reset before each test, and the Scanner shadow calls back each scanned path at
 * once.
 */
package br.com.quaderen.developer.appmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import br.com.quaderen.developer.appmusic.models.ItemDownload;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.pagers.Pro;
import br.com.quaderen.developer.appmusic.pagers_tabs.FtDownload;
import br.com.quaderen.developer.appmusic.services.DownService;
import br.com.quaderen.developer.appmusic.services.DownloadControlerService;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.DownloadTask;
import br.com.quaderen.developer.appmusic.utils.FragControl;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

/** Downloads: queue songs, fetch them from the stand-in server, convert, list, cancel, pause. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadsTest.Scanner.class)
public class DownloadsTest extends AppTestBase {
    /** The media scanner reports each file scanned, as the system's does (Robolectric's only records them). */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                // The callback gets a file URI built from the scanned path, and only when a
                // callback is given.
                if (callback != null) callback.onScanCompleted(path, Uri.fromFile(new File(path)));
            }
        }
    }

    private Main main;
    /**
     * Null until the first entregar creates the service; comando assumes it is already set.
     */
    private ServiceController<DownService> servico;

    /** The app's singletons outlive a test; each test starts with fresh ones, as a new process would. */
    @Before
    public void novoProcesso() throws Exception {
        Field f = StaticValues.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    static ItemWithVersoes musica(String titulo, String artista) {
        ItemWithVersoes m = new ItemWithVersoes();
        m.setTitulo(titulo);
        m.setSubTitulo(artista);
        return m;
    }

    private void abrir() {
        main = startMain().get();
        // 40 MB free of 100 MB where the downloads go
        ShadowStatFs.registerStats(StaticValues.getInstance().getConfiguracao(main).path_download, 25600, 10240, 10240);
    }

    /** Gives the service the command the app started it with, creating it the first time, as Android does. */
    private DownloadControlerService entregar() {
        Intent intent;
        // Skips other started services until a DownService intent turns up; the assert fails if
        // the queue runs out first.
        do {
            intent = shadowOf(main.getApplication()).getNextStartedService();
            assertNotNull("the app started the download service", intent);
        } while (!DownService.class.getName().equals(intent.getComponent().getClassName()));
        // The first delivery builds and creates the service and registers its binder, so the app's
        // bindService reaches this instance; later deliveries reuse it.
        if (servico == null) {
            servico = Robolectric.buildService(DownService.class, intent).create();
            shadowOf(main.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName(main, DownService.class), servico.get().onBind(intent));
        }
        // Runs onStartCommand with the intent and returns the service's own controller, so tests
        // see its queues change as the service works.
        servico.withIntent(intent).startCommand(0, 1);
        return servico.get().getDownloadControler();
    }

    private void comando(String extra, String tag) {
        // Builds a single-download command carrying Constants.DOWNLOAD and the task's tag under
        // the given extra key, delivered to the existing service.
        Intent intent = new Intent(main, DownService.class).putExtra(Constants.DOWNLOAD, true).putExtra(extra, tag);
        servico.withIntent(intent).startCommand(0, 2);
    }

    /** The converted song: "<folder>/<app name>/temp/title - artist.mp3". */
    private File mp3(String titulo, String artista) {
        return new File(StaticValues.getInstance().getConfiguracao(main).path_download + "/"
                + main.getString(R.string.app_name) + "/temp", titulo + " - " + artista + ".mp3");
    }

    private void esperar(File... files) {
        // Polls for at most 20 seconds of wall time, idling the main looper 200 ms per step so
        // posted callbacks run, then idles another 500 ms. It returns quietly on timeout, so
        // callers assert the files themselves.
        long fim = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < fim && !Arrays.stream(files).allMatch(File::exists)) idle(200);
        idle(500);
    }

    private FtDownload telaDownloads() {
        // Switching the bottom bar to item_itens shows the downloads screen; the first FtDownload
        // among the activity's fragments is returned.
        main.nav_view.setSelectedItemId(R.id.item_itens);
        idle(1500);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FtDownload) return (FtDownload) f;
        }
        throw new AssertionError("download screen not shown");
    }

    /** Holds the downloads' transfers until the latch opens (a stalled network). */
    private static void pararRede(CountDownLatch rede, Main main) {
        StaticValues sv = StaticValues.getInstance();
        // The interceptor blocks each request until the latch opens or 20 seconds pass, then lets
        // it proceed. okHttpDownload is replaced before any download starts, so every transfer of
        // the test goes through it.
        sv.okHttpDownload = sv.getOkHttpDownload(main).newBuilder().addInterceptor(chain -> {
            try {
                rede.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // An interrupt is rethrown as an IOException, the checked type an OkHttp
                // interceptor may throw.
                throw new IOException(e);
            }
            return chain.proceed(chain.request());
        }).build();
    }

    @Test
    public void downloadsTwoSongsAndShowsThemDone() {
        abrir();
        Control.download(musica("Estrela Cadente", "Lua Serena"), main, 0);
        DownloadControlerService downloads = entregar();
        Control.download(musica("Vidro e Luz", "Lua Serena"), main, 0);
        entregar();
        // the same song asked for again while it downloads is not queued twice
        Control.download(musica("Estrela Cadente", "Lua Serena"), main, 0);
        entregar();
        // Tasks move from downloadList to terminados as they finish, so the sum counts each queued
        // song wherever it is; 2 shows that the repeat was dropped.
        assertEquals(2, downloads.downloadList.size() + downloads.terminados.size());

        FtDownload tela = telaDownloads();
        File um = mp3("Estrela Cadente", "Lua Serena"), dois = mp3("Vidro e Luz", "Lua Serena");
        esperar(um, dois);
        assertTrue(um + " downloaded and converted", um.length() > 1000);
        assertTrue(dois.length() > 1000);
        assertEquals(2, downloads.terminados.size());
        // the rows tell the download is complete (the screen hears the service's broadcast)
        List<String> textos = texts(tela.llItem);
        String completo = main.getString(R.string.download_completo);
        assertTrue(textos.toString(), textos.contains(completo + " Estrela Cadente - Lua Serena"));
        assertTrue(textos.contains(completo + " Vidro e Luz - Lua Serena"));
        // the storage bars: 60 MB used, 40 MB free, sharing the width
        assertTrue(textos.toString(), texts(tela.view).contains("40.0MB " + main.getString(R.string.free)));
        int largura = tela.llItem.getWidth();
        assertTrue(largura > 0);
        // With 40 of 100 MB free, the free bar takes 4/10 of the row width and the used bar 6/10,
        // within one pixel of rounding. For example, a width of 1080 gives 432 and 648.
        assertEquals(largura * 4 / 10, tela.llFree.getLayoutParams().width, 1);
        assertEquals(largura * 6 / 10, tela.llUsed.getLayoutParams().width, 1);
    }

    @Test
    public void cancelOnTheScreenStopsTheDownload() {
        abrir();
        CountDownLatch rede = new CountDownLatch(1);
        pararRede(rede, main);
        Control.download(musica("Janela Aberta", "Lua Serena"), main, 0);
        DownloadControlerService downloads = entregar();
        FtDownload tela = telaDownloads();
        DownloadTask tarefa = downloads.downloadList.values().iterator().next();
        long fim = System.currentTimeMillis() + 10000;
        while (tarefa.mission == null && System.currentTimeMillis() < fim) idle(100);
        assertNotNull("the transfer started", tarefa.mission);

        View linha = tela.llItem.getChildAt(0);
        assertEquals("Janela Aberta - Lua Serena", texts(linha).get(0));
        // Clicking btnPause on the row cancels this task. The latch opens only afterwards, so the
        // stalled request returns to a task already cancelled, and neither the partial file nor
        // the mp3 remains.
        linha.findViewById(R.id.btnPause).performClick();
        rede.countDown();
        idle(3000);
        assertFalse("the transfer stopped", tarefa.mission.running);
        assertFalse(tarefa.mission.getDownloadedFile().exists());
        assertFalse(mp3("Janela Aberta", "Lua Serena").exists());
        assertTrue(downloads.downloadList.isEmpty());
        assertEquals(0, tela.llItem.getChildCount());
        // the cancelled row never reads as a finished download
        assertEquals("Janela Aberta - Lua Serena", texts(linha).get(0));
    }

    @Test
    public void pauseStopsTheTransferAndResumeFinishesIt() {
        abrir();
        CountDownLatch rede = new CountDownLatch(1);
        pararRede(rede, main);
        Control.download(musica("Estrela Cadente", "Lua Serena"), main, 0);
        DownloadControlerService downloads = entregar();
        String tag = downloads.downloadList.keySet().iterator().next();
        DownloadTask tarefa = downloads.downloadList.get(tag);
        long fim = System.currentTimeMillis() + 10000;
        while (tarefa.mission == null && System.currentTimeMillis() < fim) idle(100);

        // The PLAYPAUSEDOWNLOAD command with the task's tag pauses it, and the same command sent
        // again resumes it. The latch opens after the pause, so the stalled request returns to a
        // paused task.
        comando(Constants.PLAYPAUSEDOWNLOAD, tag);
        rede.countDown();
        idle(2000);
        assertTrue(tarefa.pausar);
        assertFalse("paused", tarefa.mission.running);
        File mp3 = mp3("Estrela Cadente", "Lua Serena");
        assertFalse(mp3.exists());

        comando(Constants.PLAYPAUSEDOWNLOAD, tag);
        esperar(mp3);
        assertTrue("resumed and finished", mp3.exists());
        fim = System.currentTimeMillis() + 10000;
        while (!downloads.terminados.containsKey(tag) && System.currentTimeMillis() < fim) idle(200);
        assertTrue(downloads.terminados.containsKey(tag));
    }

    @Test
    public void queuedDownloadsWaitForAFreeSlot() {
        abrir();
        CountDownLatch rede = new CountDownLatch(1);
        pararRede(rede, main);
        String[] titulos = {"Estrela Cadente", "Vidro e Luz", "Janela Aberta", "Madrugada", "Sal e Sol"};
        // Two songs are handed over through the waiting list with a DOWNLOAD intent, then three
        // more. All of this happens while the latch holds the network, so no download finishes and
        // frees a slot.
        StaticValues.getInstance().setMusicaEspera(Arrays.asList(item(titulos[0]), item(titulos[1])));
        Control.startServiceCompat(main, new Intent(main, DownService.class).putExtra(Constants.DOWNLOAD, true));
        DownloadControlerService downloads = entregar();
        StaticValues.getInstance().setMusicaEspera(Arrays.asList(item(titulos[2]), item(titulos[3]), item(titulos[4])));
        Control.startServiceCompat(main, new Intent(main, DownService.class).putExtra(Constants.DOWNLOAD, true));
        entregar();
        // four at once at most; the fifth waits its turn
        assertEquals(4, downloads.downloadList.size());
        assertEquals(1, downloads.espera.size());
        // The fifth title, Sal e Sol, is the one left in espera, the last to arrive.
        assertEquals(titulos[4], downloads.espera.get(0).music.getTitulo());
        rede.countDown();
        // Once the latch opens, running downloads end and the waiting one starts; its file under
        // Clara Brisa shows that it ran.
        File ultimo = mp3(titulos[4], "Clara Brisa");
        esperar(ultimo);
        assertTrue(ultimo.exists());
    }

    private static ItemDownload item(String titulo) {
        ItemDownload item = new ItemDownload();
        // Sal e Sol gets Clara Brisa and every other title gets Lua Serena, the names the mp3
        // paths are later built from.
        item.music = musica(titulo, titulo.equals("Sal e Sol") ? "Clara Brisa" : "Lua Serena");
        return item;
    }

    @Test
    public void playlistDownloadIsForPremium() {
        abrir();
        // Signs in through the login screen so that main.logged is set before the playlist
        // download is tried.
        main.itemClicado(-1, Constants.LOGIN, FragControl.getLogin(true), true, false, true);
        idle(1000);
        ((EditText) main.findViewById(R.id.edtEmail)).setText("ana@example.com");
        ((EditText) main.findViewById(R.id.edtSenha)).setText("123456");
        main.findViewById(R.id.btnEntrar).performClick();
        idle(2000);
        assertNotNull("signed in", main.logged);

        ItemWithVersoes playlist = new ItemWithVersoes();
        playlist.setTitulo("Pop Brasil");
        playlist.setSubTitulo("Editorial");
        playlist.lancado = "1000";
        main.itemClicado(-1, Constants.DISCOGRAFIAFRAG, FragControl.getPlaylistNetPage(playlist, null, 4), true, false, true);
        idle(3000);
        assertTrue(texts(main.findViewById(android.R.id.content)).contains("Estrela Cadente"));
        // without premium the download opens the Pro page and queues nothing
        main.findViewById(R.id.iv_down).performClick();
        idle(1000);
        boolean pro = false;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) pro |= f instanceof Pro;
        assertTrue("Pro page shown", pro);
        // Drains every started-service intent and fails if any of them is for DownService.
        for (Intent i; (i = shadowOf(main.getApplication()).getNextStartedService()) != null; ) {
            assertFalse("nothing queued", DownService.class.getName().equals(i.getComponent().getClassName()));
        }

        // with premium days on the account the playlist's five songs are downloaded
        server.setPremium("ana@example.com", 30);
        main.checkDadosUser();
        idle(1500);
        assertTrue("premium now", main.logged.days > 0);
        // Back leaves the Pro page so the playlist page's iv_down can be clicked again.
        main.onBackPressed();
        idle(1000);
        main.findViewById(R.id.iv_down).performClick();
        DownloadControlerService downloads = entregar();
        // The five songs are split between running downloads and espera, since the controller runs
        // at most four at once.
        assertEquals(5, downloads.downloadList.size() + downloads.espera.size());
        File ultimo = mp3("Varanda", "Clara Brisa");
        // Waits only for the first and last songs' files; the other three are counted above but
        // not checked on disk.
        esperar(mp3("Estrela Cadente", "Lua Serena"), ultimo);
        assertTrue(ultimo.exists());
    }
}
