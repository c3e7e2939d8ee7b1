/*
 * Forwards a click to the owning GalleryAdapter's listener, along with the position fixed when
 * this listener was made.
 */
package com.bellelin.zombie.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final int position;
    final GalleryAdapter owner;
    PositionClickListener(GalleryAdapter _owner, int pos) {
        owner = _owner;
        position = pos;
    }
    @Override
    public void onClick(View v) {
        owner.listener.onItemClick(v, position);
    }
}
