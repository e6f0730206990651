/*
 * Carries one audio file's path, size, time, display name and title as text, plus a flag for
 * whether the user picked it. Each field is set on its own and starts as null or false. title has
 * a setter but no getter here, so it is only written.
 */
package com.example.tuituivr.changevoice;

/**
 * An audio file from the media store, and whether it is picked.
 */
public class AutioListItem {
    private String path;
    private String size;
    private String time;
    private String title;
    private String displayname;
    /**
     * False until setCheck is called; nothing here ties it to the other fields.
     */
    private boolean check;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
