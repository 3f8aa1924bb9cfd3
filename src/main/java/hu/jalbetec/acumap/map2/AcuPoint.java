/*
 * Holds an acupuncture point's id, name and description, which are set once in the constructor and
 * only read afterwards; search matches on the name and findHotspot on the id.
 */
package hu.jalbetec.acumap.map2;

/**
 * An acupuncture point
 */
public class AcuPoint {
    private final String id;
    private final String name;
    private final String description;

    public AcuPoint(String id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
