package br.com.quaderen.developer.appmusic.utils.download;

import android.app.Activity;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import downloader.DownloadManager;
import downloader.DownloadMission;

/**
 * Cancelled downloads waiting to be deleted. A mission is kept by the path of its file, so the
 * list survives in the fragment's saved state; deletePending() (run off the UI thread when the
 * screen closes) takes each one out of the download manager and removes what it wrote.
 */
public class DeleteDownloadManager {
    private static final String KEY_STATE = "delete_download_manager_pending";
    /**
     * A mission added twice is kept once, and paths are handled in the order they were added.
     */
    private final Set<String> pending = new LinkedHashSet<>();
    private DownloadManager downloadManager;

    /**
     * The activity is not kept.
     */
    public DeleteDownloadManager(Activity activity) {
    }

    public void setDownloadManager(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    public synchronized void add(DownloadMission mission) {
        if (mission != null) {
            pending.add(mission.getDownloadedFile().getAbsolutePath());
        }
    }

    public synchronized void restoreState(Bundle savedInstanceState) {
        ArrayList<String> saved = savedInstanceState == null ? null : savedInstanceState.getStringArrayList(KEY_STATE);
        if (saved != null) pending.addAll(saved);
    }

    public synchronized void saveState(Bundle outState) {
        outState.putStringArrayList(KEY_STATE, new ArrayList<>(pending));
    }

    /**
     * Removes each pending path's mission from the manager, if it has one, then deletes the file
     * and its ".giga" part file either way. The set is emptied at the end, so a second call does
     * nothing.
     */
    public synchronized void deletePending() {
        for (String path : pending) {
            if (downloadManager != null) {
                for (int i = 0; i < downloadManager.getCount(); i++) {
                    if (path.equals(downloadManager.getMission(i).getDownloadedFile().getAbsolutePath())) {
                        // The loop stops at the first match, so deleting by index never skips over
                        // a shifted mission.
                        downloadManager.deleteMission(i);
                        break;
                    }
                }
            }
            // Whatever the manager left: the file and the ".giga" part file beside it
            new File(path).delete();
            new File(path + ".giga").delete();
        }
        pending.clear();
    }
}
