package br.com.quaderen.developer.appmusic.converter_app.util

import java.io.Closeable
import java.io.File
import java.io.IOException

/**
 * Closes [closeable]; a null one and any failure while closing are ignored.
 */
fun closeQuietly(closeable: Closeable?) {
    try {
        closeable?.close()
    } catch (e: Exception) {
    }
}

/**
 * Both functions would compile to a static closeQuietly(Closeable) in this file's class. The JVM
 * name keeps the two apart.
 */
@JvmName("closeQuietlyThis")
fun Closeable.closeQuietly() = closeQuietly(this)

/**
 * Creates the directory (and its parents) when missing; throws when it can't be had.
 */
fun File.ensureDirExists(): File {
    // isDirectory is checked again after a failed mkdirs, as something else may have made it
    // meanwhile. A plain file at the path throws.
    if (!isDirectory && !mkdirs() && !isDirectory) {
        throw IOException("Could not create directory $this")
    }
    return this
}
