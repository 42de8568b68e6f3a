package app.anti;

import app.base.BaseView;

public interface AntiStatusView extends BaseView {

  /**
   * 显示错误信息
   * @param code 错误码
   * @param msg 错误信息
   */
  void showError(int code, String msg);

  /**
   * 开始加载
   * @param loading boolean true:开始加载 false:加载结束
   */
  void setLoading(boolean loading);
}
