/* Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.FFmpegSession: one run of a command. */
package com.arthenica.ffmpegkit;

public final class FFmpegSession {

    private final long sessionId;
    private volatile boolean cancelled;
    private volatile ReturnCode returnCode;

    FFmpegSession(long sessionId) {
        this.sessionId = sessionId;
    }

    public long getSessionId() {
        return sessionId;
    }

    /** Null until the session has ended. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    void cancel() {
        cancelled = true;
    }

    boolean isCancelled() {
        return cancelled;
    }

    void complete(ReturnCode returnCode) {
        this.returnCode = returnCode;
    }
}
