/*
 * Serializable value holder for one city's name, pinyi, cityid, jianpin and cityurl strings. Each
 * field starts as an empty string, so a getter returns "" rather than null until its setter is
 * called.
 */
package com.example.hb.citylist;

import java.io.Serializable;

public class City implements Serializable {

    public City() {
    }

    /**
     * Sets only name and pinyi. Field initializers run before this body, so cityid, jianpin and
     * cityurl keep their empty-string defaults.
     */
    public City(String city, String pinyi) {

        this.name = city;
        this.pinyi = pinyi;
    }

    private String name="";

    private String pinyi="";

    private String cityid="";

    private String jianpin="";

    private String cityurl="";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyi() {
        return pinyi;
    }

    public void setPinyi(String pinyi) {
        this.pinyi = pinyi;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getJianpin() {
        return jianpin;
    }

    public void setJianpin(String jianpin) {
        this.jianpin = jianpin;
    }

    public String getCityurl() {
        return cityurl;
    }

    public void setCityurl(String cityurl) {
        this.cityurl = cityurl;
    }
}
