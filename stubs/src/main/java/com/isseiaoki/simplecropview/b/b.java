// Stand-in for SimpleCropView's crop callback (com.isseiaoki:simplecropview, not served).
package com.isseiaoki.simplecropview.b;

import android.graphics.Bitmap;

public interface b {
    void a(Bitmap bitmap);

    void b();
}
