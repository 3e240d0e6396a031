/*
 * Shows the user's playlists in a RecyclerView and wires each row to open, edit and delete
 * actions. getItemViewType picks a one-cover or four-cover row from the playlist's song count,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills the title, subtitle,
 * covers and toolbar menu. Open and edit actions store the row position in the shared
 * recyclerViewCommunication object and pass it to NavigatorHelper; its onItemUpdated later swaps
 * the changed playlist into the list and refreshes that row. Deleting asks for confirmation,
 * deletes on the server on the IO dispatcher, then removes the row on the main dispatcher, and an
 * emptied list reopens the playlist user page.
 */
package br.com.quaderen.developer.appmusic.adapters_rv

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import br.com.quaderen.developer.appmusic.R
import br.com.quaderen.developer.appmusic.controllers.PlaylistControler
import br.com.quaderen.developer.appmusic.interfaces.RecyclerViewCommunication
import br.com.quaderen.developer.appmusic.models.Playlist
import br.com.quaderen.developer.appmusic.models.ResponseHttp
import br.com.quaderen.developer.appmusic.utils.DAO
import br.com.quaderen.developer.appmusic.utils.Control
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil
import br.com.quaderen.developer.appmusic.utils.helper.NavigatorHelper

import com.google.android.material.textfield.TextInputLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch

/**
 * The init block assigns playlistList itself to the base list, so writes through playlistList in
 * onItemUpdated change what list[position] returns in binding.
 */
class AdapterPlaylistUser(
    private val context: Fragment,
    private val playlistList: MutableList<Playlist>,
    private val playlistControler: PlaylistControler
) : AdapterRecyclerView(context.requireActivity()) {
    private var activity: Activity = context.requireActivity()
    /**
     * The getItemViewType results that onCreateViewHolder tests for. Any value other than
     * SINGLE_IMAGE gets the four-image layout.
     */
    private val SINGLE_IMAGE = 0
    private val MULTIPLE_IMAGES = 1
    init {
        this.list = playlistList
        activity = context.requireActivity()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
        return if (viewType == SINGLE_IMAGE) {
            val itemView : View = LayoutInflater.from(parent.context).inflate(R.layout.item_adapter_user_playlist, parent, false)
            SingleViewHolder(itemView)
        }
        else {
            val itemView : View = LayoutInflater.from(parent.context).inflate(R.layout.item_adapter_user_playlist_multiple_images, parent, false)
            MultipleViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // Both casts hold because onCreateViewHolder only builds BaseViewHolder subclasses, and
        // list holds the same Playlist objects as playlistList.
        val holder : BaseViewHolder = viewHolder as BaseViewHolder
        val playlist : Playlist = list[position] as Playlist
        holder.txtTitle.text = playlist.nome
        holder.txtSubTitle.text = getSubTitle(playlist)
        if (holder is SingleViewHolder) {
            // A playlist with no songs has no cover to load, so setFoto is skipped.
            if (playlist.musicas.size > 0) {
                Control.setFoto(playlist.musicas[0].album.foto, holder.ivPlaylist, context, true)
            }
        }
        else {
            // This branch is reached only when getItemViewType counted at least four songs, so
            // indexes 0 to 3 exist. For example, a playlist of 6 songs shows the album covers of
            // its first four.
            holder as MultipleViewHolder
            Control.setFoto(playlist.musicas[0].album.foto, holder.ivImage0, context, true)
            Control.setFoto(playlist.musicas[1].album.foto, holder.ivImage1, context, true)
            Control.setFoto(playlist.musicas[2].album.foto, holder.ivImage2, context, true)
            Control.setFoto(playlist.musicas[3].album.foto, holder.ivImage3, context, true)
        }
        // Holders are recycled. Clearing first stops repeated binds from stacking duplicate menu
        // items, and stops a built-in playlist from keeping the edit and delete items of a row
        // bound earlier.
        holder.toolbar.menu.clear()
        // The built-in playlists cannot be edited or deleted
        if (playlist.nome != context.getString(R.string.txtPlaylistFavoritos) &&
            playlist.nome != context.getString(R.string.txtPlaylistRecentes)) {
            holder.toolbar.inflateMenu(R.menu.menu_ordenacao)
            holder.toolbar.setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menuEditar -> {
                        // absoluteAdapterPosition is read when the item is tapped, so it reflects
                        // rows removed since this bind.
                        editar(playlist, holder.absoluteAdapterPosition)
                    }
                    R.id.menuExcluir -> {
                        dialogExcluir(playlist, holder.absoluteAdapterPosition)
                    }
                }
                true
            })
        }
        holder.itemView.setOnClickListener {
            // Unlike the menu actions, this passes the position captured at bind time.
            clicked(playlist, position)
        }
    }

    // Playlists with at least four songs show a grid of four covers
    override fun getItemViewType(position: Int): Int {
        // For example, 3 songs gives SINGLE_IMAGE and 4 or more gives MULTIPLE_IMAGES.
        val playlist : Playlist = list[position] as Playlist
        return if (playlist.musicas.size >= 4) MULTIPLE_IMAGES
        else SINGLE_IMAGE
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * After the base removal, an empty list sends the user to the playlist user page. The isAdded
     * check matters because requireActivity throws IllegalStateException once the fragment is
     * detached.
     */
    override fun remove(position: Int) {
        super.remove(position)
        if (itemCount==0) {
            if (context.isAdded) {
                val activity = context.requireActivity()
                NavigatorHelper.openPlaylistUserPage(activity)
            }
        }
    }

    private fun clicked(playlist: Playlist, position: Int) {
        // The position is stored on the shared callback before navigating, so the opened page can
        // report back against this row.
        recyclerViewCommunication.position = position
        AlertUtil.log("PlaylistClicked", playlist.id.toString())
        val activity = context.requireActivity()
        NavigatorHelper.openPlaylistUserDiscografiaPage(activity, playlist, recyclerViewCommunication)
    }

    private fun editar(playlist: Playlist, position: Int) {
        recyclerViewCommunication.position = position
        val activity = context.requireActivity()
        NavigatorHelper.openEditPlaylistPage(activity, playlist, recyclerViewCommunication)
    }

    private fun dialogExcluir(playlist: Playlist, position: Int) {
        val builder = AlertDialog.Builder(activity, R.style.Alerta)
        builder
            .setMessage("${activity.getString(R.string.txtTextoExcluirPlaylist)}: ${playlist.nome}?")
            .setNegativeButton(activity.getString(R.string.txtBtNao), null)
            .setPositiveButton(activity.getString(R.string.txtBtSim)) { _, _ ->
                excluir(playlist, position)
            }
        AlertUtil.showAlert(builder, activity)
    }

    private fun excluir(playlist: Playlist, position: Int) {
        // The delete request runs on the IO dispatcher; remove is then called on the main
        // dispatcher.
        CoroutineScope(IO).launch {
            // A new controller is built from the fragment's context inside the coroutine, rather
            // than using the constructor's playlistControler.
            val playlistControler = PlaylistControler(context.requireContext())
            val deleted : Boolean = playlistControler.deletePlaylist(playlist.idServer)
            // If the server delete fails, nothing else happens and the row stays.
            if (deleted) {
                CoroutineScope(Main).launch {
                    remove(position)
                }
            }
        }
    }

    /**
     * Shows a rename dialog for the playlist and, on success, writes the new name to the model,
     * the local DAO and the given title view. dialog is assigned at the end, before the dialog is
     * shown, so the button listeners can reach it through the closure when they later fire;
     * dialog!! relies on this.
     */
    private fun editarPlaylist(playlist: Playlist, txtTitle: TextView) {
        var dialog : AlertDialog? = null
        val activity : Activity = context.requireActivity()
        val builder = AlertDialog.Builder(activity, R.style.Alerta)
        val view = activity.layoutInflater.inflate(R.layout.alert_dialog_criar_playlist, null)
        builder.setView(view)
        val edtPlaylist : EditText = view.findViewById(R.id.edtNomePlaylist)
        edtPlaylist.setText(playlist.nome)
        val tilPlaylist : TextInputLayout = view.findViewById(R.id.inputTextLayoutNome)
        val btCancelarPlaylist : Button = view.findViewById(R.id.btCancelarPlaylist)
        val btCriarPlaylist : Button = view.findViewById(R.id.btCriarPlaylist)
        btCancelarPlaylist.setOnClickListener {
            AlertUtil.dismissWithCheck(dialog, activity)
        }

        btCriarPlaylist.setOnClickListener {
            // An empty name shows an error on the input layout instead of sending a request.
            if (edtPlaylist.text.toString().isNotEmpty()) {
                CoroutineScope(IO).launch {
                    val nomePlaylist = edtPlaylist.text.toString()
                    // The server update is keyed by the old name and receives the new one. A null
                    // response ends the click silently.
                    val http : ResponseHttp? = playlistControler.updatePlaylist(playlist.nome, nomePlaylist)
                    if (http != null) {
                        AlertUtil.log("response", http.body)
                        CoroutineScope(Main).launch {
                            // On 200 the in-memory name changes first. The dialog closes and the
                            // title updates only if the local DAO update also succeeds, and the
                            // DAO is closed either way. Codes other than 200 and 409 are ignored.
                            if (http.code == 200) {
                                playlist.nome = nomePlaylist
                                val dao = DAO(activity)
                                val updated = dao.updatePlaylist(nomePlaylist, playlist.id)
                                if (updated) {
                                    dialog!!.dismiss()
                                    txtTitle.text = nomePlaylist
                                }
                                dao.close()
                            }
                            // 409: a playlist with this name already exists
                            else if (http.code == 409) {
                                tilPlaylist.isEnabled = true
                                tilPlaylist.error = activity.getString(R.string.txtJaExistePlaylist)
                                edtPlaylist.requestFocus()
                            }
                        }
                    }
                }
            }
            else {
                tilPlaylist.isEnabled = true
                tilPlaylist.error = activity.getString(R.string.txtPreenchaEsseCampo)
                edtPlaylist.requestFocus()
            }
        }
        dialog = builder.create()
        AlertUtil.showAlert(dialog, activity)
    }

    /**
     * Shared with the pages opened by clicked and editar, which call onItemUpdated with the
     * changed Playlist.
     */
    private val recyclerViewCommunication = object : RecyclerViewCommunication() {
        override fun onItemUpdated(newItem: Any?) {
            val playlist : Playlist = newItem as Playlist
            // Matching uses idServer, not the local id, so the returned object replaces the entry
            // with the same server id.
            val index: Int = getPlaylistByIdServer(playlist.idServer, playlistList)
            playlistList[index] = playlist
            notifyItemChanged(index)
        }
    }

    /**
     * Linear scan that returns the first index whose idServer matches, or -1 when none does.
     */
    private fun getPlaylistByIdServer(idServer: Int, playlistList: MutableList<Playlist>): Int {
        playlistList.forEachIndexed { index, playlist ->
            if (playlist.idServer == idServer) {
                return index
            }
        }
        return -1
    }

    private fun getSubTitle(playlist: Playlist): CharSequence {
        return if (playlist.musicas.size != 1) {
            context.getString(R.string.txtSubTituloPlaylistMultimidia)
        }
        else {
            context.getString(R.string.txtSubTituloPlaylistMultimidia)
        }
    }

    /**
     * Holds the views common to both row layouts, so both layouts must define these three ids.
     */
    open class BaseViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        var txtTitle : TextView = itemView.findViewById(R.id.txtPlaylistTitle)
        var txtSubTitle: TextView = itemView.findViewById(R.id.txtPlaylistSubtitle)
        var toolbar : Toolbar = itemView.findViewById(R.id.mainToolbar)
    }

    class SingleViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var ivPlaylist : ImageView = itemView.findViewById(R.id.ivPlaylistImg)
    }

    /**
     * The four image views take, in order, the covers of the playlist's first four songs.
     */
    class MultipleViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var ivImage0 : ImageView = itemView.findViewById(R.id.ivPlaylistImage0)
        var ivImage1 : ImageView = itemView.findViewById(R.id.ivPlaylistImage1)
        var ivImage2 : ImageView = itemView.findViewById(R.id.ivPlaylistImage2)
        var ivImage3 : ImageView = itemView.findViewById(R.id.ivPlaylistImage3)
    }
}
