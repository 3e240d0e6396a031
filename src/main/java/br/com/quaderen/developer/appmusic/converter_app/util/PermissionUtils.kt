/*
 * Reports whether every permission in appPermissions is granted; runtime checks only happen from
 * API 23.
 */
package br.com.quaderen.developer.appmusic.converter_app.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

val appPermissions = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

fun hasWriteStoragePermission(context: Context): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        appPermissions.forEach {
            // Stops at the first denied permission.
            if (context.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED) return false
        }
        return true
    }
    // Older releases grant these at install.
    return true
}
