/*
 * Shows the logged-in user's playlists in a paged list that supports pull-to-refresh. onCreateView
 * sets up the views and requests the first page, and the scroll listener requests the next page
 * once the last item is fully visible. loadPlaylists fetches a page on an IO coroutine, then
 * passes the result to showPlaylists on the main thread and saves it. The flags carregando and
 * ultimoItem prevent overlapping requests and stop paging at the end. reloadPlaylists clears
 * adapter and ultimoItem, so the next request starts again at page 0.
 */
package br.com.quaderen.developer.appmusic.pagers

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import br.com.quaderen.developer.appmusic.Main
import br.com.quaderen.developer.appmusic.R
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterPlaylistUser
import br.com.quaderen.developer.appmusic.controllers.PlaylistControler
import br.com.quaderen.developer.appmusic.models.Playlist
import br.com.quaderen.developer.appmusic.utils.Control
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil
import br.com.quaderen.developer.appmusic.utils.helper.NavigatorHelper
import br.com.quaderen.developer.appmusic.utils.helper.PlaylistHelper
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlaylistsUserPage : Fragment() {
    private var adapter: AdapterPlaylistUser? = null
    private var layoutInflater: LayoutInflater? = null
    private var playlistsFromMemory: List<Playlist>? = null
    /**
     * Set when a page comes back shorter than limitPlaylist, or empty after items are already
     * shown. While set, scroll paging stops until reloadPlaylists clears it.
     */
    private var ultimoItem = false
    /**
     * True from loadPlaylists until showPlaylists runs on the main thread, so scroll events during
     * a fetch cannot start a second request.
     */
    private var carregando = false
    /**
     * Passed as the third argument of getPlaylistsFromServer, next to the page size.
     */
    private val limitMusic = 25
    /**
     * Page size sent to the server and also the divisor that turns the loaded item count into a
     * page index.
     */
    private val limitPlaylist = 12

    private lateinit var playlistControler: PlaylistControler

    lateinit var flProgressBar: View
    lateinit var nsNoData: NestedScrollView
    lateinit var llAdmob: LinearLayout
    lateinit var tbMainMenu: Toolbar
    private lateinit var txtMensagem: TextView
    private lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView

    private val playlistScroll: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val linearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager
            if (linearLayoutManager != null) {
                // Fires when the list is scrolled to its end. For example, with 12 items and last
                // fully visible index 11, 11 + 1 >= 12 holds. With no adapter the count is 0, so
                // it fires at once unless a guard flag is set.
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1 >= (recyclerView.adapter?.itemCount ?: 0) && !ultimoItem && !carregando) {
                    canLoadPlaylists()
                }
            }
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val inflate = layoutInflater.inflate(R.layout.playlist_user_page, viewGroup, false)
        // An empty listener makes the root view clickable, so taps on empty areas do not fall
        // through to views behind this page.
        inflate.setOnClickListener { }
        this.layoutInflater = layoutInflater
        playlistControler = PlaylistControler(layoutInflater.context)
        initViews(inflate)
        tbMainMenu.title = getString(R.string.music_playlist_myplaylist)
        val main = activity as Main?
        if (main!!.playerOpen) {
            main.bannerBotttom.addBanner(llAdmob)
        }
        nsNoData.visibility = View.GONE
        // The adapter is still null here, so canLoadPlaylists computes page 0.
        canLoadPlaylists()
        mSwipeRefreshLayout.setOnRefreshListener { reloadPlaylists() }
        recyclerView.addOnScrollListener(playlistScroll)
        return inflate
    }

    override fun onDestroyView() {
        // Exceptions are swallowed so teardown continues even if the activity cast or the view
        // removal fails.
        try {
            val main = activity as Main
            llAdmob.removeView(main.adView)
            llAdmob.removeAllViews()
        } catch (ignored: Exception) {
        }
        Control.unbindDrawables(view)
        super.onDestroyView()
    }

    private fun addPlaylists(list: List<Playlist>) {
        mSwipeRefreshLayout.isRefreshing = false
        // The first page creates the adapter from a mutable copy of the list. Later pages are
        // appended to the existing adapter.
        if (adapter == null) {
            adapter = AdapterPlaylistUser(this, list.toMutableList(), playlistControler)
            recyclerView.adapter = adapter
        } else {
            adapter!!.addAll(list)
        }
    }

    private fun canLoadPlaylists() {
        if (StaticValues.getInstance().authControler.userLogged != null) {
            val itemCount: Int = adapter?.itemCount ?: 0
            // page index derived from the number of already loaded playlists
            val itens = itemCount / limitPlaylist
            // Examples: 0 items gives page 0; 24 items gives 24 / 12 = page 2. 5 items gives 0
            // with a nonzero count, so nothing is loaded.
            if (itemCount == 0 || itens > 0) loadPlaylists(itens)
        } else {
            // With no logged-in user, this page is popped and the login page is opened instead.
            NavigatorHelper.onBackPressed(requireActivity())
            NavigatorHelper.openLoginPage(requireActivity())
        }
    }

    private fun hideDataView() {
        nsNoData.visibility = View.GONE
    }

    private fun hideLoadingIndicators() {
        mSwipeRefreshLayout.isRefreshing = false
        flProgressBar.visibility = View.GONE
    }

    private fun initViews(view: View) {
        txtMensagem = view.findViewById(R.id.txtMensagem)
        recyclerView = view.findViewById(R.id.tagNomeTextView)
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.setHasFixedSize(true)
        flProgressBar = view.findViewById(R.id.progress_bar_view)
        nsNoData = view.findViewById(R.id.tagRemoveListNestedScrollView)
        llAdmob = view.findViewById(R.id.ll_admob)
        mSwipeRefreshLayout = view.findViewById(R.id.playlistSwipeRefresh)
        (activity as Main).llAdmobFrag = llAdmob

        tbMainMenu = view.findViewById(R.id.tbMainMenu)
        tbMainMenu.inflateMenu(R.menu.menu_main)
        tbMainMenu.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.action_search -> NavigatorHelper.openSearchPage(requireActivity())
                R.id.action_playlist -> PlaylistHelper(activity as Activity, null).showDialogCreatePlaylist()
            }
            true
        }
        ColorsUtil.setToolbarColorByTheme(activity, tbMainMenu)
    }

    private fun loadPlaylists(i: Int) {
        carregando = true
        showLoadingIndicators()
        CoroutineScope(Dispatchers.IO).launch {
            var playlists = playlistControler.getPlaylistsFromServer(i, limitPlaylist, limitMusic)
            // Only page 0 touches local storage. If the server returns null, stored playlists are
            // shown instead. If it returns data, storage is cleared and adapter is set to null so
            // showPlaylists builds a fresh list.
            if (i == 0) {
                if (playlists == null) {
                    playlists = playlistControler.allPlaylistsFromMemory
                } else {
                    playlistControler.deleteAllPlaylistFromMemory()
                    adapter = null
                }
            }
            showPlaylists(playlists)
            // Runs after showPlaylists is queued, and stores only non-null results.
            salvarPlaylists(playlists)
        }
    }

    private fun reloadPlaylists() {
        // With adapter null, itemCount reads 0, so canLoadPlaylists requests page 0 and the next
        // result replaces the list.
        adapter = null
        ultimoItem = false
        canLoadPlaylists()
    }

    private fun salvarPlaylists(playlists: List<Playlist>?) {
        if (playlists != null) {
            playlistControler.savePlaylistsToMemory(playlists)
        }
    }

    private fun showDataView(mensage: String?) {
        // Hides both loading indicators and shows the message panel with the given text.
        CoroutineScope(Dispatchers.Main).launch {
            hideLoadingIndicators()
            nsNoData.visibility = View.VISIBLE
            txtMensagem.text = mensage
        }
    }

    private fun showLoadingIndicators() {
        val itemCount = adapter?.itemCount ?: 0
        // The first load shows the full progress view. Later pages use the swipe-refresh spinner
        // so the list stays visible.
        if (itemCount == 0) {
            flProgressBar.visibility = View.VISIBLE
        } else {
            mSwipeRefreshLayout.isRefreshing = true
        }
        hideDataView()
    }

    private fun showPlaylists(playlists: List<Playlist>?) {
        CoroutineScope(Dispatchers.Main).launch {
            // The flag is cleared before the isAdded check, so paging is not left blocked after
            // the fragment detaches.
            carregando = false
            // getString needs an attached fragment, so all UI work is skipped once it is detached.
            if (isAdded) {
                hideLoadingIndicators()
                if (playlists == null) {
                    showDataView(getString(R.string.message_error_infor))
                } else if (playlists.isEmpty()) {
                    // An empty first page shows the "no data" message. An empty later page only
                    // marks the end of the list.
                    if (adapter == null) showDataView(getString(R.string.data_empty)) else {
                        ultimoItem = true
                    }
                } else {
                    // A short page means no more data. For example, 7 items with a page size of 12
                    // sets ultimoItem.
                    if (playlists.size < limitPlaylist) ultimoItem = true
                    addPlaylists(playlists)
                }
            }
        }
    }
}
