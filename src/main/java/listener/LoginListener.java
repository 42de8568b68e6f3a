/*
 * Receives one login outcome: success flag, result code and the user.
 */
package listener;

import user.LoginUser;

public interface LoginListener {
    void onLoginResult(boolean success, int code, LoginUser user);
}
