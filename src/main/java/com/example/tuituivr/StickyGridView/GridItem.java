/*
 * Holds one grid entry's path, time text, section number and checked flag, and can be written to
 * and read from a Parcel. writeToParcel and the Parcel constructor must keep the same field order:
 * path, time, section, then checked as one byte. Adding a field means changing both in step.
 */
package com.example.tuituivr.StickyGridView;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of a sticky-header grid: its path, its time text, the section (day) it sits in and
 * whether it is selected.
 */
public class GridItem implements Parcelable {
    private String path;
    private String time;
    private int section;
    private boolean checked;

    /**
     * section starts at 0 and checked at false until set.
     */
    public GridItem(String path, String time) {
        this.path = path;
        this.time = time;
    }

    protected GridItem(Parcel in) {
        path = in.readString();
        time = in.readString();
        section = in.readInt();
        checked = in.readByte() != 0;
    }

    /**
     * CREATOR rebuilds items through the protected Parcel constructor.
     */
    public static final Creator<GridItem> CREATOR = new Creator<GridItem>() {
        @Override
        public GridItem createFromParcel(Parcel in) {
            return new GridItem(in);
        }

        @Override
        public GridItem[] newArray(int size) {
            return new GridItem[size];
        }
    };

    public String getPath() {
        return path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(time);
        dest.writeInt(section);
        // The boolean is stored as byte 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}
