package app.callback;

/**
 * Outcome of the anti-addiction check.
 */
public interface AntiCallback {
    void onPassed();

    void onBlocked();

    /**
     * Player chose to change account rather than pass or be blocked.
     */
    void onSwitchAccount();
}
