/*
 * Keeps an integer progress in [0, max] and draws it as an arc plus a thumb, sized in
 * onSizeChanged. Changes from code and from touch both go through updateProgress, which clamps the
 * value and calls onProgressChanged only on a real change. A touch sequence calls
 * onStartTrackingTouch once on down and onStopTrackingTouch on up or cancel. In between, each
 * event turns the finger's angle into progress.
 */
package br.com.quaderen.developer.appmusic.componentes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A circular seek bar: the track is a full circle starting at the top, the progress runs
 * clockwise over it and ends in a thumb. Touching or dragging anywhere on the view moves the
 * thumb to the angle of the finger.
 */
public class SeekArc extends View {

    public interface OnSeekArcChangeListener {
        void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekArc seekArc);

        void onStopTrackingTouch(SeekArc seekArc);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * The circle's radius is shrunk by this amount in onSizeChanged, so the thumb drawn on the
     * circle stays inside the padded bounds.
     */
    private final float thumbRadius;
    private int max = 100;
    private int progress;
    private OnSeekArcChangeListener listener;

    public SeekArc(Context context) {
        this(context, null);
    }

    public SeekArc(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekArc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        TypedValue accent = new TypedValue();
        // The theme's accent is used only when it resolves to a colour int; a reference or a
        // missing attribute falls back to the fixed colour.
        int color = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? accent.data : 0xFF2196F3;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(Color.argb(70, 128, 128, 128));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(6 * density);
        progressPaint.setColor(color);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    /** Lowers the progress too when it is above the new maximum. */
    public void setMax(int max) {
        // Never below 1, so the divisions by max in onDraw and updateOnTouch can't divide by zero.
        this.max = Math.max(1, max);
        if (progress > this.max) updateProgress(this.max, false);
        invalidate();
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener listener) {
        this.listener = listener;
    }

    private void updateProgress(int value, boolean fromUser) {
        value = Math.max(0, Math.min(max, value));
        // A clamped value equal to the current one neither notifies the listener nor redraws.
        // Example: with max 100 and progress 100, setProgress(150) is a no-op.
        if (value == progress) return;
        progress = value;
        if (listener != null) listener.onProgressChanged(this, progress, fromUser);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 200×200 px view with no padding at density 2 gives thumbRadius 20, radius 100
        // − 20 = 80, centre (100, 100) and arcRect from 20 to 180.
        float radius = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) / 2f - thumbRadius;
        float cx = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom()) / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Canvas angles run clockwise from three o'clock, so starting at −90 begins at the top.
        // Example: progress 25 of 100 sweeps 90°. The thumb angle is 90 − 90 = 0, which puts it at
        // the circle's rightmost point.
        float sweep = 360f * progress / max;
        canvas.drawArc(arcRect, 0, 360, false, trackPaint);
        canvas.drawArc(arcRect, -90, sweep, false, progressPaint);
        double angle = Math.toRadians(sweep - 90);
        float radius = arcRect.width() / 2;
        // The thumb reuses the progress paint filled; the style goes back to STROKE afterwards, or
        // the next frame's arc would be drawn as a filled wedge.
        progressPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((float) (arcRect.centerX() + radius * Math.cos(angle)),
                (float) (arcRect.centerY() + radius * Math.sin(angle)), thumbRadius, progressPaint);
        progressPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parents such as a pager or bottom sheet from taking the drag once it
                // starts. Returning true on down is what makes the later move and up events arrive
                // here.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                updateOnTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                updateOnTouch(event);
                return true;
            case MotionEvent.ACTION_UP:
                updateOnTouch(event);
                // falls through: the tracking ends as on a cancel
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** The angle of the touch, clockwise from the top, as a part of max. */
    private void updateOnTouch(MotionEvent event) {
        // x is passed first and y flipped, because screen y grows downward; atan2 then gives
        // degrees clockwise from the top. Example: a touch left of centre gives −90, moved to 270,
        // which with max 100 is progress 75.
        double degrees = Math.toDegrees(Math.atan2(event.getX() - arcRect.centerX(), arcRect.centerY() - event.getY()));
        if (degrees < 0) degrees += 360;
        updateProgress((int) Math.round(degrees / 360 * max), true);
    }
}
