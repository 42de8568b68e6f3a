package app.anti;

import app.base.BaseListener;

public interface TokenView extends BaseListener {

  /**
   * 验证
   * @param gameId 游戏ID
   * @param duration 已玩时长（秒）
   * @param ptid 心跳请求的ptid
   */
  void verify(String gameId, long duration, int ptid);

  /**
   * 重置
   */
  void reset();
}
