/*
 * Keeps the app's maps in one static list shared by every caller, filled by load from the map data
 * XML and read through getMaps and findMap.
 */
package hu.jalbetec.acumap.map2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the maps of the app, filled from the map data file at start
 */
public class MapRegistry {
    private static final List<AcuMap> maps = new ArrayList<AcuMap>();

    public static List<AcuMap> getMaps() {
        return maps;
    }

    /**
     * Linear search by exact name; the first map wins on duplicates and any unknown name gives
     * null.
     */
    public static AcuMap findMap(String name) {
        for (AcuMap map : maps) {
            if (map.getName().equals(name))
                return map;
        }
        return null;
    }

    // Reads <map name>, <view name icon> and <point id name description x y> elements
    public static void load(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Clearing first makes a repeated load replace the maps instead of adding a second copy.
        maps.clear();
        AcuMap map = null;
        AcuMapView view = null;
        // map and view follow document order, not nesting: a view joins the last map started and a
        // point joins the last view started, so a view element needs an earlier map element and a
        // point needs an earlier view element. For example, map Ear, view Front, two points, then
        // view Back gives one map whose Front view has two hotspots.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG)
                continue;
            if (parser.getName().equals("map")) {
                map = new AcuMap(parser.getAttributeValue(null, "name"));
                maps.add(map);
            }
            else if (parser.getName().equals("view")) {
                view = new AcuMapView(parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "icon"));
                map.getViews().add(view);
            }
            else if (parser.getName().equals("point")) {
                AcuPoint point = new AcuPoint(parser.getAttributeValue(null, "id"), parser.getAttributeValue(null, "name"),
                        parser.getAttributeValue(null, "description"));
                // x and y must be integers; otherwise Integer.parseInt throws a
                // NumberFormatException, which passes out of load.
                view.getHotspots().add(new Hotspot(Integer.parseInt(parser.getAttributeValue(null, "x")),
                        Integer.parseInt(parser.getAttributeValue(null, "y")), point));
            }
        }
    }
}
