package com.google.android.gms.ads;

// Stand-in for AdMob's AdListener (not served). Nothing ever loads, so no callback is ever made.
public abstract class AdListener {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
