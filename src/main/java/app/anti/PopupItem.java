/*
 * Carries one popup's settings as a Parcelable so it can be passed between Android components,
 * while JSON from the server fills it piece by piece through the setters. The list setters start a
 * new empty list on every call, so a null array clears the list. The object setters keep the old
 * value when given null, so a popup can be updated in part. The Parcel constructor and
 * writeToParcel share one fixed field order, and the two must be changed together.
 */
package app.anti;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.result.ButtonItem;
import app.result.LinkInfo;

/**
 * Popup entry built from server JSON. The setters taking JSON fill the nested parts and the others
 * fill the scalar fields.
 */
public final class PopupItem implements Parcelable {
    /**
     * Only stored, parcelled and read through getType and setType here.
     */
    public int type;

    public int onlyFirst;

    public int moment;

    public String title;

    public String content;

    /**
     * Raw list of strings. setTips fills it with optString values, and the parcel code writes and
     * reads it as a string list.
     */
    public ArrayList tips;

    public LinkInfo link;

    public AuthParcel switchAccountButton;

    /**
     * Raw list whose elements are all ButtonItem. writeTypedList sends each one and the
     * constructor rebuilds them with ButtonItem.CREATOR, so another element type would not survive
     * the parcel.
     */
    public ArrayList buttons;

    /**
     * Filled only by setFinal; stays null until that is called with a non-null object.
     */
    public TimerInfo timer;

    public ToggleInfo closeButton;

    /**
     * Parcelled last, after the two beforeStart strings, not next to the other ints.
     */
    public int beforeStart;

    public String beforeStartText;

    public String beforeStartFormat;

    @Override
    public final int describeContents() {
        // Zero because no field carries a file descriptor.
        return 0;
    }

    public PopupItem() {
    }

    /**
     * The list is replaced before the null check, so setButtons(null) leaves an empty list, not
     * the old buttons.
     */
    public final void setButtons(JSONArray array) {
        buttons = new ArrayList();
        if (array == null) {
            return;
        }
        for (int i = 0, length = array.length(); i < length; i++) {
            JSONObject item = array.optJSONObject(i);
            String name = item.optString("name");
            String func = item.optString("func");
            JSONObject urlInfo = item.optJSONObject("url_info");
            // With url_info the button gets its url and target. Without it, the two-argument
            // ButtonItem is built, so the button has only a name and func.
            if (urlInfo != null) {
                String link = urlInfo.optString("url");
                String target = urlInfo.optString("target");
                ButtonItem buttonInfo = new ButtonItem(name, func, link, target);
                buttons.add(buttonInfo);
            } else {
                ButtonItem buttonInfo = new ButtonItem(name, func);
                buttons.add(buttonInfo);
            }
        }
    }

    /**
     * A null object keeps the previous close button. Missing keys become false and the empty string
     * through optBoolean and optString.
     */
    public final void setCloseButton(JSONObject json) {
        // A null object leaves closeButton as it was, possibly null.
        if (json == null) {
            return;
        }
        boolean show = json.optBoolean("show");
        String func = json.optString("func");
        closeButton = new ToggleInfo(show, func);
    }

    public final void setTips(JSONArray array) {
        // Like setButtons, the list is reset first, so a null array gives an empty list. optString
        // turns non-string entries into text: ["a", 3] gives "a" and "3".
        tips = new ArrayList();
        if (array == null) {
            return;
        }
        for (int i = 0, length = array.length(); i < length; i++) {
            tips.add(array.optString(i));
        }
    }

    /**
     * Builds the timer. optInt gives 0 for a missing "time", and a null object keeps the previous
     * timer.
     */
    public final void setFinal(JSONObject json) {
        if (json == null) {
            return;
        }
        int time = json.optInt("time");
        String func = json.optString("func");
        JSONObject urlInfo = json.optJSONObject("url_info");
        if (urlInfo != null) {
            String link = urlInfo.optString("url");
            String target = urlInfo.optString("target");
            timer = new TimerInfo(time, func, link, target);
        } else {
            timer = new TimerInfo(time, func);
        }
    }

    public final void setLink(JSONObject json) {
        if (json == null) {
            return;
        }
        String name = json.optString("name");
        JSONObject urlInfo = json.optJSONObject("url_info");
        // Without url_info the link still gets built, with empty url and target, so link is
        // non-null after any non-null call.
        if (urlInfo != null) {
            String link = urlInfo.optString("url");
            String target = urlInfo.optString("target");
            this.link = new LinkInfo(name, link, target);
        } else {
            this.link = new LinkInfo(name, "", "");
        }
    }

    public final void setSwitchAccountButton(JSONObject json) {
        if (json == null) {
            return;
        }
        boolean show = json.optBoolean("show");
        String func = json.optString("func");
        String name = json.optString("name");
        // AuthParcel takes name before func, the reverse of the order they are read above.
        switchAccountButton = new AuthParcel(show, name, func);
    }

    public final List getTips() {
        // Returns the field itself, so changes made by the caller show up in this item.
        return this.tips;
    }

    public final LinkInfo getLink() {
        return this.link;
    }

    public final int getMoment() {
        return this.moment;
    }

    public final String getContent() {
        return this.content;
    }

    public final AuthParcel getSwitchAccountButton() {
        return this.switchAccountButton;
    }

    public final ArrayList getButtons() {
        return this.buttons;
    }

    public final int getType() {
        return this.type;
    }

    public final void setBeforeStart(int beforeStart) {
        this.beforeStart = beforeStart;
    }

    public final void setBeforeStartText(String beforeStartText) {
        this.beforeStartText = beforeStartText;
    }

    public final void setBeforeStartFormat(String beforeStartFormat) {
        this.beforeStartFormat = beforeStartFormat;
    }

    public final int getBeforeStart() {
        return beforeStart;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setOnlyFirst(int onlyFirst) {
        this.onlyFirst = onlyFirst;
    }

    public final void setMoment(int moment) {
        this.moment = moment;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    /**
     * Reads every field in the order writeToParcel writes them.
     */
    public PopupItem(Parcel parcel) {
        this.type = parcel.readInt();
        this.onlyFirst = parcel.readInt();
        this.moment = parcel.readInt();
        this.title = parcel.readString();
        this.content = parcel.readString();
        // A tips list written as null comes back null here, not empty.
        this.tips = parcel.createStringArrayList();
        // Each nested Parcelable is read with its own class loader, and a null written by
        // writeParcelable reads back as null.
        this.link = (LinkInfo) parcel.readParcelable(LinkInfo.class.getClassLoader());
        this.buttons = parcel.createTypedArrayList(ButtonItem.CREATOR);
        this.timer = (TimerInfo) parcel.readParcelable(TimerInfo.class.getClassLoader());
        this.closeButton = (ToggleInfo) parcel.readParcelable(ToggleInfo.class.getClassLoader());
        this.switchAccountButton = (AuthParcel) parcel.readParcelable(AuthParcel.class.getClassLoader());
        this.beforeStartText = parcel.readString();
        this.beforeStartFormat = parcel.readString();
        this.beforeStart = parcel.readInt();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The order here must match the Parcel constructor exactly. A new field goes in at the
        // same position in both, or every later read is shifted.
        parcel.writeInt(type);
        parcel.writeInt(onlyFirst);
        parcel.writeInt(moment);
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeStringList(tips);
        parcel.writeParcelable(link, flags);
        // A null buttons list is written as a marker that createTypedArrayList turns back into
        // null.
        parcel.writeTypedList(buttons);
        parcel.writeParcelable(this.timer, flags);
        parcel.writeParcelable(this.closeButton, flags);
        parcel.writeParcelable(this.switchAccountButton, flags);
        parcel.writeString(beforeStartText);
        parcel.writeString(beforeStartFormat);
        parcel.writeInt(beforeStart);
    }

    /**
     * Android needs this static CREATOR to rebuild items and arrays of items from a Parcel.
     */
    public static final Creator<PopupItem> CREATOR = new Creator<PopupItem>() {
        @Override
        public final PopupItem createFromParcel(Parcel parcel) {
            return new PopupItem(parcel);
        }

        @Override
        public final PopupItem[] newArray(int size) {
            return new PopupItem[size];
        }
    };
}
