package app.network;

import android.content.Context;
import android.text.TextUtils;

import com.m3839.sdk.common.R;

import java.util.concurrent.atomic.AtomicBoolean;

import payment.PayMode;

/**
 * SDK核心配置管理
 * 功能：
 * 1. 管理SDK全局配置（上下文、appId、appKey、渠道等）
 * 2. 管理用户登录状态
 * 3. 管理SDK方向和屏幕模式
 * 4. 管理支付方式
 * 5. 提供默认配置（名称、标签等）
 */
public class SdkConfig {

    // 内部静态类实现单例模式
    public abstract static class SdkConfigHolder {
        /**
         * The holder class delays creation until the first getInstance call, and class
         * initialization makes that creation thread-safe.
         */
        public static final SdkConfig instance = new SdkConfig();
    }

    // 获取单例实例
    public static SdkConfig getInstance() {
        return SdkConfigHolder.instance;
    }

    // Android上下文
    private Context context;

    // SDK配置参数
    private String appId;            // 应用ID
    private String appKey;           // 应用密钥
    private String channel;          // 渠道标识
    private String token;            // 用户token

    // 状态管理
    private AtomicBoolean loggedIn = new AtomicBoolean(false);  // 线程安全的登录状态

    // 默认值配置
    private String defaultName;    // 默认名称
    private String defaultLabel;   // 默认标签文本

    // 屏幕配置
    private int orientation;       // 屏幕方向
    private int screenMode;        // 屏幕模式

    // 支付配置
    private PayMode payType = PayMode.PAY;  // 默认支付方式

    // 登录有效期（天）
    private int loginValidity;

    // 防沉迷检查状态（1 表示已开启）
    private int antiStatus;

    // 错误详情，为空时错误弹窗不显示详情
    private String errorDetail;

    // 版本号（静态变量，SDK所有实例共享）
    private static int versionCode;

    /**
     * 获取屏幕方向
     *
     * @return 屏幕方向常量值
     */
    public int getOrientation() {
        return orientation;
    }

    /**
     * 设置屏幕方向
     *
     * @param orientation 屏幕方向
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * 获取Android上下文
     *
     * @return 上下文实例
     */
    public Context getContext() {
        return context;
    }

    /**
     * 获取屏幕模式
     *
     * @return 屏幕模式常量值
     */
    public int getScreenMode() {
        return screenMode;
    }

    /**
     * 获取应用密钥
     *
     * @return 应用密钥字符串
     */
    public String getAppKey() {
        return appKey;
    }

    /**
     * 获取应用ID
     *
     * @return 应用ID字符串
     */
    public String getAppId() {
        return appId;
    }

    /**
     * 获取渠道标识
     *
     * @return 渠道标识字符串
     */
    public String getChannel() {
        return channel;
    }

    /**
     * 获取默认名称
     * 如果未设置，尝试从资源文件获取
     *
     * @return 默认名称
     */
    public String getDefaultName() {
        // The resource fallback applies only after init has supplied a context. Before that, null
        // or an empty name is returned as it is, and the resource is not cached.
        if (TextUtils.isEmpty(defaultName)) {
            if (context != null) {
                defaultName = context.getResources().getString(R.string.g);
            }
        }
        return defaultName;
    }

    /**
     * 获取用户token
     *
     * @return 用户登录token
     */
    public String getToken() {
        return token;
    }

    /**
     * 初始化SDK
     * 在SDK初始化时调用，设置Android上下文
     *
     * @param context Android上下文
     */
    public void init(Context context) {
        if (context != null) {
            // Keeps the application context rather than the caller's, so an Activity passed in is
            // not retained. A null context installs no crash handler and changes nothing.
            this.context = context.getApplicationContext();

            // 初始化崩溃处理器
            CrashHandler crashHandler = CrashHandler.getInstance();
            crashHandler.init(context);
        }
    }

    /**
     * 获取SDK版本代码
     *
     * @return 版本代码
     */
    public int getVersionCode() {
        return versionCode;
    }

    /**
     * 设置版本代码
     * 静态变量，SDK所有实例共享相同版本
     *
     * @param versionCode 版本代码
     */
    public void setVersionCode(int versionCode) {
        // Writes a static field, so the value is shared across the process even though it is set
        // through the instance.
        SdkConfig.versionCode = versionCode;
    }

    /**
     * 获取默认标签文本
     * 如果未设置，尝试从资源文件获取
     *
     * @return 默认标签文本
     */
    public String getDefaultLabel() {
        // Same lazy fallback as getDefaultName: nothing is filled in before init, and empty values
        // are replaced from resources.
        if (TextUtils.isEmpty(defaultLabel)) {
            if (context != null) {
                defaultLabel = context.getResources().getString(R.string.k);
            }
        }
        return defaultLabel;
    }

    /**
     * 设置默认名称
     *
     * @param defaultName 默认名称
     */
    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    /**
     * 检查用户是否已登录
     *
     * @return true:已登录，false:未登录
     */
    public boolean isLoggedIn() {
        // Backed by an AtomicBoolean, so reads and writes from other threads see the latest value.
        return loggedIn.get();
    }

    /**
     * 设置用户token
     *
     * @param token 用户token
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 设置屏幕模式
     *
     * @param screenMode 屏幕模式常量值
     */
    public void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
    }

    /**
     * 设置支付方式
     *
     * @param payType 支付方式枚举值
     */
    public void setPayType(PayMode payType) {
        this.payType = payType;
    }

    /**
     * 设置应用密钥
     *
     * @param appKey 应用密钥
     */
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * 设置应用ID
     *
     * @param appId 应用ID
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * 设置渠道标识
     *
     * @param channel 渠道标识
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * 设置登录状态
     *
     * @param loggedIn 登录状态
     */
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn.set(loggedIn);
    }

    /**
     * 设置Android上下文（只保存，不安装崩溃处理器）
     *
     * @param context Android上下文
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public int getLoginValidity() {
        return loginValidity;
    }

    public void setLoginValidity(int loginValidity) {
        this.loginValidity = loginValidity;
    }

    /**
     * 应用图标资源ID
     */
    public int getAppIcon() {
        return context.getApplicationInfo().icon;
    }

    /**
     * 防沉迷检查状态：1 已开启，0 未开启
     */
    public int getAntiStatus() {
        return antiStatus;
    }

    public void setAntiChecked(boolean checked) {
        this.antiStatus = checked ? 1 : 0;
    }

    public String getServerErrorMessage() {
        return context.getResources().getString(R.string.a);
    }

    public String getGeneralErrorMessage() {
        return context.getResources().getString(R.string.c);
    }

    public String getErrorDetail() {
        return errorDetail;
    }

}
