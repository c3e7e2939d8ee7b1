package com.bellelin.zombie.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * With the help of this class, we can read and return content of {@link InputStream}.
 * Lines are joined without line separators.
 */
public class StreamReader {
    /**
     * Returns "" for a null stream. The stream is closed even when reading fails.
     */
    public static String readAll(InputStream in) {
        String read = "";
        if (in != null)
            try {
                StringBuilder sb = new StringBuilder();
                try {
                    String line;
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    reader.close();
                } finally {
                    // Runs even if reading throws, so the stream is closed on every path.
                    in.close();
                }
                read = sb.toString();
            } catch (Throwable e) {
                // Any failure, checked or unchecked, is rethrown as is rather than wrapped.
                throw StreamReader.<RuntimeException>sneakyThrow(e);
            }
        return read;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
