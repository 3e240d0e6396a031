/*
 * Shows one user playlist as a scrollable track list under a collapsing header, with artwork and
 * actions to edit, download, play and mark it as favourite. The fragment is built by newInstance
 * with the playlist in its arguments. onCreateView reads it, initViews binds the views and checks
 * favourite state into where and values, and setContentPlaylist fills the header, adapter and
 * artwork. More tracks load page by page when the list is scrolled to its end:
 * loadMusicsFromPlaylist fetches on the IO dispatcher and addMusicsToRecyclerView appends on the
 * main one, with carregando and ultimoItem stopping overlapping requests and requests past the
 * end. Edits return through a RecyclerViewCommunication callback that redraws the screen and
 * passes the new playlist to the caller's callback.
 */
package br.com.quaderen.developer.appmusic.pagers

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2

import br.com.quaderen.developer.appmusic.Main
import br.com.quaderen.developer.appmusic.R
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterMusicsPlaylistUser
import br.com.quaderen.developer.appmusic.controllers.PlaylistControler
import br.com.quaderen.developer.appmusic.interfaces.MClickListener
import br.com.quaderen.developer.appmusic.interfaces.RecyclerViewCommunication
import br.com.quaderen.developer.appmusic.models.Artista
import br.com.quaderen.developer.appmusic.models.ItemDownload
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes
import br.com.quaderen.developer.appmusic.models.MusicPlaylist
import br.com.quaderen.developer.appmusic.models.Playlist
import br.com.quaderen.developer.appmusic.services.DownService
import br.com.quaderen.developer.appmusic.utils.Constants
import br.com.quaderen.developer.appmusic.utils.Control
import br.com.quaderen.developer.appmusic.utils.DAO
import br.com.quaderen.developer.appmusic.utils.FragControl
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil
import br.com.quaderen.developer.appmusic.utils.helper.PermitionHelper
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues
import br.com.quaderen.developer.appmusic.utils.menus.MenuDiscografia

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.ArrayList

class PlaylistUserDiscografiaPager : Fragment() {

    // Loads the next page of musics when the end of the list is reached
    private val musicScroll: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
            val lastPosition = layoutManager!!.findLastCompletelyVisibleItemPosition() + 1
            if (lastPosition >= recyclerView.adapter!!.itemCount) {
                // Once a short page has arrived, scrolling to the end requests nothing more.
                if (!ultimoItem) loadMusicsFromPlaylist()
            }
        }
    }

    /**
     * Page size sent to the server. It is also the threshold for deciding that the last page was
     * reached.
     */
    private val limitMusics = 25
    /**
     * Tracks whether the current item is stored as a favourite, which chooses between removeFav
     * and addToFav in favoriteToggle.
     */
    var favorito = false
    var tipo = 0
    var link: String? = null
    var artista: Artista? = null
    var where: String? = null
    /**
     * Filled by initViews together with where. removeFav reuses both, so the favourite lookup must
     * run before any removal.
     */
    lateinit var values: Array<String>
    lateinit var playlist: Playlist
    lateinit var myPagerAdapterMenu: MenuDiscografia
    lateinit var toolbar: Toolbar
    var colorImage = 0
    private var recyclerViewCommunication: RecyclerViewCommunication? = null

    /**
     * Set once a page comes back with fewer than limitMusics tracks. Nothing in the shown code
     * clears it.
     */
    private var ultimoItem = false
    // True while a page request is running, so the same page is not requested twice.
    private var carregando = false
    var itemAddFav: MenuItem? = null
    lateinit var llArte: LinearLayout
    lateinit var ivDown: ImageView
    lateinit var ivEdite: ImageView
    lateinit var ivFavorito: ImageView
    lateinit var ivCapa: ImageView
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    lateinit var viewPager: ViewPager2
    var cNet = 0

    lateinit var viewError: View
    lateinit var txtMensage: TextView
    lateinit var txtTitle: TextView
    lateinit var txtSubTitle: TextView
    lateinit var btnTryAgain: AppCompatButton


    lateinit var svNoWifi: ScrollView

    lateinit var flProgressBar: FrameLayout
    lateinit var FAB: FloatingActionButton
    private lateinit var playlistControler: PlaylistControler
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    lateinit var recyclerView: FastScrollRecyclerView
    /**
     * Starts as the playlist's own track list. The page number, the player and the download list
     * are all taken from it.
     */
    var tracks: List<MusicPlaylist>? = null
    private var adapterMusicsPlaylistUser: AdapterMusicsPlaylistUser? = null

    fun setRecyclerViewCommunication(recyclerViewCommunication: RecyclerViewCommunication?) {
        this.recyclerViewCommunication = recyclerViewCommunication
    }

    private fun addMusicsToRecyclerView(list: List<MusicPlaylist>) {
        // An empty page or a page of 24 or fewer tracks means the server has no more.
        if (list.isEmpty() || list.size < limitMusics) {
            ultimoItem = true
        }
        // The fetch runs on the IO dispatcher, so views are touched only after switching to the
        // main dispatcher here.
        CoroutineScope(Dispatchers.Main).launch {
            if (isAdded) {
                mSwipeRefreshLayout.isRefreshing = false
                adapterMusicsPlaylistUser?.addAll(list)
            }
            // Cleared even when the fragment is detached, so a later attach can still request
            // pages.
            carregando = false
        }
    }

    private fun canShowMensageDownload() {
        val preferences = requireActivity().getSharedPreferences(Constants.APP_PREFERENCE, Context.MODE_PRIVATE)
        // The hint appears once: the flag defaults to true and is written false right after the
        // first display.
        if (preferences.getBoolean("SHOW_PLAYLIST", true)) {
            AlertUtil.showStartItemMensage(requireActivity(), ivDown, getString(R.string.start_mensage_playlist), getString(R.string.start_mensage_baixar_playlist), null)
            val editor = requireActivity().getSharedPreferences(Constants.APP_PREFERENCE, Context.MODE_PRIVATE).edit()
            editor.putBoolean("SHOW_PLAYLIST", false).apply()
        }
    }

    private fun edite() {
        var editeFrag: EditePlaylistFrag? = null

        // The edit screen reports the changed playlist through this callback. The screen is then
        // rebuilt from it, and the change is forwarded to whoever created this fragment.
        editeFrag = EditePlaylistFrag.newInstance(playlist,  object : RecyclerViewCommunication() {
            override fun onItemUpdated(item: Any) {
                playlist = item as Playlist
                AlertUtil.log("playlist", playlist.nome)
                setContentPlaylist()
                if (recyclerViewCommunication != null) {
                    recyclerViewCommunication!!.onItemUpdated(playlist)
                }
            }
        })
        (activity as Main?)!!.itemClicado(-1, Constants.EDITE_PLAYLISTFRAG, editeFrag, true, false, false)
    }

    /**
     * Database errors from either branch show the general error message instead of propagating.
     */
    private fun favoriteToggle() {
        try {
            if (favorito) {
                removeFav()
            } else {
                addToFav()
            }
        } catch (ignored: Exception) {
            mensageError(getString(R.string.erro_geral))
        }
    }

    private fun loadMusicsFromPlaylist() {
        AlertUtil.log("loadMusicsFromPlaylist", "${playlist.id} idPlaylist")
        // The page index is the whole number of full pages already held. 25 tracks give page 1, 60
        // give page 2, and 10 give page 0.
        val pagina = tracks!!.size / limitMusics
        // Requests run only when none is in flight and the list is empty or holds at least one
        // full page. With 10 tracks, page 0 would be refetched, so no request is made.
        if (!carregando && (tracks!!.size == 0 || pagina > 0)) {
            carregando = true
            showLoadingIndicators()
            CoroutineScope(Dispatchers.IO).launch {
                val response: List<MusicPlaylist>? = playlistControler.getMusicsFromPlaylist(playlist.idServer, pagina, limitMusics)
                if (response != null) {
                    addMusicsToRecyclerView(response)
                } else {
                    carregando = false
                }
            }
        }
    }

    /**
     * Deletes with the where clause and values prepared in initViews, then shows the star icon and
     * clears favorito.
     */
    private fun removeFav() {
        if (playlist == null) {
            val dao = DAO(activity)
            dao.delete("tb_f_artista", where, values)
            dao.close()
        } else {
            val dao = DAO(activity)
            // With tipo 4 the row is removed from tb_f_playlist. Any other value removes it from
            // tb_f_album.
            if (tipo == 4) {
                AlertUtil.log("tipoData", "playlist")
                dao.delete("tb_f_playlist", where, values)
            } else {
                AlertUtil.log("tipoData", "album")
                dao.delete("tb_f_album", where, values)
            }
            dao.close()
        }
        ivFavorito.setImageResource(R.drawable.ic_star_white_24dp)
        favorito = false
    }

    /**
     * Runs on the main dispatcher because it changes views. setContentPlaylist calls it again
     * after each edit, and each call builds a new adapter over the current tracks.
     */
    private fun setAdapterRecyclerView() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // An empty playlist shows the error screen, and no adapter is attached.
                if (tracks!!.isEmpty()) {
                    mensageError(resources.getString(R.string.msg_musicas_vazia))
                } else {
                    adapterMusicsPlaylistUser = AdapterMusicsPlaylistUser(activity, this@PlaylistUserDiscografiaPager, tracks)
                    adapterMusicsPlaylistUser!!.listTitle = playlist.nome
                    setOnClickItemListener()
                    recyclerView.visibility = View.VISIBLE
                    recyclerView.adapter = adapterMusicsPlaylistUser
                }
                // In both branches the play button appears and the full-screen progress frame is
                // hidden.
                FAB.show()
                flProgressBar.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Called from onCreateView and after each edit, so the whole screen reflects the latest
     * playlist object.
     */
    private fun setContentPlaylist() {
        txtTitle.text = playlist.nome
        collapsingToolbarLayout.title = playlist.nome
        tracks = playlist.musicas
        setAdapterRecyclerView()
        setVisibilityButtonDownload()
        canShowMensageDownload()
        // Clearing first keeps repeated calls from stacking several artwork views.
        llArte.removeAllViews()
        llArte.addView(Control.getPlaylistArteView(this, playlist.musicas))
    }

    private fun setOnClickItemListener() {
        if (tipo == 4) {
            adapterMusicsPlaylistUser!!.mClickListener = MClickListener {
                try {
                    AlertUtil.log("playlistRecente", "click")
                    val dao = DAO(activity)
                    dao.close()
                } catch (e: Exception) {
                    mensageError(resources.getString(R.string.erro_geral))
                }
            }
        }
    }

    /**
     * Only ever makes the download button visible, for a logged user with days greater than zero.
     * It does not hide the button here.
     */
    private fun setVisibilityButtonDownload() {
        if ((activity as Main?)!!.logged != null) {
            if ((activity as Main?)!!.logged.days > 0) {
                ivDown.visibility = View.VISIBLE
            }
        }
    }

    /**
     * With no adapter or no rows yet, the full progress frame is shown. Otherwise the swipe
     * spinner shows that a further page is loading.
     */
    private fun showLoadingIndicators() {
        if ((adapterMusicsPlaylistUser?.itemCount ?: 0)== 0) {
            flProgressBar.visibility = View.VISIBLE
        } else {
            mSwipeRefreshLayout.isRefreshing = true
        }
    }

    fun addToFav() {
        if (playlist == null) {
            val itemDiscografia = ItemWithVersoes()
            itemDiscografia.foto = artista!!.foto
            itemDiscografia.setTitulo(artista!!.nome)
            itemDiscografia.idArtista = artista!!.id
            val dao = DAO(activity)
            dao.insertArtistaFavoOrRecente("tb_f_artista", itemDiscografia, tipo)
            dao.close()
        } else {
            val dao = DAO(activity)
            if (tipo == 4) {
                AlertUtil.log("tipoData", "playlist")
            } else {
                AlertUtil.log("tipoData", "album")
            }
            dao.close()
        }
        ivFavorito.setImageResource(R.drawable.ic_favorite_white_24dp)
        favorito = true
    }

    /**
     * Requires write permission first. After that the outcome depends on the user: with no logged
     * user it opens login, with zero or fewer days it opens the pro screen, and otherwise it
     * starts the download service.
     */
    fun download() {
        if (PermitionHelper.getWritePermitionByBuildVersion(activity, getString(R.string.perm_no_write), Constants.PERMITION_CODE)) {
            // API level 33 is where notification posting became a runtime permission, so it is
            // requested only from there on.
            if (Build.VERSION.SDK_INT >= 33) {
                PermitionHelper.permitions(activity, Manifest.permission.POST_NOTIFICATIONS, "Notification Permission", 98749857)
            }
            // The intent carries only the download flag. The tracks themselves are passed through
            // StaticValues below.
            val it = Intent(activity, DownService::class.java)
            it.putExtra(Constants.DOWNLOAD, true)
            if ((activity as Main?)!!.logged != null) {
                if ((activity as Main?)!!.logged.days > 0) {
                    if (tracks != null) {
                        val musicasDownload: MutableList<ItemDownload> = ArrayList<ItemDownload>()
                        for (i in tracks!!.indices) {
                            val itemDownload = ItemDownload()
                            itemDownload.music = tracks!![i].toItemDownload()
                            musicasDownload.add(itemDownload)
                        }
                        // Each MusicPlaylist is converted with toItemDownload and wrapped, and the
                        // whole list is stored in the StaticValues singleton before the service
                        // starts.
                        StaticValues.getInstance().setMusicaEspera(musicasDownload)
                        requireActivity().startService(it)
                        // Hiding the button after starting stops the same playlist from being
                        // queued twice from this screen.
                        ivDown.visibility = View.GONE
                    }
                } else {
                    (activity as Main?)!!.itemClicado(-1, 43, FragControl.getPro(true), true, false, true)
                }
            } else {
                (activity as Main?)!!.itemClicado(-1, Constants.LOGIN, FragControl.getLogin(true), true, false, true)
            }
        }
    }

    /**
     * Reads playlist and artista, so onCreateView must set the playlist before calling it.
     */
    fun initViews(rootView: View) {
        FAB = rootView.findViewById(R.id.FloatingActionButtonPlay)
        llArte = rootView.findViewById(R.id.ll_content)
        ivDown = rootView.findViewById(R.id.iv_baixar)
        ivFavorito = rootView.findViewById(R.id.iv_favoritar)
        collapsingToolbarLayout = rootView.findViewById(R.id.collapsingToolbarLayout)
        txtMensage = rootView.findViewById(R.id.error_mensage)
        btnTryAgain = rootView.findViewById(R.id.btnTryAgain)
        recyclerView = rootView.findViewById(R.id.recyclerview_list)
        txtTitle = rootView.findViewById(R.id.txt_titulo)
        txtSubTitle = rootView.findViewById(R.id.txt_sub_titulo)
        ivEdite = rootView.findViewById(R.id.iv_editar)

        // The layout manager has to be set before the scroll listener's cast to
        // LinearLayoutManager can succeed.
        recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        layoutManager.isSmoothScrollbarEnabled = true
        recyclerView.layoutManager = layoutManager
        viewPager = rootView.findViewById(R.id.pager)
        toolbar = rootView.findViewById(R.id.toolbar)
        flProgressBar = rootView.findViewById(R.id.frameProgress)
        toolbar.inflateMenu(R.menu.menu_search)
        itemAddFav = toolbar.menu.findItem(R.id.item_addfavoritos)

        // Marks the favourite icon when this item is already saved as favourite
        try {
            // The id is written into the clause text, while the name is bound through the ?
            // placeholder from values.
            if (playlist == null) {
                where = "_id_do_artista = '" + artista!!.id + "' and nome = ?"
                values = arrayOf(artista!!.nome!!)
                val dao = DAO(activity)
                val favorita = dao.getArtistaFavoOrRecent("tb_f_artista", "where $where", values)
                if (favorita.size > 0) {
                    ivFavorito.setImageResource(R.drawable.ic_favorite_white_24dp)
                    favorito = true
                }
                dao.close()
            } else {
                // Looks up the playlist favourites by id and name. Any row found marks the item as
                // favourite.
                values = arrayOf(playlist.nome)
                val dao = DAO(activity)
                where = "_id_da_playlist = '" + playlist.id + "' and nome = ?"
                val favorita = dao.getPlaylistFavoritas("where $where", values)
                if (favorita.size > 0) {
                    ivFavorito.setImageResource(R.drawable.ic_favorite_white_24dp)
                    favorito = true
                }
                dao.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        toolbar.setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == R.id.item_pesquisas) {
                (activity as Main?)!!.itemClicado(-1, 9283456, FragControl.getSearchMix(), true, false, true)
            }
            // Returning true marks every menu item as handled, though only the search item does
            // anything.
            true
        })

        toolbar.setNavigationIcon(R.drawable.arrow_back)
        toolbar.setNavigationOnClickListener(View.OnClickListener { (activity as Main?)!!.onBackPressed() })
        svNoWifi = rootView.findViewById(R.id.sv_sem_conexao)
        viewError = rootView.findViewById(R.id.view_no_wifi)
        toolbar.title = ""
        toolbar.subtitle = ""

        mSwipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout)
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue)
        // Pulling down does not reload. It shows a wait message and stops the spinner at once,
        // because paging drives the spinner separately.
        mSwipeRefreshLayout.setOnRefreshListener {
            val customToast = Toast.makeText(activity, getString(R.string.wait_music_loading), Toast.LENGTH_LONG)
            AlertUtil.showAlert(customToast, activity)
            mSwipeRefreshLayout.isRefreshing = false
        }
        collapsingToolbarLayout.setExpandedTitleColor(resources.getColor(R.color.text_primary))

        btnTryAgain.visibility = View.VISIBLE
        ColorsUtil.setToolbarColorByTheme(activity, toolbar)
    }

    /**
     * Changes views only while the activity is running, replacing the list and pager with the
     * error panel and a snackbar. Exceptions are printed, not rethrown.
     */
    fun mensageError(error: String?) {
        try {
            if (AlertUtil.isRunning(activity)) {
                txtMensage.text = error
                viewError.visibility = View.VISIBLE
                viewPager.visibility = View.GONE
                recyclerView.visibility = View.GONE
                svNoWifi.visibility = View.VISIBLE
                flProgressBar.visibility = View.GONE
                val snackbar = Snackbar.make(requireView(), error!!, Snackbar.LENGTH_LONG)
                AlertUtil.showAlert(snackbar, requireActivity())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The fragment cannot be built without a "playlist" argument as set by newInstance. The
        // double-bang makes its absence fail immediately.
        playlist = requireArguments().getParcelable<Parcelable>("playlist")!! as Playlist
        playlistControler = PlaylistControler(requireActivity())
        val rootView = inflater.inflate(R.layout.fragment_playlist_user_discografia, container, false)
        // An empty click listener makes the root view consume touches, so they do not reach views
        // beneath this fragment.
        rootView.setOnClickListener { }
        initViews(rootView)
        ivEdite.visibility = View.VISIBLE
        ivEdite.setOnClickListener {
            edite()
        }
        // The favourite icon is hidden on this screen, although its click handler is still
        // attached below.
        ivFavorito.visibility = View.GONE
        txtSubTitle.setText(getString(R.string.playlist))
        // Runs after initViews, because it writes into the views bound there.
        setContentPlaylist()
        FAB.setOnClickListener {
            (activity as Main?)!!.itemClicado(-1, Constants.PLAYERFRAG, FragControl.getPlayerFrag(activity, Control.musicsToItems(tracks), 0, tipo, null, false), false, true, false)
        }
        ivDown.setOnClickListener { download() }
        ivFavorito.setOnClickListener { favoriteToggle() }

        recyclerView.addOnScrollListener(musicScroll)
        return rootView
    }

    /**
     * Removes the adapter that the activity holds under the DISCOGRAFIAFRAG key, then releases the
     * drawables of the view tree.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as Main?)!!.removeItemAdapter("" + Constants.DISCOGRAFIAFRAG)
        Control.unbindDrawables(view)
    }

    companion object {

        /**
         * The playlist goes into the arguments bundle as a Parcelable. The callback is kept in a
         * field on the instance, not in the bundle.
         */
        fun newInstance(playlist: Playlist?, rc: RecyclerViewCommunication?): PlaylistUserDiscografiaPager {
            val bundle = Bundle()
            bundle.putParcelable("playlist",  playlist)
            val fragment = PlaylistUserDiscografiaPager()
            fragment.setRecyclerViewCommunication(rc)
            fragment.arguments = bundle
            return fragment
        }

    }
}
