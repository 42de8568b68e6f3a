package l0;

import android.content.Context;
import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Handles the list tags Html.fromHtml leaves to a tag handler (older platforms): each li starts a
 * new line with a bullet, ul and ol start and end on a new line. Other unknown tags are ignored.
 */
public class HtmlTagHandler implements Html.TagHandler {

    /**
     * May be null; no tag needs it.
     */
    private final Context context;

    public HtmlTagHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Only an opening li adds text. A closing li adds nothing, because the next li or the end
        // of the list supplies the break.
        if ("li".equalsIgnoreCase(tag)) {
            if (opening) {
                newLine(output);
                output.append("• ");
            }
        } else if ("ul".equalsIgnoreCase(tag) || "ol".equalsIgnoreCase(tag)) {
            // This runs for both the opening and the closing tag, so a list is set off from the
            // text before and after it.
            newLine(output);
        }
    }

    /**
     * Appends a line break unless the text is empty or already ends with one.
     */
    private static void newLine(Editable output) {
        int length = output.length();
        // Checking for an existing break avoids blank lines: "a\n" stays "a\n", and empty text
        // stays empty.
        if (length > 0 && output.charAt(length - 1) != '\n') {
            output.append('\n');
        }
    }
}
