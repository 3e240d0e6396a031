/*
 * Turns an HTTP response into a Crashlytics non-fatal report, choosing the exception type from its
 * URL.
 */
package br.com.quaderen.developer.appmusic.utils.helper

import br.com.quaderen.developer.appmusic.models.ResponseHttp
import com.google.firebase.crashlytics.FirebaseCrashlytics

class FirebaseUtil {
    companion object {
        @JvmStatic
        fun sendError(responseHttp: ResponseHttp) {
            val mensage = ("code: " + responseHttp.code + ";; method: " + responseHttp.method
                    + ";; url:" + responseHttp.url + ";; jsonparams: " + responseHttp.jsonparams
                    + " ;; response: " + responseHttp.body)
            AlertUtil.log("erroServer", mensage)
            // The order matters because any URL containing "/playlist/musica" also contains
            // "/playlist". For example, ".../playlist/musica/3" gives AddMusicaException, a URL
            // with "login" anywhere gives UsuarioException, and anything else gives a plain
            // Exception.
            val throwable: Exception = if (responseHttp.url.contains("/playlist/musica")) {
                AddMusicaException(mensage)
            } else if (responseHttp.url.contains("login")) {
                UsuarioException(mensage)
            } else if (responseHttp.url.contains("/playlist")) {
                PlaylistException(mensage)
            } else {
                Exception(mensage)
            }
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }
}
