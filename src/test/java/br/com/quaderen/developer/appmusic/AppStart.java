package br.com.quaderen.developer.appmusic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: Main opened under Robolectric against the stand-in server, printing the
 * visible views with their ids and texts. Not one of the tests (surefire runs it only when asked).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        Main main = startMain().get();
        // The wait comes from the system property appmusic.wait and defaults to 4000 ms.
        idle(Long.getLong("appmusic.wait", 4000));
        System.out.println("Main started; stand-in server at " + server.baseUrl());
        print(main.getWindow().getDecorView(), 0);
    }

    private static void print(View v, int depth) {
        // An invisible view is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = v.getId() == View.NO_ID ? "" : " #" + idName(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // A view is printed when it has an id or a non-empty text. An empty TextView yields the
        // text " \"\"".
        if (!id.isEmpty() || !text.equals(" \"\"") && !text.isEmpty()) {
            System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + id + text);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), depth + 1);
            }
        }
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return String.valueOf(v.getId());
        }
    }
}
