/*
 * KickOutManager calls onDismiss before its kick-out dialog and onConfirm on its button.
 */
package app.listener;

public interface GameExitListener {
    void onConfirm();
    void onDismiss();
}
