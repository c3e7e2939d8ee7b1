/*
 * Receives the crop view's b.d callback; a(uri) and b() both only close the owner fragment's
 * progress dialog, and the Uri passed to a is not kept.
 */
package com.bellelin.zombie.cropcontrol;

import android.net.Uri;

class CropSaveListener implements com.isseiaoki.simplecropview.b.d {


    final CropFragment owner;

    CropSaveListener(CropFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(Uri uri) {
        owner.dismissProgressDialog();
    }

    @Override
    public void b() {
        owner.dismissProgressDialog();
    }
}
