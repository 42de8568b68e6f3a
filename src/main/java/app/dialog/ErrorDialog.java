package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.m3839.sdk.common.R;

import app.network.SdkConfig;

/**
 * 描述：显示错误信息的dialog
 */
public class ErrorDialog extends ConfirmDialog {
    private int errorCode;

    private TextView errorTitleView;

    private TextView errorMessageView;

    /**
     * The primary label comes from SdkConfig's context, not from the activity passed here, so
     * both must be available.
     */
    public ConfirmDialog showWithCode(Activity activity, int errorCode) {
        this.errorCode = errorCode;
        setPrimaryText(SdkConfig.getInstance().getContext().getString(R.string.b));
        // A dialog that is still added is shown again without a new onInitViews: fill its views here.
        if (errorTitleView != null) {
            onInitViews();
        }
        return super.showInActivity(activity);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        // Codes of 500 and above use the server-error title; everything else uses the general
        // title.
        errorTitleView.setText(errorCode >= 500 ?
                SdkConfig.getInstance().getServerErrorMessage() :
                SdkConfig.getInstance().getGeneralErrorMessage());
        String errorMessage = SdkConfig.getInstance().getErrorDetail();
        // With no detail text, the message view is removed from the layout.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessageView.setVisibility(View.GONE);
        } else {
            errorMessageView.setVisibility(View.VISIBLE);
            errorMessageView.setText(errorMessage);
        }
    }

    /**
     * The error views must be found here, before onInitViews fills them.
     */
    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        errorTitleView = (TextView) findView(R.id.k);
        errorMessageView = (TextView) findView(R.id.l);
    }

    @Override
    public boolean isCancelableOnBack() {
        return true;
    }

    @Override
    public int getBodyLayoutRes() {
        return R.layout.d;
    }

}
