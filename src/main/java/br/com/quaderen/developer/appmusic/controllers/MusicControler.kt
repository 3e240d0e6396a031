/*
 * Serves favorites and playback history for music screens, with each action handed to a repository
 * built from the held context. Unlike FavoriteControler, only adding a favorite shows a toast, and
 * removal is silent.
 */
package br.com.quaderen.developer.appmusic.controllers

import android.content.Context
import android.widget.Toast
import br.com.quaderen.developer.appmusic.R
import br.com.quaderen.developer.appmusic.models.Music
import br.com.quaderen.developer.appmusic.models.MusicPlaylist
import br.com.quaderen.developer.appmusic.repositories.FavoriteRepository
import br.com.quaderen.developer.appmusic.repositories.HistoryRepository
import br.com.quaderen.developer.appmusic.repositories.MusicRepository
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil
import java.util.Date

class MusicControler(private val context: Context ) {

    private val favoriteRepository = FavoriteRepository(context)
    private val musicRepository = MusicRepository(context)

    private val historyRepository = HistoryRepository(context)

    fun addFavorite(music: Music) {
        favoriteRepository.addFavoriteMusicMemory(music)
        AlertUtil.showAlert(Toast.makeText(context, context.getString(R.string.msg_add_favorite), Toast.LENGTH_LONG), context)
    }
    /**
     * Returns MusicPlaylist items from the deprecated getter, not the Music list that
     * FavoriteControler returns.
     */
    fun getFavoriteMusics(): List<MusicPlaylist> {
        return favoriteRepository.getFavoriteMusicsMemoryDeprecated()
    }
    fun isFavorite(music: Music): Boolean {
        return favoriteRepository.isFavorite(music)
    }
    fun removeFavorite(music: Music) {
        favoriteRepository.removeFavorite(music)
    }


    fun addHistory(music: Music){
        // Each entry is stamped with the current time as a decimal string of milliseconds since
        // the epoch.
        historyRepository.insertMusicHistorico(music,Date().time.toString())
    }

    /**
     * The limit is passed unchanged to the repository, which decides how it caps the list.
     */
    fun getMusicHistory(limit: Int):List<Music> {
        return historyRepository.getMusicHistoryMemory(limit)

    }
    fun removeHistory(music: Music){
        historyRepository.deleteMusicHistorico(music)
    }
}
