/*
 * Downloads one URL to a file on background threads, optionally splitting it into byte ranges
 * fetched in parallel. start sets running and spawns a coordinating thread. download sends an
 * open-ended range request and decides from the answer whether to split. It starts one worker per
 * extra part, writes the first part itself, and renames the part file once all workers have
 * joined. The threads share done, running and the call list; pause and fail clear running and
 * cancel calls, which ends every write loop.
 */
package downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One file downloaded over HTTP on background threads. When the server answers ranges the file is
 * fetched in as many parts as threads at once; otherwise in one stream. The bytes go to
 * "name.giga" beside the file, which takes its real name once complete. Listeners hear of progress,
 * the end and errors on the main thread.
 */
public class DownloadMission {
    /** A part was asked for by range and the server answered without one. */
    public static final int ERROR_SERVER_UNSUPPORTED = 206;
    public static final int ERROR_UNKNOWN = 233;
    public static final String PART = ".giga";
    private static final long PROGRESS_INTERVAL = 500;

    public interface MissionListener {
        void onProgressUpdate(DownloadMission downloadMission, long done, long delta);

        void onFinish(DownloadMission downloadMission);

        void onError(DownloadMission downloadMission, int errCode);
    }

    public String url;
    public String location;
    public String name;
    public long timestamp;
    public long done;
    public long length;
    // -1 while there is no error; otherwise the HTTP status or one of the ERROR_ codes
    public int errCode = -1;
    public boolean finished;
    /**
     * Each worker's write loop reads this flag without a lock, hence volatile, and clearing it
     * stops all the loops.
     */
    public volatile boolean running;
    /**
     * lastDone and lastTime hold the done count and the clock at the last progress post, and the
     * next delta is measured from them.
     */
    private long lastDone;
    private long lastTime;
    private final List<MissionListener> listeners = new ArrayList<>();
    private final List<Call> calls = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadMission(String url, String location, String name) {
        this.url = url;
        this.location = location;
        this.name = name;
    }

    public File getDownloadedFile() {
        return new File(location, name);
    }

    public synchronized void addListener(MissionListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void removeListener(MissionListener listener) {
        listeners.remove(listener);
    }

    public void start(OkHttpClient client, int threads) {
        running = true;
        // A threads value below 1 is raised to 1, which gives a single stream.
        new Thread(() -> download(client, Math.max(1, threads)), "DownloadMission " + name).start();
    }

    /** Stops the transfer; the mission reports nothing more. */
    public void pause() {
        running = false;
        synchronized (calls) {
            for (Call call : calls) call.cancel();
        }
    }

    private void download(OkHttpClient client, int threads) {
        File part = new File(location, name + PART);
        List<Thread> workers = new ArrayList<>();
        try {
            part.getParentFile().mkdirs();
            // Creates the part file empty, or truncates one left by an earlier run, before any
            // part seeks into it.
            new FileOutputStream(part).close();
            synchronized (this) {
                done = 0;
                lastDone = 0;
            }
            // The first request asks for bytes=0-, so a server that answers ranges reveals the
            // total length in Content-Range.
            Response response = open(client, 0, -1);
            if (!response.isSuccessful()) {
                response.close();
                fail(response.code());
                return;
            }
            // "bytes 0-999/1000" when the server answers ranges
            String range = response.header("Content-Range");
            boolean ranges = response.code() == 206 && range != null && range.matches("bytes \\d+-\\d+/\\d+");
            length = ranges ? Long.parseLong(range.substring(range.lastIndexOf('/') + 1)) : response.body().contentLength();
            // Part size is length divided by threads, rounded up. For 1000 bytes over 3 threads
            // the size is 334, so this thread writes 0-333 and the workers take 334-667 and
            // 668-999. Without ranges the size is the whole length and no worker starts.
            long size = ranges && length > 0 ? (length + threads - 1) / threads : length;
            for (long start = size; ranges && start < length; start += size) {
                final long from = start;
                // The last part is clipped to length - 1 when the size does not divide evenly.
                final long to = Math.min(length, start + size) - 1;
                Thread worker = new Thread(() -> {
                    try {
                        Response r = open(client, from, to);
                        if (r.code() != 206) {
                            r.close();
                            fail(ERROR_SERVER_UNSUPPORTED);
                        } else {
                            write(r, part, from, to);
                        }
                    } catch (IOException e) {
                        fail(ERROR_UNKNOWN);
                    }
                });
                workers.add(worker);
                worker.start();
            }
            // The first response is reused for part one, capped at size - 1, or read to its end
            // when the server sent the whole file.
            write(response, part, 0, ranges ? size - 1 : -1);
            for (Thread worker : workers) worker.join();
            // Either a pause or an error has cleared running, and in both cases the mission ends
            // here without reporting a finish.
            if (!running) return;
            // An unknown content length (-1) skips this check, and the length becomes whatever
            // arrived.
            if (length > 0 && done < length) throw new IOException("incomplete " + done + "/" + length);
            length = done;
            File file = getDownloadedFile();
            // Any existing file with the final name is removed first so it cannot stand in the way
            // of the rename.
            file.delete();
            if (!part.renameTo(file)) throw new IOException("rename " + part);
            finished = true;
            running = false;
            mainHandler.post(() -> {
                for (MissionListener listener : listeners()) listener.onFinish(this);
            });
        } catch (Exception e) {
            e.printStackTrace();
            fail(ERROR_UNKNOWN);
        }
    }

    private Response open(OkHttpClient client, long from, long to) throws IOException {
        Call call = client.newCall(new Request.Builder().url(url)
                .header("Range", "bytes=" + from + "-" + (to < 0 ? "" : to)).build());
        synchronized (calls) {
            calls.add(call);
        }
        // The call is registered before running is checked, so a pause either finds it in calls or
        // has already cleared running, and no request escapes a cancel.
        if (!running) call.cancel();
        return call.execute();
    }

    /** Writes the body from the offset from up to to (to -1: to its end). */
    private void write(Response response, File part, long from, long to) throws IOException {
        try (Response r = response; RandomAccessFile out = new RandomAccessFile(part, "rw")) {
            out.seek(from);
            InputStream in = r.body().byteStream();
            byte[] buffer = new byte[8192];
            // left limits the bytes taken from this stream to the part's range, and the cast to
            // int is safe because the value is capped at the buffer size.
            long left = to < 0 ? Long.MAX_VALUE : to - from + 1;
            int read;
            while (running && left > 0 && (read = in.read(buffer, 0, (int) Math.min(buffer.length, left))) != -1) {
                out.write(buffer, 0, read);
                left -= read;
                progress(read);
            }
        }
    }

    private synchronized void progress(int read) {
        done += read;
        long now = System.currentTimeMillis();
        // Posts at most once per PROGRESS_INTERVAL, and because lastTime starts at 0 the very
        // first read posts at once.
        if (now - lastTime >= PROGRESS_INTERVAL) {
            final long doneNow = done;
            // delta counts the bytes since the previous post, not since the previous read.
            final long delta = done - lastDone;
            lastDone = done;
            lastTime = now;
            mainHandler.post(() -> {
                for (MissionListener listener : listeners()) listener.onProgressUpdate(this, doneNow, delta);
            });
        }
    }

    /** The first error stops every part and is the one reported. */
    private void fail(int code) {
        synchronized (this) {
            // Once running is false, a later failure or the IOException from a call that pause
            // cancelled is ignored, so listeners hear at most one error.
            if (!running) return;
            running = false;
            errCode = code;
        }
        pause();
        mainHandler.post(() -> {
            for (MissionListener listener : listeners()) listener.onError(this, code);
        });
    }

    private synchronized List<MissionListener> listeners() {
        // Returns a copy, so callbacks on the main thread can add or remove listeners while the
        // loop runs, without holding this lock.
        return new ArrayList<>(listeners);
    }
}
