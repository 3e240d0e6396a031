/*
 * Sends HTTP requests through the shared OkHttp client from StaticValues and wraps each response
 * in ResponseHttp. Every request method builds its request, runs it with execute() synchronously
 * on the calling thread, and closes the response in finally, after the ResponseHttp has been built
 * from it. Network and I/O failures come back as null rather than as exceptions. linkIsOK
 * separately probes a URL with HttpURLConnection and reports only whether it answered 200.
 */
package br.com.quaderen.developer.appmusic.utils.conections

import android.content.Context

import br.com.quaderen.developer.appmusic.models.ResponseHttp
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues

import java.net.HttpURLConnection
import java.net.URL

import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import org.json.JSONObject

object MyHttp {

    /**
     * Unlike the other request methods, this one builds the request inside the try, so a malformed
     * url also yields null instead of throwing. A null token is sent as the header value "Bearer
     * null".
     */
    suspend fun get(url: String, accessToken: String?): ResponseHttp? {

        var response: Response? = null

        try {
            val request = Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer $accessToken")
                .build()

            val client = StaticValues.getInstance().okHttpClient
            val call: Call = client.newCall(request)

            response = call.execute()

            // The finally below closes the response only after this constructor has run, so the
            // constructor sees an open body and the caller receives a closed one.
            return ResponseHttp(response, null)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            response?.close()
        }

        return null
    }

    /**
     * A null jsonParams serialises to the text "null" as the body. url!! throws before the try, so
     * a null url reaches the caller as a NullPointerException.
     */
    suspend fun post(url: String?, jsonParams: JSONObject?, accessToken: String?): ResponseHttp? {
        val body = jsonParams.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        val request = Request.Builder()
                .url(url!!)
                .post(body)
                .addHeader("Authorization", "Bearer $accessToken")
                .build()

        val client = StaticValues.getInstance().okHttpClient
        var response: Response? = null

        try {
            response = client
                    .newCall(request)
                    .execute()
            val responseHttp = ResponseHttp(response, jsonParams.toString())

            return responseHttp
        } catch (ex: Exception) {
            return null
        } finally {
            response?.close()
        }
    }

    /**
     * Sends only the given headers and adds no Authorization header; the caller supplies any
     * token.
     */
    suspend fun post(url: String?, jsonParams: JSONObject?, headers: Map<String, String>): ResponseHttp? {
        val body = jsonParams.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        val requestBuilder = Request.Builder()
                .url(url!!)
                .post(body)

        for ((key, value) in headers)
            requestBuilder.addHeader(key, value)

        val request = requestBuilder.build()
        val client = StaticValues.getInstance().okHttpClient

        var response: Response? = null

        return try {
            response = client
                    .newCall(request)
                    .execute()
            ResponseHttp(response, jsonParams.toString())

        } catch (ex: Exception) {
            null
        } finally {
            response?.close()
        }
    }

    /**
     * Same as the token-based post, but uses PUT and requires a non-null token.
     */
    suspend fun update(url: String?, jsonParams: JSONObject?, accessToken: String): ResponseHttp? {
        val body = jsonParams.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        AlertUtil.log("request", body.toString())
        val request = Request.Builder()
                .url(url!!)
                .put(body)
                .addHeader("Authorization", "Bearer $accessToken")
                .build()
        val client = StaticValues.getInstance().okHttpClient
        var response: Response? = null

        return try {
            response = client
                    .newCall(request)
                    .execute()

            ResponseHttp(response, jsonParams.toString())

        } catch (ex: Exception) {
            null
        } finally {
            response?.close()
        }
    }

    /**
     * Sends a DELETE request that carries the JSON as its body.
     */
    suspend fun delete(url: String?, jsonParams: JSONObject?, accessToken: String?): ResponseHttp? {
        val body = jsonParams.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        val request = Request.Builder()
                .url(url!!)
                .delete(body)
                .addHeader("Authorization", "Bearer $accessToken")
                .build()
        val client = StaticValues.getInstance().okHttpClient
        var response: Response? = null

        return try {
            response = client
                    .newCall(request)
                    .execute()

            ResponseHttp(response, jsonParams.toString())

        } catch (ex: Exception) {
            null
        } finally {
            response?.close()
        }
    }

    /**
     * A blocking check that succeeds only on status 200: for example, 204 or 404 gives false, and
     * a timeout after 7000 ms on connect or read is caught and also gives false. On the main
     * thread Android throws NetworkOnMainThreadException, which is caught here too.
     */
    fun linkIsOK(urlString: String?, context: Context): Boolean {
        if (urlString == null)
            return false

        try {
            val connection = URL(urlString).openConnection() as HttpURLConnection
            connection.readTimeout = 7000
            connection.connectTimeout = 7000
            connection.connect()
            val codeUrl = connection.responseCode
            AlertUtil.log("codeUrl", "$codeUrl")
            if (codeUrl == HttpURLConnection.HTTP_OK)
                return true
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return false
    }
}
