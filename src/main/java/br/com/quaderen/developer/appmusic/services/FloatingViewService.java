/*
 * Shows the YouTube player view in a draggable overlay window drawn over other apps, and turns
 * taps on its buttons into calls on MusicService. show inflates the layout, adds it to the
 * WindowManager, moves the player view into llVideo and wires the listeners, so it must run before
 * the other instance methods, which use the views and params it sets. A tap on the body enlarges
 * the window to 16:9 and shows its controls. minifyHandler, posted on the shared duration handler
 * from StaticValues, shrinks it back and snaps it to the nearer side edge. onDestroy detaches the
 * player view and removes the window, while removeAndReturnVideoView and reAddVideoView move the
 * player view out of and into the overlay.
 */
package br.com.quaderen.developer.appmusic.services;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class FloatingViewService implements View.OnClickListener {
    private View mFloatingView;
    private WindowManager mWindowManager;
    private FrameLayout collapsedView;
    private FrameLayout flControls;
    private LinearLayout llVideo;
    private RelativeLayout rlFloatView;
    public AppCompatImageView ivPlayPause;
    private Context context;
    public MusicService musicService;
    /**
     * Collapsed size of the frame, read from the inflated layout in show and restored by
     * minifyHandler.
     */
    private int width, height;
    /**
     * expanded is true while the controls are shown; segurando is true between a finger going down
     * and up on the body, and while it holds, a tap schedules no collapse.
     */
    private boolean expanded = false, segurando = false;
    /**
     * Display size in pixels, used for edge snapping and the expanded size; it stays 0x0 when show
     * ran with isVisible false.
     */
    private Point size;
    private WindowManager.LayoutParams params;
    /**
     * destruido is set by onDestroy and stops later edge snapping from touching a removed window.
     */
    private boolean destruido = false, isVisible = false;
    public YouTubePlayerView viewAdded;

    public FloatingViewService(Context context, MusicService musicService) {
        super();
        this.musicService = musicService;
        this.context = context;
        this.destruido = false;

    }

    /**
     * Builds an oval drawable with the given fill and a 10-pixel stroke; show uses it as the
     * player view's background.
     */
    public static GradientDrawable drawCircle(int fillColor, int strokeColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
        shape.setColor(fillColor);
        shape.setStroke(10, strokeColor);
        return shape;
    }


    /**
     * Collapses the window: dims it to 65% opacity, hides the controls, restores the frame to its
     * layout size and snaps to an edge. It runs later on the handler, so exceptions are printed
     * here because no caller is on the stack to catch them.
     */
    private Runnable minifyHandler = new Runnable() {
        @Override
        public void run() {
            try {
                mFloatingView.setAlpha(0.65f);
                expanded = false;
                flControls.setVisibility(View.GONE);
                collapsedView.getLayoutParams().height = height;
                collapsedView.getLayoutParams().width = width;
                moveFloatViewToLeftOrRight();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Schedules minifyHandler after time milliseconds; a finger going down on the body cancels any
     * pending run through removeCallbacks.
     */
    private void minify(int time) {
        StaticValues.getInstance().getDurationHandler().postDelayed(minifyHandler, time);
    }

    /**
     * Treats params.x as an offset from the screen centre and pushes the window flush against the
     * nearer side: a negative x goes left, zero or positive goes right. On a 1080-pixel-wide
     * screen with a 300-pixel frame, left gives -540 + 150 = -390 and right gives 540 - 150 = 390.
     * Nothing happens before show adds the window or after onDestroy.
     */
    public void moveFloatViewToLeftOrRight() {
        if (mWindowManager != null && !destruido) {
            if (params.x < 0) {
                //left
                params.x = (size.x * -1) / 2 + collapsedView.getLayoutParams().width / 2;
            } else {
                //right

                params.x = size.x / 2 - collapsedView.getLayoutParams().width / 2;
            }
            mWindowManager.updateViewLayout(mFloatingView, params);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; show registers this listener on close, full, ivPlayPause, next,
        // previus and clickGeral.
        switch (v.getId()) {
            case R.id.clickGeral:
                AlertUtil.log("click", "clickGeral");
                // Expanded width is 70% of the shorter screen side, and the height keeps a 16:9
                // ratio: on a 1080x2340 screen the frame becomes 756x425 pixels.
                int widthScreen = size.x;
                int heightScreen = size.y;
                float tamanho = widthScreen;
                if (widthScreen > heightScreen) {
                    tamanho = heightScreen;
                }
                collapsedView.setVisibility(View.VISIBLE);
                flControls.setVisibility(View.VISIBLE);
                collapsedView.getLayoutParams().width = (int) (tamanho * 0.7);
                collapsedView.getLayoutParams().height = (int) (collapsedView.getLayoutParams().width / 1.77777777778);
                expanded = true;
                mFloatingView.setAlpha(1f);
                // While a finger is still down no collapse is scheduled here; ACTION_UP schedules
                // it instead.
                if (!segurando) {
                    minify(2000);
                }
                break;
            case R.id.close:
                AlertUtil.log("click", "close");
                onDestroy();
                musicService.stopMediaSession(true);
                break;
            case R.id.full:
                AlertUtil.log("click", "full");
                // Main is started only when AlertUtil.canShow returns false for the stored
                // activity. NEW_TASK is needed to start it from a non-activity context, and
                // CLEAR_TOP clears activities above an existing Main.
                if (!AlertUtil.canShow(StaticValues.getInstance().activity)) {
                    Intent i = new Intent(context, Main.class);
                    i.setAction(Intent.ACTION_MAIN);
                    i.putExtra("bindService", 0);
                    i.putExtra("clickNotification", 0);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);
                }
                break;
            case R.id.flControls:
                AlertUtil.log("click", "flControls");
                break;
            case R.id.ivPlayPause:
                AlertUtil.log("click", "play pause");
                musicService.tooglePlayer();
                break;
            case R.id.next:
                AlertUtil.log("click", "next");
                musicService.next();
                break;
            case R.id.previus:
                AlertUtil.log("click", "previus");
                musicService.previous();
                break;
        }
    }

    /**
     * Clears the global reference in StaticValues, detaches the player view from llVideo so it can
     * be placed elsewhere, then removes the window. Exceptions are swallowed, and if one occurs
     * destruido stays false.
     */
    public void onDestroy() {
        try {
            StaticValues.getInstance().floatingViewService = null;
            if (mFloatingView != null) {

                llVideo.removeView(viewAdded);
                if (mWindowManager != null) {
                    (mWindowManager).removeView(mFloatingView);
                }
            }
            destruido = true;
        } catch (Exception e) {

        }


    }

    /**
     * Re-reads the display size after a rotation, resets y to minus a sixth of the screen height,
     * then snaps to an edge using the new width.
     */
    public void orientationChange() {
        if (mWindowManager != null) {
            size = new Point();
            mWindowManager.getDefaultDisplay().getSize(size);
            AlertUtil.log("floating", size.x + " - " + size.y + " = ");
            params.y = -(size.y / 6);
            moveFloatViewToLeftOrRight();
        }
    }

    /**
     * Empties llVideo first so the given view is its only child; viewAdded is left unchanged.
     */
    public void reAddVideoView(View video) {
        llVideo.removeAllViews();
        llVideo.addView(video);
    }

    /**
     * Detaches viewAdded from both the root view and llVideo so the caller can attach it to
     * another parent; the reference stays in viewAdded.
     */
    public YouTubePlayerView removeAndReturnVideoView() {
        ((ViewGroup) mFloatingView).removeView(viewAdded);
        llVideo.removeView(viewAdded);
        return viewAdded;
    }

    public void updateState() {
        if (musicService.isPlaying()) {
            ivPlayPause.setImageDrawable(context.getResources().getDrawable(R.drawable.exo_icon_pause));
        } else {
            ivPlayPause.setImageDrawable(context.getResources().getDrawable(R.drawable.exo_icon_play));
        }
    }

    public void alertLock() {
    }


    /**
     * isVisible decides whether the window is actually added. With false, mWindowManager stays
     * null and size stays 0x0, so the view is inflated and wired but never shown, and edge
     * snapping does nothing.
     */
    public void show(YouTubePlayerView viewAdded, boolean isVisible) {
        this.isVisible = isVisible;
        this.viewAdded = viewAdded;
        this.viewAdded.setBackground(FloatingViewService.drawCircle(context.getResources().getColor(android.R.color.holo_blue_dark), context.getResources().getColor(android.R.color.holo_red_dark)));
        //Inflate the floating view layout we created
        mFloatingView = LayoutInflater.from(StaticValues.getInstance().activity).inflate(R.layout.layout_floating_widget, null);

        //Window type for the overlay
        int LAYOUT_FLAG;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }

        flControls = mFloatingView.findViewById(R.id.flControls);
        // The window wraps its content and cannot take key focus, so input keeps going to the app
        // beneath; it is also flagged to show over the lock screen and to turn the screen on.
        WindowManager.LayoutParams tempParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
                PixelFormat.TRANSLUCENT);
        //Specify the mFloatingView position
        params = tempParams;
        if (isVisible) {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            size = new Point();
            mWindowManager.getDefaultDisplay().getSize(size);
            // Starts at half the screen width with y at minus a sixth of the height;
            // moveFloatViewToLeftOrRight below then pulls it flush to the right edge.
            params.x = size.x / 2;
            params.y = -(size.y / 6);
        } else {
            size = new Point();
            params.x = size.x / 2;
            params.y = -(size.y / 6);
        }

        AlertUtil.log("tamanho", "" + (size.x / 2 - mFloatingView.getWidth()));

        if (mWindowManager != null) {
            (mWindowManager).addView(mFloatingView, params);
        }
        // These lookups run after addView; the frame's layout size read here becomes the collapsed
        // size.
        collapsedView = mFloatingView.findViewById(R.id.frame);
        ivPlayPause = mFloatingView.findViewById(R.id.ivPlayPause);
        height = collapsedView.getLayoutParams().height;
        width = collapsedView.getLayoutParams().width;
        llVideo = mFloatingView.findViewById(R.id.llVideo);
        rlFloatView = mFloatingView.findViewById(R.id.rlFloatView);
        try {
            // addView throws if viewAdded still has a parent; the exception is printed and setup
            // continues.
            llVideo.addView(viewAdded);
        } catch (Exception e) {
            e.printStackTrace();
        }

        moveFloatViewToLeftOrRight();
        mFloatingView.findViewById(R.id.close).setOnClickListener(this);
        mFloatingView.findViewById(R.id.full).setOnClickListener(this);
        mFloatingView.findViewById(R.id.ivPlayPause).setOnClickListener(this);
        mFloatingView.findViewById(R.id.next).setOnClickListener(this);
        mFloatingView.findViewById(R.id.previus).setOnClickListener(this);

        //Set the mFloatingView layout Touch Listener
        mFloatingView.findViewById(R.id.clickGeral).setOnTouchListener(new View.OnTouchListener() {
            // Window position and raw touch position at ACTION_DOWN; each move places the window
            // at the start position plus the finger's total travel, so a start x of 390 and a drag
            // of -200 pixels gives 190.
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //remember the initial position.
                        initialX = params.x;
                        initialY = params.y;

                        //get the touch location
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        // Cancels any pending collapse while the finger is down.
                        StaticValues.getInstance().getDurationHandler().removeCallbacks(minifyHandler);
                        segurando = true;
                        // Returning false on DOWN and UP lets the view's own touch handling see
                        // them, and that is what fires the click listener.
                        return false;
                    case MotionEvent.ACTION_UP:
                        segurando = false;
                        if (expanded) {
                            minify(2000);
                        }
                        // On release the window snaps to the nearer edge, and an expanded window
                        // gets a new 2-second collapse.
                        moveFloatViewToLeftOrRight();
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        params.x = initialX + (int) (event.getRawX() - initialTouchX);
                        params.y = initialY + (int) (event.getRawY() - initialTouchY);
                        if (mWindowManager != null) {
                            (mWindowManager).updateViewLayout(mFloatingView, params);
                        }
                        // MOVE is consumed so dragging does not reach the view's own handling.
                        return true;
                }
                return false;
            }
        });
        mFloatingView.findViewById(R.id.clickGeral).setOnClickListener(this);
        // Consuming long presses keeps the click listener from firing after a long hold.
        mFloatingView.findViewById(R.id.clickGeral).setOnLongClickListener(v -> true);

        // The first collapse happens 8 seconds after showing.
        minify(8000);

    }
}
