/*
 * Fetches song lyrics from a local database, from a JSON search API over HTTP, or by scraping web
 * pages through one shared WebViewExtractor. initWebViewExtractor must run before any
 * WebView-based method, since they all dereference the extractor with !!. The WebView methods
 * answer through LetraListener callbacks. Because they reuse the same extractor, each call
 * replaces the listener and search key left by the previous one. getLetraFromDatabase and
 * saveLetra build the same "title - artist" key, so a saved lyric is found by a later lookup.
 */
package br.com.quaderen.developer.appmusic.repositories

import android.app.Activity
import android.os.Environment
import android.util.Log
import android.view.View
import br.com.quaderen.developer.appmusic.interfaces.LetraListener
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes
import br.com.quaderen.developer.appmusic.models.Letra
import br.com.quaderen.developer.appmusic.models.ResponseHttp
import br.com.quaderen.developer.appmusic.utils.Control
import br.com.quaderen.developer.appmusic.utils.DAO
import br.com.quaderen.developer.appmusic.utils.conections.HttpAsync
import br.com.quaderen.developer.appmusic.utils.conections.MyHttp
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil
import br.com.quaderen.developer.appmusic.utils.helper.WebViewExtractor
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LetraRepository(
    private val activity: Activity
) {
    /**
     * Created by initWebViewExtractor and shared by every scraping method; null until then.
     */
    private var webViewExtractor: WebViewExtractor? = null

    /**
     * Runs on the IO dispatcher and throws before any request when offline. A known idMusica is
     * queried directly by id; otherwise the artist and the digit-free title go into the art and
     * mus parameters. A null response yields null, and other errors are printed and then rethrown
     * to the caller.
     */
    private suspend fun getLetraFromVagalume(music: ItemWithVersoes): Letra? = withContext(Dispatchers.IO) {
        if (!Control.isOnline(activity)) {
            throw Exception("No internet connection")
        }

        try {
            val http = HttpAsync(activity)
            val response = if (music.idMusica != null) {
                http.execute(
                    "https://api.vagalume.com.br/search.php" +
                            "?apikey=" + Control.getKeyVagalume() +
                            "&musid=" + music.idMusica + "&extra=alb,relart,relmus,artpic",
                    "get"
                )
            } else {
                val keyVagalume = Control.getKeyVagalume()
                val artistToUrl = Control.getLinkValid(music.subTitulo)
                // Digits are stripped from the title before searching
                val musicToUrl = Control.getLinkValid(music.titulo.replace("[0-9]"
                    .toRegex(), ""))
                val api = ("https://api.vagalume.com.br/search.php" +
                        "?apikey=" + keyVagalume + "&art=" + artistToUrl +
                        "&mus=" + musicToUrl + "&extra=alb,relart,relmus,artpic")

                http.execute(api, "get")
            }

            response?.let {
                Letra.getLetraVagaLume(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * Any database error is turned into null, so null means either no stored lyric or a failed
     * read.
     */
    fun getLetraFromDatabase(music: ItemWithVersoes): Letra? {
        return try {
            val dao = DAO(activity)
            val letra = dao.getLetra(music.titulo + " - " + music.subTitulo)
            dao.close()
            letra
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Searches for "title - artist lyrics" and passes the extracted page text to
     * Letra.parseGoogleLyrics, reporting null when nothing is extracted. Errors while starting,
     * such as an uninitialised extractor, are only printed and the listener is never called.
     */
    fun getLetraFromGoogle(music: ItemWithVersoes, letraListener: LetraListener) {
        try {
            val url = "https://www.google.com/search?q=" +
                    Control.getLinkValid(music.titulo + " - " + music.subTitulo + " lyrics")

            AlertUtil.log("Letra url", url)

            webViewExtractor!!.setExtractorListener { value ->
                if (value != null) {
                    letraListener.ready(Letra.parseGoogleLyrics(value, music.titulo))
                } else {
                    letraListener.ready(null)
                }
            }

            webViewExtractor!!.execute(url)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The search key is cleared so the whole page is extracted. Progress is switched off and stays
     * off for later calls, because initWebViewExtractor does not reset it. An "erro" result
     * reports null, while a null result leaves the listener uncalled.
     */
    fun getLetraFromLetras(link: String, music: ItemWithVersoes, letraListener: LetraListener) {
        try {
            webViewExtractor!!.setKeySearch(null)
            webViewExtractor!!.useProgress = false

            webViewExtractor!!.setExtractorListener { value ->
                if (value != null) {
                    if (value != "erro") {
                        letraListener.ready(Letra.parseLetrasLyrics(value, music.titulo))
                    } else {
                        AlertUtil.log("Letra erro", "erro2")
                        letraListener.ready(null)
                    }
                }
            }

            webViewExtractor!!.execute(link)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * First step of a two-step scrape: it loads the site's search page, waits for the key
     * "gsc-thumbnail-inside", then pulls a lyrics link out of the result. A missing link, an
     * "erro" result or a null value each end with ready(null).
     */
    fun getSearchFromLetras(music: ItemWithVersoes, letraListener: LetraListener) {
        try {
            val url = ("https://www.letras.mus.br/?q=" +
                    Control.getLinkValid(music.titulo + " " + music.subTitulo + " lyrics"))

            AlertUtil.log("Letra url", url)
            webViewExtractor!!.setKeySearch("gsc-thumbnail-inside")

            webViewExtractor!!.setExtractorListener { value ->
                if (value != null) {
                    if (value != "erro") {
                        val urlLetras = Letra.getLinkLetrasFromLetra(value)
                        AlertUtil.log("Letra urlLetras", "" + urlLetras)

                        // When no link is found the listener is called with null.
                        if (urlLetras != null) {
                            // The follow-up runs on the Main dispatcher because the extractor
                            // drives a WebView, which Android requires on the main thread; it then
                            // swaps in getLetraFromLetras's listener on the same extractor.
                            CoroutineScope(Dispatchers.Main).launch {
                                getLetraFromLetras(urlLetras, music, letraListener)
                            }
                        } else {
                            letraListener.ready(null)
                        }
                    } else {
                        AlertUtil.log("Letra erro", "erro")
                        letraListener.ready(null)
                    }
                } else {
                    letraListener.ready(null)
                }
            }

            webViewExtractor!!.execute(url)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null until initWebViewExtractor has run.
     */
    fun getWebView(): View? {
        if (webViewExtractor != null) {
            return webViewExtractor!!.mWebView
        }
        return null
    }

    /**
     * Repeated calls keep the existing extractor and its current settings.
     */
    fun initWebViewExtractor() {
        if (webViewExtractor == null) {
            webViewExtractor = WebViewExtractor(activity)
            webViewExtractor!!.useProgress = true
        }
    }

    fun saveLetra(letra: Letra, card: ItemWithVersoes) {
        try {
            val dao = DAO(activity)
            dao.insertLetra(letra, card.titulo + " - " + card.subTitulo)
            dao.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces any file of the same name in the public Downloads folder; write failures are only
     * logged.
     */
    fun saveToDownloads(content: String, fileName: String) {
        val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val file = File(downloadDir, fileName)
        try {
            file.writeText(content)
            Log.d("response", "HTML saved to Downloads: ${file.absolutePath}")
        } catch (e: Exception) {
            Log.e("response", "Error saving file: ${e.message}")
        }
    }

    /**
     * Uses a plain HTTP GET on the IO dispatcher instead of the WebView, so the listener is called
     * on a background thread. Only a 200 response is parsed, and its body is also written to
     * Downloads as body.html on every call.
     */
    fun searchInLetras(music: ItemWithVersoes, letraListener: LetraListener) {
        CoroutineScope(Dispatchers.IO).launch {
            val url = ("https://www.letras.mus.br/?q=" +
                    Control.getLinkValid(music.titulo + " " + music.subTitulo + " lyrics"))

            AlertUtil.log("Letra url", url)
            val responseHttp: ResponseHttp? = MyHttp.get(url, null)

            if (responseHttp != null && responseHttp.code == 200) {
                saveToDownloads(responseHttp.body, "body.html")
                val letra = Letra.parseLetrasLyrics(responseHttp.body, music.titulo)
                letraListener.ready(letra)
            } else {
                letraListener.ready(null)
            }
        }
    }
}
