/*
 * Pay mode enum with a single constant, PAY.
 */
package payment;

public enum PayMode {
    PAY
}
