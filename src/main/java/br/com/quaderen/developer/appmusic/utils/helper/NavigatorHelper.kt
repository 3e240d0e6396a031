/*
 * Routes navigation requests to the app's Main activity. Each function casts the given Activity to
 * Main and calls its itemClicado with a menu id, a page code, a freshly built fragment and three
 * flags. Callers must pass a Main instance, or the cast throws ClassCastException. Pages tied to a
 * bottom menu item pass that item's id with the flags false, true, false. The other pages pass -1,
 * mostly with true, false, true.
 */
package br.com.quaderen.developer.appmusic.utils.helper

import android.app.Activity

import br.com.quaderen.developer.appmusic.Main
import br.com.quaderen.developer.appmusic.R
import br.com.quaderen.developer.appmusic.interfaces.RecyclerViewCommunication
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes
import br.com.quaderen.developer.appmusic.models.Playlist
import br.com.quaderen.developer.appmusic.pagers.EditePlaylistFrag
import br.com.quaderen.developer.appmusic.pagers.MainFragment
import br.com.quaderen.developer.appmusic.pagers.PlaylistUserDiscografiaPager
import br.com.quaderen.developer.appmusic.pagers.PlaylistsUserPage
import br.com.quaderen.developer.appmusic.utils.Constants
import br.com.quaderen.developer.appmusic.utils.FragControl

class NavigatorHelper {

    companion object {
        fun openLoginPage(mContext: Activity) {
            (mContext as Main).itemClicado(
                -1,
                Constants.LOGIN,
                FragControl.getLogin(true),
                true,
                false,
                true
            )
        }

        /**
         * Hands off to Main's own back handling, so the same cast requirement applies.
         */
        fun onBackPressed(mContext: Activity) {
            (mContext as Main).onBackPressed()
        }

        @JvmStatic
        fun openHomePage(activity: Activity) {
            (activity as Main).itemClicado(
                R.id.item_one, Constants.NAVEGAR,
                MainFragment(), false, true, false
            )
        }

        @JvmStatic
        fun openSincronizaPage(activity: Activity) {
            (activity as Main).itemClicado(
                R.id.item_itens,
                Constants.BAIXADAS,
                FragControl.getMMusicasFrag(true),
                false,
                true,
                false
            )
        }

        /**
         * Uses the literal page code 4 with item_two. PlaylistHelper repeats this exact call after
         * creating a playlist while no music is attached.
         */
        fun openPlaylistUserPage(activity: Activity) {
            (activity as Main).itemClicado(
                R.id.item_two, 4, PlaylistsUserPage(), false,
                true, false
            )
        }

        fun openSearchPage(activity: Activity) {
            (activity as Main).itemClicado(
                -1,
                9283456,
                FragControl.getSearchMix(),
                true,
                false,
                true
            )
        }

        @JvmStatic
        fun openAlbumNetPage(activity: Activity, album: ItemWithVersoes) {
            (activity as Main).itemClicado(
                -1,
                Constants.ALBUM_NET_PAGE,
                FragControl.getAlbumNetPage(album),
                true,
                false,
                true
            )
        }

        /**
         * The caller's RecyclerViewCommunication goes to the page unchanged, unlike
         * openEditPlaylistPage, which wraps it.
         */
        fun openPlaylistUserDiscografiaPage(
            activity: Activity,
            playlist: Playlist,
            recyclerViewCommunication: RecyclerViewCommunication
        ) {
            (activity as Main).itemClicado(
                -1, Constants.DISCOGRAFIAFRAG,
                PlaylistUserDiscografiaPager.newInstance(
                    playlist,
                    recyclerViewCommunication
                ), true, false, true
            )
        }

        fun openEditPlaylistPage(
            activity: Activity,
            playlist: Playlist,
            recyclerViewCommunication: RecyclerViewCommunication
        ) {
            // Wraps the caller's callback so that updates from the edit page are cast to Playlist
            // before being forwarded. An item of any other type throws ClassCastException at that
            // cast.
            val frag = EditePlaylistFrag.newInstance(playlist,object : RecyclerViewCommunication() {
                override fun onItemUpdated(item: Any) {
                    recyclerViewCommunication.onItemUpdated(item as Playlist)
                }
            })
            (activity as Main).itemClicado(
                -1, Constants.EDITE_PLAYLISTFRAG,
                frag,true,false,false
            )

        }

    }
}
