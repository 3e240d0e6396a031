package br.com.quaderen.developer.appmusic.repositories

import android.content.Context

/**
 * Songs kept by the app; MusicControler holds one, its favourites and history live in
 * FavoriteRepository and HistoryRepository.
 */
class MusicRepository(val context: Context)
