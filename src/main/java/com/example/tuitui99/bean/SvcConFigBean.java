/*
 * Gson bean of the package table. svcNames heads the columns, svcPrice holds one price list per
 * term, and each inner svcConfig list is one feature row, with every value kept as a string.
 */
package com.example.tuitui99.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The package comparison table (docs/getPackDetail): names, prices per term in months, feature rows. */
public class SvcConFigBean {
    private List<String> svcNames;
    private SvcPriceBean svcPrice;
    private List<List<String>> svcConfig;

    public List<String> getSvcNames() {
        return svcNames;
    }

    public SvcPriceBean getSvcPrice() {
        return svcPrice;
    }

    public List<List<String>> getSvcConfig() {
        return svcConfig;
    }

    public static class SvcPriceBean {
        @SerializedName("3")
        private List<String> _$3;
        @SerializedName("6")
        private List<String> _$6;
        @SerializedName("12")
        private List<String> _$12;

        public List<String> get_$3() {
            return _$3;
        }

        public List<String> get_$6() {
            return _$6;
        }

        public List<String> get_$12() {
            return _$12;
        }
    }
}
