package hu.jalbetec.acumap.map2;

/**
 * Marks a point on the picture of a map view, in picture pixels
 */
public class Hotspot {
    private final int x;
    private final int y;
    private final AcuPoint point;

    /**
     * On screen a hotspot sits at the picture's offset plus x or y times the view's scale.
     */
    public Hotspot(int x, int y, AcuPoint point) {
        this.x = x;
        this.y = y;
        this.point = point;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public AcuPoint getPoint() {
        return point;
    }
}
