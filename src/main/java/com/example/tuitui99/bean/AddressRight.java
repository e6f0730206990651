/*
 * Gson bean for a zone's street list, filled by reflection from same-named JSON keys and read
 * through getters only. con stays null when the reply lacks it, so callers must check before
 * iterating.
 */
package com.example.tuitui99.bean;

import java.util.List;

/** The streets of one zone (my/getzone/getzonestreet/{fud}), wrapped as {"con": [...]}. */
public class AddressRight {
    private List<ConBean> con;

    public List<ConBean> getCon() {
        return con;
    }

    public static class ConBean {
        private String fid;
        private String name;
        private String fup;
        private String fupname;

        public String getFid() {
            return fid;
        }

        public String getName() {
            return name;
        }

        public String getFup() {
            return fup;
        }

        public String getFupname() {
            return fupname;
        }
    }
}
