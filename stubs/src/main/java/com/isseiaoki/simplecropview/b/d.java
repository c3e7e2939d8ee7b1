// Stand-in for SimpleCropView's save callback (com.isseiaoki:simplecropview, not served).
package com.isseiaoki.simplecropview.b;

import android.net.Uri;

public interface d {
    void a(Uri uri);

    void b();
}
