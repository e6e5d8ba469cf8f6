// Stand-in for com.github.nisrulz.sensey.Sensey (no registry serves it): the entry point that feeds
// the touch events an Activity passes in to one TouchTypeDetector.
package com.github.nisrulz.sensey;

import android.content.Context;
import android.view.MotionEvent;

public class Sensey {
    private static final Sensey INSTANCE = new Sensey();
    private TouchTypeDetector touchTypeDetector;

    public static Sensey getInstance() {
        return INSTANCE;
    }

    /** Touch detection needs no sensor service, so there is nothing to set up here. */
    public void init(Context context) {
    }

    public void startTouchTypeDetection(Context context, TouchTypeDetector.TouchTypListener listener) {
        touchTypeDetector = new TouchTypeDetector(context, listener);
    }

    public void setupDispatchTouchEvent(MotionEvent event) {
        if (touchTypeDetector != null) {
            touchTypeDetector.onTouchEvent(event);
        }
    }

    public void stop() {
        touchTypeDetector = null;
    }
}
