/*
 * Builds error results with fixed codes, such as 2008 for a server error and 2005 for a connection
 * error. Most factories read their message from a string resource through SdkConfig's context. The
 * empty-response, empty-code and cancelled factories use an empty message instead.
 */
package app.result;

import com.m3839.sdk.common.R;

import app.network.SdkConfig;

/**
 * 描述：错误结果类
 */
public class ErrorResult extends BaseResult {

    /**
     * The data field is left null, and every factory goes through this constructor.
     */
    public ErrorResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Every factory that reads a string resource needs SdkConfig to hold a context; otherwise
     * it fails.
     */
    public static ErrorResult createServerError() {
        return new ErrorResult(2008, SdkConfig.getInstance().getContext().getResources().getString(R.string.a));
    }

    public static ErrorResult createConnectError() {
        return new ErrorResult(2005, SdkConfig.getInstance().getContext().getResources().getString(R.string.c));
    }

    public static ErrorResult createAccountError() {
        return new ErrorResult(1102, SdkConfig.getInstance().getContext().getResources().getString(R.string.b));
    }

    /**
     * Abort and session errors use negative codes, -2 and -1000, unlike the other factories.
     */
    public static ErrorResult createAbortError() {
        return new ErrorResult(-2, SdkConfig.getInstance().getContext().getResources().getString(R.string.h));
    }

    /**
     * The empty-response and empty-code errors carry an empty message and need no context.
     */
    public static ErrorResult createEmptyResponseError() {
        return new ErrorResult(2003, "");
    }

    public static ErrorResult createEmptyCodeError() {
        return new ErrorResult(2004, "");
    }

    public static ErrorResult createParseError() {
        return new ErrorResult(2006, SdkConfig.getInstance().getContext().getResources().getString(R.string.d));
    }

    /**
     * A cancelled result has code 100 and an empty message, so it can also be built without a
     * context.
     */
    public static ErrorResult createCancelledError() {
        return new ErrorResult(100, "");
    }

    public static ErrorResult createInputError() {
        return new ErrorResult(1009, SdkConfig.getInstance().getContext().getResources().getString(R.string.f));
    }

    public static ErrorResult createSessionError() {
        return new ErrorResult(-1000, SdkConfig.getInstance().getContext().getResources().getString(R.string.i));
    }
}
