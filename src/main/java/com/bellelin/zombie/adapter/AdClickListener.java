/*
 * Opens an ad's app link with an ACTION_VIEW intent, reading the link from the adapter's list at
 * the position captured when the row was bound.
 */
package com.bellelin.zombie.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AdClickListener implements View.OnClickListener {
    final AdAdapter adapter;
    final int position;
    AdClickListener(AdAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.ads.get(position).getAppLink())));
    }
}
