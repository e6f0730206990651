/*
 * Parcelable holder for one folder name and the list of file paths in it. writeToParcel writes the
 * name and then the list, and CREATOR reads them back in that same order, so both sides must
 * change together.
 */
package com.example.tuituivr.changephoto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FileTraversal implements Parcelable {
    public String filename;						//文件夹名称
    /**
     * Starts out empty, so entries can be added without a null check.
     */
    public List<String> filecontent = new ArrayList<String>();			//文件夹内容
    

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filename);
        dest.writeList(filecontent);
    }

    public static final Creator<FileTraversal> CREATOR = new Creator<FileTraversal>() {
        public FileTraversal createFromParcel(Parcel source) {
            FileTraversal filetraversal = new FileTraversal();
            filetraversal.filename = source.readString();
            filetraversal.filecontent = source.readArrayList(FileTraversal.class
                    .getClassLoader());
            return filetraversal;
        }

        public FileTraversal[] newArray(int size) {
            return null;
        }
    };

    public int describeContents() {
        return 0;
    }

}
