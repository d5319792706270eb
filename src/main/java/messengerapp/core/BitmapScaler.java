/*
 * Scales a bitmap into a new one. computeCropRect picks the source area, computeFitRect picks the
 * target area, and scale draws one into the other with bitmap filtering.
 */
package messengerapp.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BitmapScaler {

    public static Rect computeCropRect(int originWidth, int originHeight, int outWidth, int outHeight, ScaleMode scaleType) {
        if (scaleType != ScaleMode.CROP) {
            return new Rect(0, 0, originWidth, originHeight);
        }

        // Both values are width/height ratios. For a 400x200 source and a 100x100 output, 2 > 1,
        // so the crop width is 200, left is 100, and the source rect is (100,0,300,200), the
        // centred square.
        float scaleX = (float) originWidth / originHeight;
        float scaleY = (float) outWidth / outHeight;
        Rect rect = null;
        if (scaleX > scaleY) {
            int cropWidth = (int) (originHeight * scaleY);
            int left = (originWidth - cropWidth) / 2;
            rect = new Rect(left, 0, left + cropWidth, originHeight);
        } else {
            int cropHeight = (int) (originWidth / scaleY);
            int top = (originHeight - cropHeight) / 2;
            rect = new Rect(0, top, originWidth, top + cropHeight);
        }
        return rect;
    }

    public static Rect computeFitRect(int originWidth, int originHeight, int outWidth, int outHeight, ScaleMode scaleType) {
        if (scaleType != ScaleMode.FIT) {
            return new Rect(0, 0, outWidth, outHeight);
        }

        float scaleX = (float) originWidth / originHeight;
        float scaleFitX = (float) outWidth / outHeight;
        Rect rect = null;
        if (scaleX > scaleFitX) {
            // FIT keeps the source ratio inside the output: 400x200 into 100x100 gives 100x50,
            // placed at the top-left.
            rect = new Rect(0, 0, outWidth, (int) (outWidth / scaleX));
        } else {
            rect = new Rect(0, 0, (int) (scaleX * outHeight), outHeight);
        }
        return rect;
    }

    public Bitmap scale(Bitmap bitmap, int outWidth, int outHeight, ScaleMode scaleType) {
        Rect srcRect = computeCropRect(bitmap.getWidth(), bitmap.getHeight(), outWidth, outHeight, scaleType);
        Rect dstRect = computeFitRect(bitmap.getWidth(), bitmap.getHeight(), outWidth, outHeight, scaleType);
        // The output takes dstRect's size, so with FIT it can be smaller than requested in one
        // dimension.
        Bitmap outBitmap = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);
        canvas.drawBitmap(bitmap, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        // The input is recycled; callers must not use it afterwards.
        bitmap.recycle();
        return outBitmap;
    }
}
