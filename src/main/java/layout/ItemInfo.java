package layout;

import android.util.Pair;

/**
 * One service tier: its base address, an optional key/value pair and a second address.
 */
public class ItemInfo {
    public String title;
    /**
     * SdkCore parses second as an int, so keep it a numeric String.
     */
    public Pair bounds;
    public String description;
}
