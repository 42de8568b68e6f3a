/*
 * Wraps a caller's RequestCallback as a ResultListener for GET requests made through
 * JavaHttpClient.get. Results reach the callback through MainHandler: the body as a String, and
 * failures as a code and message.
 */
package app.network;

import java.io.IOException;
import java.io.InputStream;

import message.HttpResponse;
import callback.RequestCallback;
import callback.ResultListener;
import util.MainHandler;
import util.TextUtils2;

// 将请求结果转发到主线程的回调
public final class ResultDispatcher implements ResultListener {

  // 声明一个RequestCallback类型的最终字段callback
  public final RequestCallback callback;

  /**
   * 构造函数
   * @param callback 请求回调对象
   */
  public ResultDispatcher(RequestCallback callback) {
    this.callback = callback;
  }

  /**
   * 请求错误回调
   * @param code 错误码
   * @param msg  错误信息
   */
  @Override
  public final void onError(final int code, final String msg) {
    // A null callback drops the error, with nothing logged.
    MainHandler.post(new Runnable() {public final void run() {
        // 如果回调对象不为空，触发错误回调
      if (callback != null)
        callback.onFailure(code, msg); 
    }});
  }

  /**
   * 请求成功回调
   * @param response HTTP响应对象
   */
  @Override
  public final void onResponse(final HttpResponse response) throws IOException {
    // 读取响应流并转换为字符串
    InputStream is = response.getInputStream();
    // The body is read on the request thread before posting, so the callback gets a ready String.
    // An IOException from the read goes back to the caller and never reaches the callback.
    final String result = TextUtils2.readStream(is);
    // 在主线程中回调
    MainHandler.post(new Runnable() {public final void run() {
      if (callback != null) {
        // An exception thrown by onSuccess is printed and dropped. onFailure has no such guard.
        try {
          // 触发成功回调
          callback.onSuccess(result);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }});
  }
}
