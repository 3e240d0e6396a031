package br.com.quaderen.developer.appmusic.utils.helper;

import android.graphics.Bitmap;

/**
 * Keeps the centre of a bitmap: widthFactor and heightFactor are the parts of the width and the
 * height that stay, e.g. (1, 0.87) cuts 6.5% off the top and off the bottom.
 */
public class CropBitmapTransform {
    private final double widthFactor;
    private final double heightFactor;

    public CropBitmapTransform(double widthFactor, double heightFactor) {
        this.widthFactor = widthFactor;
        this.heightFactor = heightFactor;
    }

    public Bitmap crop(Bitmap source) {
        // At least one pixel is kept, so createBitmap never gets a zero size. For example, 100 x
        // 200 with (1, 0.87) gives 100 x 174 at y offset 13.
        int w = Math.max(1, (int) Math.round(source.getWidth() * widthFactor));
        int h = Math.max(1, (int) Math.round(source.getHeight() * heightFactor));
        // When nothing is cut, the source itself is returned, not a copy.
        if (w >= source.getWidth() && h >= source.getHeight()) return source;
        // A factor above 1 on one side only is clamped to that side's full size.
        w = Math.min(w, source.getWidth());
        h = Math.min(h, source.getHeight());
        return Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
    }
}
