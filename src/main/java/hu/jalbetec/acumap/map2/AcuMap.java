/*
 * A named map holding its views in file order; MapRegistry.load appends to the very list that
 * getViews returns.
 */
package hu.jalbetec.acumap.map2;

import java.util.ArrayList;
import java.util.List;

/**
 * A map with its views (front, back, ...)
 */
public class AcuMap {
    private final String name;
    private final List<AcuMapView> views = new ArrayList<AcuMapView>();

    public AcuMap(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<AcuMapView> getViews() {
        return views;
    }

    /**
     * Linear search by exact name: the first match wins on duplicates, and null comes back if none
     * matches.
     */
    public AcuMapView findView(String name) {
        for (AcuMapView view : views) {
            if (view.getName().equals(name))
                return view;
        }
        return null;
    }
}
