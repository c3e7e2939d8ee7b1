// Stand-in for the Facebook SDK's Sharer (not served).
package com.facebook.share;

public interface Sharer {
    class Result {
    }
}
