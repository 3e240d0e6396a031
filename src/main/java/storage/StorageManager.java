package storage;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;
import data.DataSource;
import downloader.DownloadManager;
import downloader.DownloadMission;

/**
 * The app's DownloadManager: missions run through the shared download client, finished ones are
 * kept in the DataSource so their files are still known after a restart.
 */
public class StorageManager implements DownloadManager {
    private final List<DownloadMission> mMissions = new ArrayList<>();
    private final DataSource mDataSource;
    private final Context mContext;
    private final DownloadMission.MissionListener mListener = new DownloadMission.MissionListener() {
        @Override
        public void onProgressUpdate(DownloadMission downloadMission, long done, long delta) {
        }

        @Override
        public void onFinish(DownloadMission downloadMission) {
            // Only finished missions reach the database.
            mDataSource.addMission(downloadMission);
        }

        @Override
        public void onError(DownloadMission downloadMission, int errCode) {
        }
    };

    public StorageManager(ArrayList<String> searchDirs, DataSource dataSource, Context context) {
        mDataSource = dataSource;
        mContext = context;
        // Rows whose file no longer exists are dropped from the database.
        for (DownloadMission mission : dataSource.loadMissions()) {
            if (mission.getDownloadedFile().exists()) {
                mMissions.add(mission);
            } else {
                dataSource.deleteMission(mission);
            }
        }
        // Downloads are not resumed: the part files an interrupted run left in the folders go
        for (String dir : searchDirs) {
            // listFiles gives null for a missing or unreadable folder.
            File[] parts = new File(dir).listFiles((d, n) -> n.endsWith(DownloadMission.PART));
            if (parts != null) {
                for (File part : parts) part.delete();
            }
        }
    }

    @Override
    public synchronized DownloadMission startMission(String url, String location, String name, boolean isAudio, int threads) {
        for (int i = 0; i < mMissions.size(); i++) {
            DownloadMission old = mMissions.get(i);
            if (old.location.equals(location) && old.name.equals(name)) {
                // The same file asked for again while it downloads: that mission goes on
                if (old.running) return old;
                // A stopped or finished mission for the same file is replaced, and its row is
                // dropped.
                mMissions.remove(i);
                mDataSource.deleteMission(old);
                break;
            }
        }
        // Audio and video are fetched the same way; the callers choose the folder and name
        DownloadMission mission = new DownloadMission(url, location, name);
        mission.timestamp = System.currentTimeMillis();
        mission.addListener(mListener);
        mMissions.add(mission);
        // The mission is in the list before it starts, so getCount and getMission already see it.
        mission.start(StaticValues.getInstance().getOkHttpDownload(mContext), threads);
        return mission;
    }

    @Override
    public synchronized int getCount() {
        return mMissions.size();
    }

    @Override
    public synchronized DownloadMission getMission(int i) {
        return mMissions.get(i);
    }

    @Override
    public synchronized void deleteMission(int i) {
        DownloadMission mission = mMissions.remove(i);
        mission.pause();
        // Both names are deleted, because the mission may have stopped before or after the rename.
        mission.getDownloadedFile().delete();
        new File(mission.location, mission.name + DownloadMission.PART).delete();
        mDataSource.deleteMission(mission);
    }

    /** Stops the mission's transfer (the service is going away). */
    public synchronized void release(int i) {
        // Unlike deleteMission, this keeps the mission in the list and leaves its files.
        mMissions.get(i).pause();
    }
}
