package app.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

import http.HttpClient;
import callback.RequestCallback;
import callback.ResultListener;
import util.MainHandler;
import util.TextUtils2;
import util.ThreadPool;

/**
 * 基于Java原生HttpURLConnection的HTTP客户端实现
 * 
 * 功能特点：
 * 1. 提供GET/POST/POST JSON三种请求方式
 * 2. HTTPS使用系统默认的证书校验和域名校验
 * 3. 自动连接管理，避免资源泄漏
 * 4. 统一的错误处理和日志记录
 * 5. 在主线程中返回结果，便于UI更新
 * 
 * 使用方法：
 * JavaHttpClient client = JavaHttpClient.getInstance();
 * client.get(url, params, headers, callback);
 */
public final class JavaHttpClient extends HttpClient {
    // 单例模式实现
    public static final JavaHttpClient instance = new JavaHttpClient();

    /**
     * 获取单例实例
     * @return JavaHttpClient实例
     */
    public static JavaHttpClient getInstance() {
        // The instance is created eagerly when the class loads, so no locking is needed here.
        return instance;
    }

    /**
     * 执行GET请求
     * @param url 请求地址
     * @param params URL参数（拼接在URL后面）
     * @param headers 请求头参数
     * @param callback 回调接口
     */
    @Override
    public final void get(
            String url, Map params, Map headers, RequestCallback callback) {
        // 创建ResultListener包装器，处理异常回调
        doGet(url, params, headers, new ResultDispatcher(callback));
    }
    
    /**
     * 执行POST请求
     * @param url 请求地址
     * @param params POST参数（表单格式）
     * @param headers 请求头参数
     * @param callback 回调接口
     */
    @Override
    public final void post(
            String url, Map params, Map headers, RequestCallback callback) {
        // 创建ResultListener包装器，处理异常回调
        doPost(url, params, headers, new ResultNotifier(callback));
    }
    
    /**
     * 执行POST JSON请求
     * @param url 请求地址
     * @param json JSON格式数据
     * @param callback 回调接口
     */
    @Override
    public final void postJson(
            String url, JSONObject json, RequestCallback callback) {
        // postJson hands the raw callback to PostRequest with no ResultListener wrapper, unlike
        // get and post.
        ThreadPool.execute(new PostRequest(this, url, json, callback));
    }
    
    /**
     * 创建并配置HttpURLConnection
     * @param url 请求地址
     * @return 配置好的HttpURLConnection
     * @throws IOException 连接异常
     */
    public final HttpURLConnection openConnection(String url) throws IOException {
        // HTTPS连接沿用系统默认的证书校验和域名校验
        HttpURLConnection urlCon = (HttpURLConnection) new URL(url).openConnection();
        // 设置重定向跟随策略
        boolean redirectFlag = HttpURLConnection.getFollowRedirects();
        // Follows the JVM-wide flag from HttpURLConnection.getFollowRedirects, so changing that
        // static setting changes every request made here.
        urlCon.setInstanceFollowRedirects(redirectFlag);
        // 设置超时时间
        urlCon.setConnectTimeout(connectTimeout);
        // Both timeouts come from the HttpClient base class and are in milliseconds, as
        // HttpURLConnection expects.
        urlCon.setReadTimeout(readTimeout);
        // 启用HTTP持久连接
        urlCon.setRequestProperty("Connection", "Keep-Alive");
        // 禁用缓存
        urlCon.setUseCaches(false);
        // The connection is not yet connected. Callers set the method, headers and body before
        // connect or getOutputStream.
        return urlCon;
    }

    /**
     * 执行GET请求的核心实现
     * 使用线程池异步处理，避免阻塞主线程
     * @param url 请求地址
     * @param params URL参数
     * @param headers 请求头参数
     * @param listener 结果监听器
     */
    public final void doGet(
            final String url, final Map params, final Map headers, ResultListener listener) {
        // Returns at once. The result or the error reaches the listener later from the worker, and
        // errors are posted to the main thread.
        ThreadPool.execute(new GetTask(this, url, params, headers, listener));
    }

    /**
     * 执行POST请求的核心实现
     * 使用线程池异步处理，避免阻塞主线程
     * @param url 请求地址
     * @param postBody POST参数
     * @param headers 请求头参数
     * @param listener 结果监听器
     */
    public final void doPost(
            final String url, final Map postBody, final Map headers, ResultListener listener) {
        // Argument order differs from doPost: PostTask takes headers before the body.
        ThreadPool.execute(new PostTask(this, url, headers, postBody, listener));
    }

    /**
     * 从输入流中读取响应内容
     *
     * @param huc 发送请求的connection
     * @param callback 回调接口
     * @throws IOException 如果连接错误
     */
    protected final void handleResponse(
            final HttpURLConnection huc, final RequestCallback callback) throws IOException {
        // Any status that fails isSuccessCode goes to ResponseCodeNotifier with the body left
        // unread. Both paths deliver on the main thread.
        int responseCode = huc.getResponseCode();
        if (isSuccessCode(responseCode)) {
            InputStream in = huc.getInputStream();
            String response = TextUtils2.readStream(in);
            MainHandler.post(new CallbackNotifier(callback, response));
        } else {
            MainHandler.post(new ResponseCodeNotifier(callback, responseCode, huc));
        }
    }

}
