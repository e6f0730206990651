// Stand-in for the ImageChooser library (com.likebamboo.imagechooser, not served): the images of
// one folder (MediaStore bucket).
package com.likebamboo.imagechooser.model;

import java.util.ArrayList;
import java.util.List;

public class ImageGroup {
    private final String dirName;
    private final List<String> images = new ArrayList<>();

    public ImageGroup(String dirName) {
        this.dirName = dirName;
    }

    public String getDirName() {
        return dirName;
    }

    public int getImageCount() {
        return images.size();
    }

    public void addImage(String path) {
        images.add(path);
    }
}
