/*
 * Callback that asks for a drag to start on the given RecyclerView view holder.
 */
package br.com.quaderen.developer.appmusic.interfaces;

import androidx.recyclerview.widget.RecyclerView;

public interface StartDragListener {
    void requestDrag(RecyclerView.ViewHolder viewHolder);
}
