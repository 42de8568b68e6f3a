/*
 * Runs one form POST on a pool thread. It opens the connection, copies and logs the headers,
 * writes the form-encoded params as the body and passes the connection to client.readResponse.
 * Exceptions are posted as PostErrorTask, and finally always closes the connection.
 */
package app.network;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.Map;

import callback.ResultListener;
import util.MainHandler;
import util.ParamUtils;
import util.Logger;

final class PostTask implements Runnable {

	final JavaHttpClient client;
	final String url;
	final Map headers;
	final Map params;
	final ResultListener listener;

	/**
	 * Headers come before params here, and doPost passes them in that order.
	 */
	PostTask(JavaHttpClient client, String url, Map headers, Map params, ResultListener listener) {
		this.client = client;
		this.url = url;
		this.headers = headers;
		this.params = params;
		this.listener = listener;
	}

	@Override
	public final void run() {
		HttpURLConnection huc = null;
		try {
			Logger.log(client.tag, "requestPost url:" + this.url);
			huc = client.openConnection(this.url);
			if (headers != null && !headers.isEmpty()) {
				Iterator<String> iterator = headers.keySet().iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					// Each header key and value is written to the log in full.
					Logger.log(client.tag, "param key:" + key + ",value:" + ((String) headers.get(key)));
					huc.setRequestProperty(key, (String) headers.get(key));
				}
			}
			huc.setRequestMethod("POST");
			huc.setDoInput(true);
			huc.setDoOutput(true);
			// The encoded form is turned into bytes with the platform default charset, which is
			// UTF-8 on Android.
			String res = ParamUtils.encodeForm(this.params);
			DataOutputStream outputStream = new DataOutputStream(huc.getOutputStream());
			outputStream.write(res.getBytes());
			outputStream.flush();
			// The body stream is closed before readResponse, so the whole body has been written
			// when the response is read.
			outputStream.close();
			client.readResponse(huc, this.listener);
		} catch (Exception e) {
			MainHandler.post(new PostErrorTask(this, e));
		} finally {
			// huc is null when openConnection threw.
			client.closeConnection(huc);
		}
	}
}
