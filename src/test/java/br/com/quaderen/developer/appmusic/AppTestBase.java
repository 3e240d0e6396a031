package br.com.quaderen.developer.appmusic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** Starts the stand-in server, points the app at it, and opens Main as the launcher does. */
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The field is static, so later test classes reuse the server started by the first one.
        if (server == null) {
            server = StubServer.start(0);
        }
        // The property is set again for every class because clearSetting removes it after each
        // one.
        System.setProperty("appmusic.server", server.baseUrl());
    }

    @AfterClass
    public static void clearSetting() {
        System.clearProperty("appmusic.server");
    }

    protected static ActivityController<Main> startMain() {
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        // Gives startup work on background threads time to finish and post its results back.
        idle(3000);
        return controller;
    }

    /** Lets the app's background work finish and the main thread run what it posted. */
    protected static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            // Runs what has been posted to the main looper, then sleeps so other threads can make
            // progress, and the loop runs at least once.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
        // One last pass runs what was posted during the final sleep.
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the visible text views below root. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden view hides its whole subtree, so nothing below it is collected.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
