/*
 * Immutable wrapper for an int code that defaults to zero; createDefault and of are shorthands for
 * the two constructors.
 */
package app.result;

/**
 * 描述：自定义结果码
 */
public class ResultCode {

    private int value;

    public ResultCode() {
        this.value = 0;
    }

    public ResultCode(int value) {
        this.value = value;
    }

    public static ResultCode createDefault() {
        return new ResultCode();
    }

    public static ResultCode of(int value) {
        return new ResultCode(value);
    }

    public int getValue() {
        return value;
    }
}
