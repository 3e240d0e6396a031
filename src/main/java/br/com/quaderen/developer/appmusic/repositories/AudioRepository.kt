package br.com.quaderen.developer.appmusic.repositories

import android.content.Context
import br.com.quaderen.developer.appmusic.models.User
import br.com.quaderen.developer.appmusic.utils.Constants
import br.com.quaderen.developer.appmusic.utils.conections.MyHttp
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The audio of a YouTube video kept by the back end: confirmed when it played, uploaded when it
 * came from elsewhere, so the back end can hand it out as {"l": url} (ExtractorRepository).
 */
class AudioRepository(private val mContext: Context) {
    /**
     * The logged user is read once, when the repository is built; a login or logout afterwards is
     * not seen by this instance.
     */
    private val user: User? = UserRepository(mContext).getUserLogged()

    /**
     * Metodo para confirmar que o audio do video tocou com esta duracao (segundos)
     *
     * @return true on HTTP 200, null when no response came back
     */
    suspend fun confirmarAudio(idVideo: String, duration: Int): Boolean? {
        val url = Constants.getUrlServerPort() + "/audio/" + idVideo + "/confirmar"
        // Only exactly 200 counts as true; any other status, 201 or a redirect included, gives
        // false.
        return MyHttp.post(url, JSONObject().put("duracao", duration), user?.loginToken)?.let { it.code == 200 }
    }

    /**
     * Blocking OkHttp execute inside a suspend function: the caller must already be off the main
     * thread. use closes the response either way; a non-2xx answer gives null.
     */
    suspend fun downloadAudio(client: OkHttpClient, url: String): ByteArray? {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            return if (response.isSuccessful) response.body?.bytes() else null
        }
    }

    /**
     * Metodo para enviar o audio do video ao servidor
     */
    suspend fun uploadAudio(idVideo: String, client: OkHttpClient, audio: ByteArray): Boolean {
        val request = Request.Builder()
                .url(Constants.getUrlServerPort() + "/audio/" + idVideo)
                .post(audio.toRequestBody("audio/mp4".toMediaType()))
                .addHeader("Authorization", "Bearer " + user?.loginToken)
                .build()
        // True only for a 2xx answer; a network failure throws instead of returning false.
        client.newCall(request).execute().use { return it.isSuccessful }
    }
}
