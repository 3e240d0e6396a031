/*
 * A closeable source that opens an InputStream on request, possibly throwing
 * FileNotFoundException.
 */
package br.com.quaderen.developer.appmusic.converter_app.worker

import java.io.Closeable
import java.io.InputStream

interface SourceInputStream : Closeable {
    @Throws(java.io.FileNotFoundException::class)
    fun openInputStream(): InputStream
}
