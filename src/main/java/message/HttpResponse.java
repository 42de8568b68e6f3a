package message;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * A successful response whose body is still to be read.
 */
public final class HttpResponse {
    private final HttpURLConnection connection;

    public HttpResponse(HttpURLConnection connection) {
        this.connection = connection;
    }

    public InputStream getInputStream() throws IOException {
        // The body is read from here, and the caller closes the stream.
        return connection.getInputStream();
    }
}
