/*
 * Keeps finished download missions in a SQLite table keyed by folder and file name, so each row
 * stands for one file. addMission writes or replaces a mission's row. loadMissions rebuilds
 * completed missions from the rows, oldest first. deleteMission drops the row with the same key.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import downloader.DownloadMission;

/** The finished download missions, one row per file, in their own SQLite database. */
public class DataSource extends SQLiteOpenHelper {
    private static final String TABLE = "missions";

    public DataSource(Context context) {
        super(context, "downloads.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key on location and name makes a second insert for the same file collide,
        // and addMission resolves that by replacing the row.
        db.execSQL("CREATE TABLE " + TABLE + " (location TEXT NOT NULL, name TEXT NOT NULL, url TEXT,"
                + " length INTEGER, timestamp INTEGER, PRIMARY KEY (location, name))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<DownloadMission> loadMissions() {
        List<DownloadMission> missions = new ArrayList<>();
        // Rows come back ordered by timestamp, oldest first, and the column order in this
        // projection fixes the indexes read below.
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"url", "location", "name", "length", "timestamp"},
                null, null, null, null, "timestamp")) {
            while (c.moveToNext()) {
                DownloadMission mission = new DownloadMission(c.getString(0), c.getString(1), c.getString(2));
                // Each row is read back as a completed mission, so done is set equal to length and
                // finished is set.
                mission.length = mission.done = c.getLong(3);
                mission.timestamp = c.getLong(4);
                mission.finished = true;
                missions.add(mission);
            }
        }
        return missions;
    }

    public void addMission(DownloadMission mission) {
        ContentValues values = new ContentValues();
        values.put("url", mission.url);
        values.put("location", mission.location);
        values.put("name", mission.name);
        values.put("length", mission.length);
        values.put("timestamp", mission.timestamp);
        // CONFLICT_REPLACE swaps out an existing row for the same location and name instead of
        // failing.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteMission(DownloadMission mission) {
        getWritableDatabase().delete(TABLE, "location = ? AND name = ?", new String[]{mission.location, mission.name});
    }
}
