// Stand-in for the THETA sample code's storage description (com.theta360.sample.v2.network.StorageInfo).
package com.theta360.sample.v2.network;

public class StorageInfo {
    private final long maxCapacity, freeSpaceInBytes, freeSpaceInImages;

    StorageInfo(long maxCapacity, long freeSpaceInBytes, long freeSpaceInImages) {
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
