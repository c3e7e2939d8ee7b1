/*
 * Each holder registers itself as its item view's click and long-click listener when it is built,
 * and hands every event to its adapter, with the holder carrying the position and id.
 */
package com.bellelin.zombie.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ClickViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnLongClickListener {

    final BaseClickAdapter adapter;

    public ClickViewHolder(BaseClickAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View view) {
        adapter.dispatchItemClick(this);
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.dispatchItemLongClick(this);
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // click for the same touch.
        return true;
    }
}
