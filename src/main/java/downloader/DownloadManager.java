package downloader;

/**
 * The download engine the app talks to: it starts missions and keeps the list of them, so a
 * mission can be found again by its index and deleted with what it wrote.
 */
public interface DownloadManager {

    /**
     * Starts downloading url into the file location/name, split over threads parts when the
     * server answers ranges, and returns the mission that reports its progress.
     */
    DownloadMission startMission(String url, String location, String name, boolean isAudio, int threads);

    /**
     * Valid indexes for getMission and deleteMission run from 0 to getCount() - 1.
     */
    int getCount();

    /**
     * The index counts the missions in the order they were added.
     */
    DownloadMission getMission(int i);

    /** Stops the mission, removes it from the list and deletes its file. */
    void deleteMission(int i);
}
