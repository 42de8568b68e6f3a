/*
 * Handles clicks on the dialog's switch-account row. It checks the popup's switch button flag
 * again at click time and passes the request to AntiCallback.onSwitchAccount through the dialog's
 * listener, skipping the call if the listener or callback is null.
 */
package app.anti;

import android.view.View;

import app.callback.AntiCallback;

public final class SwitchClickListener implements View.OnClickListener {
  public final AntiDialog dialog;

  public SwitchClickListener(AntiDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    // 切换账户回调到调用方
    AuthParcel button = this.dialog.popup.getSwitchAccountButton();
    if ((button != null && button.flag)) {
      AntiDialog.DialogListener listener = this.dialog.listener;
      if (listener != null) {
        AntiCallback callback = listener.getCallback();
        if (callback != null) {
          callback.onSwitchAccount();
        }
      }
    }
  }
}
