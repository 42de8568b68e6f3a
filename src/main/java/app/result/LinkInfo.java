/*
 * Parcelable link of a popup, so it can be passed in a Bundle or Intent. CREATOR rebuilds it
 * through the Parcel constructor.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A link of a popup: its text, url and target.
 */
public final class LinkInfo implements Parcelable {
    public String name;
    public String url;
    public String target;

    public LinkInfo(String name, String url, String target) {
        this.name = name;
        this.url = url;
        this.target = target;
    }

    public LinkInfo(Parcel parcel) {
        // Reads three strings in writeToParcel's order: name, url, target. Both sides must change
        // together.
        this(parcel.readString(), parcel.readString(), parcel.readString());
    }

    /**
     * The link's shown text is kept in the name field.
     */
    public final String getText() {
        return name;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(url);
        parcel.writeString(target);
    }

    public static final Creator<LinkInfo> CREATOR = new Creator<LinkInfo>() {
        @Override
        public final LinkInfo createFromParcel(Parcel parcel) {
            return new LinkInfo(parcel);
        }

        @Override
        public final LinkInfo[] newArray(int size) {
            return new LinkInfo[size];
        }
    };
}
