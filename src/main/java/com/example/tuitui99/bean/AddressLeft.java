package com.example.tuitui99.bean;

import java.util.List;

/** The zones of the user's city (my/getzone/getzone), wrapped as {"con": [...]}. */
public class AddressLeft {
    private List<ConBean> con;

    public List<ConBean> getCon() {
        return con;
    }

    public static class ConBean {
        private int fud;
        private String zone;

        public int getFud() {
            return fud;
        }

        public String getZone() {
            return zone;
        }
    }
}
