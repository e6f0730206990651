// Stand-in for the RICOH THETA PTP/IP library's storage description (com.theta360.lib.ptpip.entity.StorageInfo).
package com.theta360.lib.ptpip.entity;

public class StorageInfo {
    private final long maxCapacity, freeSpaceInBytes, freeSpaceInImages;

    public StorageInfo(long maxCapacity, long freeSpaceInBytes, long freeSpaceInImages) {
        this.maxCapacity = maxCapacity;
        this.freeSpaceInBytes = freeSpaceInBytes;
        this.freeSpaceInImages = freeSpaceInImages;
    }

    public long getMaxCapacity() {
        return maxCapacity;
    }

    public long getFreeSpaceInBytes() {
        return freeSpaceInBytes;
    }

    public long getFreeSpaceInImages() {
        return freeSpaceInImages;
    }
}
