/*
 * Data carried by a grant reply. LoginController reads the user id for the verify dialog on code
 * 2002 and the access token on code 1000.
 */
package login;

public final class UserInfo {
    public String accessToken;
    public String userId;

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
