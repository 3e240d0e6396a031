/*
 * Turns byte counts into text with binary units, two decimals and the dot separator of Locale.US.
 */
package util;

import java.util.Locale;

/**
 * Sizes and speeds of a download as the notification shows them.
 */
public final class ByteFormatter {

    private ByteFormatter() {
    }

    public static String formatBytes(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        } else if (bytes < 1024 * 1024) {
            // For 1536 bytes, 1536 / 1024 = 1.5, which is shown as 1.50 kB.
            return String.format(Locale.US, "%.2f kB", bytes / 1024d);
        } else if (bytes < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.2f MB", bytes / 1024d / 1024d);
        }
        return String.format(Locale.US, "%.2f GB", bytes / 1024d / 1024d / 1024d);
    }

    public static String formatSpeed(float bytesPerSecond) {
        // The fraction of a byte per second is dropped before formatting.
        return formatBytes((long) bytesPerSecond) + "/s";
    }
}
