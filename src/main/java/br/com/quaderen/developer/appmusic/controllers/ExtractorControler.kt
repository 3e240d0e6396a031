/*
 * Resolves a stream link for a video id in one of three ways. The first posts WebView work on a
 * shared handler, which loads the watch page and runs a script built by the repository. The second
 * calls the repository's HTTP fetch and pulls an audio format url out of the JSON. The third asks
 * getLinkByMyServer and reads one field. Both HTTP routes pass the response through
 * ResponseHttp.resposeIsValid with the held context and need code 200; anything else gives null.
 */
package br.com.quaderen.developer.appmusic.controllers

import android.content.Context
import br.com.quaderen.developer.appmusic.models.ResponseHttp
import br.com.quaderen.developer.appmusic.repositories.ExtractorRepository
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues
import org.json.JSONObject

class ExtractorControler(var context: Context) {

    val extractorRepository: ExtractorRepository = ExtractorRepository()

    suspend fun fetchYoutubeVideoWebview(videoId: String, apiKey: String) {
        // The block is only posted to durationHandler, so this returns before the page loads or
        // the script runs; no result comes back through this method.
        StaticValues.getInstance().durationHandler.post {
            val webViewExtractor = StaticValues.getInstance().webViewExtractor
            val script = extractorRepository.getScriptFetchYoutubeVideo(videoId, apiKey)
            val url = "https://www.youtube.com/watch?v=$videoId"
            webViewExtractor.execute(url)
            webViewExtractor.runJavaScript(script)
        }
    }

    suspend fun fetchYoutubeVideo(videoId: String, apiKey: String): String? {
        val response = extractorRepository.fetchYoutubeVideo(videoId, apiKey)
        if (ResponseHttp.resposeIsValid(response, context))
            // Reached only after the validity check passes; any code other than 200 falls through
            // to null.
            if (response!!.code == 200) {
                return getLinkFromFetchYoutubeVideo(response.body)
            }
        return null
    }

    /**
     * For adaptiveFormats [{mimeType "video/mp4", itag 137}, {mimeType "audio/mp4", itag 140, url
     * "u"}], the loop skips the first entry and returns "u". Malformed JSON, a missing key or a
     * format without mimeType or itag throws, and the catch turns that into null for the whole
     * search.
     */
    fun getLinkFromFetchYoutubeVideo(responseBody: String): String? {
        try {
            val json = JSONObject(responseBody)
            val streamingData = json.getJSONObject("streamingData")
            val adaptiveFormats = streamingData.getJSONArray("adaptiveFormats")

            for (i in 0 until adaptiveFormats.length()) {
                val format = adaptiveFormats.getJSONObject(i)
                val mimeType = format.getString("mimeType")
                val itag = format.getInt("itag")
                AlertUtil.log("getLinkFromFetchYoutubeVideo", "mimeType: $mimeType, itag: $itag")

                if (mimeType.startsWith("audio/") && itag == 140) {
                    return format.getString("url")
                }
            }
        }catch (e: Exception){
            return null
        }

        return null
    }

    suspend fun getLinkFromServerApp(id: String): String? {
        val response = extractorRepository.getLinkByMyServer(id)
        if (ResponseHttp.resposeIsValid(response, context))
            if (response!!.code == 200) {
                // This parse is outside any try, so a malformed body or a missing "l" key throws
                // to the caller instead of returning null.
                val json = JSONObject(response.body)
                return  json.getString("l")
            }
        return null
    }
}
