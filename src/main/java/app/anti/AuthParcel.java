/*
 * A Parcelable holding a flag, a title and a message.
 */
package app.anti;

import android.os.Parcel;
import android.os.Parcelable;

public final class AuthParcel implements Parcelable {

    /**
     * Android rebuilds instances through this, using the Parcel constructor.
     */
    public static final Creator<AuthParcel> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new AuthParcel(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new AuthParcel[size];
        }
    };

    public boolean flag;
    public String title;
    public String message;

    /**
     * Reads the fields in the exact order writeToParcel writes them (flag byte, title, message);
     * changing one order without the other corrupts the values. Any nonzero byte reads as true.
     */
    public AuthParcel(Parcel parcel) {
        this.flag = parcel.readByte() != 0;
        this.title = parcel.readString();
        this.message = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The flag travels as a single byte, 1 or 0.
        parcel.writeByte(this.flag ? (byte)1 : 0);
        parcel.writeString(this.title);
        parcel.writeString(this.message);
    }

    public AuthParcel(boolean flag, String title, String message) {
        this.flag = flag;
        this.title = title;
        this.message = message;
    }
}
