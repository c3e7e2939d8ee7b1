package com.onesignal;

import android.content.Context;

// Stand-in for OneSignal (not served): no push service; it keeps the registered opened-notification
// handler, and a run delivers a tapped notification to it with notificationOpened.
public class OneSignal {
    static bw openedHandler;

    public static Builder a(Context context) {
        return new Builder();
    }

    public static void notificationOpened(String launchUrl, String smallIcon) {
        aw result = new aw();
        result.a.d.k = launchUrl;
        result.a.d.g = smallIcon;
        openedHandler.a(result);
    }

    public static class Builder {
        private bw handler;

        public Builder a(bw handler) {
            this.handler = handler;
            return this;
        }

        public Builder a(boolean unsubscribeWhenNotificationsAreDisabled) {
            return this;
        }

        public void a() {
            openedHandler = handler;
        }
    }
}
