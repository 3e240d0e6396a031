/*
 * Message-only exception; FirebaseUtil.sendError records it for URLs containing
 * "/playlist/musica".
 */
package br.com.quaderen.developer.appmusic.utils.helper

class AddMusicaException(message: String) : Exception(message)
