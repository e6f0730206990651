// Stand-in for the THETA sample code's camera file list row (com.theta360.sample.v2.view.ImageRow).
package com.theta360.sample.v2.view;

public class ImageRow {
    private String fileId, fileName, captureDate, headerName;
    private long fileSize;
    private int objectHandle, section;
    private boolean isPhoto;
    private byte[] thumbnail;

    public String getFileId() { return fileId; }
    public void setFileId(String fileId) { this.fileId = fileId; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getCaptureDate() { return captureDate; }
    public void setCaptureDate(String captureDate) { this.captureDate = captureDate; }
    public String getHeaderName() { return headerName; }
    public void setHeaderName(String headerName) { this.headerName = headerName; }
    public long getFileSize() { return fileSize; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public int getObjectHandle() { return objectHandle; }
    public void setObjectHandle(int objectHandle) { this.objectHandle = objectHandle; }
    public int getSection() { return section; }
    public void setSection(int section) { this.section = section; }
    public boolean isPhoto() { return isPhoto; }
    public void setIsPhoto(boolean isPhoto) { this.isPhoto = isPhoto; }
    public byte[] getThumbnail() { return thumbnail; }
    public void setThumbnail(byte[] thumbnail) { this.thumbnail = thumbnail; }
}
