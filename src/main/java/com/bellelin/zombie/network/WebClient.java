/*
 * Fetches a URL's body as one string over HTTP GET, with two entry points: httpGet uses Apache's
 * DefaultHttpClient and fetchUrl uses HttpURLConnection. Both read through readStream, which drops
 * line breaks. Both catch exceptions, log the message and return an empty string instead of
 * throwing. An empty result can therefore mean either an empty body or a failure.
 */
package com.bellelin.zombie.network;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class WebClient {
    private static String TAG = WebClient.class.getSimpleName();

    /**
     * Joins all lines with no separators, so "a\nb" becomes "ab". It uses the default charset. The
     * stream is closed when reading ends, whether or not it failed.
     */
    private static String readStream(InputStream is) throws IOException {
        BufferedReader bufferReader = new BufferedReader(new InputStreamReader(is));
        String result = "";
        try {
            while (true) {
                String line = bufferReader.readLine();
                if (line != null) {
                    result = result + line;
                } else {
                    return result;
                }
            }
        } finally {
            is.close();
        }
    }

    public static String httpGet(String urlString) {
        try {
            // Only the logged URI has spaces turned into %20; the request below uses urlString
            // unchanged. If the URI constructor rejects the string it throws here, so nothing is
            // sent and "" is returned.
            Log.e("my webservice", "Login : " + new URI(urlString.replace(" ", "%20")));
            HttpResponse response = new DefaultHttpClient().execute(new HttpGet(urlString));
            InputStream data = response.getEntity().getContent();
            // A response with no content stream yields the literal "Did not work!" rather than "".
            if (data != null) {
                return readStream(data);
            }
            return "Did not work!";
        } catch (Exception ex) {
            Log.d("InputStream", "" + ex.getLocalizedMessage());
            return "";
        }
    }

    public static String fetchUrl(URL url) {
        String result = "";
        try {
            Log.e("my webservice", "" + url);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // setDoOutput(false) means no request body is written, which matches the GET method
            // set next.
            urlConnection.setDoOutput(false);
            urlConnection.setRequestMethod("GET");
            try {
                result = readStream(new BufferedInputStream(urlConnection.getInputStream()));
                return result;
            } finally {
                urlConnection.disconnect();
                Log.e("disconnect", "disconnect");
            }
        } catch (Exception ex) {
            Log.d("InputStream", "" + ex.getLocalizedMessage());
            // result is still "" here, because it is assigned only after a read completes.
            return result;
        }
    }
}
