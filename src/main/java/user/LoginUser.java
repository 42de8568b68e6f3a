/*
 * Immutable record of a logged-in user, returned as a UnionResult. Nick, user id, login type and
 * token are fixed at construction, and only the session key can be set later. toString prints the
 * user fields but not the session key, and shows the token as "***", or as an empty string when it
 * is null or empty.
 */
package user;

import android.text.TextUtils;

import unionfcm.UnionResult;

/**
 * The logged-in user handed to the game.
 */
public class LoginUser implements UnionResult {
    private final String nick;
    private final String userId;
    private final String loginType;
    private final String token;
    private String sessionKey;

    public LoginUser(String nick, String userId, String loginType, String token) {
        this.nick = nick;
        this.userId = userId;
        this.loginType = loginType;
        this.token = token;
    }

    public String getNick() {
        return nick;
    }

    public String getUserId() {
        return userId;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getToken() {
        return token;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    /**
     * The token is masked as "***".
     */
    @Override
    public String toString() {
        return "LoginUser{userId=" + userId + ", nick=" + nick + ", loginType=" + loginType
                + ", token=" + (TextUtils.isEmpty(token) ? "" : "***") + "}";
    }
}
