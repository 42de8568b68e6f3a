/*
 * Does the same job as ResultDispatcher for form POSTs made through JavaHttpClient.post. Errors
 * and the response body are passed to the callback through MainHandler.
 */
package app.network;

import java.io.IOException;
import java.io.InputStream;

import message.HttpResponse;
import callback.RequestCallback;
import callback.ResultListener;
import util.MainHandler;
import util.TextUtils2;

public final class ResultNotifier implements ResultListener {

	public final RequestCallback callback;

	public ResultNotifier(RequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onError(final int code, final String msg) {
		MainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onFailure(code, msg);
				}
			}

		});
	}

	@Override
	public void onResponse(final HttpResponse response) throws IOException {
		InputStream is = response.getInputStream();

		// Read on the request thread. An IOException here goes to the caller and is never posted.
		final String result = TextUtils2.readStream(is);
		MainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					// Exceptions from onSuccess are printed and dropped. onFailure is called
					// without a guard.
					try {
						callback.onSuccess(result);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		});
	}
}
