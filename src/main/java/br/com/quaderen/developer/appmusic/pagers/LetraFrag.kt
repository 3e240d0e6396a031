/*
 * Shows the lyrics of the track that the activity's music service is playing. onCreateView
 * inflates the layout, creates the repository, binds the views and calls update. update sets the
 * toolbar title and subtitle, then starts loadLetra. loadLetra shows the progress indicator, calls
 * the repository's database lookup, prepares its web extractor and starts a search whose listener
 * either shows and saves the lyrics or shows the no-data view. The result handlers change
 * visibility inside a Main-dispatcher coroutine, so the UI is updated on the main thread whatever
 * thread calls the listener.
 */
package br.com.quaderen.developer.appmusic.pagers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import br.com.quaderen.developer.appmusic.Main
import br.com.quaderen.developer.appmusic.R
import br.com.quaderen.developer.appmusic.interfaces.LetraListener
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes
import br.com.quaderen.developer.appmusic.models.Letra
import br.com.quaderen.developer.appmusic.repositories.LetraRepository
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LetraFrag : Fragment() {

    // content
    private var viewFragment : View? = null
    /**
     * Created in onCreateView with the hosting activity; every lyrics lookup, save and web view
     * goes through it.
     */
    private lateinit var letraRepository: LetraRepository

    // ui widget
    private lateinit var toolbar: Toolbar
    private lateinit var txtLetra: TextView
    private lateinit var llLetra: LinearLayoutCompat
    private lateinit var llWebview : LinearLayoutCompat
    /**
     * Made visible only when the search listener receives null.
     */
    private lateinit var nsNoData : View
    private lateinit var flProgressBar: FrameLayout

    // ************************************************** Action *****************************************************

    /**
     * Inicializa as Views usadas
     */
    private fun initializeViews() {
        // Depends on viewFragment being set by the inflate in onCreateView; the !! throws if
        // called before it or after onDestroyView.
        toolbar = viewFragment!!.findViewById(R.id.toolbarLetra)
        txtLetra = viewFragment!!.findViewById(R.id.txtLetra)
        llLetra = viewFragment!!.findViewById(R.id.llLetra)
        llWebview = viewFragment!!.findViewById(R.id.llWebview)
        nsNoData = viewFragment!!.findViewById(R.id.nsNoData)
        flProgressBar = viewFragment!!.findViewById(R.id.flProgressBar)

        toolbar.setNavigationIcon(R.drawable.bt_seta_baixo)
        toolbar.setNavigationOnClickListener {
            // Casts the host to Main, so this throws ClassCastException if the fragment sits in
            // any other activity.
            val main = activity as Main
            main.onBackPressed()
        }
        ColorsUtil.setToolbarColorByTheme(activity, toolbar)

    }

    /**
     * Carrega a letra da música
     */
    private fun loadLetra(music: ItemWithVersoes) {
        AlertUtil.log("letra", "loadLetra")

        showLoading()

        letraRepository.getLetraFromDatabase(music)
        // Prepared before the search below starts.
        letraRepository.initWebViewExtractor()
        loadLetraFromGoogle(music)
    }

    /**
     * Cria os resultados quando obtem dados do Google
     */
    private fun loadLetraFromGoogle(music: ItemWithVersoes){
        letraRepository.getSearchFromLetras(
            music,
            object : LetraListener {
                override fun ready(letra: Letra?) {
                    // A non-null result is shown and then saved together with the music it belongs
                    // to; null switches to the no-data view.
                    if (letra != null) {
                        showLetra(letra)
                        AlertUtil.log("letra", "show letra from google")
                        letraRepository.saveLetra(letra, music)
                    }else{
                        AlertUtil.log("letra2", "letra is null")
                        showErrorUi()
                    }
                }
            }
        )
    }

    private fun showErrorUi() {
        // A new scope on Dispatchers.Main keeps these view changes on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            flProgressBar.visibility = View.GONE
            llLetra.visibility = View.GONE
            nsNoData.visibility = View.VISIBLE
        }
    }

    /**
     * Mostra letra
     */
    private fun showLetra(letra: Letra){
        CoroutineScope(Dispatchers.Main).launch {
            // Trimmed so leading and trailing blank lines do not push the text out of place.
            txtLetra.text = letra.letra.trim()
            AlertUtil.log("letra", letra.letra.trim())

            flProgressBar.visibility = View.GONE
            llLetra.visibility = View.VISIBLE
            nsNoData.visibility = View.GONE
        }
    }



    /**
     * Mostra o carregamento
     */
    private fun showLoading(){
        // Runs directly rather than through a coroutine, so it relies on being called from the
        // main thread, as it is through onCreateView.
        flProgressBar.visibility = View.VISIBLE
        llLetra.visibility = View.GONE
        nsNoData.visibility = View.GONE
    }

    /**
     * Mostra o WebView
     */
    private fun showWebview(){
        llLetra.visibility = View.GONE
        llWebview.visibility = View.VISIBLE

        flProgressBar.visibility = View.GONE
        llLetra.visibility = View.GONE
        nsNoData.visibility = View.GONE

        // Puts the repository's web view inside llWebview after every other content view is
        // hidden.
        llWebview.addView(letraRepository.getWebView())
    }

    // **************************************************  Override  *************************************************

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        viewFragment = inflater.inflate(R.layout.fragment_letra, container, false)
        // requireActivity throws if the fragment is not attached.
        letraRepository = LetraRepository(requireActivity())

        initializeViews()
        // Must follow initializeViews, because update writes to the toolbar.
        update()

        return viewFragment
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not keep the inflated hierarchy after its view is
        // destroyed.
        viewFragment = null
        super.onDestroyView()
    }



    // **************************************************  Public   **************************************************

    /**
     * Atualiza os conteudos
     */
    fun update() {
        val main = activity as Main
        val musicService = main.musicService
        // With no service, nothing is loaded and the views keep their layout defaults.
        musicService?.let { it ->
            val musicPlaying = it.getMusicPlaying()
            toolbar.title = musicPlaying.titulo
            toolbar.subtitle = musicPlaying.subTitulo

            // Each call to update starts a new load for whichever track is playing at that moment.
            loadLetra(musicPlaying)

        }


    }
}
