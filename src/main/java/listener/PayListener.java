/*
 * Empty listener type, so implementing it requires no methods.
 */
package listener;

public interface PayListener {
}
