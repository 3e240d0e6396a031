/*
 * Lists locally stored songs, albums or artists in one fragment, choosing the kind from the "tipo"
 * argument and optionally narrowing to one artista and to downloaded items. onCreateView reads the
 * arguments, restores the saved sort order, binds the views, then calls loadData. loadData checks
 * read permission, queries SDCardUtil on an IO coroutine, stores a non-empty result in Main's
 * saveFragment.lists under tipo, and hands an adapter to setAdapter, which attaches it on the main
 * thread. Null or empty results go to nadaEncotrado instead. Swipe-to-refresh and the sort dialog
 * both re-run loadData, and the dialog saves the new order first.
 */
package br.com.quaderen.developer.appmusic.pagers_tabs

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import br.com.quaderen.developer.appmusic.Main
import br.com.quaderen.developer.appmusic.R
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterAlbuns
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterArtistas
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterOfflineMusics
import br.com.quaderen.developer.appmusic.fragment_dialog.DialogOrdenar
import br.com.quaderen.developer.appmusic.interfaces.ResponseStrings
import br.com.quaderen.developer.appmusic.models.Album
import br.com.quaderen.developer.appmusic.models.Artista
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes
import br.com.quaderen.developer.appmusic.utils.Constants
import br.com.quaderen.developer.appmusic.utils.Control
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil
import br.com.quaderen.developer.appmusic.utils.helper.PermitionHelper
import br.com.quaderen.developer.appmusic.utils.helper.SDCardUtil
import br.com.quaderen.developer.appmusic.utils.helper.SharePreferencesHelper

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FtMinhasMusicas : Fragment() {
    /**
     * Filled from the "donload" argument; it picks which preference keys hold the sort order and
     * is passed to SDCardUtil as a filter.
     */
    private var baixadas = false
    lateinit var btnTryAgain: AppCompatButton
    private var ivSort: AppCompatImageView? = null
    lateinit var frameLayout: FrameLayout
    lateinit var recyclerView: RecyclerView
    private var flOrdenar: FrameLayout? = null
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    private var adapterMinhasMusicas: AdapterOfflineMusics? = null
    lateinit var llNoData: NestedScrollView
    /**
     * This initial value is always replaced by parameterOrderFromMemory before the first load.
     */
    private var orderByMusic: String? = "date_added"
    private var crescente = true
    private var albunsFull: MutableList<Album>? = null
    private var artistasFull: MutableList<Artista>? = null
    /**
     * Written on the IO coroutine in loadData and read later by setMusicsAdapter on the main
     * thread.
     */
    var cardList: List<ItemWithVersoes>? = null
    /**
     * 9 and 214 load songs, Constants.ALB loads albums and Constants.ART loads artists.
     */
    var tipo = 0
    var artista: Artista? = null
    lateinit var activity: Activity
    lateinit var txtMusicsQtd: TextView
    /**
     * The order matters: activity must be set before the preference and SDCardUtil calls use it,
     * tipo must be known before initViews decides flOrdenar's visibility, and the views must be
     * bound before loadData touches frameLayout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.abas_fragment, container, false)
        activity = requireActivity()
        getArgumentsParameters()
        parameterOrderFromMemory()
        initViews(view)
        loadData()
        mSwipeRefreshLayout.setOnRefreshListener { loadData() }
        flOrdenar!!.setOnClickListener { showDialogOrdenar() }
        return view
    }


    /**
     * Missing keys fall back to Bundle defaults: tipo becomes 0, artista becomes null and baixadas
     * becomes false.
     */
    private fun getArgumentsParameters() {
        tipo = requireArguments().getInt("tipo")
        artista = requireArguments().getParcelable("artista")
        baixadas = requireArguments().getBoolean("donload")
    }

    /**
     * Switches to the main thread because loadData calls this from an IO coroutine; it hides the
     * list and loading frame, shows llNoData and stops the refresh spinner.
     */
    private fun nadaEncotrado() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                mSwipeRefreshLayout.visibility = GONE
                recyclerView.visibility = GONE
                llNoData.visibility = View.VISIBLE
                frameLayout.visibility = GONE
                mSwipeRefreshLayout.isRefreshing = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The ascending flag is stored as a string, so only "true" (case ignored) reads as true. If no
     * column is stored, downloaded lists default to date_added descending and other lists to title
     * ascending.
     */
    private fun parameterOrderFromMemory() {
        if (baixadas) {
            orderByMusic = SharePreferencesHelper.getString(activity, "PARAMETER_ORDER_MUSIC_DOWNLOAD")
            crescente = SharePreferencesHelper.getString(activity, "PARAMETER_ORDER_MUSIC_CRES_DOWNLOAD").toBoolean()
            if (orderByMusic == null) {
                orderByMusic = "date_added"
                crescente = false
            }
        } else {
            orderByMusic = SharePreferencesHelper.getString(activity, "PARAMETER_ORDER_MUSIC")
            crescente = SharePreferencesHelper.getString(activity, "PARAMETER_ORDER_MUSIC_CRES").toBoolean()
            if (orderByMusic == null) {
                orderByMusic = "title"
                crescente = true
            }
        }
    }

    /**
     * The flag is written as "true" or "false", which parameterOrderFromMemory parses back;
     * downloaded and regular lists keep separate keys.
     */
    private fun saveParameterOrderToMemory() {
        if (baixadas) {
            SharePreferencesHelper.saveString(activity, "PARAMETER_ORDER_MUSIC_DOWNLOAD", orderByMusic)
            SharePreferencesHelper.saveString(activity, "PARAMETER_ORDER_MUSIC_CRES_DOWNLOAD", "" + crescente)
        } else {
            SharePreferencesHelper.saveString(activity, "PARAMETER_ORDER_MUSIC", orderByMusic)
            SharePreferencesHelper.saveString(activity, "PARAMETER_ORDER_MUSIC_CRES", "" + crescente)
        }
    }

    private fun setMusicsAdapter() {
        CoroutineScope(Dispatchers.Main).launch {
            // The IO query can finish after the fragment is detached; this check skips building
            // the adapter in that case.
            if (isAdded && getActivity() != null) {
                adapterMinhasMusicas = AdapterOfflineMusics(this@FtMinhasMusicas, cardList)
                setAdapter(adapterMinhasMusicas!!)
            }
        }
    }

    /**
     * strings[0] carries the chosen column and strings[1] the ascending flag as text. The choice
     * is saved before the reload so the next onCreateView restores it.
     */
    private fun showDialogOrdenar() {
        val ordenar = DialogOrdenar.newInstance(crescente, orderByMusic!!)
        ordenar.responseStrings = ResponseStrings { strings ->
            AlertUtil.log("DialogOrdenar", "" + strings[0] + " " + strings[1])
            orderByMusic = strings[0]
            crescente = strings[1].toBoolean()
            saveParameterOrderToMemory()
            loadData()
        }
        ordenar.show(childFragmentManager, "DialogOrdenar")
    }

    fun initViews(view: View) {
        flOrdenar = view.findViewById(R.id.flOrdenar)
        ivSort = view.findViewById(R.id.ivSort)
        txtMusicsQtd = view.findViewById(R.id.txtMusicsQtd)
        btnTryAgain = view.findViewById(R.id.btnTryAgain)
        // The retry button is never used by this screen, so it is hidden on every bind.
        btnTryAgain.visibility = GONE
        llNoData = view.findViewById(R.id.llNoData)
        frameLayout = view.findViewById(R.id.frameLayout)
        recyclerView = view.findViewById(R.id.mRecyclerView)
        recyclerView.setHasFixedSize(true)
        val manager = LinearLayoutManager(activity)
        manager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = manager
        mSwipeRefreshLayout = view.findViewById(R.id.mSwipeRefreshLayout)
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.verde)
        // Only tipo 9 shows the sort control; for other types it keeps the layout's own
        // visibility.
        if (tipo == 9) {
            flOrdenar!!.visibility = View.VISIBLE
        }
    }

    /**
     * When the permission helper returns false (request code 9281), loading stops early and leaves
     * the views as they are.
     */
    fun loadData() {
        if (!PermitionHelper.permitions(activity, PermitionHelper.getReadPermitionByBuildVersion(), getString(R.string.permissao_necessaria), 9281)) {
            return
        }
        // The loading frame is shown here and hidden again by setAdapter or nadaEncotrado.
        frameLayout.visibility = View.VISIBLE
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (tipo == 9 || tipo == 214) {
                    // Only the unfiltered query takes orderByMusic and crescente; the per-artista
                    // query ignores the chosen order.
                    cardList = if (artista == null) SDCardUtil.getMusics(activity, orderByMusic, crescente, baixadas) else SDCardUtil.getMusicsFromArtista(activity, artista, baixadas)
                    // The result goes into Main's shared lists only when it holds at least one
                    // item.
                    if (cardList != null) {
                        if (!cardList!!.isEmpty()) {
                            AlertUtil.log("cardListAnt", "" + cardList!!.size)
                            (activity as Main).saveFragment.lists.put(tipo, cardList)
                            setMusicsAdapter()
                        } else {
                            nadaEncotrado()
                        }
                    } else {
                        nadaEncotrado()
                    }
                } else if (tipo == Constants.ALB) {
                    // The per-artista album query is not given baixadas, so the downloaded filter
                    // applies only to the unfiltered album list.
                    albunsFull = if (artista == null) SDCardUtil.getAlbuns(baixadas, activity) else SDCardUtil.getAlbunsFromArtista(activity, artista)
                    if (albunsFull != null && !albunsFull!!.isEmpty()) {
                        (activity as Main).saveFragment.lists.put(tipo, albunsFull)
                        // The adapter is built on the IO thread, and setAdapter moves the attach
                        // step to the main thread.
                        val albuns = AdapterAlbuns(activity, this@FtMinhasMusicas, albunsFull)
                        setAdapter(albuns)
                    } else {
                        nadaEncotrado()
                    }
                } else if (tipo == Constants.ART) {
                    // Artists are always loaded in full; artista is not used for this type.
                    artistasFull = SDCardUtil.getArtistas(baixadas, activity)
                    if (artistasFull != null && !artistasFull!!.isEmpty()) {
                        (activity as Main).saveFragment.lists.put(tipo, artistasFull)
                        val artistas = AdapterArtistas(activity, this@FtMinhasMusicas, artistasFull)
                        setAdapter(artistas)
                    } else {
                        nadaEncotrado()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Removes this screen's entry from Main under the text form of Constants.MINHASMUSICAS,
     * detaches the adapter from the list and unbinds the view's drawables.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as Main).removeItemAdapter("" + Constants.MINHASMUSICAS)
        AlertUtil.log("onDestroyView", "onDestroyView")
        recyclerView.adapter = null
        Control.unbindDrawables(view)
    }

    /**
     * Can be called from any thread, because the work runs in a main-thread coroutine. The count
     * label uses the adapter's itemCount, so an adapter with 12 items shows the musica_s text
     * followed by " (12)". Errors inside the coroutine are printed and sent to Crashlytics.
     */
    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        try {
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    if (isAdded && getActivity() != null) {
                        recyclerView.adapter = adapter
                        txtMusicsQtd.text = getString(R.string.musica_s) + " (" + adapter.itemCount + ")"
                        frameLayout.visibility = GONE
                        mSwipeRefreshLayout.isRefreshing = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
