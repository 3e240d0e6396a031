/*
 * Passes favorite actions to FavoriteRepository's in-memory store and adds user feedback. Adding
 * and removing each show a long toast through AlertUtil, the membership check logs its answer, and
 * the list read passes straight through.
 */
package br.com.quaderen.developer.appmusic.controllers

import android.content.Context
import android.widget.Toast
import br.com.quaderen.developer.appmusic.R
import br.com.quaderen.developer.appmusic.models.Music
import br.com.quaderen.developer.appmusic.repositories.FavoriteRepository
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil

class FavoriteControler(private val context: Context ) {

    private val favoriteRepository = FavoriteRepository(context)

    fun addFavorite( music: Music) {
        favoriteRepository.addFavoriteMusicMemory(music)
        AlertUtil.showAlert(Toast.makeText(context, context.getString(R.string.msg_add_favorite), Toast.LENGTH_LONG), context)
    }
    fun getFavoriteMusics(): List<Music> {
        return favoriteRepository.getFavoriteMusicsMemory()
    }
    /**
     * The logged value is the same one returned, so logging never changes the result.
     */
    fun isFavorite(music: Music): Boolean {
        val result = favoriteRepository.isFavorite(music)
        AlertUtil.log("isFavorite",result.toString())
        return result
    }
    fun removeFavorite(music: Music) {
        favoriteRepository.removeFavorite(music)
        AlertUtil.showAlert(Toast.makeText(context, context.getString(R.string.msg_remove_favorite), Toast.LENGTH_LONG), context)
    }

}
