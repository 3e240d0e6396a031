package br.com.quaderen.developer.appmusic.utils.helper;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import br.com.quaderen.developer.appmusic.interfaces.Async;

/**
 * Does the work of an AsyncTask: execute() runs async.onBackground() on a worker thread and then
 * async.onMainThread() on the UI thread. The tasks share one pool of worker threads.
 */
public class MTask {
    /**
     * Threads are made as needed and reused, with no limit on how many tasks run at once.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Async async;

    public MTask(Async async) {
        this.async = async;
    }

    public void execute() {
        EXECUTOR.execute(() -> {
            try {
                // An Exception is printed, and onMainThread still runs after it.
                async.onBackground();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // onMainThread always runs after onBackground has returned or thrown an Exception.
            new Handler(Looper.getMainLooper()).post(async::onMainThread);
        });
    }
}
