/*
 * Mutable holder for the access token parsed by AccessTokenCallback; null until set.
 */
package login;

public final class TokenHolder {
    public String token;

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
