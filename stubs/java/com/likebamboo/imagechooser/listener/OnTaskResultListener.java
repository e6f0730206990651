// Stand-in for the ImageChooser library (com.likebamboo.imagechooser, not served): task result.
package com.likebamboo.imagechooser.listener;

public interface OnTaskResultListener {
    void onResult(boolean success, String error, Object result);
}
