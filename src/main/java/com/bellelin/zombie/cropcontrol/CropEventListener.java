/*
 * Implements the crop view's b.c callback so that both a() and b() close the owner fragment's
 * progress dialog, whichever of the two is reported.
 */
package com.bellelin.zombie.cropcontrol;

class CropEventListener implements com.isseiaoki.simplecropview.b.c {
    final CropFragment owner;

    CropEventListener(CropFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        owner.dismissProgressDialog();
    }

    @Override
    public void b() {
        owner.dismissProgressDialog();
    }
}
