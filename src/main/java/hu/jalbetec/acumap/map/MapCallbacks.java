package hu.jalbetec.acumap.map;

/**
 * Needed by the MapFragment to be able to call methods in the corresponding activity.
 */
public interface MapCallbacks {
    /**
     * Receives true when the scale reaches minScale, false otherwise.
     */
    void setZoomedOut(Boolean zoomedOut);
    /**
     * Called after a tap moves the selection to another hotspot.
     */
    void refresh();
}
