/*
 * Shows a list of actions for one playlist, where each entry of list is an action code rather than
 * a position. Binding reads the code, fills the title and icon for it and attaches its click
 * handler; codes other than the one checked below keep the inflated layout unchanged. Clicking the
 * remove action removes the item at pSelected from the adapter held in the adapter field, then
 * calls clickListener. The caller must set adapter, pSelected and clickListener before any click,
 * since the handler dereferences clickListener with !!.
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
import br.com.quaderen.developer.appmusic.models.Playlist
import br.com.quaderen.developer.appmusic.utils.Control
import br.com.quaderen.developer.appmusic.utils.DAO
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil.Companion.log

class AdapterActionsPlaylist( fragment: Fragment,
                             var list: List<Int>, playlist: Playlist
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    var activity: Activity = fragment.requireActivity()
    var mLayoutInflater: LayoutInflater
    var fragment: Fragment = fragment
    var musicControler: MusicControler = MusicControler(activity)
    @JvmField
    var pSelected = 0
    @JvmField
    var tipo = 0
    @JvmField
    var adapter: RecyclerView.Adapter<*>? = null
    private val playlist: Playlist = playlist
    @JvmField
    var clickListener: MClickListener? = null

    init {
        // The fragment must be attached, because a null context makes this cast throw.
        mLayoutInflater = fragment.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        val myViewHolder = holder as MyViewHolder
        onBindViewHolder(myViewHolder, position)
    }

    fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        // The value at position is an action code, not an index into the playlist.
        val positionL = list[position]
        log("list", "" + positionL)

        val dao = DAO(fragment.context)

        // action code for removing an item from the playlist
        if (positionL == 932847) {
            myViewHolder.txtTitle.text = fragment.getString(R.string.removerDaPlaylist)
            Control.setImageIcon(fragment.context, R.drawable.baseline_delete_outline_24, myViewHolder.imageView)
            myViewHolder.view.setOnClickListener { v: View? ->
                val dao = DAO(fragment.context)
                dao.close()
                try {
                    // If adapter is some other type, the ClassCastException is swallowed, so
                    // nothing is removed but clickListener still fires.
                    val adapterPlayPlaylist: AdapterPlayPlaylist? = adapter as AdapterPlayPlaylist?
                    adapterPlayPlaylist!!.remove(pSelected)
                } catch (e: ClassCastException) {
                }
                itemCount
                clickListener!!.click()
            }
        }


        dao.close()

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = mLayoutInflater.inflate(R.layout.layout_holder_actions, parent, false)
        log("list", "onCreateViewHolder")
        return MyViewHolder(view)
    }

    inner class MyViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        var txtTitle: TextView = view.findViewById(R.id.text_title)
        var imageView: ImageView = view.findViewById(R.id.imageView)

    }
}
