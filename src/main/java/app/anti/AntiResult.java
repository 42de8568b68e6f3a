/*
 * Holds the parsed heartbeat result: identity status, check interval, remaining time, session
 * token and three groups of popup settings. parse fills everything from one JSON object. The popup
 * configs become PopupItem lists, and the offline notice becomes a single item.
 */
package app.anti;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.utils.LogUtils;

/**
 * 防沉迷结果实体类
 */
public final class AntiResult {

  public int idcard_status;       // 实名认证状态
  public int interval;            // 计算时间的间隔
  public int time_remaining;      // 剩余游戏在线时间
  public ArrayList pop_config;    // 弹窗配置对象
  public PopupItem offline;       // 下线弹窗配置对象
  public String token;            // 身份验证令牌
  public ArrayList countdowns;    // 倒计时弹窗配置对象

  public final int getIdcardStatus() {
    return idcard_status;
  }

  /**
   * A null object leaves every field at its default, including null lists. Otherwise missing
   * numbers read as 0 and missing strings as "".
   */
  public final void parse(JSONObject json) {
    if (json == null) {
      return;
    }

    this.idcard_status = json.optInt("idcard_status");
    this.interval = json.optInt("interval");
    json.optInt("playtime");
    this.time_remaining = json.optInt("time_remaining");
    this.token = json.optString("token");
    JSONArray popArray = json.optJSONArray("pop_config");
    // Once parse gets a non-null object, pop_config and countdowns are always new lists, empty
    // when the arrays are absent. offline stays null when its object is missing.
    this.pop_config = new ArrayList();
    if (popArray != null) {
      int length = popArray.length();
      LogUtils.d("parsePopConfig","1111111111111111 len:" + length);
      for (int i = 0; i < length; ++i) {
        LogUtils.d("parsePopConfig","222");
        JSONObject itemJson = popArray.optJSONObject(i);
        // Only pop_config items get the switch-account button and the before-start fields that
        // AntiDialog's countdown line uses.
        PopupItem item = new PopupItem();
        item.setType(itemJson.optInt("type"));
        item.setOnlyFirst(itemJson.optInt("only_first"));
        item.setMoment(itemJson.optInt("moment"));
        item.setTitle(itemJson.optString("title"));
        item.setContent(itemJson.optString("content"));
        item.setTips(itemJson.optJSONArray("tips"));
        JSONObject link = itemJson.optJSONObject("link");
        item.setLink(link);
        item.setButtons(itemJson.optJSONArray("buttons"));
        item.setFinal(itemJson.optJSONObject("final"));
        item.setCloseButton(itemJson.optJSONObject("close_button"));
        item.setSwitchAccountButton(itemJson.optJSONObject("switch_account_button"));
        item.setBeforeStart(itemJson.optInt("before_start"));
        item.setBeforeStartText(itemJson.optString("before_start_text"));
        item.setBeforeStartFormat(itemJson.optString("before_start_format"));
        LogUtils.d("parsePopConfig","333");
        this.pop_config.add(item);
        LogUtils.d("parsePopConfig","333 size:" + pop_config.size());
      }
    }

    JSONArray countdownArray = json.optJSONArray("countdown");
    this.countdowns = new ArrayList();
    if (countdownArray != null) {
      int length = countdownArray.length();

      for (int i = 0; i < length; ++i) {
        JSONObject itemJson = countdownArray.optJSONObject(i);
        // Countdown items carry a moment that HeartbeatScheduler compares with the remaining
        // seconds.
        PopupItem item = new PopupItem();
        item.type = itemJson.optInt("type");
        item.onlyFirst = itemJson.optInt("only_first");
        item.moment = itemJson.optInt("moment");
        item.title = itemJson.optString("title");
        item.content = itemJson.optString("content");
        item.setTips(itemJson.optJSONArray("tips"));
        item.setLink(itemJson.optJSONObject("link"));
        item.setButtons(itemJson.optJSONArray("buttons"));
        item.setFinal(itemJson.optJSONObject("final"));
        item.setCloseButton(itemJson.optJSONObject("close_button"));
        this.countdowns.add(item);
      }
    }

    JSONObject offlineJson = json.optJSONObject("offline");
    if (offlineJson != null) {
      this.offline = new PopupItem();
      this.offline.type = offlineJson.optInt("type");
      this.offline.onlyFirst = offlineJson.optInt("only_first");
      this.offline.moment = offlineJson.optInt("moment");
      this.offline.title = offlineJson.optString("title");
      this.offline.content = offlineJson.optString("content");
      this.offline.setTips(offlineJson.optJSONArray("tips"));
      this.offline.setLink(offlineJson.optJSONObject("link"));
      this.offline.setButtons(offlineJson.optJSONArray("buttons"));
      this.offline.setFinal(offlineJson.optJSONObject("final"));
      this.offline.setCloseButton(offlineJson.optJSONObject("close_button"));
    }
  }

  public final int getInterval() {
    return this.interval;
  }

  public final ArrayList getPopConfigs() {
    return pop_config;
  }

  public final String getToken() {
    return this.token;
  }
}
