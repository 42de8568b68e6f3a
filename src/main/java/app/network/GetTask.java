/*
 * Runs one GET request on a pool thread. It appends params to the URL, opens the connection
 * through the client, copies the headers, connects and hands the connection and listener to
 * client.readResponse. Any exception is posted as a GetErrorTask, and the connection is closed in
 * finally in every case.
 */
package app.network;

import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.Map;

import callback.ResultListener;
import util.MainHandler;
import util.ParamUtils;
import util.Logger;

final class GetTask implements Runnable {

	final JavaHttpClient client;
	final String url;
	final Map params;
	final Map headers;
	final ResultListener listener;

	GetTask(JavaHttpClient client, String url, Map params, Map headers, ResultListener listener) {
		this.client = client;
		this.url = url;
		this.params = params;
		this.headers = headers;
		this.listener = listener;
	}

	@Override
	public final void run() {
		HttpURLConnection connection = null;
		try {
			String requestUrl = ParamUtils.appendParams(this.url, this.params);
			Logger.log(client.tag, "requestGet url:" + requestUrl);
			connection = client.openConnection(requestUrl);
			// Each header value is cast to String, so a non-String value throws
			// ClassCastException, which is reported with code -4000.
			if (this.headers != null && !this.headers.isEmpty()) {
				Iterator<String> iterator = this.headers.keySet().iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					String value = (String) this.headers.get(key);
					connection.setRequestProperty(key, value);
				}
			}
			connection.setRequestMethod("GET");
			connection.connect();
			client.readResponse(connection, this.listener);
		} catch (Exception e) {
			MainHandler.post(new GetErrorTask(this, e));
		} finally {
			// The connection is still null here when building the URL or opening the connection
			// threw.
			client.closeConnection(connection);
		}
	}
}
