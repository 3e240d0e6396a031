package br.com.quaderen.developer.appmusic;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.quaderen.developer.appmusic.pagers.MainFragment;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppTestBase {

    @Test
    public void startShowsHomeWithBottomNavigation() {
        Main main = startMain().get();
        Fragment home = null;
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
