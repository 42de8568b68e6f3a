/*
 * The POST counterpart of GetErrorTask. Posted by PostTask, it reports network-type exceptions as
 * -4001 with a fixed message and all others as -4000 with the exception's message.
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

final class PostErrorTask implements Runnable {

	/**
	 * Private, but it still reaches the package-level listener and client fields of PostTask.
	 */
	private final PostTask task;
	private final Exception exception;

	PostErrorTask(PostTask task, Exception exception) {
		this.task = task;
		this.exception = exception;
	}

	@Override
	public final void run() {
		if (this.task.listener != null) {
			// Every listed type except TimeoutException is an IOException, so any IO failure
			// during the POST ends up in this branch.
			if ((exception instanceof UnknownHostException) || (exception instanceof ConnectException)
					|| (exception instanceof TimeoutException) || (exception instanceof ProtocolException)
					|| (exception instanceof IOException) || (exception instanceof EOFException)
					|| (exception instanceof SSLException) || (exception instanceof SSLHandshakeException)) {
				Logger.log(this.task.client.tag, "网络连接异常:" + exception.getMessage());
				task.listener.onError(-4001, "网络连接异常");
				return;
			}
			task.listener.onError(-4000, exception.getMessage());
		}
	}
}
