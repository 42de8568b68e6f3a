/*
 * Headless fragment that launches the authorizing app's user-authorize activity as soon as it is
 * created, then routes that activity's result to the SdkCore controller. setResultListener must be
 * called before the result arrives, or the result is ignored.
 */
package login;

import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import app.network.SdkConfig;
import app.network.StringCodec;
import util.DeviceUtil;
import util.Logger;

public final class LoginFragment extends Fragment {
    public ResultListener resultListener;

    /**
     * Without an app id nothing is launched and no result ever comes back, so initSdk must run
     * first.
     */
    public final void launchAuthorizeActivity() {
        String appId = SdkConfig.getInstance().getAppId();
        if (TextUtils.isEmpty(appId)) {
            Logger.error("login", "SDK未进行初始化或者SDK初始化配置信息获取失败！");
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.xmcy.hykb", "com.xmcy.hykb.app.ui.mine.AuthorizeUserActivity"));
        intent.putExtra("app_id", appId);
        intent.putExtra("app_name", SdkConfig.getInstance().getDefaultName());
        intent.putExtra("app_icon", SdkConfig.getInstance().getAppIcon());
        String deviceId = DeviceUtil.getDeviceId(getActivity());
        Logger.info("m3839", deviceId);
        // The sign info ties the request to this device: the device id is appended to a fixed
        // decoded prefix and the whole string is encrypted.
        intent.putExtra("sign_info", StringCodec.encrypt(StringCodec.decode("U0ZsTFFpdE1UMGRKVGcK") + deviceId));
        intent.putExtra("user_info_sdk_quest", "login_from_purchasesdk");
        // Request code 1001 is the only one onActivityResult accepts.
        startActivityForResult(intent, 1001);
    }

    public final void setResultListener(SdkCore.FragmentListener listener) {
        this.resultListener = listener;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or results arriving before a listener is set, are
        // ignored.
        if (requestCode != 1001 || resultListener == null) {
            return;
        }
        // the listener is an inner class of SdkCore; forward the result to its controller
        ((SdkCore.FragmentListener) resultListener).getSdkCore().controller.checkLoginActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Each onCreate starts a new launch, so adding the fragment is what begins the login.
        launchAuthorizeActivity();
    }

    /**
     * Empty marker type. setResultListener stores a SdkCore.FragmentListener here, and
     * onActivityResult casts it back.
     */
    public interface ResultListener {
    }
}
