/*
 * Drives the dialogs for adding one music to a user playlist or creating a new playlist.
 * showDialogPlayLists is the entry point. It sends a logged-out user to login, opens the create
 * dialog when no playlists are stored, and otherwise lists them. In that list, tapping a row saves
 * the music to that playlist, and the "nova" button opens the create dialog. Creating posts the
 * trimmed name on the IO dispatcher. A 200 response stores the playlist in memory, then either
 * opens the user playlists page or reopens the list. The dialog field always holds the dialog
 * built last, which every dismiss call uses.
 */
package br.com.quaderen.developer.appmusic.utils.helper

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import br.com.quaderen.developer.appmusic.Main
import br.com.quaderen.developer.appmusic.R
import br.com.quaderen.developer.appmusic.componentes.MyProgressDialog
import br.com.quaderen.developer.appmusic.controllers.PlaylistControler
import br.com.quaderen.developer.appmusic.models.Music
import br.com.quaderen.developer.appmusic.models.Playlist
import br.com.quaderen.developer.appmusic.pagers.PlaylistsUserPage
import br.com.quaderen.developer.appmusic.utils.Constants
import br.com.quaderen.developer.appmusic.utils.FragControl

import com.google.android.material.textfield.TextInputLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlaylistHelper(private val mContext: Activity,private val music: Music?) {

    /**
     * Built anew by each submitCreatePlaylist call. dismissDialog relies on it having been set
     * there first.
     */
    private lateinit var progressDialog: MyProgressDialog
    /**
     * Bound, together with textInputLayout, only by showDialogCreatePlaylist. errorExists and
     * submitCreatePlaylist throw UninitializedPropertyAccessException if it has not run.
     */
    private lateinit var editText: EditText
    private lateinit var textInputLayout: TextInputLayout
    private val playlistControler = PlaylistControler(mContext)
    /**
     * Reassigned by every dialog builder. Click listeners read it when clicked, so they close
     * whichever dialog is current at that moment.
     */
    lateinit var dialog: AlertDialog

    /**
     * Posts to the main dispatcher because submitCreatePlaylist calls it from an IO coroutine. It
     * closes the progress dialog and then the create dialog.
     */
    private fun dismissDialog() {
        CoroutineScope(Dispatchers.Main).launch {
            progressDialog.dismiss()
            AlertUtil.dismissWithCheck(
                dialog,
                mContext
            )
        }
    }


    /**
     * Called both for a 409 response, from IO, and for a blank name, from the main thread.
     * Launching on Main lets both callers touch the views. It re-enables the input so the user can
     * retype.
     */
    private fun errorExists() {
        CoroutineScope(Dispatchers.Main).launch {
            textInputLayout.isEnabled = true
            textInputLayout.error = mContext.getString(R.string.err_exists)
            editText.requestFocus()
        }
    }

    /**
     * The music and mContext parameters shadow the fields of the same names. Each row shows a
     * count such as "3 " followed by the musicas string for a playlist with three songs.
     */
    private fun setView(
        list: List<Playlist>,
        music: Music,
        mContext: Activity
    ): View {
        val root = mContext.layoutInflater.inflate(R.layout.playlists_dialog_layout, null)
        val added = root.findViewById<LinearLayout>(R.id.added)
        for (playlist in list) {
            val view =
                mContext.layoutInflater.inflate(R.layout.pl_layout, null)
            val nome = view.findViewById<TextView>(R.id.nome)
            val favorite = view.findViewById<TextView>(R.id.favorite)
            val total = view.findViewById<TextView>(R.id.total)
            total.text = "${playlist.musicas.size} ${mContext.getString(R.string.musicas)}"
            nome.text = playlist.nome
            favorite.visibility = View.GONE
            view.setOnClickListener {
                // dialog is read only at click time, so it refers to the dialog assigned in
                // showDialogSavedPlayLists after this view was built.
                AlertUtil.dismissWithCheck(dialog, mContext)
                val mptContext =mContext as Main
                if (mptContext.logged != null){
                    PlaylistControler(mContext).savePlaylistMusic(playlist, music)
                }else{
                    // Same arguments as NavigatorHelper.openLoginPage.
                    mptContext.itemClicado(-1, Constants.LOGIN, FragControl.getLogin(true),true,false,true)
                }

            }
            added.addView(view)
        }
        return root

    }

    private fun showDialogSavedPlayLists(playlists: List<Playlist>) {
        val builder = AlertDialog.Builder(mContext, R.style.AlertDialogTheme)
        builder.setPositiveButton(mContext.getString(R.string.nova)) { _, _ ->
            AlertUtil.dismissWithCheck(
                dialog,
                mContext
            )
            showDialogCreatePlaylist()
        }
        // music!! throws NullPointerException when the helper was built with a null music, so this
        // path needs a music.
        builder.setView(setView(playlists, music!!, mContext))
        dialog = builder.create()
        AlertUtil.showAlert(dialog, mContext)
    }


    private fun submitCreatePlaylist() {
        progressDialog = MyProgressDialog(mContext, true)
        progressDialog.show()
        // Trimming makes " Rock " post as "Rock" and an all-space name count as blank.
        val s = editText.text.toString().trim()
        if (s.isNotEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                val http = playlistControler.createPlaylist(s)
                if (http != null) {
                    if (http.code == 200) {
                        // A 200 body must parse into a Playlist; a null result throws at the !!.
                        val playlist = Playlist.getPlaylistFromJson(http.body)!!
                        // The playlist is stored in memory before showDialogPlayLists runs, so the
                        // reopened list reads it back.
                        playlistControler.savePlaylistToMemory(playlist)
                        dismissDialog()
                        // A null music means no song is waiting to be added, so the user playlists
                        // page opens instead.
                        if (music == null) {
                            CoroutineScope(Dispatchers.Main).launch {
                                (mContext as Main).itemClicado(
                                    R.id.item_two,
                                    4,
                                    PlaylistsUserPage(),
                                    false,
                                    true,
                                    false
                                )
                            }
                        }else{
                            showDialogPlayLists()
                        }
                    }
                    if (http.code == 409) {
                        errorExists()
                    }
                }
                // Runs for every response. For a null result or any code other than 200 and 409,
                // this is the only effect, and the create dialog stays open.
                progressDialog.dismiss()
            }
        } else {
            progressDialog.dismiss()
            errorExists()
        }
    }


    /**
     * Must run before submitCreatePlaylist, because it binds editText and textInputLayout to the
     * new views.
     */
    fun showDialogCreatePlaylist() {
        val builder = AlertDialog.Builder(mContext, R.style.AlertDialogTheme)
        val root =
            mContext.layoutInflater.inflate(R.layout.new_playlist_layout, null)
        builder.setView(root)
        editText = root.findViewById(R.id.editText)
        textInputLayout = root.findViewById(R.id.textInputLayout)
        val delete =
            root.findViewById<Button>(R.id.criar)
        val cancel =
            root.findViewById<Button>(R.id.cancelar)
        cancel.setOnClickListener { AlertUtil.dismissWithCheck(dialog, mContext) }
        delete.setOnClickListener { submitCreatePlaylist() }
        dialog = builder.create()
        AlertUtil.showAlert(dialog, mContext)
    }

    fun showDialogPlayLists() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // With no logged user, this opens login instead of any dialog.
                val user = playlistControler.userLogged
                if (user != null) {
                    val playlist = playlistControler.allPlaylistsFromMemory
                    if (playlist.isEmpty()) {
                        showDialogCreatePlaylist()
                    } else {
                        showDialogSavedPlayLists(playlist)
                    }
                } else {
                    NavigatorHelper.openLoginPage(mContext)
                }
            }
            catch (e: Exception) {
                // Any failure here is printed and reported to the user as a long toast.
                e.printStackTrace()
                val toast = Toast.makeText(mContext, mContext.getString(R.string.error), Toast.LENGTH_LONG)
                AlertUtil.showAlert(toast, mContext)
            }
        }
    }
}
