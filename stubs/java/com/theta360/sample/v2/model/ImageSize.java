// Stand-in for the THETA sample code's image sizes (com.theta360.sample.v2.model.ImageSize).
package com.theta360.sample.v2.model;

public enum ImageSize {
    IMAGE_SIZE_2048x1024(2048, 1024), IMAGE_SIZE_5376x2688(5376, 2688);

    private final int width, height;

    ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
