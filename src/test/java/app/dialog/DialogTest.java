/*
 * Robolectric tests of the SDK's dialogs on a live activity. They cover rich-text content with
 * tappable links, the error dialog's text per code and its restoration after recreation,
 * two-button confirm dialogs, and the height cap of MaxHeightView. Each dialog is shown, and then
 * the main looper is idled so the fragment is attached before its views are read.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.network.SdkConfig;
import com.m3839.sdk.common.R;
import com.m3839.sdk.common.view.MaxHeightView;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {
    private ActivityController<Activity> controller;
    private Activity activity;

    @Before
    public void setUp() {
        // The controller is kept so that one test can recreate the activity.
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        SdkConfig.getInstance().setContext(activity.getApplicationContext());
    }

    private static void idle() {
        // Showing and dismissing are fragment transactions posted to the main looper, and idle()
        // runs them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void richTextShowsHtmlAndOpensOnlyUrlLinks() {
        // A link holding a web address starts an activity, while a bare "terms" href starts
        // nothing.
        tapLink(showRichText("https://terms.example/"));
        assertEquals("https://terms.example/", shadowOf(activity).getNextStartedActivity().getDataString());
        tapLink(showRichText("terms"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private RichTextDialog showRichText(String href) {
        RichTextDialog dialog = new RichTextDialog();
        // The anchor in the HTML content becomes the URLSpan that tapLink later finds.
        dialog.setTitleText("提示").setContentText("请阅读<a href=\"" + href + "\">协议</a>");
        dialog.showInActivity(activity);
        idle();
        assertEquals("提示", dialog.titleView.getText().toString());
        return dialog;
    }

    private static void tapLink(RichTextDialog dialog) {
        TextView view = dialog.contentView;
        Spanned text = (Spanned) view.getText();
        URLSpan link = text.getSpans(0, text.length(), URLSpan.class)[0];
        // Besides the URLSpan, the link text also carries a ForegroundColorSpan with this colour.
        assertEquals(0xff23c268, text.getSpans(0, text.length(), ForegroundColorSpan.class)[0].getForegroundColor());
        int offset = text.getSpanStart(link);
        Layout layout = view.getLayout();
        // The point lies one pixel inside the link's first character. The view's padding is added
        // because Layout coordinates start inside it.
        float x = layout.getPrimaryHorizontal(offset) + view.getTotalPaddingLeft() + 1;
        float y = layout.getLineTop(layout.getLineForOffset(offset)) + view.getTotalPaddingTop() + 1;
        // A DOWN and then an UP at that point go to the view's movement method, as a real tap
        // would.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getMovementMethod().onTouchEvent(view, (Spannable) text, MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        // Dismissed and idled so that the next showRichText starts with no dialog added.
        dialog.dismiss();
        idle();
    }

    @Test
    public void errorDialogTitlesByCodeWithOneButton() {
        ErrorDialog dialog = new ErrorDialog();
        dialog.showWithCode(activity, 503);
        idle();
        assertEquals(activity.getString(R.string.a), ((TextView) dialog.findView(R.id.k)).getText().toString());
        assertEquals(View.GONE, dialog.findView(R.id.l).getVisibility());
        // Code 503 leaves a single button, with the secondary button gone.
        assertEquals(View.GONE, dialog.secondaryButton.getVisibility());
        assertEquals(activity.getString(R.string.b), dialog.primaryButton.getText().toString());

        // Shown again while still added: the network failure gets the general title.
        dialog.showWithCode(activity, -1);
        idle();
        assertEquals(activity.getString(R.string.c), ((TextView) dialog.findView(R.id.k)).getText().toString());

        // The activity is recreated: the framework restores the dialog onto the new one.
        controller.recreate();
        idle();
        // The restored fragment is found by its tag on the recreated activity, and it keeps the
        // title of the last code shown.
        ErrorDialog restored = (ErrorDialog) controller.get().getFragmentManager().findFragmentByTag("ErrorDialog");
        assertEquals(activity.getString(R.string.c), ((TextView) restored.findView(R.id.k)).getText().toString());
    }

    @Test
    public void confirmDialogWithTwoButtonsCallsEach() {
        final StringBuilder clicks = new StringBuilder();
        RichTextDialog dialog = new RichTextDialog();
        dialog.setContentText("确认退出？").setSecondaryText("取消").setPrimaryText("退出")
                .setSecondaryListener(v -> clicks.append("secondary;")).setPrimaryListener(v -> clicks.append("primary;"));
        dialog.showInActivity(activity);
        idle();
        // With both buttons set, the divider between them is visible.
        assertEquals(View.VISIBLE, dialog.divider.getVisibility());
        dialog.secondaryButton.performClick();
        dialog.primaryButton.performClick();
        assertEquals("secondary;primary;", clicks.toString());
    }

    @Test
    public void maxHeightViewCapsAtItsAttributeOr180dp() {
        RichTextDialog dialog = new RichTextDialog();
        dialog.setContentText("x");
        dialog.showInActivity(activity);
        idle();
        // The content's parent caps at 240 from its layout attribute. Built with no attributes it
        // falls back to 180dp, which is 180 pixels at Robolectric's default density of 1.
        assertEquals(240, measure((MaxHeightView) dialog.contentView.getParent()));

        MaxHeightView plain = new MaxHeightView(activity, null);
        assertEquals(180, measure(plain));
    }

    private int measure(MaxHeightView view) {
        // A 1000-pixel child under an AT_MOST limit of 5000 would measure 1000 if uncapped, so the
        // height returned is the cap.
        view.removeAllViews();
        View tall = new View(activity);
        tall.setMinimumHeight(1000);
        view.addView(tall, new FrameLayout.LayoutParams(100, 1000));
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        return view.getMeasuredHeight();
    }
}
