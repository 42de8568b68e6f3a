/*
 * Holds a result's code, data object and message in public fields, with plain getters and setters;
 * subclasses set the fields directly.
 */
package app.result;

/**
 * 描述：sdk统一返回结果类
 */
public abstract class BaseResult {
    public int code;
    public Object data;
    public String message;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
