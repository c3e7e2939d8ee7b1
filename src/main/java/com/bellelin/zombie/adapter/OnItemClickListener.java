/*
 * Callback receiving a tapped view and its adapter position.
 */
package com.bellelin.zombie.adapter;

import android.view.View;

public interface OnItemClickListener {
    public void onItemClick(View view, int position);

}
