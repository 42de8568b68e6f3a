/*
 * Carries a popup's timed action as a Parcelable. CREATOR rebuilds it through the Parcel
 * constructor, which reads the fields back in the same order that writeToParcel wrote them.
 */
package app.anti;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The "final" part of a popup: a time, the action to run then and an optional link.
 */
public final class TimerInfo implements Parcelable {
    public int time;
    public String func;
    public String url;
    public String target;

    /**
     * With this constructor url and target stay null, and they are parcelled as null.
     */
    public TimerInfo(int time, String func) {
        this.time = time;
        this.func = func;
    }

    public TimerInfo(int time, String func, String url, String target) {
        this(time, func);
        this.url = url;
        this.target = target;
    }

    public TimerInfo(Parcel parcel) {
        // This must mirror writeToParcel: an int, then func, url and target. Reordering only one
        // side puts values into the wrong fields.
        this(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(time);
        parcel.writeString(func);
        parcel.writeString(url);
        parcel.writeString(target);
    }

    public static final Creator<TimerInfo> CREATOR = new Creator<TimerInfo>() {
        @Override
        public final TimerInfo createFromParcel(Parcel parcel) {
            return new TimerInfo(parcel);
        }

        @Override
        public final TimerInfo[] newArray(int size) {
            return new TimerInfo[size];
        }
    };
}
