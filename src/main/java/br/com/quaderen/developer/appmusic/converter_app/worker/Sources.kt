/*
 * Adapts an already-open InputStream into a SourceInputStream, so code expecting the interface can
 * take a plain stream.
 */
package br.com.quaderen.developer.appmusic.converter_app.worker

import br.com.quaderen.developer.appmusic.converter_app.util.closeQuietly
import java.io.InputStream

object Sources {
    // Create a SourceInputStream from a source regular InputStream.
    fun from(inputStream: InputStream): SourceInputStream {
        return object : SourceInputStream {
            override fun openInputStream(): InputStream {
                // Hands back the same stream on every call, so a second reader continues where the
                // first stopped.
                return inputStream
            }

            override fun close() {
                inputStream.closeQuietly()
            }
        }
    }
}
