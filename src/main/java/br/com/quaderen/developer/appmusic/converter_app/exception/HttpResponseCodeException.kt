package br.com.quaderen.developer.appmusic.converter_app.exception

import java.io.IOException

/**
 * An HTTP answer outside 2xx: its [code], status message and error [body].
 */
class HttpResponseCodeException(val code: Int, message: String, val body: String) :
    IOException("HTTP $code $message")
