package com.google.android.gms.ads;

// Stand-in for AdMob's AdRequest and its Builder (not served): holds nothing, loads nothing.
public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

    public static class Builder {
        public Builder b(String testDevice) {
            return this;
        }

        public Builder addTestDevice(String testDevice) {
            return this;
        }

        public AdRequest a() {
            return build();
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
