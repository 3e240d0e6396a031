package br.com.quaderen.developer.appmusic.repositories

import br.com.quaderen.developer.appmusic.models.ResponseHttp
import br.com.quaderen.developer.appmusic.utils.Constants
import br.com.quaderen.developer.appmusic.utils.conections.MyHttp
import org.json.JSONObject

/**
 * Where the audio url of a YouTube video comes from: YouTube's player API (streamingData), asked
 * from the app or from the watch page in the WebView, or the app's back end ({"l": url}).
 */
class ExtractorRepository {

    /**
     * Player API request body naming the ANDROID client; the same JSON is used by the app request
     * and by the page script.
     */
    private fun playerRequest(videoId: String): JSONObject = JSONObject()
            .put("videoId", videoId)
            .put("context", JSONObject().put("client", JSONObject()
                    .put("clientName", "ANDROID")
                    .put("clientVersion", "19.09.37")))

    /**
     * Script for the loaded watch page: asks the player API and gives the url of the itag 140 audio
     * (or null) to the page's HTMLOUT bridge.
     */
    fun getScriptFetchYoutubeVideo(videoId: String, apiKey: String): String {
        // The JSON sits inside a single-quoted JS string, so its single quotes are escaped. The
        // relative path sends the request to the host of the loaded page. itag is compared with
        // ==, so a number or a numeric string both match.
        return "fetch('/youtubei/v1/player?key=" + apiKey + "', {method: 'POST', headers: {'Content-Type': 'application/json'}, body: '" +
                playerRequest(videoId).toString().replace("'", "\\'") + "'})" +
                ".then(function (r) { return r.json(); }).then(function (j) {" +
                " var f = ((j.streamingData || {}).adaptiveFormats || []).filter(function (a) { return a.itag == 140; })[0];" +
                " window.HTMLOUT.processHTML(f ? f.url : null); });"
    }

    suspend fun fetchYoutubeVideo(videoId: String, apiKey: String): ResponseHttp? {
        return MyHttp.post("https://www.youtube.com/youtubei/v1/player?key=$apiKey", playerRequest(videoId), mapOf<String, String>())
    }

    /**
     * Metodo para pegar o link do audio do video no servidor do app
     */
    suspend fun getLinkByMyServer(id: String): ResponseHttp? {
        // Sent without a token, so it works with no logged user.
        return MyHttp.get(Constants.getUrlServerPort() + "/link/" + id, null)
    }
}
