/*
 * Becomes the default handler for uncaught exceptions in the process. Each crash that has a
 * message is saved through CrashLogger, and the throwable is then passed to the handler that was
 * installed before. init must be called before crashes can be caught.
 */
package app.network;

import android.content.Context;

import util.CrashLogger;

/**
 * 崩溃处理器，用于捕获和处理未被捕获的异常（崩溃）
 * 功能：
 * 1. 捕获未被捕获的异常（崩溃）
 * 2. 保存崩溃信息到文件
 * 3. 调用默认处理器处理崩溃
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    // Android上下文引用
    public Context context;
    // 系统默认的UncaughtException处理器
    public Thread.UncaughtExceptionHandler defaultHandler;
    
    // 单例实例
    public static CrashHandler instance;

    /**
     * 获取CrashHandler单例实例
     * 使用双重校验锁确保线程安全
     * @return CrashHandler实例
     */
    public static CrashHandler getInstance() {
        // The second check inside the lock stops a thread that waited on the lock from creating a
        // second instance.
        if (null == instance) {
            synchronized (CrashHandler.class) {
                if (null == instance) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化CrashHandler
     * 保存上下文，初始化崩溃日志，并设置默认处理器为当前实例
     * @param context Android上下文
     */
    public void init(Context context) {
        // Keeps the application context so that a saved crash does not hold on to an activity.
        this.context = context.getApplicationContext();
        CrashLogger.init(this.context);
        // The earlier handler is saved before it is replaced, so uncaughtException can pass the
        // crash on to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 处理未捕获的异常
     * 当应用发生未被捕获的异常时调用此方法
     * @param thread 发生异常的线程
     * @param ex 异常对象
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        System.out.println("devuser : ex = " + ex);
        if (ex != null) {
            String msg = ex.getLocalizedMessage();
            System.out.println("devuser : msg = " + msg);
            // Only throwables with a non-null message are saved. A new RuntimeException() with no
            // message is printed by the first println but never written to file.
            if (msg != null) {
                System.out.println("devuser : saveCrashInfoInFile ");
                ex.printStackTrace();
                CrashLogger.saveCrash(context, ex);
            }
        }
        // 如果系统有默认处理器，则由系统处理崩溃
        if (null != defaultHandler) {
            // Passing the crash on lets the earlier handler, usually the platform's, finish the
            // crash as it normally would.
            defaultHandler.uncaughtException(thread, ex);
        }
    }

}
