/*
 * Chooses the storage permission that fits the running Android version and drives the runtime
 * permission request for it. The caller gets true only when the permission is already held, or
 * when none is needed; otherwise a request or an explanation dialog is started and false comes
 * back. The final answer then arrives in the activity's permission-result callback under the given
 * request code.
 */
package br.com.quaderen.developer.appmusic.utils.helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import br.com.quaderen.developer.appmusic.R;

public class PermitionHelper {


    /**
     * API 33 (TIRAMISU) and above use READ_MEDIA_AUDIO; older versions use READ_EXTERNAL_STORAGE.
     */
    public static String getReadPermitionByBuildVersion() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return Manifest.permission.READ_EXTERNAL_STORAGE;
        } else {
            return Manifest.permission.READ_MEDIA_AUDIO;
        }
    }

    /**
     * Only API 30 and below go through the request flow for WRITE_EXTERNAL_STORAGE. Newer versions
     * return true without asking.
     */
    public static boolean getWritePermitionByBuildVersion(Activity act, String warning, int requestCode) {
        if (Build.VERSION.SDK_INT <= 30) {
            String permition = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            return permitions(act, permition, warning, requestCode);

        } else {
            return true;
        }
    }

    public static boolean permitions(Activity activity, String permition, String warning, int requestCode) {
        AlertUtil.log("permitions", requestCode + " - " + permition);
        // The check is skipped below API 23 (M), so on those versions the method returns true.
        if (ContextCompat.checkSelfPermission(activity, permition) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // The rationale flag is false on the first request and after "don't ask again". In
            // both cases the system request is made directly.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permition)) {
                AlertUtil.log("permitions", "primeira vez");
                ActivityCompat.requestPermissions(activity, new String[]{permition}, requestCode);

            } else {
                // A dialog is not shown on a finishing activity, whose window is going away.
                if (!activity.isFinishing()) {
                    AlertUtil.log("permitions", "ok");
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogStyle);
                    builder.setMessage(warning)
                            .setNegativeButton(activity.getString(R.string.cancelar), null)
                            .setPositiveButton(activity.getString(R.string.ok), (d,w) -> {
                                // This re-request reports its result under request code 1, not
                                // under requestCode.
                                ActivityCompat.requestPermissions(activity, new String[]{permition}, 1);
                            });
                    AlertUtil.showAlert(builder, activity);
                }
            }
            return false;
        } else {
            AlertUtil.log("permitions", "já tem permição");
            return true;
        }
    }

}
