/*
 * Two-button confirm dialog on top of BaseContentDialog, with a width of 320 passed through
 * DensityUtils.dp2px. onViewCreated finds the buttons and divider and wires the primary click, and
 * onBindData then lays out one or two buttons depending on whether secondary text was set. Click
 * handlers read the listener fields at click time, while texts and colors are read once when the
 * view is built.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.m3839.sdk.common.R;

import util.DensityUtils;

/**
 * 描述：标准弹窗类
 */
public abstract class ConfirmDialog extends BaseContentDialog {
    public TextView primaryButton;

    public View divider;

    public TextView secondaryButton;

    /**
     * Zero means unset, so the layout's text color is kept; the same holds for primaryTextColor.
     */
    private int secondaryTextColor;

    private int primaryTextColor;

    private String secondaryText;

    private String primaryText;

    private View.OnClickListener secondaryListener;

    private View.OnClickListener primaryListener;

    /**
     * Listeners can be set or replaced at any time, since the click wrappers read these fields
     * when a click happens.
     */
    public ConfirmDialog setSecondaryListener(View.OnClickListener secondaryListener) {
        this.secondaryListener = secondaryListener;
        return this;
    }

    public ConfirmDialog setPrimaryListener(View.OnClickListener primaryListener) {
        this.primaryListener = primaryListener;
        return this;
    }

    public ConfirmDialog showInActivity(Activity activity) {
        super.show(activity);
        return this;
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.a;
    }

    @Override
    public int getWidth() {
        return DensityUtils.dp2px(getContext(), 320.0F);
    }

    @Override
    public void onBindData() {
        super.onBindData();

        if (primaryTextColor != 0) {
            primaryButton.setTextColor(primaryTextColor);
        }
        if (secondaryTextColor != 0) {
            secondaryButton.setTextColor(secondaryTextColor);
        }

        // Null or empty secondary text gives the single-button form: the secondary button and
        // divider are gone, the primary button gets another background, and its text is #333333
        // unless a primary color was set.
        if (TextUtils.isEmpty(secondaryText)) {
            secondaryButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            primaryButton.setBackgroundResource(R.drawable.b);
            primaryButton.setText(primaryText);
            if (primaryTextColor == 0) {
                primaryButton.setTextColor(Color.parseColor("#333333"));
            }
        } else {
            secondaryButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            primaryButton.setText(primaryText);
            secondaryButton.setText(secondaryText);
            // The secondary click handler is installed only in the two-button branch.
            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (secondaryListener != null) {
                        secondaryListener.onClick(v);
                    }
                }
            });
        }
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // These lookups come after super.onViewCreated, which has already added the body and inner
        // layouts that hold these ids.
        primaryButton = (TextView) findView(R.id.d);
        secondaryButton = (TextView) findView(R.id.b);
        divider = findView(R.id.h);

        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (primaryListener != null) {
                    primaryListener.onClick(v);
                }
            }
        });
    }

    @Override
    public int getInnerLayoutRes() {
        return R.layout.b;
    }

    /**
     * Texts have to be set before the dialog builds its view, because onBindData reads them once.
     */
    public ConfirmDialog setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        return this;
    }

    public ConfirmDialog setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
        return this;
    }
}
