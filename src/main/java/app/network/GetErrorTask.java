/*
 * Runs through MainHandler after GetTask fails and turns the exception into a listener error.
 * Network-type exceptions give -4001 with a fixed message, and all others give -4000 with the
 * exception's own message.
 */
package app.network;

import java.io.EOFException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.ProtocolException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import util.Logger;

final class GetErrorTask implements Runnable {

	final GetTask task;
	final Exception exception;

	GetErrorTask(GetTask task, Exception exception) {
		this.task = task;
		this.exception = exception;
	}

	@Override
	public final void run() {
		if (this.task.listener != null) {
			// IOException already covers every listed type except TimeoutException, so any IO
			// failure, such as an EOFException, gets -4001. An IllegalArgumentException, for
			// example, falls through to -4000.
			if ((this.exception instanceof UnknownHostException) || (this.exception instanceof ConnectException)
					|| (this.exception instanceof TimeoutException) || (this.exception instanceof ProtocolException)
					|| (this.exception instanceof IOException) || (this.exception instanceof EOFException)
					|| (this.exception instanceof SSLException) || (this.exception instanceof SSLHandshakeException)) {
				Logger.log(this.task.client.tag, "请检测网络:" + this.exception.getMessage());
				this.task.listener.onError(-4001, "请检测网络");
				return;
			}
			// The message may be null when the exception was created without one.
			this.task.listener.onError(-4000, this.exception.getMessage());
		}
	}
}
