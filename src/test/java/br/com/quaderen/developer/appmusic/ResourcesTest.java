/*
 * Walks the source resource folders and fails on the first layout, binding class or menu that
 * throws, naming it in the AssertionError. File names are read relative to the working directory,
 * sorted, and mapped to resource ids or class names. The test therefore covers the files on disk
 * when it runs from the module root.
 */
package br.com.quaderen.developer.appmusic;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Arrays;

/** Every layout inflates, every binding class binds its layout and every menu opens, under the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * File.list gives names in no set order, so sorting makes the first failing resource the same
     * on every run. A missing directory makes list return null, and then the sort throws.
     */
    private static String[] names(String dir) {
        String[] files = new File(dir).list();
        Arrays.sort(files);
        return files;
    }

    @Test
    public void layoutsBindingsAndMenusOpen() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        // The theme is set before setup creates the window, so AppCompat and Material widgets in
        // the layouts find the theme attributes they require.
        activity.setTheme(R.style.Application);
        controller.setup();
        LayoutInflater inflater = activity.getLayoutInflater();
        String pkg = activity.getPackageName();
        FrameLayout parent = new FrameLayout(activity);
        // Layouts are inflated against this parent so their root layout params are resolved, then
        // measured inside it.
        activity.setContentView(parent);

        for (String file : names("src/main/res/layout")) {
            String name = file.replace(".xml", "");
            int id = activity.getResources().getIdentifier(name, "layout", pkg);
            try {
                // Inflated without attaching, then added alone after removeAllViews, so each
                // layout is measured and laid out with nothing else in the parent.
                View v = inflater.inflate(id, parent, false);
                parent.removeAllViews();
                parent.addView(v);
                // An exact 1080 by 1920 size makes onMeasure and onLayout run with real bounds.
                parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                parent.layout(0, 0, 1080, 1920);
                // Notification layouts are also applied as RemoteViews, which allows only the view
                // classes RemoteViews supports. A layout that inflates normally can still fail
                // here.
                if (name.startsWith("layout_notification")) {
                    new RemoteViews(pkg, id).apply(activity, parent);
                }
            } catch (Throwable t) {
                throw new AssertionError("layout " + name, t);
            }
        }

        for (String file : names("src/main/java/br/com/quaderen/developer/appmusic/databinding")) {
            String name = file.replace(".java", "");
            try {
                // Each generated binding class is expected to have a static
                // inflate(LayoutInflater); invoke gets null as its receiver for that reason.
                Object binding = Class.forName(pkg + ".databinding." + name)
                        .getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                assertNotNull(binding);
            } catch (Throwable t) {
                // Method.invoke wraps whatever inflate throws in an InvocationTargetException, so
                // the cause is reported when present.
                throw new AssertionError("binding " + name, t.getCause() != null ? t.getCause() : t);
            }
        }

        for (String file : names("src/main/res/menu")) {
            String name = file.replace(".xml", "");
            int id = activity.getResources().getIdentifier(name, "menu", pkg);
            try {
                // The bottom navigation menu goes into a BottomNavigationView, which rejects more
                // items than it can show; every other menu is inflated into a Toolbar. Both must
                // end up with at least one item.
                if (name.equals("menu_navegacao")) {
                    BottomNavigationView nav = new BottomNavigationView(activity);
                    nav.inflateMenu(id);
                    assertTrue(nav.getMenu().size() > 0);
                } else {
                    Toolbar toolbar = new Toolbar(activity);
                    toolbar.inflateMenu(id);
                    assertTrue(toolbar.getMenu().size() > 0);
                }
            } catch (Throwable t) {
                throw new AssertionError("menu " + name, t);
            }
        }
    }
}
