package br.com.quaderen.developer.appmusic.utils;

import android.app.Activity;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

public class StorageUtil {

    /**
     * Root paths of the mounted storages (internal first, then SD cards), e.g.
     * "/storage/emulated/0" and "/storage/ABCD-1234". They come from the app's own folder on each
     * storage, ".../Android/data/<package>/files", cut before "/Android/".
     */
    public static String[] getsdCards(Activity activity) {
        Set<String> roots = new LinkedHashSet<>();
        for (File dir : ContextCompat.getExternalFilesDirs(activity, null)) {
            // An entry is null when that storage is not mounted, so it is skipped.
            if (dir == null) continue;
            String path = dir.getAbsolutePath();
            int cut = path.indexOf("/Android/");
            // The set keeps first-seen order and drops duplicates. A path without "/Android/"
            // after its first character is kept whole.
            roots.add(cut > 0 ? path.substring(0, cut) : path);
        }
        // Falls back to the primary storage, so the array is never empty.
        if (roots.isEmpty()) {
            roots.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        return roots.toArray(new String[0]);
    }
}
