/*
 * Parcelable pair of long offsets plus an int flags field.
 */
package download;

import android.os.Parcel;
import android.os.Parcelable;

public class ByteRange implements Parcelable {

    public long start;

    public long end;

    public int flags;

    public ByteRange(long start, long end, int flags) {
        this.start = start;
        this.end = end;
        this.flags = flags;
    }

    /**
     * Parcelable.
     */
    public ByteRange(Parcel in) {
        // Reads start, end, flags in the same order writeToParcel writes them; changing one side
        // alone misreads every field after the change.
        start = in.readLong();
        end = in.readLong();
        flags = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(start);
        out.writeLong(end);
        // this.flags is required because the parameter named flags, the Parcelable write flags,
        // shadows the field.
        out.writeInt(this.flags);
    }

    /**
     * Parcelable.
     */
    public static final Creator<ByteRange> CREATOR = new Creator<ByteRange>() {

        @Override
        public ByteRange createFromParcel(Parcel in) {
            return new ByteRange(in);
        }

        @Override
        public ByteRange[] newArray(int size) {
            return new ByteRange[size];
        }
    };
}
