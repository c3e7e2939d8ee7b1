/*
 * Picasso target that records each loaded bitmap on the owning cache task; failed loads and the
 * prepare step do nothing.
 */
package com.bellelin.zombie;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class BitmapLoadTarget implements Target {
    final AdImageCacheTask host;
    final int position;
    BitmapLoadTarget(AdImageCacheTask host, int position) {
        this.host = host;
        this.position = position;
    }
    @Override
    public void onBitmapFailed(Drawable drawable) {
    }
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        Log.e("bitmap", "bitmap" + bitmap);
        // Loads can finish out of order, so the requested position is stored at the same index as
        // its bitmap.
        host.bitmaps.add(bitmap);
        host.indexes.add(position);
    }
    @Override
    public void onPrepareLoad(Drawable drawable) {
    }
}
