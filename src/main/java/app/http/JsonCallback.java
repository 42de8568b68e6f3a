package app.http;

import org.json.JSONException;

import callback.RequestCallback;

/**
 * Request callback that hands the body to onResponse.
 */
public abstract class JsonCallback implements RequestCallback {

    public abstract void onResponse(String response) throws JSONException;

    @Override
    public void onSuccess(String body) throws JSONException {
        onResponse(body);
    }
}
