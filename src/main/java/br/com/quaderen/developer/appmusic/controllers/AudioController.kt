/*
 * Offers two fire-and-forget audio jobs, each run on an IO coroutine. One confirms a video's audio
 * duration with the repository. The other downloads audio bytes from a URL and uploads them under
 * the video ID. Both jobs use the shared OkHttpClient from StaticValues. Outcomes are only logged
 * and never returned to the caller.
 */
package br.com.quaderen.developer.appmusic.controllers

import android.content.Context

import br.com.quaderen.developer.appmusic.repositories.AudioRepository
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil.Companion.log
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioController(context: Context) {

    val audioRepository = AudioRepository(context)

    fun confirmarAudio(idVideo: String, duration: Int) {
        log("salvarAudioConfirmarAudio", "" + duration)
        CoroutineScope(Dispatchers.IO).launch {
            val result = audioRepository.confirmarAudio(idVideo, duration)
            // This comparison accepts a nullable Boolean, so a null result is logged as a failure.
            if (result == true) {
                log("salvarAudioConfirmarAudio", "Acao realizada com sucesso")
            } else {
                log("salvarAudioConfirmarAudio", "Falha ao confirmar áudio")
            }
        }
    }


    fun salvarAudio(url: String?, idVideo: String) {
        // It returns before launching a coroutine, so a null or empty URL does no network work.
        if (url.isNullOrEmpty()) {
            log("salvarAudio", "URL do áudio não encontrada")
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val audioBytes = audioRepository.downloadAudio(
                    StaticValues.getInstance().okHttpClient, url)
                if (audioBytes != null) {
                    log("salvarAudio", "Download do áudio concluído, tamanho: ${audioBytes.size} bytes")
                    audioRepository.uploadAudio(idVideo, StaticValues.getInstance().okHttpClient, audioBytes)
                } else {
                    log("salvarAudio", "Erro ao baixar áudio")
                }
            } catch (e: Exception) {
                log("salvarAudio", "Erro ao processar áudio: ${e.message}")
            }
        }
    }


}
