/*
 * A closeable target that opens an OutputStream on request, possibly throwing
 * FileNotFoundException.
 */
package br.com.quaderen.developer.appmusic.converter_app.worker

import java.io.Closeable
import java.io.OutputStream

interface SourceOutputStream : Closeable {
    @Throws(java.io.FileNotFoundException::class)
    fun openOutputStream(): OutputStream
}
