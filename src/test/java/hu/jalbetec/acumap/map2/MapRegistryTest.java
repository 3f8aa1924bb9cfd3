/*
 * Checks that the registry holds the data file's content when a test starts; the test calls no
 * load, so the registry must already be filled when the app starts.
 */
package hu.jalbetec.acumap.map2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapRegistryTest {
    @Test
    public void theDataFileFillsTheRegistryAtStart() {
        assertEquals(1, MapRegistry.getMaps().size());
        AcuMap ear = MapRegistry.getMaps().get(0);
        assertSame(ear, MapRegistry.findMap("Ear"));
        assertEquals(2, ear.getViews().size());
        AcuMapView back = ear.findView("Back");
        assertEquals("ear_back", back.getIconName());
        assertEquals(4, back.getHotspots().size());
        // findHotspot matches on the point id, not on the point name.
        Hotspot groove = back.findHotspot("PS");
        assertEquals("Groove of posterior surface", groove.getPoint().getName());
        assertEquals(200, groove.getX());
        assertEquals(90, groove.getY());
        // No hotspot has been picked, so getCurrentHotspot falls back to the first one.
        assertSame(back.getHotspots().get(0), back.getCurrentHotspot());
    }
}
