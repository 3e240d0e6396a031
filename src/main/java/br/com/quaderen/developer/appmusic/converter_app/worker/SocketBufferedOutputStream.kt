/*
 * Buffers writes to a socket's stream and closes the socket itself when the stream closes.
 */
package br.com.quaderen.developer.appmusic.converter_app.worker

import br.com.quaderen.developer.appmusic.converter_app.util.closeQuietly

import java.io.BufferedOutputStream
import java.io.OutputStream
import java.net.Socket

class SocketBufferedOutputStream(private val socket: Socket, stream: OutputStream) :
    BufferedOutputStream(stream) {
    override fun close() {
        try {
            super.close()
        } finally {
            // Runs even if flushing the buffer inside super.close throws, so the socket is always
            // released.
            closeQuietly(socket)
        }
    }
}
