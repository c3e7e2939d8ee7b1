/*
 * Runs the Instagram OAuth code flow. authorize shows a dialog with a WebView on the authorize URL
 * and checks each navigation. A URL that starts with redirectUri closes the dialog and carries
 * either a code or an error description. exchangeCode posts the code and the client credentials to
 * the token endpoint on a new thread. It stores the access token in the shared session and gives
 * the user id to the listener, posting every outcome back to the main looper.
 */
package com.bellelin.zombie.instagram;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Signs the user in to Instagram with OAuth in a WebView dialog. The authorize, token and API
 * endpoints sit under the base URL of the system property instagram.url.
 */
public class InstagramApp {
    private final Context context;
    private final String clientId;
    private final String clientSecret;
    private final String redirectUri;
    /**
     * Created once for each InstagramApp; exchangeCode writes its token from a worker thread.
     */
    private final InstagramSession session = new InstagramSession();

    public InstagramApp(Context context, String clientId, String clientSecret, String redirectUri) {
        this.context = context;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.redirectUri = redirectUri;
    }

    /**
     * The URL is plain concatenation and every path begins with a slash, so a base URL that ends
     * with a slash gives a double slash.
     */
    static String apiUrl(String path) {
        return System.getProperty("instagram.url") + path;
    }

    public InstagramSession getSession() {
        return session;
    }

    /**
     * Loads the authorize page; its redirect to redirectUri carries the code (or the error), which
     * is exchanged for the token and the user. The listener hears the outcome on the main thread.
     */
    public void authorize(final InstagramAuthListener listener) {
        final Dialog dialog = new Dialog(context);
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Pages other than the redirect load normally; returning true stops the redirect
                // page itself from loading.
                if (!url.startsWith(redirectUri)) {
                    return false;
                }
                dialog.dismiss();
                // For redirectUri?code=abc the code is abc. A redirect without a code goes to
                // onFail with its error_description, which is null if that parameter is missing.
                String code = Uri.parse(url).getQueryParameter("code");
                if (code == null) {
                    listener.onFail(Uri.parse(url).getQueryParameter("error_description"));
                } else {
                    exchangeCode(code, listener);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                dialog.dismiss();
                listener.onFail(description);
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // Only a cancel by the user reaches this listener, because dismiss() does not fire
                // it.
                listener.onCancel();
            }
        });
        dialog.setContentView(webView);
        webView.loadUrl(apiUrl("/oauth/authorize/?client_id=" + Uri.encode(clientId) + "&redirect_uri="
                + Uri.encode(redirectUri) + "&response_type=code"));
        dialog.show();
    }

    private void exchangeCode(final String code, final InstagramAuthListener listener) {
        // Tied to the main looper, so listener calls run on the UI thread while the request runs
        // on the worker thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(apiUrl("/oauth/access_token")).openConnection();
                    connection.setDoOutput(true);
                    // Writing a body turns the request into a POST; each value is URL-encoded into
                    // the form body.
                    connection.getOutputStream().write(("client_id=" + Uri.encode(clientId)
                            + "&client_secret=" + Uri.encode(clientSecret)
                            + "&grant_type=authorization_code&redirect_uri=" + Uri.encode(redirectUri)
                            + "&code=" + Uri.encode(code)).getBytes("UTF-8"));
                    // The \A delimiter makes next() return the whole body as one token; an empty
                    // body throws, and the catch reports that as a failure.
                    JSONObject json = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
                    // The token is stored before the user is parsed, so a response without a user
                    // object still leaves the token in session while the listener gets onFail.
                    session.accessToken = json.getString("access_token");
                    final InstagramUser user = new InstagramUser();
                    user.id = json.getJSONObject("user").getString("id");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(user);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The failure text is the exception's toString(), which includes the
                            // class name.
                            listener.onFail(e.toString());
                        }
                    });
                }
            }
        }).start();
    }
}
