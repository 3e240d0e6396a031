/*
 * Turns a list of integer action codes into menu rows for a single artist, each row showing a
 * title and an icon. The fragment supplies the activity, the inflater and the strings.
 * onBindViewHolder picks each row's content from its code, and for one code it queries the
 * database to choose between follow and unfollow wording. Codes not handled in the `when` leave a
 * recycled row's old text and icon in place.
 */
package br.com.quaderen.developer.appmusic.adapters_rv

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import br.com.quaderen.developer.appmusic.R
import br.com.quaderen.developer.appmusic.controllers.MusicControler
import br.com.quaderen.developer.appmusic.interfaces.MClickListener
import br.com.quaderen.developer.appmusic.models.Artista
import br.com.quaderen.developer.appmusic.utils.Control
import br.com.quaderen.developer.appmusic.utils.DAO
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil

class AdapterActionsArtist(var fragment: Fragment, var list: List<Int>, private val artista: Artista)
    : RecyclerView.Adapter<AdapterActionsArtist.MyViewHolder>() {

    var activity: Activity
    @JvmField
    var pSelected: Int = 0
    @JvmField
    var tipo: Int = 0
    lateinit var adapter: RecyclerView.Adapter<*>
    lateinit var clickListener: MClickListener
    var mLayoutInflater: LayoutInflater
    var musicControler: MusicControler

    init {
        // requireActivity throws IllegalStateException if the fragment is not attached, so the
        // adapter must be built while the fragment is attached.
        activity = fragment.requireActivity()
        mLayoutInflater = fragment.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        musicControler = MusicControler(activity)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        val opt = list[position]
        AlertUtil.log("list", "" + opt)
        // A DAO is opened on every bind, even for codes that never query, and it is closed after
        // the `when`.
        val dao = DAO(fragment.context)
        when (opt) {
            845628 -> {
                val where = "where _id_do_artista = ? and nome = ?"
                // The query matches on both the artist's id and name. A non-empty result means the
                // artist is already in that table, so the row offers unfollow. This local `list`
                // shadows the adapter's `list` property.
                val list = dao.getArtistaFavoOrRecent("tb_f_artista", where, arrayOf("${artista.id}", artista.nome))
                if (list.isNotEmpty()) {
                    myViewHolder.txtTitle.text = fragment.getString(R.string.unfollow_artist)
                    Control.setImageIcon(fragment.context, R.drawable.ic_unfollow_artist,
                        myViewHolder.imageView)
                    myViewHolder.view.setOnClickListener { }
                } else {
                    myViewHolder.txtTitle.text = fragment.getString(R.string.follow_artist)
                    Control.setImageIcon(fragment.context, R.drawable.ic_follow_artist,
                        myViewHolder.imageView)
                    myViewHolder.view.setOnClickListener { }
                }
            }
            123152 -> {
                myViewHolder.txtTitle.text = fragment.getString(R.string.share_artist)
                Control.setImageIcon(fragment.context, R.drawable.ic_share_artist,
                    myViewHolder.imageView)
                myViewHolder.view.setOnClickListener { }
            }
        }
        // The close comes after the `when` so that every branch releases the DAO.
        dao.close()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = mLayoutInflater.inflate(R.layout.adapter_menu_artist_item, viewGroup, false)
        AlertUtil.log("list", "onCreateViewHolder")
        return MyViewHolder(view)
    }

    /**
     * The child views are looked up once per holder, so binds never repeat findViewById. `view` is
     * the whole row, and that row receives the click listener.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView
        var txtTitle: TextView
        var view: View

        init {
            imageView = itemView.findViewById<View>(R.id.img_action_artist) as ImageView
            txtTitle = itemView.findViewById<View>(R.id.txt_action_artist) as TextView
            view = itemView
        }
    }

}
