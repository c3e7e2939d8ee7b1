// Stand-in for the Facebook SDK's GraphRequest (not served): executeAsync GETs the path, with the token, from the
// Graph base URL of the system property facebook.graph.url and hands the parsed JSON or the error to the
// callback on the main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final Callback callback;

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    /**
     * httpMethod is ignored and every request is a GET, unlike the SDK, which sends the method
     * given.
     */
    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.callback = callback;
    }

    /**
     * Returns nothing and starts a plain thread, unlike the SDK, whose executeAsync returns a
     * GraphRequestAsyncTask.
     */
    public void executeAsync() {
        new Thread(() -> {
            GraphResponse response;
            try {
                StringBuilder url = new StringBuilder(System.getProperty("facebook.graph.url")).append(graphPath)
                        .append(graphPath.contains("?") ? "&" : "?").append("access_token=")
                        .append(accessToken == null ? "" : URLEncoder.encode(accessToken.getToken(), "UTF-8"));
                if (parameters != null) {
                    for (String key : parameters.keySet()) {
                        url.append('&').append(key).append('=').append(URLEncoder.encode(parameters.getString(key), "UTF-8"));
                    }
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                int code = connection.getResponseCode();
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                String body = in == null ? "" : new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                response = code < 400 ? new GraphResponse(new JSONObject(body), null)
                        : new GraphResponse(null, new FacebookException("HTTP " + code + ": " + body));
            } catch (Exception e) {
                response = new GraphResponse(null, new FacebookException(String.valueOf(e)));
            }
            GraphResponse result = response;
            new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(result));
        }).start();
    }
}
