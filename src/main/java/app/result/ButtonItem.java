/*
 * Parcelable form of one popup button, so it can travel in a Bundle or Intent. CREATOR rebuilds it
 * through the Parcel constructor.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A popup button: its text, its action ("wssfxx", "exit_game" or "exit_popup") and an optional
 * link.
 */
public final class ButtonItem implements Parcelable {
    public String text;
    public String func;
    public String url;
    public String target;

    /**
     * This leaves url and target null. writeString accepts null, so such a button still parcels
     * and restores with null links.
     */
    public ButtonItem(String text, String func) {
        this.text = text;
        this.func = func;
    }

    public ButtonItem(String text, String func, String url, String target) {
        this(text, func);
        this.url = url;
        this.target = target;
    }

    public ButtonItem(Parcel parcel) {
        // Reads four strings in writeToParcel's order: text, func, url, target. Change both
        // together, or the values land in the wrong fields.
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    /**
     * The action is the raw func value, returned unchanged.
     */
    public final String getAction() {
        return func;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(text);
        parcel.writeString(func);
        parcel.writeString(url);
        parcel.writeString(target);
    }

    public static final Creator<ButtonItem> CREATOR = new Creator<ButtonItem>() {
        @Override
        public final ButtonItem createFromParcel(Parcel parcel) {
            return new ButtonItem(parcel);
        }

        @Override
        public final ButtonItem[] newArray(int size) {
            return new ButtonItem[size];
        }
    };
}
