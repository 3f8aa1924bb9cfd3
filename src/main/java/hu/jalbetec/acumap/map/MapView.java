/*
 * Draws the bitmap of one map view with every hotspot as a black dot and the current hotspot as a
 * red dot. It turns touches into panning, pinch zooming and taps. Panning moves offsetX and
 * offsetY, while pinching runs through ScaleListener, which updates scale and lastScale. A tap
 * either selects the nearest hotspot or, when that hotspot is already current, opens its
 * properties screen. onSizeChanged sets the scale bounds and centring margins that drawing and
 * touch handling rely on.
 */
package hu.jalbetec.acumap.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import hu.jalbetec.acumap.Activities.PointPropertiesActivity;
import hu.jalbetec.acumap.map2.Hotspot;
import hu.jalbetec.acumap.map2.MapRegistry;

public class MapView extends View {
    final MapFragment fragment;
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Pan translation in screen pixels; the clamps in onTouchEvent keep it between 0 and minus the
     * extra width or height gained by zooming.
     */
    private float offsetX = 0.0f;
    private float offsetY = 0.0f;
    /**
     * Current zoom, shared with ScaleListener, which keeps it within minScale and maxScale.
     */
    float scale;
    /**
     * Centring margin in screen pixels, computed at the fit scale; drawing divides it by scale so
     * the margin survives the canvas scaling.
     */
    private float imageX = 0.0f;
    private float imageY = 0.0f;

    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private float focusX;
    private float focusY;
    float lastScale;

    private float touchMapX;
    private float touchMapY;

    private ScaleGestureDetector scaleDetector;
    float minScale;
    float maxScale;

    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    boolean multiTouch;

    public MapView(MapFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
        this.pointPaint.setColor(Color.BLACK);
        this.pointPaint.setStyle(Paint.Style.FILL);
        this.selectedPaint.setColor(Color.RED);
        this.selectedPaint.setStyle(Paint.Style.FILL);

        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
    }

    private void openPointProperties() {
        Intent propertiesIntent = new Intent(getContext(), PointPropertiesActivity.class);
        propertiesIntent.putExtra("MAPNAME", fragment.mapName);
        propertiesIntent.putExtra("MAPVIEWNAME", fragment.mapViewName);
        propertiesIntent.putExtra("POINTID", MapRegistry.findMap(fragment.mapName).findView(fragment.mapViewName).getCurrentHotspot().getPoint().getId());
        fragment.startActivity(propertiesIntent);
    }

    private Hotspot getClosestPoint() {
        Hotspot selected = MapRegistry.findMap(fragment.mapName).findView(fragment.mapViewName).getCurrentHotspot();
        double minDistance = Double.MAX_VALUE;

        for(Hotspot item : MapRegistry.findMap(fragment.mapName).findView(fragment.mapViewName).getHotspots()) {
            // Measures the distance from the tap to where the hotspot is drawn, that is, its
            // coordinates plus imageX/scale and imageY/scale. With no hotspots the current hotspot
            // is returned, so a tap then opens its properties.
            double d = Math.sqrt(((item.getX() - touchMapX + imageX/scale)*(item.getX() - touchMapX + imageX/scale) + (item.getY() - touchMapY + imageY/scale)*(item.getY() - touchMapY + imageY/scale)));
            if (minDistance > d) {
                minDistance = d;
                selected = item;
            }
        }
        return selected;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Translating and then scaling puts a canvas point c on screen at offset + scale * c; save
        // and restore keep this transform from leaking into other drawing.
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        canvas.drawColor(Color.WHITE);

        canvas.drawBitmap(fragment.mapImage, imageX/scale, imageY/scale, null);

        for(Hotspot item : MapRegistry.findMap(fragment.mapName).findView(fragment.mapViewName).getHotspots()) {
            // The radius is divided by scale so the dots keep the same on-screen size at any zoom.
            canvas.drawCircle(item.getX() + imageX/scale, item.getY() + imageY/scale, fragment.pointRadius/scale, pointPaint);
        }
        // The current hotspot is drawn last so its larger red dot covers its black one.
        canvas.drawCircle(MapRegistry.findMap(fragment.mapName).findView(fragment.mapViewName).getCurrentHotspot().getX() + imageX/scale,
                MapRegistry.findMap(fragment.mapName).findView(fragment.mapViewName).getCurrentHotspot().getY() + imageY/scale,
                fragment.selectedPointRadius/scale, selectedPaint);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Example: a 1080x1920 view and a 2000x1000 bitmap give minScale min(1.92, 0.54) = 0.54
        // and maxScale 1.35. They also give imageX 0 and imageY (1920 - 540) / 2 = 690, so the map
        // is centred vertically.
        super.onSizeChanged(w, h, oldw, oldh);

        // To make the image fit the view
        minScale = Math.min((float) h / fragment.mapImage.getHeight(), (float) w / fragment.mapImage.getWidth());
        // To limit the max zoom level
        maxScale = 2.5f * minScale;
        // To start in the unzoomed image
        scale = minScale;

        // To center the img
        imageX = (w - fragment.mapImage.getWidth() * minScale) / 2;
        imageY = (h - fragment.mapImage.getHeight() * minScale) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // To ignore accidental multitouch
        if (event.getPointerCount() != 2) multiTouch = false;
        else multiTouch = true;

        // Runs first so that ScaleListener has already updated scale and lastScale when
        // ACTION_MOVE computes the zoom ratio. Scaling only begins when exactly two pointers are
        // down.
        scaleDetector.onTouchEvent(event);

        final int action = event.getAction();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                if (!scaleDetector.isInProgress()) {
                    downX = lastX = event.getX();
                    downY = lastY = event.getY();
                    activePointerId = event.getPointerId(0);
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (!scaleDetector.isInProgress()) {
                    // Only the tracked pointer drives panning, so a second finger resting on the
                    // screen does not move the map.
                    final int pointerIndex = event.findPointerIndex(activePointerId);
                    final float x = event.getX(pointerIndex);
                    final float y = event.getY(pointerIndex);
                    final float dX = x - lastX;
                    final float dY = y - lastY;
                    offsetX += dX;
                    offsetY += dY;
                    // Prevent the image from being scrolled out of the view
                    offsetX = Math.max(-getWidth()  * scale / minScale + getWidth(),  Math.min(offsetX, 0));
                    offsetY = Math.max(-getHeight() * scale / minScale + getHeight(), Math.min(offsetY, 0));
                    lastX = x;
                    lastY = y;

                    // No redraw needed while fully zoomed out
                    if (scale != minScale) {
                        invalidate();
                    }
                    break;
                }
                else {
                    // Shifts the offset by (1 - ratio) times the pinch focus; for example, ratio
                    // 1.1 at focus x 500 moves it by -50. Redrawing is left to ScaleListener,
                    // which already invalidated the view.
                    final float ratio = scale / lastScale;
                    final float scaleFocusX = (1 - ratio) * scaleDetector.getFocusX();
                    final float scaleFocusY = (1 - ratio) * scaleDetector.getFocusY();
                    offsetX += scaleFocusX;
                    offsetY += scaleFocusY;
                    offsetX = Math.max(-getWidth()  * scale / minScale + getWidth(),  Math.min(offsetX, 0));
                    offsetY = Math.max(-getHeight() * scale / minScale + getHeight(), Math.min(offsetY, 0));
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                TouchSlop touchSlop = new TouchSlop(this);
                // A release within the slop of the press point counts as a tap, and the press
                // position, not the release, is mapped into canvas coordinates.
                if (Math.abs(event.getX() - downX) < touchSlop.getTouchSlopX() && Math.abs(event.getY() - downY) < touchSlop.getTouchSlopY()) {
                    touchMapX = (downX - offsetX) / scale;
                    touchMapY = (downY - offsetY) / scale;
                    // Tapping the already selected hotspot opens its details; tapping elsewhere
                    // moves the selection and lets the activity refresh.
                    if(MapRegistry.findMap(fragment.mapName).findView(fragment.mapViewName).getCurrentHotspot().equals(getClosestPoint())) {
                        openPointProperties();
                    }
                    else {
                        MapRegistry.findMap(fragment.mapName).findView(fragment.mapViewName).setCurrentHotspot(getClosestPoint());
                        fragment.callbacks.refresh();
                        invalidate();
                    }
                }
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = MotionEventCompat.getActionIndex(event);
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // Choose a new active pointer
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                else {
                    final int tempPointerIndex = event.findPointerIndex(activePointerId);
                    lastX = event.getX(tempPointerIndex);
                    lastY = event.getY(tempPointerIndex);
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                if (scaleDetector.isInProgress()) {
                    focusX = scaleDetector.getFocusX();
                    focusY = scaleDetector.getFocusY();
                }
            }
        }
        // Consuming every event keeps the gesture's move and up events coming to this view.
        return true;
    }
}
