/*
 * Lets the user rename a playlist and reorder its songs, then saves the result through
 * PlaylistControler on a background thread. onCreateView reads the playlist from the arguments and
 * binds views in initViews before setContentUI builds the adapter; initDragListener then creates
 * the ItemTouchHelper that the adapter's drag callback uses. After a 200 response, the in-memory
 * copy is updated under the old name, the caller's RecyclerViewCommunication is notified, and the
 * fragment closes through the activity's back handling.
 */
package br.com.quaderen.developer.appmusic.pagers

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.quaderen.developer.appmusic.Main
import br.com.quaderen.developer.appmusic.R
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterEditePlaylist
import br.com.quaderen.developer.appmusic.componentes.MyProgressDialog
import br.com.quaderen.developer.appmusic.controllers.PlaylistControler
import br.com.quaderen.developer.appmusic.interfaces.RecyclerViewCommunication
import br.com.quaderen.developer.appmusic.interfaces.StartDragListener
import br.com.quaderen.developer.appmusic.models.Playlist
import br.com.quaderen.developer.appmusic.models.ResponseHttp
import br.com.quaderen.developer.appmusic.utils.Control
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditePlaylistFrag : Fragment() {
    private lateinit var activity: Activity
    private lateinit var playlist: Playlist
    private lateinit var layoutInflater: LayoutInflater
    /**
     * Set only by newInstance and not stored in the arguments bundle, so a fragment created any
     * other way leaves it uninitialized; updatePlaylist checks isInitialized before calling it.
     */
    lateinit var recyclerViewCommunication: RecyclerViewCommunication
        private set
    private lateinit var llItens: LinearLayout
    private lateinit var btnSalvar: AppCompatButton
    private lateinit var llArte: LinearLayout
    private lateinit var edtNome: EditText
    private lateinit var itemTouchHelper: ItemTouchHelper
    lateinit var nsNoData: NestedScrollView
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapterEditePlaylist: AdapterEditePlaylist
    lateinit var flProgressBar: View
    private lateinit var progressDialog: MyProgressDialog
    private lateinit var tbMainMenu: Toolbar
    private lateinit var playlistControler: PlaylistControler

    companion object {
        fun newInstance(
            playlist: Playlist,
            rc: RecyclerViewCommunication
        ): EditePlaylistFrag {

            val bundle = Bundle()
            // The key must match the one onCreateView reads with getParcelable.
            bundle.putParcelable("playlist", playlist)

            val editePlaylistFrag = EditePlaylistFrag()
            editePlaylistFrag.recyclerViewCommunication = rc
            editePlaylistFrag.arguments = bundle

            return editePlaylistFrag
        }
    }

    // Long-press dragging is disabled; drags are started by the adapter through startDragListener
    private fun initDragListener() {
        // Drag flags allow only vertical moves, and swipe flags of 0 disable swiping, so onSwiped
        // is never reached.
        val itemTouchCallback: ItemTouchHelper.SimpleCallback = object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolderDragged: RecyclerView.ViewHolder,
                viewHolderTarget: RecyclerView.ViewHolder
            ): Boolean {
                // The adapter reorders its own list for each step of the drag.
                adapterEditePlaylist.itemMoved(
                    viewHolderDragged.adapterPosition,
                    viewHolderTarget.adapterPosition
                )

                // Returning false tells ItemTouchHelper the move was not accepted, so it skips
                // onMoved; the reordering relies entirely on the itemMoved call above.
                return false
            }

            override fun isLongPressDragEnabled(): Boolean {
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

            }
        }

        // setContentUI's drag lambda reads this field only when a drag starts, so assigning it
        // after the adapter is built still works.
        itemTouchHelper = ItemTouchHelper(itemTouchCallback)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    private fun initViews(view: View) {
        llArte = view.findViewById(R.id.llArte)
        edtNome = view.findViewById(R.id.edtNome)

        recyclerView = view.findViewById(R.id.rvEditerPlaylist)
        recyclerView.setHasFixedSize(true)
        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = mLayoutManager
        (mLayoutManager as LinearLayoutManager).orientation = LinearLayoutManager.VERTICAL
        mLayoutManager.isSmoothScrollbarEnabled = true

        btnSalvar = view.findViewById(R.id.btSalvar)

        nsNoData = view.findViewById(R.id.layoutNoData)
        llItens = view.findViewById(R.id.llItens)
        llItens.visibility = View.VISIBLE

        tbMainMenu = view.findViewById(R.id.tbMain)
        tbMainMenu.setNavigationIcon(R.drawable.ic_baseline_arrow_back_ios_24)
        tbMainMenu.setNavigationOnClickListener { (activity as Main).onBackPressed() }
        ColorsUtil.setToolbarColorByTheme(activity, tbMainMenu)
        tbMainMenu.title = getString(R.string.edite_playlist)

        nsNoData.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE

        // Shown by salvar and dismissed in both the success path and the failure path.
        progressDialog = MyProgressDialog(activity, true)
    }

    private fun salvar(){
        progressDialog.show()

        // The new name is written into the playlist before the request, and oldName is captured
        // first so updatePlaylistMemory can locate the stored entry by its previous name.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val oldName = playlist.nome
                playlist.nome = edtNome.text.toString()

                val response = playlistControler.updatePlaylist(playlist)

                updatePlaylist(response, oldName)
            } catch (e: Exception) {
                e.printStackTrace()
                // The dialog belongs to the UI, so it is dismissed on the main dispatcher rather
                // than the IO thread that caught the error.
                CoroutineScope(Dispatchers.Main).launch { progressDialog.dismiss() }
            }
        }
    }

    private fun setContentUI(){
        val itemList = playlist.musicas
        adapterEditePlaylist = AdapterEditePlaylist(this, itemList)
        // The adapter passes the holder to drag; the !! throws if it ever passes null.
        adapterEditePlaylist.startDragListener = StartDragListener { viewHolder -> itemTouchHelper.startDrag(viewHolder!!) }
        recyclerView.adapter = adapterEditePlaylist

        edtNome.setText(playlist.nome)
    }

    private fun updatePlaylist(response: ResponseHttp?, oldName: String){
        // requireContext would throw once the fragment is detached, so the result is handled only
        // while it is still added.
        if (isAdded) {
            CoroutineScope(Dispatchers.Main).launch {
                val sucesso: Boolean = ResponseHttp.resposeIsValid(response, requireContext())
                if (sucesso) {
                    // A response can pass resposeIsValid and still have another code; in that case
                    // the screen stays open and only the dialog is dismissed.
                    if (response!!.code == 200) {
                        playlistControler.updatePlaylistMemory(oldName, playlist)
                        if (::recyclerViewCommunication.isInitialized) recyclerViewCommunication.onItemUpdated(playlist)

                        (activity as Main).onBackPressed()
                    }
                }

                progressDialog.dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.frag_edite_playlist, container, false)
        // An empty listener makes the root view clickable, so taps are consumed here instead of
        // reaching views underneath.
        view.setOnClickListener {  }
        layoutInflater = inflater
        activity = requireActivity()
        // Throws when the arguments lack the playlist, for example when the fragment was not
        // created through newInstance.
        playlist = requireArguments().getParcelable("playlist")!!

        playlistControler = PlaylistControler(inflater.context)

        initViews(view)

        setContentUI()
        initDragListener()

        btnSalvar.setOnClickListener { salvar() }

        // The art view is built from the playlist's songs as they were when the view was created.
        llArte.addView(Control.getPlaylistArteView(this, playlist.musicas))

        return view
    }
}
