/*
 * Listener type that adds nothing to BaseListener.
 */
package app.anti;

import app.base.BaseListener;

public interface AntiListener extends BaseListener {
}
