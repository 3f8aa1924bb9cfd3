package hu.jalbetec.acumap;

import android.app.Application;

import hu.jalbetec.acumap.ear.R;
import hu.jalbetec.acumap.map2.MapRegistry;

/**
 * Fills the map registry from the map data file when the app starts
 */
public class AcuMapApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            MapRegistry.load(getResources().getXml(R.xml.maps));
        } catch (Exception e) {
            // Every screen reads the registry, so the app stops at start if the data cannot be
            // read.
            throw new IllegalStateException("Cannot read the map data", e);
        }
    }
}
