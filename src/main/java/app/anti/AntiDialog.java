/*
 * Shows a non-cancelable anti-addiction popup dialog and turns its button, link and switch-account
 * clicks into actions. showPopup sorts a list of PopupItem objects by type: the type 1 item
 * becomes popup and the type 2 item becomes exitPopup. It then shows the dialog, and onInitViews
 * fills the views through refreshViews. While the dialog is showing, updateData swaps in a new
 * list and updateRemaining changes only the countdown. refreshViews and refreshTimer read popup
 * without a null check, so popup must be set before the views are built. handleAction routes every
 * button by its action string. onActivityResult handles the reply from the info-completion screen
 * that handleAction opens.
 */
package app.anti;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.AntiCallback;
import app.dialog.ConfirmDialog;
import app.network.SdkConfig;
import app.result.ButtonItem;
import app.utils.AppUtils;
import app.utils.ClickUtils;
import app.utils.LogUtils;
import app.utils.ToastUtils;
import app.utils.UserInfo;
import util.DensityUtils;
import util.TextUtils2;

import com.m3839.sdk.anti.R;

import java.util.ArrayList;
import java.util.List;

 /**
 * 弹窗横幅
 */
public final class AntiDialog extends ConfirmDialog {

   /**
    * Holds the list passed to the latest showPopup or updateData call; it is cleared and refilled
    * on each call.
    */
   public ArrayList items = new ArrayList();
   public LinearLayout contentLayout;
   public LinearLayout switchLayout;
   public TextView switchText;
   public DialogListener listener;
   /**
    * Shown to the listener by the exit_popup action. It is never reset, so an item from an earlier
    * list stays if a later list has no type 2 item.
    */
   public PopupItem exitPopup;
   /**
    * The item the dialog displays. It is not cleared before a new list is scanned, so when a list
    * has several type 1 items the last one wins, and when it has none the earlier item stays.
    */
   public PopupItem popup;
   public TextView titleView;
   public TextView countdownView;
   public TextView contentView;
   public TextView linkView;

   /**
    * Clicks on "wssfxx" within ClickUtils' fast-click window are dropped. If isHykbInstalled
    * reports false, only listener.onMore runs. Otherwise an explicit-component intent carries the
    * user id, nick, platform and app id. exit_game dismisses the dialog, notifies onClose, clears
    * the logged-in flag and exits. exit_popup passes exitPopup to the listener before dismissing.
    * Any other action does nothing.
    */
   public static void handleAction(AntiDialog dialog, ButtonItem button) {
     final String action = button.getAction();
     switch (action) {
       case "wssfxx": {
         if (!ClickUtils.isFastClick()) {
           if (!AppUtils.isHykbInstalled(dialog.getActivity())) {
             if (dialog.listener != null) {
               dialog.listener.onMore();
             }
             return;
           }

           // 完善信息页面
           Intent intent = new Intent("android.intent.action.VIEW");
           intent.putExtra("uid", UserInfo.getUid());
           intent.putExtra("nick", UserInfo.getNick());
           intent.putExtra("platform", UserInfo.getType());
           intent.putExtra("app_id", SdkConfig.getInstance().getAppId());
           intent.putExtra("key", "loginsdk");
           intent.setComponent(new ComponentName("com.xmcy.hykb",
                   "com.xmcy.hykb.app.ui.idcard.IdCardActivity"));
           // Request code 1002 must match the case in onActivityResult, or the reply is ignored.
           dialog.startActivityForResult(intent, 1002);
         }
         break;
       }
       case "exit_game": {
         dialog.dismiss();
         if (dialog.listener != null) {
           dialog.listener.onClose();
         }

         // The logged-in flag is cleared before AppUtils.exitGame runs.
         SdkConfig.getInstance().setLoggedIn(false);
         AppUtils.exitGame(dialog.getActivity());
         break;
       }
       case "exit_popup": {
         if (dialog.listener != null) {
           // The listener receives exitPopup, which is null when no type 2 item has been seen.
           dialog.listener.onItem(dialog.exitPopup);
         }

         dialog.dismiss();
         break;
       }
       default:
         break;
     }
   }

   @Override
   public final void onInitViews() {
     super.onInitViews();
     // Fills the views as soon as the base class has inflated them; showPopup sets popup before
     // calling showInActivity, so the data is ready here.
     refreshViews();
   }

   /**
    * Rebuilds every view from popup. It can run again after updateData, so each branch sets the
    * view's visibility as well as its text.
    */
   public final void refreshViews() {
     LogUtils.d(tag, "initData");
     // An empty title leaves the previous text in place. From API 24 the flagged Html.fromHtml is
     // used, otherwise the older one-argument form.
     if (!TextUtils.isEmpty(popup.getTitle())) {
       titleView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(popup.getTitle(), Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(popup.getTitle()));
     }
     refreshTimer();
     // Tips are joined with no separator, so ["a<br>", "b"] renders as "a" and "b" on two lines
     // only because of the HTML break.
     if (popup.getTips() == null || popup.getTips().size() == 0) {
       contentView.setVisibility(View.GONE);
     } else {
       List tips = popup.getTips();
       String tipsText;
       if (tips == null) {
         tipsText = "";
       } else {
         StringBuilder builder = new StringBuilder();
         for (int i = 0; i < tips.size(); i++) {
           builder.append((String) tips.get(i));
         }
         tipsText = builder.toString();
       }
       contentView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(tipsText, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(tipsText));
       contentView.setVisibility(View.VISIBLE);
     }

     // The link row is shown only when both its text and its URL are non-empty; the click handler
     // set in onViewCreated checks the URL again.
     if (popup.getLink() == null || TextUtils.isEmpty(popup.getLink().getText()) || TextUtils.isEmpty(popup.getLink().getUrl())) {
       linkView.setVisibility(View.GONE);
     } else {
       linkView.setText(popup.getLink().getText());
       linkView.setVisibility(View.VISIBLE);
     }

     // With one button, it goes on the primary slot and the secondary text is cleared. With two,
     // index 1 moves to the primary slot and index 0 to the secondary. Buttons past index 1 are
     // ignored. Each listener reads popup.buttons when clicked, so after updateData it acts on the
     // new list.
     if (popup.getButtons() != null && popup.getButtons().size() > 0) {
       setPrimaryText(((ButtonItem) popup.getButtons().get(0)).text);
       setSecondaryText("");
       setPrimaryListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
           AntiDialog.handleAction(AntiDialog.this, ((ButtonItem) AntiDialog.this.popup.buttons.get(0)));
         }
       });
       if (popup.getButtons().size() > 1) {
         setPrimaryText(((ButtonItem) popup.getButtons().get(1)).text);
         setSecondaryText(((ButtonItem) popup.getButtons().get(0)).text);
         setPrimaryListener(new View.OnClickListener() {
           @Override
           public final void onClick(View view) {
             AntiDialog.handleAction(AntiDialog.this, ((ButtonItem) AntiDialog.this.popup.buttons.get(1)));
           }
         });
         setSecondaryListener(new View.OnClickListener() {
           @Override
           public final void onClick(View view) {
             AntiDialog.handleAction(AntiDialog.this, ((ButtonItem) AntiDialog.this.popup.buttons.get(0)));
           }
         });
       }
     }

     // The content block gets an 18 dp top margin when the switch-account row is visible and 0 dp
     // when it is hidden.
     ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
     AuthParcel switchButton = popup.getSwitchAccountButton();
     boolean isSwitch = switchButton != null && switchButton.flag;

     if (isSwitch) {
       contentParams.topMargin = DensityUtils.dp2px(getContext(), 18.0F);
       switchLayout.setVisibility(View.VISIBLE);
       switchText.setText(popup.getSwitchAccountButton().title);
       switchLayout.setEnabled(true);
       switchLayout.setClickable(true);
       // SwitchClickListener checks the button's flag again when clicked.
       switchLayout.setOnClickListener(new SwitchClickListener(this));
     } else {
       contentParams.topMargin = DensityUtils.dp2px(getContext(), 0.0F);
       switchLayout.setVisibility(View.GONE);
     }
   }

   /**
    * Ignored unless the dialog is showing and has a popup. It stores the remaining seconds as
    * beforeStart and redraws only the countdown line.
    */
   public final void updateRemaining(int remaining) {
     LogUtils.d(tag, "update");
     if (!isShowing()) {
       return;
     }
     if (popup == null) {
       return;
     }
     popup.setBeforeStart(remaining);
     refreshTimer();
   }

   /**
    * Each call replaces items. The dialog is not shown when neither this list nor an earlier one
    * supplied a type 1 item.
    */
   public final void showPopup(Activity activity, List popups) {
     items.clear();
     items.addAll(popups);
     int size = items != null ? items.size() : 0;
     for (int i = 0; i < size; i++) {
       PopupItem popupItem = (PopupItem) items.get(i);
       if (popupItem != null) {
         if (popupItem.getType() == 1) {
           popup = popupItem;
         } else if (popupItem.getType() == 2) {
           exitPopup = popupItem;
         }
       }
     }
     if (popup == null) {
       return;
     }
     showInActivity(activity);
   }

   /**
    * Only applies to a dialog that is showing. Button texts and listeners are cleared first, so a
    * popup with fewer buttons does not keep the old ones.
    */
   public final void updateData(List popups) {
     LogUtils.d(tag, "update 22");
     if (!isShowing()) {
       return;
     }
     items.clear();
     items.addAll(popups);
     setSecondaryText("");
     setPrimaryText("");
     setPrimaryListener(null);
     setSecondaryListener(null);
     int size = items != null ? items.size() : 0;
     for (int i = 0; i < size; i++) {
       PopupItem popupItem = (PopupItem) items.get(i);
       if (popupItem != null) {
         if (popupItem.getType() == 1) {
           popup = popupItem;
         } else if (popupItem.getType() == 2) {
           exitPopup = popupItem;
         }
       }
     }
     if (popup == null) {
       return;
     }
     refreshViews();
     // The base class's onBindData runs after the views have been refilled.
     onBindData();
   }

   public final void setListener(DialogListener listener) {
     this.listener = listener;
   }

   /**
    * Returns early when the views are not yet bound. With before-start text, the seconds are split
    * into minutes and seconds. For example, 125 with text "%min%:%sec%" gives "2:5" (seconds are
    * not zero-padded), and format "Left %before_start%" then shows "Left 2:5". With only a format,
    * it is shown as it is. With neither, the line is hidden.
    */
   public final void refreshTimer() {
     if (countdownView == null) {
       return;
     }
     if (!TextUtils.isEmpty(popup.beforeStartText)) {
       countdownView.setVisibility(View.VISIBLE);
       int time = popup.beforeStart;
       int min = time < 60 ? 0 : time / 60;
       int sec = time < 60 ? time : time % 60;
       String text = popup.beforeStartText.replace("%min%", String.valueOf(min))
               .replace("%sec%", String.valueOf(sec));
       String format = popup.beforeStartFormat.replace("%before_start%", text);
       countdownView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(format, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(format));
     } else if (TextUtils.isEmpty(popup.beforeStartFormat)) {
       countdownView.setVisibility(View.GONE);
     } else {
       countdownView.setVisibility(View.VISIBLE);
       countdownView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(popup.beforeStartFormat, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(popup.beforeStartFormat));
     }
   }

   /**
    * onRetry follows a successful info-completion reply, onItem receives exitPopup, onClose
    * follows exit_game, onMore is used when the app check fails, and getCallback is read by
    * SwitchClickListener.
    */
   public interface DialogListener {
     void onRetry();

     void onItem(PopupItem item);

     void onClose();

     void onMore();

     AntiCallback getCallback();
   }

  @Override
  public final int getBodyLayoutRes() {
    return R.layout.a;
  }

  @Override
  public final void onViewCreated(Bundle bundle) {
    super.onViewCreated(bundle);
    contentLayout = (LinearLayout) findView(R.id.a);
    switchLayout = (LinearLayout) findView(R.id.b);
    switchText = (TextView) findView(R.id.f);
    titleView = (TextView) findView(R.id.d);
    countdownView = (TextView) findView(R.id.e);
    contentView = (TextView) findView(R.id.g);
    linkView = (TextView) findView(R.id.c);
    setOutsideTouchable(false);
    setCancelable(false);

    linkView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Reads popup when clicked, so it follows updateData. A URL rejected by TextUtils2.isUrl
        // does nothing.
        if (popup != null
                && popup.getLink() != null
                && TextUtils2.isUrl(popup.getLink().getUrl())) {
          Intent intent = new Intent();
          intent.setAction("android.intent.action.VIEW");
          Uri uri = Uri.parse(popup.getLink().getUrl());
          intent.setData(uri);
          getContext().startActivity(intent);
        }
      }
    });
  }

  @Override
  public final boolean isCancelableOnBack() {
    return true;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
       case 1002:
         if (data != null) {
           boolean status = data.getBooleanExtra("status", false);
           String msg = data.getStringExtra("msg");
           LogUtils.d("gamesdk", "status = " + status + ", msg = " + msg);
           if (!status) {
             if (!TextUtils.isEmpty(msg)) {
               ToastUtils.showToast(getActivity(), msg);
             }
           } else if (this.listener != null) {
             this.listener.onRetry();
           }
         }
         break;
       default:
         break;
    }
  }
}
