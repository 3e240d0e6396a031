package br.com.quaderen.developer.appmusic.componentes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view as high as it is wide (the player's cover). When the height is bounded and
 * smaller than the width, as in landscape, the side follows the height instead.
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first, so the measured width is what the parent allows.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int side = getMeasuredWidth();
        // An UNSPECIFIED height carries no usable size, so only the width counts. Example: width
        // 1080 with height at most 600 gives 600x600.
        if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            side = Math.min(side, View.MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(side, side);
    }
}
