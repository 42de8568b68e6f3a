package app.anti;

import app.base.BaseListener;

public interface TokenView extends BaseListener {

  /**
   * 验证
   * @param url 请求接口
   * @param timestamp 请求时戳
   * @param interval 间隔时长
   */
  void verify(String url, long timestamp, int interval);

  /**
   * 重置
   */
  void reset();
}
