package login;

/**
 * Result of game/init: the game token and the login validity in days.
 */
public final class InitResult {
    public String token;
    /**
     * Days, taken from SdkConfig's login validity rather than from the reply.
     */
    public int validity;

    public final String getToken() {
        return this.token;
    }

    public final int getValidity() {
        return this.validity;
    }
}
