/*
 * Exposes a server socket as a source output: the first openOutputStream call waits for one client
 * and returns a buffered stream over it, reused afterward; close releases both.
 */
package br.com.quaderen.developer.appmusic.converter_app.worker

import timber.log.Timber

import br.com.quaderen.developer.appmusic.converter_app.util.closeQuietly

import java.io.OutputStream
import java.net.ServerSocket

class ServerSocketSourceOutput(
    val serverSocket: ServerSocket,
    timeout: Int = 30_000
) :
    SourceOutputStream {
    // Blocks until a client connects (or the socket timeout expires) on first access
    val outputStream: OutputStream by lazy {
        Timber.d("Start accepting connection: ${serverSocket}")
        // Waits at most the configured timeout, 30,000 ms by default; on expiry this throws
        // SocketTimeoutException and the flag stays false.
        val socket = serverSocket.accept()
        Timber.d("Accepted connection: ${socket}")
        SocketBufferedOutputStream(socket, socket.getOutputStream()).also { acceptedConnection = true }
    }

    var acceptedConnection = false

    init {
        serverSocket.soTimeout = timeout
    }

    override fun close() {
        // Reading outputStream here without a connection would start accept and block during
        // close.
        if (acceptedConnection) {
            closeQuietly(outputStream)
        }
        closeQuietly(serverSocket)
    }

    override fun openOutputStream(): OutputStream {
        return outputStream
    }
}
