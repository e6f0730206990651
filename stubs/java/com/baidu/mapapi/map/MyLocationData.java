// Stand-in for the Baidu map location-layer data (com.baidu.mapapi.map.MyLocationData).
package com.baidu.mapapi.map;

public class MyLocationData {
    public static class Builder {
        /**
         * Every value passed to this builder is dropped. The SDK's MyLocationData keeps them.
         */
        public Builder latitude(double v) {
            return this;
        }

        public Builder longitude(double v) {
            return this;
        }

        public Builder accuracy(float v) {
            return this;
        }

        public Builder direction(float v) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
