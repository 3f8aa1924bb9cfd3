package hu.jalbetec.acumap.map;

import android.view.ScaleGestureDetector;

/**
 * Listens for scale gestures and modifies map view based on them
 */
class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final MapView view;

    ScaleListener(MapView view) {
        super();
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // lastScale keeps the scale from before this step, so MapView can shift the offset by
        // scale / lastScale during the same move event.
        view.lastScale = view.scale;
        view.scale *= detector.getScaleFactor();
        // Prevent view from being scaled too big or too small
        view.scale = Math.max(view.minScale, Math.min(view.scale, view.maxScale));
        view.invalidate();
        // Tell the activity whether the map is fully zoomed out
        if (view.scale <= view.minScale) {
            view.fragment.callbacks.setZoomedOut(true);
        }
        else {
            view.fragment.callbacks.setZoomedOut(false);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // To ignore accidental multitouch
        return view.multiTouch;
    }
}
