/*
 * One picture of a map with its hotspots in file order, plus a picked hotspot that callers set and
 * then read through getCurrentHotspot.
 */
package hu.jalbetec.acumap.map2;

import java.util.ArrayList;
import java.util.List;

/**
 * One view of a map: a picture (drawable iconName) with its hotspots
 */
public class AcuMapView {
    private final String name;
    private final String iconName;
    private final List<Hotspot> hotspots = new ArrayList<Hotspot>();
    private Hotspot currentHotspot;

    public AcuMapView(String name, String iconName) {
        this.name = name;
        this.iconName = iconName;
    }

    public String getName() {
        return name;
    }

    public String getIconName() {
        return iconName;
    }

    public List<Hotspot> getHotspots() {
        return hotspots;
    }

    /**
     * Gives the first hotspot whose point id equals pointId, or null if none does.
     */
    public Hotspot findHotspot(String pointId) {
        for (Hotspot hotspot : hotspots) {
            if (hotspot.getPoint().getId().equals(pointId))
                return hotspot;
        }
        return null;
    }

    // The first hotspot until one is picked
    public Hotspot getCurrentHotspot() {
        // Needs at least one hotspot until one is picked: on an empty list get(0) throws
        // IndexOutOfBoundsException.
        return currentHotspot != null ? currentHotspot : hotspots.get(0);
    }

    public void setCurrentHotspot(Hotspot currentHotspot) {
        this.currentHotspot = currentHotspot;
    }
}
