/*
 * Starts Main under Robolectric and checks that no thread throws while it starts, that the Play
 * services error dialog is shown, and that the home MainFragment is visible with the bottom
 * navigation present.
 */
package br.com.quaderen.developer.appmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import br.com.quaderen.developer.appmusic.pagers.MainFragment;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppTestBase {

    @Test
    public void startShowsHomeWithBottomNavigation() {
        // the security provider is installed on a background thread at the start
        List<Throwable> falhas = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler antes = Thread.getDefaultUncaughtExceptionHandler();
        // A handler that collects throwables replaces the default one before start, so an
        // exception on a background thread is recorded in falhas instead of passing unnoticed. The
        // finally block restores the earlier handler even if startMain throws, so it does not leak
        // into later tests.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> falhas.add(e));
        Main main;
        try {
            main = startMain().get();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(antes);
        }
        // Comparing with an empty list prints any caught throwables in the failure message.
        assertEquals(new ArrayList<>(), falhas);
        // with no Play services on this host the provider's callback offers to get them
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("GooglePlayServicesErrorDialog"));
        Fragment home = null;
        // If several MainFragment instances are present, the last one in the manager's list is
        // kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                home = f;
            }
        }
        assertNotNull("home page on screen", home);
        assertTrue(home.isVisible());
        assertNotNull(main.findViewById(R.id.nav_view));
    }
}
