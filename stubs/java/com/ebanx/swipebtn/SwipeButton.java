/*
 * Stand-in for the swipe-button library's com.ebanx.swipebtn.SwipeButton (not served by any
 * registry here): a plain view that turns active when it is swiped right across most of its
 * width, and tells its listeners.
 */
package com.ebanx.swipebtn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class SwipeButton extends RelativeLayout {

    private boolean active;
    private float downX;
    private OnStateChangeListener onStateChangeListener;
    private OnActiveListener onActiveListener;

    public SwipeButton(Context context) {
        super(context);
    }

    /**
     * Unlike the library's SwipeButton, which reads its own styling attributes and builds a
     * sliding thumb with text, this stub passes attrs only to RelativeLayout and draws nothing of
     * its own.
     */
    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (event.getX() - downX > getWidth() * 0.85f) {
                    toggleState();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public void toggleState() {
        active = !active;
        if (onStateChangeListener != null) {
            onStateChangeListener.onStateChange(active);
        }
        if (active && onActiveListener != null) {
            onActiveListener.onActive();
        }
    }

    public boolean isActive() {
        return active;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.onStateChangeListener = listener;
    }

    public void setOnActiveListener(OnActiveListener listener) {
        this.onActiveListener = listener;
    }
}
