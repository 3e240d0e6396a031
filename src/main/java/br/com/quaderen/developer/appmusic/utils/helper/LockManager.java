package br.com.quaderen.developer.appmusic.utils.helper;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

/**
 * Keeps the CPU (partial wake lock) and the Wi-Fi radio awake while music streams. Both locks
 * are not reference counted: one release undoes any number of acquires.
 */
public class LockManager {
    private final PowerManager.WakeLock wakeLock;
    private final WifiManager.WifiLock wifiLock;

    public LockManager(Context context) {
        // The application context, so the locks don't hold on to an activity.
        Context app = context.getApplicationContext();
        PowerManager pm = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "appmusic:player");
        wakeLock.setReferenceCounted(false);
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "appmusic:player");
        wifiLock.setReferenceCounted(false);
    }

    public void acquireWifiAndCpu() {
        // Acquired with no timeout: both locks stay held until releaseWifiAndCpu.
        if (!wakeLock.isHeld()) wakeLock.acquire();
        if (!wifiLock.isHeld()) wifiLock.acquire();
    }

    public void releaseWifiAndCpu() {
        // The isHeld checks make a release with nothing held a no-op.
        if (wakeLock.isHeld()) wakeLock.release();
        if (wifiLock.isHeld()) wifiLock.release();
    }
}
