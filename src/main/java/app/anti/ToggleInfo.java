/*
 * Holds a show flag and a function string, which PopupItem uses for its close button, and passes
 * them through a Parcel with the flag stored as one byte.
 */
package app.anti;

import android.os.Parcel;
import android.os.Parcelable;

public final class ToggleInfo implements Parcelable {
    public boolean show;

    public String func;

    public ToggleInfo(boolean show, String func) {
        this.show = show;
        this.func = func;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public ToggleInfo(Parcel parcel) {
        // Any nonzero byte reads as true. writeToParcel writes only 1 or 0.
        this.show = parcel.readByte() != 0;
        this.func = parcel.readString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte((byte) (show ? 1 : 0));
        parcel.writeString(func);
    }

    public static final Creator<ToggleInfo> CREATOR = new Creator<ToggleInfo>() {

        @Override
        public final ToggleInfo createFromParcel(Parcel parcel) {
            return new ToggleInfo(parcel);
        }

        @Override
        public final ToggleInfo[] newArray(int size) {
            return new ToggleInfo[size];
        }
    };
}
