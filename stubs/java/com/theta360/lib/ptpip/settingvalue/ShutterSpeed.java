// Stand-in for the RICOH THETA PTP/IP library's shutter speed values (com.theta360.lib.ptpip.settingvalue.ShutterSpeed).
package com.theta360.lib.ptpip.settingvalue;

public enum ShutterSpeed {
    SPEED1_6400
}
