/*
 * Callback that receives a loaded bitmap together with the ImageView meant to show it.
 */
package com.example.tuituivr.changephoto;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * @Title: ImgCallBack.java
 * @description: 设置图片回调
 */
public interface ImgCallBack {
    public void resultImgCall(ImageView img,Bitmap b);
}
