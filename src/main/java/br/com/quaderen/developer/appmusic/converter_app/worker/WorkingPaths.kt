package br.com.quaderen.developer.appmusic.converter_app.worker

import android.content.Context
import br.com.quaderen.developer.appmusic.converter_app.util.ensureDirExists
import java.io.File

/** Where a conversion job keeps its temporary files (cacheDir) and what must survive it (persistentDir). */
class WorkingPaths(val cacheDir: File, val persistentDir: File)

fun makeWorkingPaths(context: Context): WorkingPaths {
    val persistentDir = context.getDir("files", Context.MODE_PRIVATE)
    val cacheDir: File = try {
        // The null result from getExternalFilesDir, or any failure creating it, falls back to a
        // private internal directory.
        context.getExternalFilesDir("temp")!!.ensureDirExists()
    } catch (t: Throwable) {
        context.getDir("temp", Context.MODE_PRIVATE)
    }
    return WorkingPaths(cacheDir, persistentDir)
}

/**
 * For example, index 2 gives "input2" inside the job directory.
 */
fun makeInputTempFile(jobTempDir: File, inputIndex: Int) = File(jobTempDir, "input$inputIndex")
