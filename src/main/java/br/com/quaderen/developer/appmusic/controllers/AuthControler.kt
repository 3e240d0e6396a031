/*
 * Keeps the logged-in user that UserRepository loads at construction. logout clears the stored
 * login, this field and every playlist in the memory repository, while saveLogin keeps whatever
 * the repository returns.
 */
package br.com.quaderen.developer.appmusic.controllers

import android.content.Context

import br.com.quaderen.developer.appmusic.models.User
import br.com.quaderen.developer.appmusic.repositories.PlaylistMemoryRepository
import br.com.quaderen.developer.appmusic.repositories.UserRepository

class AuthControler(context: Context) {
    private val userRepository: UserRepository = UserRepository(context)
    var userLogged: User? = userRepository.getUserLogged()
        private set
    /**
     * The repository gets the user as read at construction; a later saveLogin does not change that
     * argument.
     */
    private var playlistMemoryRepository: PlaylistMemoryRepository =
        PlaylistMemoryRepository(context, userLogged)

    fun logout() {
        userRepository.logout()
        userLogged = null
        playlistMemoryRepository.deleteAllPlaylist()
    }

    fun saveLogin(user: User) {
           userLogged = userRepository.saveLogin(user)
    }
}
