/*
 * Confirm dialog whose body shows an optional title, HTML content with clickable links and an
 * optional button. Setters store values in fields, and onInitViews reads them all once to find and
 * fill the views, so everything must be set before the dialog builds its view. The optional style
 * fields use zero for not set, which leaves the layout's values in place; a color or gravity of 0
 * therefore cannot be applied through them.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.m3839.sdk.common.R;
import com.m3839.sdk.common.view.richtext.LineSpaceExtraTextView;

import j0.BrowserUtils;
import j0.SpanUtils;

import l0.HtmlTagHandler;
import l0.LinkHandler;

import util.DensityUtils;
import util.TextUtils2;

/**
 * 描述：带有文本的dialog类
 */
public class RichTextDialog extends ConfirmDialog {

    private String contentText;

    private String titleText;

    private String buttonText;

    public TextView titleView;

    public LineSpaceExtraTextView contentView;

    public TextView buttonView;

    private int titleColor;

    private int contentColor;

    private int buttonColor;

    private float titleSize;

    private float contentSize;

    private int contentGravity;

    private View.OnClickListener buttonListener;

    private float lineSpacingAdd;

    private float lineSpacingMult;

    public RichTextDialog setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    public RichTextDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    /**
     * Overridden only to narrow the return type for chaining.
     */
    @Override
    public RichTextDialog showInActivity(Activity activity) {
        super.showInActivity(activity);
        return this;
    }

    @Override
    public int getWidth() {
        return DensityUtils.dp2px(getContext(), 320.0F);
    }

    /**
     * The body views are looked up here rather than in onViewCreated; the dialog already exists at
     * this point, so the cancel settings can be applied to it.
     */
    @Override
    public void onInitViews() {
        super.onInitViews();
        titleView = (TextView) findView(R.id.j);
        contentView = (LineSpaceExtraTextView) findView(R.id.e);
        buttonView = (TextView) findView(R.id.i);
        setOutsideTouchable(false);
        setCancelable(false);
        if (TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
        }

        // A fully transparent highlight hides the tint a tapped link would otherwise show.
        contentView.setHighlightColor(Color.parseColor("#00000000"));

        // With empty content the view keeps whatever text its layout gives it.
        if (!TextUtils.isEmpty(contentText)) {
            // Every link click is consumed: links that TextUtils2.isUrl accepts open through
            // BrowserUtils, and the others do nothing.
            LinkHandler linkHandler = LinkHandler.of(contentView)
                    .setOnLinkClickListener(new LinkHandler.OnLinkClickListener() {
                        @Override
                        public boolean onLinkClick(TextView textView, final String url) {
                            if (!TextUtils2.isUrl(url)) {
                                return true;
                            }
                            BrowserUtils.open(textView.getContext(), url);
                            return true;
                        }
                    });
            linkHandler.bind(contentView);
            // The tag handler receives the tags Html.fromHtml does not handle itself; no image
            // getter is given.
            Spanned spanned = Html.fromHtml(contentText, null,
                    new HtmlTagHandler(null));

            spanned = SpanUtils.colorize(spanned, Color.parseColor("#23c268"));
            contentView.setCustomText(spanned);
            // 点击事件设置
            contentView.setMovementMethod(linkHandler);
        }
        if (TextUtils.isEmpty(buttonText)) {
            buttonView.setVisibility(View.GONE);
        } else {
            buttonView.setVisibility(View.VISIBLE);
            buttonView.setText(buttonText);
        }

        // 扩展参数
        if (titleColor != 0) {
            titleView.setTextColor(titleColor);
        }
        if (contentColor != 0) {
            contentView.setTextColor(contentColor);
        }
        if (buttonColor != 0) {
            buttonView.setTextColor(buttonColor);
        }
        // Text sizes go to setTextSize(float), which treats them as scaled pixels.
        if (titleSize != 0) {
            titleView.setTextSize(titleSize);
        }
        if (contentSize != 0) {
            contentView.setTextSize(contentSize);
        }
        if (contentGravity != 0) {
            contentView.setGravity(contentGravity);
        }
        // The button listener replaces any click handler the view already has, and is skipped when
        // null.
        if (buttonListener != null) {
            buttonView.setOnClickListener(buttonListener);
        }
        // Both spacing values have to be nonzero; an extra of 4 with a multiplier of 0 leaves the
        // layout's spacing unchanged.
        if (lineSpacingAdd != 0 && lineSpacingMult != 0) {
            contentView.setLineSpacing(lineSpacingAdd, lineSpacingMult);
        }
    }

    @Override
    public int getBodyLayoutRes() {
        return R.layout.e;
    }

}
