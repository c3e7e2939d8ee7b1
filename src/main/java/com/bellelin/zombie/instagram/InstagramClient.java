/*
 * Calls the Instagram API under /v1. It builds a query URL with the access token first and each
 * parameter after it, sends it with the given method, and reads the whole body as one string.
 */
package com.bellelin.zombie.instagram;

import android.net.Uri;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import org.apache.http.NameValuePair;

/**
 * Calls the Instagram API with the user's token. Must not run on the main thread.
 */
public class InstagramClient {
    private final String accessToken;

    public InstagramClient(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Returns the response body, or "" when the request fails.
     */
    public String request(String method, String endpoint, List<NameValuePair> params) {
        try {
            StringBuilder url = new StringBuilder(InstagramApp.apiUrl("/v1" + endpoint))
                    .append("?access_token=").append(Uri.encode(accessToken));
            // Names are added as given and only values are URL-encoded: for a parameter count=20,
            // the query becomes ?access_token=T&count=20.
            for (NameValuePair param : params) {
                url.append('&').append(param.getName()).append('=').append(Uri.encode(param.getValue()));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            connection.setRequestMethod(method);
            // Any status other than 200 gives the same "" as a thrown exception.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            InputStream in = connection.getInputStream();
            // An empty body makes next() throw, and the catch then returns "".
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
