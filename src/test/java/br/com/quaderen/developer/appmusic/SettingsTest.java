/*
 * Checks that settings changed on screen end up in the DAO's configuracoes row or the app's shared
 * preferences, and that equalizer changes reach both the DAO and MusicService. Presets replaces
 * Robolectric's Equalizer with one that has three presets and a level range. novoProcesso clears
 * static singletons before each test, so every test builds its own StaticValues and Main. The
 * helpers open settings from the More tab, pick spinner rows as a touch would, and read the saved
 * configuration through a new DAO each time.
 */
package br.com.quaderen.developer.appmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.audiofx.Equalizer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;

import br.com.quaderen.developer.appmusic.models.Configuracao;
import br.com.quaderen.developer.appmusic.models.MEqualizer;
import br.com.quaderen.developer.appmusic.pagers.Configuracoes;
import br.com.quaderen.developer.appmusic.pagers.EqualizerFragment;
import br.com.quaderen.developer.appmusic.pagers.Pro;
import br.com.quaderen.developer.appmusic.pagers_tabs.FtFIleAlert;
import br.com.quaderen.developer.appmusic.services.MusicService;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.DAO;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

/** Settings (Configuracoes, the download folder picker) and the equalizer, each saved where the app reads it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsTest.Presets.class)
public class SettingsTest extends AppTestBase {
    /** A device equalizer with presets and a level range (Robolectric's has neither). */
    @Implements(Equalizer.class)
    public static class Presets extends ShadowEqualizer {
        @Implementation
        protected short getNumberOfPresets() {
            // Three presets; the app's preset spinner is expected to show one more row than this.
            return 3;
        }

        @Implementation
        protected String getPresetName(short preset) {
            // Indexed by preset number, so only 0 to 2 are valid here.
            return new String[]{"Normal", "Rock", "Jazz"}[preset];
        }

        @Implementation
        protected short[] getBandLevelRange() {
            // The lowest and highest band level, in millibels as the Equalizer API uses; the
            // custom-band check expects the top value, 1500, to be saved.
            return new short[]{-1500, 1500};
        }
    }

    /**
     * Set by each test to the Main under test, and read by the helpers.
     */
    private Main main;

    /** The app's singletons outlive a test; each test starts with fresh ones, as a new process would. */
    @Before
    public void novoProcesso() throws Exception {
        // Nulls the private static instance, so StaticValues builds a new one on its next use.
        Field f = StaticValues.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        // so are AppCompat's live activities, which a theme change would recreate
        f = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        f.setAccessible(true);
        ((Collection<?>) f.get(null)).clear();
    }

    private <T extends Fragment> T naTela(Class<T> tipo) {
        // Only Main's top-level fragments are checked, and the first instance is returned whether
        // it is visible or not.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (tipo.isInstance(f)) return tipo.cast(f);
        }
        throw new AssertionError(tipo.getSimpleName() + " not on screen");
    }

    private Configuracoes abrirConfiguracoes() {
        // Settings are reached through the More tab's configuration button, as the user does.
        main.nav_view.setSelectedItemId(R.id.item_more);
        idle(1000);
        main.findViewById(R.id.btnConfiguracao).performClick();
        idle(1000);
        return naTela(Configuracoes.class);
    }

    /** The user touches the spinner and picks the row with this label. */
    static void escolher(Spinner spinner, String rotulo) {
        // The label must be in the spinner; its position is found by a linear scan from 0.
        int posicao = 0;
        while (!rotulo.equals(spinner.getItemAtPosition(posicao))) posicao++;
        long t = SystemClock.uptimeMillis();
        // A down followed by a cancel gives the spinner a touch without a click, so its popup does
        // not open; the selection is then set directly.
        spinner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        spinner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        spinner.setSelection(posicao);
        idle(300);
    }

    private Configuracao salva() {
        DAO dao = new DAO(main);
        // A fresh DAO for each read, closed at once, so every call reads what is stored at that
        // moment.
        Configuracao c = dao.getConfiguracoes();
        dao.close();
        return c;
    }

    /** An account the back end gives premium days (set by the test), signed in on this device. */
    static void assinante(String nome, String email) throws Exception {
        // The account is registered on the test server first. setPremium then grants 30 days, and
        // it must succeed before the device signs in as that user.
        PlaylistsTest.form("operation=0&nome=" + nome + "&email=" + email + "&senha=segredo1");
        assertTrue(server.setPremium(email, 30));
        PlaylistsTest.signedIn(nome, email);
    }

    @Test
    public void settingsAreSaved() {
        main = startMain().get();
        Configuracoes tela = abrirConfiguracoes();
        List<String> textos = texts(tela.getView());
        assertTrue(textos.contains(main.getString(R.string.config)));
        // the download quality, server and folder rows are for subscribers
        assertFalse(textos.contains(main.getString(R.string.qualidade_download)));
        assertFalse(textos.contains(main.getString(R.string.servidor)));
        assertFalse(textos.contains(main.getString(R.string.pasta_download)));

        // One click each turns notifications off and lyrics on, so the test relies on the defaults
        // being the opposite.
        tela.scNotificacoes.performClick();
        tela.scLetra.performClick();
        idle(300);
        Configuracao c = salva();
        assertFalse(c.permitirNotificacao);
        assertTrue(c.carregarLetra);

        // 160 kbps streaming is for subscribers: without premium the Pro page opens and 128 stays
        escolher(tela.spnStream, "160Kbps");
        idle(1000);
        assertNotNull(naTela(Pro.class));
        assertEquals(128, salva().qualidadeStream);
    }

    @Test
    public void mobileDataModeKeepsTheTheme() {
        main = startMain().get();
        DAO dao = new DAO(main);
        ContentValues tema = new ContentValues();
        tema.put("theme", "2");
        // Theme 2 is written straight into the configuracoes table before the screen opens, so the
        // screen starts from it.
        dao.update("configuracoes", tema);
        dao.close();
        Configuracoes tela = abrirConfiguracoes();

        // Turning on mobile-data mode also turns lyrics off, while the stored theme must stay 2.
        tela.scMoveis.performClick();
        idle(300);
        Configuracao c = salva();
        assertTrue(c.modoDadosMoveis);
        assertFalse("lyrics off in mobile data mode", c.carregarLetra);
        assertEquals(2, c.theme);
    }

    /** Choosing "Escuro" restarts Main in the dark theme, "Claro" in the light one. */
    @Test
    public void escuroGivesTheDarkThemeAndClaroTheLight() {
        ActivityController<Main> aberta = startMain();
        main = aberta.get();
        Configuracoes tela = abrirConfiguracoes();
        // Each pair is a theme's spinner label and the toolbar colour expected after the restart.
        for (String[] tema : new String[][]{{main.getString(R.string.escuro), "#121212"}, {main.getString(R.string.claro), "#FFFFFF"}}) {
            escolher(tela.spnTheme, tema[0]);
            // Choosing a theme finishes this Main. The started activities are then drained until
            // the one that restarts Main is found.
            assertTrue(main.isFinishing());
            Intent reinicio;
            while (!Main.class.getName().equals((reinicio = shadowOf(main).getNextStartedActivity()).getComponent().getClassName())) ;
            // The old activity goes through pause, stop and destroy before a new Main is built
            // from the restart intent.
            aberta.pause().stop().destroy();
            aberta = Robolectric.buildActivity(Main.class, reinicio).setup();
            main = aberta.get();
            idle(1500);
            // Main opens again on the settings, whose bar has the theme's colour
            tela = naTela(Configuracoes.class);
            ColorDrawable barra = (ColorDrawable) tela.getView().findViewById(R.id.toolbar).getBackground();
            assertEquals(tema[0], Color.parseColor(tema[1]), barra.getColor());
        }
    }

    @Test
    public void downloadFolderIsTheOneShownAfterBack() throws Exception {
        assinante("Rita", "rita@example.com");
        main = startMain().get();
        Configuracoes tela = abrirConfiguracoes();
        // a subscriber sees the download quality, server and folder rows
        List<String> textos = texts(tela.getView());
        assertTrue(textos.contains(main.getString(R.string.qualidade_download)));
        assertTrue(textos.contains(main.getString(R.string.servidor)));
        assertTrue(textos.contains(main.getString(R.string.pasta_download)));
        // The 192 Kbps download quality goes to the configuracoes row; choosing YouTube stores 1
        // under SERVER in the app's preferences.
        escolher(tela.spnMusicQuality, "192Kbps");
        escolher(tela.spnServer, "YouTube");
        assertEquals(192, salva().qualidadeMusic);
        assertEquals(1, main.getSharedPreferences(Constants.APP_PREFERENCE, Context.MODE_PRIVATE).getInt(Constants.SERVER, 0));
        File raiz = main.getExternalFilesDir(null);
        // Musicas/Rock is created under the app's external files folder, so the picker has two
        // levels to open.
        File musicas = new File(raiz, "Musicas"), rock = new File(musicas, "Rock");
        rock.mkdirs();

        tela.llPath.performClick();
        idle(500);
        // The picker is a child fragment of the settings screen, found by its tag.
        FtFIleAlert picker = (FtFIleAlert) tela.getChildFragmentManager().findFragmentByTag("ftFile");
        assertNotNull("folder picker open", picker);
        // the user opens Musicas, then Rock, then goes back to Musicas and picks it
        picker.openDirListener.processFinish(musicas.getAbsolutePath());
        idle(300);
        picker.openDirListener.processFinish(rock.getAbsolutePath());
        idle(300);
        assertEquals(rock.getAbsolutePath(), picker.txtPathSelec.getText().toString());
        // Back goes from Rock up to its parent Musicas, which is then picked.
        picker.ivBack.performClick();
        idle(300);
        assertEquals(musicas.getAbsolutePath(), picker.txtPathSelec.getText().toString());
        picker.btnSelecionar.performClick();
        idle(500);

        // The picked folder must be both saved and shown on the settings row.
        assertEquals(musicas.getAbsolutePath(), salva().path_download);
        assertEquals(musicas.getAbsolutePath(), tela.txtPath.getText().toString());
    }

    @Test
    public void equalizerPresetBandsAndSwitchAreSaved() {
        main = startMain().get();
        // A real MusicService is created and set on Main, so the fragment's changes can be checked
        // on the service.
        MusicService servico = Robolectric.buildService(MusicService.class).create().get();
        main.musicService = servico;
        // as the player's menu item "equalizer" opens it
        main.itemClicado(-1, 103, new EqualizerFragment(), true, false, true);
        idle(1000);
        EqualizerFragment eq = naTela(EqualizerFragment.class);
        assertTrue("bands shown", eq.sliders.length > 1);
        // Three presets plus one extra row. Position 2 is saved as preset 1, so spinner positions
        // run one ahead of preset numbers.
        assertEquals(4, eq.presetSpinner.getCount());

        // The switch is turned on before the preset is chosen, so enable is saved as true along
        // with the preset.
        eq.equalizerToggle.performClick();
        assertTrue(eq.equalizerToggle.isChecked());
        eq.presetSpinner.setSelection(2);
        idle(300);
        DAO dao = new DAO(main);
        MEqualizer salvo = dao.equalizerSettins();
        assertTrue(salvo.enable);
        assertEquals(1, salvo.mCurPreset);
        assertTrue(servico.mEqualizerEnabled);

        // moving a band by hand makes the setting "Custom" with that level
        EqualizerFragment.EqualizerFrame banda = eq.sliders[0];
        // The first bandSeekBar under slidersWrapper. Moving it to the top and ending the touch
        // through the first band frame saves that band.
        SeekBar barra = eq.view.findViewById(R.id.slidersWrapper).findViewById(R.id.bandSeekBar);
        barra.setProgress(barra.getMax());
        banda.onStopTrackingTouch(barra);
        idle(300);
        salvo = dao.equalizerSettins();
        // A band moved by hand saves preset -1, and band 0 is saved at the top of the range, 1500.
        assertEquals(-1, salvo.mCurPreset);
        assertEquals(eq.equalizer.getBandLevelRange()[1], salvo.mBandLevels[0]);

        // switching it off turns the service's equalizer off too
        eq.equalizerToggle.performClick();
        // Switching off is saved and also turns the service's equalizer off.
        idle(300);
        assertFalse(dao.equalizerSettins().enable);
        assertFalse(servico.mEqualizerEnabled);
        dao.close();
    }
}
