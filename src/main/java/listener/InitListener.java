package listener;

import user.LoginUser;

public interface InitListener {
    /**
     * @param user the user logged in again from the cached login, or null
     */
    void onSuccess(LoginUser user);

    /**
     * Called instead of onSuccess when init fails.
     */
    void onFailure(int code, String message);
}
