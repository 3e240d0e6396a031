package br.com.quaderen.developer.appmusic.utils.helper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

/**
 * Bitmaps of drawable resources for notifications and covers.
 */
public class ImageUtil {

    /**
     * A bitmap resource is decoded with the largest power-of-two reduction that still covers
     * w x h, so a big image never loads whole. Other drawables (vectors, shapes) are drawn at
     * w x h.
     */
    public static Bitmap setPic(Resources res, int resId, int w, int h) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass reads only the size; no pixels are decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        // No size means the resource is not a bitmap (a vector or a shape), so it is drawn below
        // instead.
        if (options.outWidth > 0 && options.outHeight > 0) {
            int sample = 1;
            // For example, 2000 x 1500 asked at 300 x 300: sample 2 gives 1000 x 750, and 4 gives
            // 500 x 375. 8 would give 250 x 187, too small, so the sample is 4.
            while (options.outWidth / (sample * 2) >= w && options.outHeight / (sample * 2) >= h) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
            if (bitmap != null) return bitmap;
        }
        // An id that names no drawable throws here.
        Drawable drawable = ResourcesCompat.getDrawable(res, resId, null);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The resource at its own size (500 x 500 when it has none, e.g. a shape).
     */
    public static Bitmap setPic(Resources res, int resId) {
        Drawable drawable = ResourcesCompat.getDrawable(res, resId, null);
        // Vectors report their own size; shapes and colours report -1 and get 500.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 500;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 500;
        return setPic(res, resId, w, h);
    }
}
