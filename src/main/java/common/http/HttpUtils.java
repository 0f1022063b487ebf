/*
 * Opens a connection, rejects any status but 200 with an IOException naming the status and URL,
 * reads the whole body into memory and decodes it as UTF-8, disconnecting in every case.
 */
package common.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET.
 */
public final class HttpUtils {

    /** The body of the answer, trimmed; an answer other than 200 throws. */
    public static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                body.write(buffer, 0, n);
            }
            // Trimming drops leading and trailing whitespace such as a final newline, so an answer
            // of "ok\n" comes back as "ok".
            return body.toString("UTF-8").trim();
        } finally {
            connection.disconnect();
        }
    }
}
