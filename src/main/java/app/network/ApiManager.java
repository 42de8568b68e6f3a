package app.network;

import java.util.Map;

import http.HttpClient;
import layout.ItemSpec;

/**
 * API管理器
 * 功能：
 * 1. 管理API基础配置（URL、HTTP客户端等）
 * 2. 提供公共请求参数封装
 * 3. 初始化HTTP客户端
 * 4. 管理API版本信息
 *
 * 设计模式：单例模式（内部静态类实现）
 */
public class ApiManager {

    /**
     * 初始化HTTP客户端
     */
    public void initHttpClient() {
        // Shares the process-wide JavaHttpClient instance instead of creating a new client.
        httpClient = JavaHttpClient.getInstance();
    }

    /**
     * 初始化URL配置
     */
    public void initUrlConfig() {

        urlConfig = new ReleaseUrlConfig();

    }

    // 单例模式实现
    public abstract static class ApiManagerHolder {
        public static final ApiManager instance = new ApiManager();

    }

    /**
     * 获取单例实例
     *
     * @return ApiManager实例
     */
    public static ApiManager getInstance() {
        return ApiManagerHolder.instance;
    }

    /**
     * 构造方法
     * 初始化URL配置和HTTP客户端
     */
    private ApiManager() {
        // Runs once, when the holder class creates the singleton. Both the URL config and the
        // client are fixed from then on.
        initUrlConfig();
        initHttpClient();
    }

    // 成员变量
    private ItemSpec urlConfig;   // URL配置
    private HttpClient httpClient; // HTTP客户端

    /**
     * 获取URL配置
     *
     * @return URL配置对象
     */
    public ItemSpec getUrlConfig() {
        return urlConfig;
    }

    /**
     * 获取HTTP客户端
     *
     * @return HTTP客户端实例
     */
    public HttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * 添加公共请求参数（SDK版本）
     *
     * @param params 请求参数Map
     */
    public void addCommonParams(Map params) {
        // A null map is ignored. Otherwise the fixed version string overwrites any
        // operateSdkVersion entry already present.
        if (params == null) return;

        // 获取URL配置并添加SDK版本
        ApiManager.getInstance().getUrlConfig();
        putSdkVersion(params);
    }

    /**
     * 添加SDK版本信息
     *
     * @param params 请求参数Map
     */
    public void putSdkVersion(Map params) {
        if (params == null) return;
        // The key and value are fixed here and do not come from SdkConfig's versionCode.
        params.put("operateSdkVersion", "1.3.2.1");
    }


}
