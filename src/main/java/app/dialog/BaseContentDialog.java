/*
 * Fills the base layout with two subclass layouts: the body layout always goes into one container,
 * and an optional inner layout goes into contentContainer, which is hidden when the subclass
 * returns no positive id.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.m3839.sdk.common.R;

/**
 * 描述：添加内容的dialog类
 */
public abstract class BaseContentDialog extends BaseDialogFragment {
    public LinearLayout contentContainer;

    @Override
    public int getLayoutRes() {
        return R.layout.a;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        LinearLayout bodyContainer = (LinearLayout) rootView.findViewById(R.id.g);
        contentContainer = (LinearLayout) rootView.findViewById(R.id.f);
        // Inflating without a parent means the body root's own layout attributes are ignored, and
        // addView gives it the container's default layout parameters.
        View bodyView = View.inflate(getContext(), getBodyLayoutRes(), null);
        // 添加内容
        bodyContainer.addView(bodyView);

        // 添加内部布局
        if (getInnerLayoutRes() > 0) {
            View innerView = View.inflate(getContext(), getInnerLayoutRes(), null);
            contentContainer.addView(innerView);
            contentContainer.setVisibility(View.VISIBLE);
        } else {
            contentContainer.setVisibility(View.GONE);
        }
    }

    public abstract int getInnerLayoutRes();

    public abstract int getBodyLayoutRes();
}
