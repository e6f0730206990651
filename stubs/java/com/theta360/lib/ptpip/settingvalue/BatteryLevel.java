// Stand-in for the RICOH THETA PTP/IP library's battery level (com.theta360.lib.ptpip.settingvalue.BatteryLevel).
package com.theta360.lib.ptpip.settingvalue;

public enum BatteryLevel {
    FULL(100), HALF(67), NEAR_END(33), END(0);

    private final int value;

    BatteryLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
