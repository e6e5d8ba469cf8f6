// Stand-in for com.github.nisrulz.sensey.TouchTypeDetector (no registry serves it): turns the touch
// events fed to it into taps, long presses, scrolls and swipes (direction constants below; a swipe
// to the right is SWIPE_DIR_RIGHT = 6, to the left SWIPE_DIR_LEFT = 8).
package com.github.nisrulz.sensey;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class TouchTypeDetector {
    public static final int SCROLL_DIR_UP = 1;
    public static final int SCROLL_DIR_RIGHT = 2;
    public static final int SCROLL_DIR_DOWN = 3;
    public static final int SCROLL_DIR_LEFT = 4;
    public static final int SWIPE_DIR_UP = 5;
    public static final int SWIPE_DIR_RIGHT = 6;
    public static final int SWIPE_DIR_DOWN = 7;
    public static final int SWIPE_DIR_LEFT = 8;
    private static final long MULTI_TAP_MAX_MS = 300;

    public interface TouchTypListener {
        void onDoubleTap();

        void onLongPress();

        void onScroll(int scrollDirection);

        void onSingleTap();

        void onSwipe(int swipeDirection);

        void onThreeFingerSingleTap();

        void onTwoFingerSingleTap();
    }

    private final TouchTypListener listener;
    private final GestureDetector gestureDetector;
    private final float swipeMinDistance;
    private int maxPointers;

    TouchTypeDetector(Context context, final TouchTypListener listener) {
        this.listener = listener;
        swipeMinDistance = 50 * context.getResources().getDisplayMetrics().density;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                listener.onSingleTap();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                listener.onDoubleTap();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                listener.onLongPress();
            }

            // distanceX/Y are the last position minus the new one, so positive means left/up.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    listener.onScroll(distanceX > 0 ? SCROLL_DIR_LEFT : SCROLL_DIR_RIGHT);
                } else {
                    listener.onScroll(distanceY > 0 ? SCROLL_DIR_UP : SCROLL_DIR_DOWN);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null) return false;
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                if (Math.max(Math.abs(dx), Math.abs(dy)) < swipeMinDistance) return false;
                if (Math.abs(dx) > Math.abs(dy)) {
                    listener.onSwipe(dx > 0 ? SWIPE_DIR_RIGHT : SWIPE_DIR_LEFT);
                } else {
                    listener.onSwipe(dy > 0 ? SWIPE_DIR_DOWN : SWIPE_DIR_UP);
                }
                return true;
            }
        });
    }

    void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                maxPointers = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                maxPointers = Math.max(maxPointers, event.getPointerCount());
                break;
            case MotionEvent.ACTION_UP:
                if (event.getEventTime() - event.getDownTime() < MULTI_TAP_MAX_MS) {
                    if (maxPointers == 2) listener.onTwoFingerSingleTap();
                    if (maxPointers == 3) listener.onThreeFingerSingleTap();
                }
                break;
        }
        gestureDetector.onTouchEvent(event);
    }
}
