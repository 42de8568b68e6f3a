/*
 * A singleton that shows the real-name web dialog and maps its outcome to the listener. Both
 * outcomes dismiss the dialog first; success calls onVerified and every failure calls onCancelled.
 */
package realname;

import android.app.Activity;

import app.anti.WebDialog;
import verify.VerifyListener;

/**
 * Shows the real-name web page and reports whether the player verified.
 */
public final class RealNameVerifier {
    private static final RealNameVerifier instance = new RealNameVerifier();

    public static RealNameVerifier getInstance() {
        return instance;
    }

    public void verify(Activity activity, final VerifyListener listener) {
        final WebDialog dialog = new WebDialog();
        dialog.callback = new WebDialog.WebDialogCallback() {
            @Override
            public void onFailure(int code, String message) {
                dialog.dismiss();
                // The failure code and message are dropped, so any failure reads as a cancel.
                listener.onCancelled();
            }

            @Override
            public void onSuccess() {
                dialog.dismiss();
                listener.onVerified();
            }
        };
        dialog.show(activity);
    }
}
