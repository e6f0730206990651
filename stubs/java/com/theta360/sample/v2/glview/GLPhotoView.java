// Stand-in for the THETA sample code's OpenGL panorama viewer (com.theta360.sample.v2.glview.GLPhotoView): the sphere
// renderer is not rebuilt; a plain View that draws the texture's bitmap flat, fitted to the view.
package com.theta360.sample.v2.glview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.theta360.sample.v2.model.Photo;
import com.theta360.sample.v2.model.RotateInertia;

public class GLPhotoView extends View {
    private Photo texture;

    public GLPhotoView(Context context) {
        super(context);
    }

    public GLPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTexture(Photo texture) {
        this.texture = texture;
        invalidate();
    }

    public void setmRotateInertia(RotateInertia inertia) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap b = texture == null ? null : texture.getPhoto();
        if (b != null && !b.isRecycled()) {
            canvas.drawBitmap(b, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
