/*
 * Holds the name, mobile and company strings shown by SelectContentDialog. Each starts as an empty
 * string, so getters return empty rather than null unless a setter stores null.
 */
package com.example.tuituivr.custom;

public class SelectDialogBeen {
    private String zname = "";
    private String zmobile = "";
    private String zcom = "";

    public String getZname() {
        return zname;
    }

    public void setZname(String zname) {
        this.zname = zname;
    }

    public String getZmobile() {
        return zmobile;
    }

    public void setZmobile(String zmobile) {
        this.zmobile = zmobile;
    }

    public String getZcom() {
        return zcom;
    }

    public void setZcom(String zcom) {
        this.zcom = zcom;
    }
}
