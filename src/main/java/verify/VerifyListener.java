/*
 * Callback for the two outcomes of a verification: cancelled or verified.
 */
package verify;

public interface VerifyListener {
    void onCancelled();

    void onVerified();
}
