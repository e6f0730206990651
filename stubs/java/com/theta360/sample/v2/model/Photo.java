// Stand-in for the THETA sample code's panorama texture (com.theta360.sample.v2.model.Photo): the bitmap (the pose is
// only used by the sphere renderer, which is not rebuilt).
package com.theta360.sample.v2.model;

import android.graphics.Bitmap;

public class Photo {
    private final Bitmap photo;

    public Photo(Bitmap photo) {
        this.photo = photo;
    }

    public Photo(Bitmap photo, Double yaw, Double pitch, Double roll) {
        this(photo);
    }

    public Bitmap getPhoto() {
        return photo;
    }
}
