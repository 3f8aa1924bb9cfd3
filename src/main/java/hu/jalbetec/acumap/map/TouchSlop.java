/*
 * Computes the tap tolerance as 3% of screen width and height; a 1080x1920 screen gives 32.4 px
 * horizontally and 57.6 px vertically.
 */
package hu.jalbetec.acumap.map;

import android.util.DisplayMetrics;

/**
 * Helper class to calculate touch slop values for the current device
 */
public class TouchSlop {
    final MapView view;

    private float touchSlopX;
    private float touchSlopY;

    public TouchSlop (MapView view) {
        this.view = view;

        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        this.touchSlopY = metrics.heightPixels * 0.03f;
        this.touchSlopX = metrics.widthPixels * 0.03f;
    }

    public float getTouchSlopX() {
        return touchSlopX;
    }

    public float getTouchSlopY() {
        return touchSlopY;
    }
}
