/*
 * Runnable that sends a JSON body by HTTP POST through an HttpClient connection and leaves
 * response handling and success callbacks to HttpClient.readResponse. Any failure is reported to
 * the callback as a network error or a general error, and the connection is closed in every case.
 */
package app.network;

import java.io.EOFException;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import org.json.JSONObject;

import callback.RequestCallback;
import http.HttpClient;
import util.Logger;
import util.MainHandler;

/**
 * 描述：post请求
 */
public final class PostRequest implements Runnable {
    public final RequestCallback callback;
    public final JSONObject body;
    public final HttpClient client;
    public final String url;

    public PostRequest(HttpClient client, String url, JSONObject body, RequestCallback callback) {
        this.client = client;
        this.url = url;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public final void run() {
        HttpURLConnection httpURLConnection = null;
        try {
            Logger.log(this.client.tag, "requestPost url:" + this.url);
            httpURLConnection = this.client.openConnection(this.url);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            // The body is written as the JSON object's text form and flushed before the response
            // is read, so the whole body has been sent by then.
            PrintWriter printWriter = new PrintWriter(httpURLConnection.getOutputStream());
            printWriter.write(this.body.toString());
            printWriter.flush();
            HttpClient.readResponse(this.client, httpURLConnection, this.callback);
            printWriter.close();
        } catch (final Exception e) {
            // Failure callbacks are delivered through MainHandler.post rather than on this thread.
            MainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    if (PostRequest.this.callback == null) {
                        return;
                    }
                    // Every listed type except TimeoutException is an IOException subclass, so any
                    // IOException or TimeoutException gives -4001; anything else, such as a
                    // NullPointerException, gives -4000 with its own message.
                    if ((e instanceof UnknownHostException) || (e instanceof ConnectException) || (e instanceof TimeoutException) || (e instanceof ProtocolException) || (e instanceof IOException) || (e instanceof EOFException) || (e instanceof SSLException) || (e instanceof SSLHandshakeException)) {
                        Logger.log(PostRequest.this.client.tag, "请检测网络:" + e.getMessage());
                        PostRequest.this.callback.onFailure(-4001, "请检测网络");
                        return;
                    }
                    PostRequest.this.callback.onFailure(-4000, e.getMessage());
                }
            });
        } finally {
            // Runs on success and on failure alike.
            this.client.closeConnection(httpURLConnection);
        }
    }
}
