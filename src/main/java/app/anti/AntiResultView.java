package app.anti;

import app.base.BaseView;

public interface AntiResultView extends BaseView {

  /**
   * 游戏在线时长-弹窗提醒
   * @param result 弹窗数据
   */
  void showPopup(AntiResult result);

  /**
   * 倒计时提示窗
   * @param result 倒计时数据
   */
  void showCountdown(AntiResult result);

  /**
   * 强制下线提示
   * @param result 下线数据
   */
  void showOffline(AntiResult result);

  /**
   * 关闭窗口
   */
  void closePopup();

  /**
   * 切换账号弹窗
   * @param result 数据
   */
  void showSwitch(AntiResult result);

  /**
   * 开始加载
   */
  void showLoading();
}
