package com.m3839.sdk.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.m3839.sdk.common.R;

import util.DensityUtils;

/**
 * 自定义ScrollView，控制view最大高度
 */
public class MaxHeightView extends ScrollView {
    /**
     * Not read anywhere in this class.
     */
    private float a = 0.6f;
    /**
     * Maximum height in pixels, taken from XML or the 180dp fallback.
     */
    private float maxHeight = 0;

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(
                    attrs, R.styleable.a, 0, 0);
            maxHeight = typedArray.getDimensionPixelSize(
                    R.styleable.b, 0);
            typedArray.recycle();
        }

        // A missing or non-positive attribute falls back to 180dp, so the cap is always above
        // zero.
        if (maxHeight <= 0) {
            maxHeight = DensityUtils.dp2px(context, 180.0F);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            // A size above maxHeight is clamped to it. For example, 500px with a cap of 360 gives
            // 360, while 200 stays 200.
            size = size > maxHeight ? (int) maxHeight : size;
        }

        if (mode == MeasureSpec.UNSPECIFIED) {
            // With no bound from the parent, maxHeight becomes the bound.
            size = (int) maxHeight;
            mode = MeasureSpec.AT_MOST;
        }

        if (mode == MeasureSpec.AT_MOST) {
            size = size > maxHeight ? (int) maxHeight : size;
        }

        // EXACTLY and AT_MOST are kept, so EXACTLY still fixes the height at the clamped size.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(size, mode));
    }
}
