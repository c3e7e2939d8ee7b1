/*
 * Opens the clicked ad's app URL with a VIEW intent. The ad is looked up by the position fixed at
 * bind time, and the intent is started from the adapter's context.
 */
package com.bellelin.zombie.custom;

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
        adapter.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(adapter.ads.get(position).getAppUrl())));
    }
}
