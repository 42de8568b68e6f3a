/*
 * Outcomes the login controller reports; SdkCore ends or finishes the login in each of them.
 */
package login;

import app.base.BaseView;

/**
 * What the login controller shows.
 */
public interface LoginView extends BaseView {
    void showError(int code, String message);

    void showDialog(String message, String secondaryText, String primaryText);

    void showVerifyDialog(String userId, String secondaryText, String primaryText);

    void onLoginSucceeded();
}
