package hu.jalbetec.acumap;

import java.util.ArrayList;
import java.util.List;

/**
 * The points found in one view of a map
 */
public class SearchResult {
    private final String mapName;
    private final String viewName;
    private final List<String> points = new ArrayList<String>();

    /**
     * A result starts with the point that created it.
     */
    public SearchResult(String mapName, String viewName, String pointId) {
        this.mapName = mapName;
        this.viewName = viewName;
        this.points.add(pointId);
    }

    public String getMapName() {
        return mapName;
    }

    public String getViewName() {
        return viewName;
    }

    // The ids of the points found
    public List<String> getPoints() {
        // The list itself, not a copy: changes by the caller show here.
        return points;
    }

    public void addPoint(String pointId) {
        // Ids are not checked for duplicates.
        points.add(pointId);
    }
}
