/*
 * Builds a menu of actions for one music item as a RecyclerView list. Each row holds an action
 * code, either a fixed number or a resource id, and binding turns that code into a title, an icon
 * and a click handler. The click handlers call the player service on Main, the music, favorite and
 * playlist controllers, or the host list's adapter. Most handlers then call clickListener. Before
 * any row is clicked, the caller must set clickListener, and for delete, edit and playlist removal
 * it must also set adapter and pSelected.
 */
package br.com.quaderen.developer.appmusic.adapters_rv

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import br.com.quaderen.developer.appmusic.Main
import br.com.quaderen.developer.appmusic.R
import br.com.quaderen.developer.appmusic.controllers.FavoriteControler
import br.com.quaderen.developer.appmusic.controllers.MusicControler
import br.com.quaderen.developer.appmusic.controllers.PlaylistControler
import br.com.quaderen.developer.appmusic.interfaces.MClickListener
import br.com.quaderen.developer.appmusic.models.Music
import br.com.quaderen.developer.appmusic.models.MusicPlaylist
import br.com.quaderen.developer.appmusic.pagers.PlaylistsUserPage
import br.com.quaderen.developer.appmusic.utils.Constants
import br.com.quaderen.developer.appmusic.utils.Control
import br.com.quaderen.developer.appmusic.utils.DAO
import br.com.quaderen.developer.appmusic.utils.FragControl
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil
import br.com.quaderen.developer.appmusic.utils.helper.PlaylistHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One row is shown per entry in list. A code that matches no branch in onBindViewHolder gets no
 * text, icon or listener set.
 */
class AdapterActionsMusic(fragment: Fragment, list: List<Int>, private val music: Music) : RecyclerView.Adapter<AdapterActionsMusic.MyViewHolder>() {

    /**
     * Passed to FragControl.getPlayerFrag when no music service is running; it stays 0 unless the
     * caller changes it.
     */
    @JvmField
    var tipo = 0
    var mLayoutInflater: LayoutInflater
    var list: List<Int>

    var activity: Activity
    var musicControler: MusicControler

    @JvmField
    var clickListener: MClickListener? = null

    var fragment : Fragment
    @JvmField
    var adapter: RecyclerView.Adapter<*>? = null
    @JvmField
    var pSelected = 0

    init {
        this.list = list
        // requireActivity throws if the fragment is not attached, so this adapter must be built
        // after attachment.
        this.activity = fragment.requireActivity()
        // If fragment.context is null, the cast to LayoutInflater throws instead of yielding null.
        this.mLayoutInflater = fragment.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.fragment = fragment
        musicControler = MusicControler(activity)
    }

    /**
     * If the service exists, the song is inserted to play next. Otherwise a player fragment is
     * opened with a one-item list starting at index 0.
     */
    private fun addNext(){
        if ((activity as Main).musicService != null) {
            (activity as Main).musicService.addNext(Control.musicToCard(music))
        } else {
            (activity as Main).itemClicado(-1, Constants.PLAYERFRAG, FragControl.getPlayerFrag(activity, listOf(Control.musicToCard(music)), 0, tipo, null, false), false, true, false)
        }
        AlertUtil.showToast(activity.getString(R.string.addedToQueue), activity)
        clickListener!!.click()
    }

    /**
     * Same fallback as addNext, but a running service appends through addMusic with index -1.
     * fragment.activity is the same activity captured by requireActivity in init.
     */
    private fun addToQueue(){
            if ((fragment.activity as Main).musicService != null) {
                (fragment.activity as Main).musicService.addMusic(Control.musicToCard(music), -1)
            } else {
                (fragment.activity as Main).itemClicado(-1, Constants.PLAYERFRAG, FragControl.getPlayerFrag(fragment.context, listOf(Control.musicToCard(music)), 0, tipo, null, false), false, true, false)
            }
        AlertUtil.showToast(activity.getString(R.string.addedToQueue), activity)
        clickListener!!.click()
    }

    private fun delete(){
        // The host adapter loses the row only inside the callback given to deleteMensage. The cast
        // to AdapterOfflineMusics is tried first and AdapterFile is used when it fails.
        Control.deleteMensage(fragment.activity, music) { view ->
            try {
                (adapter as AdapterOfflineMusics).remove(pSelected)
            }catch (i : ClassCastException){
                (adapter as AdapterFile).remove(pSelected)
            }
        }
        // This checks this adapter's own action count, not the host's; when it is zero, the screen
        // is popped and the card music fragment is opened.
        if (itemCount == 0) {
            (fragment.activity as Main).onBackPressed()
            (fragment.activity as Main).itemClicado(R.id.action_mcard, Constants.MUSICAS_DO_CARTAO, FragControl.getMMusicasFrag(false), false, true, false)
        }
        clickListener!!.click()
    }
    private fun deleteItemFromPlaylist(){
        // Repository work runs on the IO dispatcher, and the row removal is switched back to Main
        // because adapter changes belong on the main thread.
        CoroutineScope(Dispatchers.IO).launch{
            // Stays false on any exception, so a failed delete removes nothing from the host list.
            var aBoolean = false
            try {
                val playlistControler = PlaylistControler(activity)
                // Requires music to be a MusicPlaylist; any other type throws ClassCastException,
                // which the catch below absorbs. The playlist id is resolved to its name because
                // the delete call takes the name.
                val playlist = playlistControler.playlistsRepository.getPlaylistById((music as MusicPlaylist).idPlaylist.toString()).nome
                aBoolean = playlistControler.deleteMusicFromPlaylist(playlist, music)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (aBoolean) withContext(Dispatchers.Main) { removePosition(pSelected) }
        }

        // Runs right after launching the coroutine, so the listener is notified before the delete
        // has finished.
        clickListener!!.click()
    }

    private fun download(){
        Control.download(Control.musicToCard(music), fragment.activity, 0)
        AlertUtil.showToast(activity.getString(R.string.iniciando_download), activity)
        clickListener!!.click()
    }
    private  fun editar(){
        try {
            Control.editarMusica((adapter as AdapterOfflineMusics).mContext, Control.musicToCard(music), adapter, pSelected)
        } catch (e: ClassCastException) {
            Control.editarMusica((adapter as AdapterFile).fragment, Control.musicToCard(music), adapter, pSelected)
        }
        clickListener!!.click()
    }


    @Override
    override fun getItemCount(): Int {
        return list.size
    }

    @Override
    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {

        // The action code for this row. For example, list [172839, R.id.DOWNLOAD] yields a "play
        // next" row and a download row.
        val i = list[position]
        AlertUtil.log("list", "$i")
        val dao = DAO(fragment.context)
        when (i) {
            // play next
            172839 -> {
                myViewHolder.txtTitle.text = fragment.getString(R.string.command_ProximaTocar)
                Control.setImageIcon(fragment.context, R.drawable.ic_music_next_56px, myViewHolder.imageView)
                myViewHolder.view.setOnClickListener { addNext() }
            }
            // add to queue
            918123 -> {
                myViewHolder.txtTitle.text = fragment.getString(R.string.adicionar_a_fila)
                Control.setImageIcon(fragment.context, R.drawable.ic_playlist_add_m, myViewHolder.imageView)
                myViewHolder.view.setOnClickListener {addToQueue()}
            }
            // toggle favorite
            927193 -> if (musicControler.isFavorite(music)) {
                myViewHolder.txtTitle.text = fragment.getString(R.string.command_RemoverFavoritos)
                Control.setImageIcon(fragment.context, R.drawable.ic_favorite_m, myViewHolder.imageView)
                myViewHolder.view.setOnClickListener {
                    musicControler.removeFavorite(music)
                    clickListener!!.click()
                }
            } else {
                myViewHolder.txtTitle.text = fragment.getString(R.string.command_AddFavoritos)
                Control.setImageIcon(fragment.context, R.drawable.ic_favorite_border_m, myViewHolder.imageView)
                myViewHolder.view.setOnClickListener {
                    musicControler.addFavorite(music)
                    // The toast only appears on adding. Removal just notifies the listener.
                    AlertUtil.showAlert(Toast.makeText(fragment.context, fragment.getString(R.string.msgFavoriteAdd), Toast.LENGTH_LONG), fragment.context)
                    clickListener!!.click()
                }
            }
            // add to playlist
            R.id.playlistAdd -> {
                myViewHolder.txtTitle.text = fragment.getString(R.string.adicionar_a_playlist)
                Control.setImageIcon(fragment.context, R.drawable.ic_lists_add_m, myViewHolder.imageView)
                myViewHolder.view.setOnClickListener {
                    PlaylistHelper(activity, music).showDialogPlayLists()
                    clickListener!!.click()
                }
            }

            // Adds through FavoriteControler rather than musicControler and shows no toast.
            R.id.ADD_FAVORITOS_PL -> {
                myViewHolder.txtTitle.text = fragment.getString(R.string.command_AddFavoritos)
                Control.setImageIcon(fragment.context, R.drawable.ic_favorite_border_m, myViewHolder.imageView)
                myViewHolder.view.setOnClickListener {
                    FavoriteControler(activity).addFavorite(music)
                    clickListener!!.click()
                }
            }

            R.id.REMOVER_DO_HISTORICO -> {
                myViewHolder.txtTitle.text = fragment.getString(R.string.remover_do_historico)
                Control.setImageIcon(fragment.context, R.drawable.ic_delete_m, myViewHolder.imageView)
                // Unlike the other actions, this one does not call clickListener.
                myViewHolder.view.setOnClickListener { musicControler.removeHistory(music) }
            }

            R.id.DELETAR_MUSICA -> {
                myViewHolder.txtTitle.text = fragment.getString(R.string.deletar_musica)
                Control.setImageIcon(fragment.context, R.drawable.ic_delete_m, myViewHolder.imageView)
                myViewHolder.view.setOnClickListener { delete() }
            }
            R.id.REMOVER_DA_PLAYLIST -> {
                myViewHolder.txtTitle.text = fragment.getString(R.string.remover_da_playlist)
                Control.setImageIcon(fragment.context, R.drawable.ic_delete_m, myViewHolder.imageView)
                myViewHolder.view.setOnClickListener { deleteItemFromPlaylist() }
            }
            R.id.EDITAR_DETALHES -> {
                myViewHolder.txtTitle.text = fragment.getString(R.string.tv_edit_tittle)
                Control.setImageIcon(fragment.context, R.drawable.ic_edit_m, myViewHolder.imageView)
                myViewHolder.view.setOnClickListener { editar() }
            }
            R.id.DOWNLOAD -> {
                myViewHolder.txtTitle.text = fragment.getString(R.string.icon_descarregar)
                Control.setImageIcon(fragment.context, R.drawable.ic_get_app_24px, myViewHolder.imageView)
                myViewHolder.view.setOnClickListener { download() }
            }
        }

        dao.close()
    }

    @Override
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val itemView = mLayoutInflater.inflate(R.layout.command_layout_item, viewGroup, false)
        AlertUtil.log("list", "onCreateViewHolder")
        return MyViewHolder(itemView)
    }

    /**
     * Caches the icon, the title and the whole item view, which serves as the click target.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView
        var txtTitle: TextView
        var view: View

        init {

            imageView = itemView.findViewById<View>(R.id.ic) as ImageView
            txtTitle = itemView.findViewById<View>(R.id.txt_icon) as TextView

            view = itemView

        }
    }

    /**
     * Removes the row only when the host adapter is an AdapterRecyclerView. If the host list is
     * then empty, it goes back and opens the user playlists page; adapter!! throws if adapter was
     * never set.
     */
    private fun removePosition(index: Int) {
        if (adapter is AdapterRecyclerView) (adapter as AdapterRecyclerView).remove(index)
        if (adapter!!.itemCount == 0) {
            (activity as Main).onBackPressed()
            (activity as Main).itemClicado(R.id.action_splaylist, 4, PlaylistsUserPage(), false, true, false)
        }
    }
}
