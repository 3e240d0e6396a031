/*
 * Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.FFmpegKit (a native encoder that no registry
 * here serves). It does the one thing it can without a codec: it reads the command, copies the
 * "-i" input to the output file named last, and ends the session through the app's callback
 * (on the main thread) with SUCCESS, or with a failure code when the copy could not be made.
 */
package com.arthenica.ffmpegkit;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class FFmpegKit {

    private static final AtomicLong ids = new AtomicLong(1);
    private static final Map<Long, FFmpegSession> running = new ConcurrentHashMap<>();
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ffmpeg-kit");
        t.setDaemon(true);
        return t;
    });

    private FFmpegKit() {
    }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback callback) {
        FFmpegSession session = new FFmpegSession(ids.getAndIncrement());
        running.put(session.getSessionId(), session);
        executor.execute(() -> {
            // A cancel is seen only before the run starts; ffmpeg-kit's cancel also stops a
            // running command.
            ReturnCode code = session.isCancelled() ? new ReturnCode(ReturnCode.CANCEL) : run(parseArguments(command));
            running.remove(session.getSessionId());
            session.complete(code);
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.apply(session));
            }
        });
        return session;
    }

    /** Cancels a session that has not finished yet. */
    public static void cancel(long sessionId) {
        FFmpegSession session = running.get(sessionId);
        if (session != null) {
            session.cancel();
        }
    }

    private static ReturnCode run(List<String> args) {
        int in = args.indexOf("-i");
        if (in < 0 || args.size() < in + 3) {
            return new ReturnCode(1);
        }
        File input = new File(args.get(in + 1));
        File output = new File(args.get(args.size() - 1));
        try {
            if (!input.getCanonicalFile().equals(output.getCanonicalFile())) {
                // Copies the input unchanged, where ffmpeg-kit would run the command and write the
                // encoded result.
                Files.copy(input.toPath(), output.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return new ReturnCode(output.isFile() ? ReturnCode.SUCCESS : 1);
        } catch (Exception e) {
            return new ReturnCode(1);
        }
    }

    /** Splits a command line on spaces; double or single quotes keep a path with spaces whole. */
    static List<String> parseArguments(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder current = null;
        char quote = 0;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                } else {
                    current.append(c);
                }
            } else if (c == '"' || c == '\'') {
                quote = c;
                if (current == null) {
                    current = new StringBuilder();
                }
            } else if (c == ' ') {
                if (current != null) {
                    args.add(current.toString());
                    current = null;
                }
            } else {
                if (current == null) {
                    current = new StringBuilder();
                }
                current.append(c);
            }
        }
        if (current != null) {
            args.add(current.toString());
        }
        return args;
    }
}
