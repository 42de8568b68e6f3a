package callback;

import java.io.IOException;

import message.HttpResponse;

/**
 * Raw response listener of the client's worker tasks.
 */
public interface ResultListener {
    void onError(int code, String msg);

    /**
     * May throw IOException while reading the response.
     */
    void onResponse(HttpResponse response) throws IOException;
}
