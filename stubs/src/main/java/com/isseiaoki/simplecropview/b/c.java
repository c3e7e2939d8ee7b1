// Stand-in for SimpleCropView's load callback (com.isseiaoki:simplecropview, not served).
package com.isseiaoki.simplecropview.b;

public interface c {
    void a();

    void b();
}
