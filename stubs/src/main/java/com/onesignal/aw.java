package com.onesignal;

// Stand-in for OneSignal's opened-notification result (not served): a.d.k is the launch URL, a.d.g the small icon.
public class aw {
    public final Notification a = new Notification();

    public static class Notification {
        public final Payload d = new Payload();
    }

    public static class Payload {
        public String k;
        public String g;
    }
}
