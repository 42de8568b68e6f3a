/*
 * Pairs a DevSdkRequester with the AntiStatusView that ResultForwarder reports to; TAG labels
 * those log lines.
 */
package app.anti;

public final class AntiAuthManager implements AntiListener {

    public static final String TAG = "h";
    public DevSdkRequester devSdkRequester = new DevSdkRequester();
    public AntiStatusView callback;

    public AntiAuthManager(AntiStatusView callback) {
        this.callback = callback;
    }

}
