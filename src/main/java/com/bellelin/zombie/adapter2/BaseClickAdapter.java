/*
 * Lets RecyclerView items report taps through the AdapterView listener interfaces: ClickViewHolder
 * catches the view event and calls back into the adapter that created it, which forwards it to
 * whichever listener is set. Each dispatch does nothing while its listener is null.
 */
package com.bellelin.zombie.adapter2;

import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;

public abstract class BaseClickAdapter extends RecyclerView.Adapter<ClickViewHolder> {

    private AdapterView.OnItemClickListener itemClickListener;
    private AdapterView.OnItemLongClickListener itemLongClickListener;

    /**
     * Passes null as the AdapterView parent; the position is the holder's current adapter
     * position, which RecyclerView reports as NO_POSITION (-1) if the item was removed before
     * layout, and the id is NO_ID (-1) unless the adapter uses stable ids.
     */
    final void dispatchItemClick(ClickViewHolder viewHolder) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(
                    null,
                    viewHolder.itemView,
                    viewHolder.getAdapterPosition(),
                    viewHolder.getItemId());
        }
    }

    final void dispatchItemLongClick(ClickViewHolder viewHolder) {
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(
                    null,
                    viewHolder.itemView,
                    viewHolder.getAdapterPosition(),
                    viewHolder.getItemId());
        }
    }
}
