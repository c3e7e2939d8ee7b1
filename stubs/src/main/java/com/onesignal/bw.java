package com.onesignal;

// Stand-in for OneSignal's notification-opened handler interface (not served).
public interface bw {
    void a(aw result);
}
