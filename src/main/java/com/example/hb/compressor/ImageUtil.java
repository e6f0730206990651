/*
 * Shrinks an image file to fit a requested width and height, then writes it in a chosen format and
 * quality. compressImage opens the destination stream and passes the bitmap from
 * decodeSampledBitmapFromFile to Bitmap.compress. That decoder first reads only the bounds and
 * computes aspect-preserving target dimensions. It then decodes at a power-of-two sample size from
 * calculateInSampleSize, draws the result scaled onto an exact target-sized bitmap, and rotates it
 * by the EXIF orientation. No instances exist; all methods are static.
 */
package com.example.hb.compressor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 压缩图片
 */
class ImageUtil {
    private ImageUtil() {
    }

    /**
     * Creates missing parent directories, then writes the compressed image to destinationPath;
     * FileOutputStream replaces any existing file there. Decode failures, including out-of-memory,
     * reach the caller as IOException.
     */
    static File compressImage(File imageFile, float reqWidth, float reqHeight,
                              Bitmap.CompressFormat compressFormat, int quality,
                              String destinationPath) throws IOException {
        FileOutputStream fileOutputStream = null;
        File file = new File(destinationPath).getParentFile();
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            fileOutputStream = new FileOutputStream(destinationPath);
            // 压缩图片
            decodeSampledBitmapFromFile(imageFile, reqWidth, reqHeight)
                    .compress(compressFormat, quality, fileOutputStream);
        } finally {
            // Flush and close run even when decoding or compressing throws, so the stream is
            // released before the exception propagates.
            if (fileOutputStream != null) {
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        }
        return new File(destinationPath);
    }

    static Bitmap decodeSampledBitmapFromFile(File imageFile, float reqWidth, float reqHeight)
            throws IOException {

        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and returns no
        // pixels, so bmp holds nothing usable until the second decode.
        Bitmap bmp = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        int bitmapHeight = options.outHeight;
        int bitmapWidth = options.outWidth;
        float bitmapRatio = (float)bitmapWidth / (float)bitmapHeight;
        float maxRatio = reqWidth / reqHeight;

        // 原图宽或高超过目标尺寸时，按比例缩小
        if (bitmapHeight > reqHeight || bitmapWidth > reqWidth) {
            // A source narrower in proportion than the target is fitted by height. Example:
            // 4000x3000 with target 1280x720 gives ratio 1.33 < 1.78, so width becomes
            // (720/3000)*4000 = 960 and height 720.
            if (bitmapRatio < maxRatio){
                bitmapWidth = (int) ((reqHeight / bitmapHeight) * bitmapWidth);
                bitmapHeight = (int) reqHeight;
            }else {
                // A wider source is fitted by width instead; equal ratios take the target size
                // exactly. An image already within both limits keeps its own size.
                if(bitmapRatio > maxRatio){
                    bitmapHeight = (int) ((reqWidth / bitmapWidth) * bitmapHeight);
                    bitmapWidth = (int) reqWidth;
                }else {
                    bitmapHeight = (int) reqHeight;
                    bitmapWidth = (int) reqWidth;
                }
            }
        }

        //计算inSampleSize
        options.inSampleSize = calculateInSampleSize(options, bitmapWidth, bitmapHeight);
        // Switches back to a full decode so the next call returns pixels at the sampled size.
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try {
            //获取压缩后的图片
            bmp = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        } catch (OutOfMemoryError e) {
            throw new IOException("Out of memory while decoding image", e);
        }

        Bitmap scaledBitmap;
        try {
            // Output bitmap has exactly the fitted size. At 4 bytes per ARGB_8888 pixel, 960x720
            // needs about 2.7 MB.
            scaledBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            throw new IOException("Out of memory while scaling image", e);
        }

        // After the sampled decode, options.outWidth and outHeight hold the sampled size. In the
        // example that is 1000x750, giving ratioX = ratioY = 0.96.
        float ratioX = bitmapWidth / (float) options.outWidth;
        float ratioY = bitmapHeight / (float) options.outHeight;
        float middleX = bitmapWidth / 2.0f;
        float middleY = bitmapHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // Centres the sampled bitmap before scaling: x = 480 - 1000/2 = -20. Scaling by 0.96 about
        // the centre (480, 360) then maps the 1000-wide image onto exactly 960 pixels.
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2,
                middleY - bmp.getHeight() / 2,
                new Paint(Paint.FILTER_BITMAP_FLAG));

        // The sampled bitmap is no longer needed once drawn onto the canvas.
        bmp.recycle();
        try {
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            // Defaults to 0 when the tag is missing. Values 6, 3 and 8 are the EXIF codes for 90,
            // 180 and 270 degree rotation; any other value leaves the matrix as identity.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
            } else if (orientation == 3) {
                matrix.postRotate(180);
            } else if (orientation == 8) {
                matrix.postRotate(270);
            }
            // A 90 or 270 degree turn swaps width and height, so a 960x720 result comes back as
            // 720x960.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true); // rotating bitmap
        }catch (IOException e) {
            e.printStackTrace();
        }

        return scaledBitmap;
    }

    /**
     * Returns 1 when the source fits; otherwise it starts at 2 and doubles while both halved
     * dimensions divided by the sample stay at or above the target. Example: 3000 high, 4000 wide,
     * target 720x960: 1500/2 = 750 ≥ 720 and 2000/2 = 1000 ≥ 960 give 4; 1500/4 = 375 stops the
     * loop. A 1000x1000 source with target 960 still gets 2, and the canvas scaling enlarges it
     * back.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
		// 原图超过目标尺寸时，采样率从2开始按2的倍数增大
        if (height > reqHeight || width > reqWidth) {
            inSampleSize = 2;

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}
