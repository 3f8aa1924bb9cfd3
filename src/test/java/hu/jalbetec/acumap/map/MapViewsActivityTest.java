/*
 * Opens MapViewsActivity on the Ear map under Robolectric and checks the pages, the title that
 * follows the current hotspot, tapping to pick a point and open its details, and pinch zoom with
 * its bounds and its effect on paging. The helpers drive a page's MapView directly: tap turns
 * picture pixels into screen touches, pinch calls a ScaleListener with a set scale factor, and
 * pagerTakesADrag asks whether the pager still handles touches.
 */
package hu.jalbetec.acumap.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.TextView;

import hu.jalbetec.acumap.Activities.MapViewsActivity;
import hu.jalbetec.acumap.Activities.PointPropertiesActivity;
import hu.jalbetec.acumap.ear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapViewsActivityTest {
    private final MapViewsActivity activity = Robolectric.buildActivity(MapViewsActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), MapViewsActivity.class).putExtra("MAPNAME", "Ear")).setup().get();
    /**
     * Held as a plain ViewPager, but its onTouchEvent is still MapViewPager's, which returns false
     * while paging is off.
     */
    private final ViewPager pager = activity.findViewById(R.id.pager);

    private MapView page(String viewName) {
        // Finds the page by its fragment's view name rather than by child index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            // each page is the fragment's view in a support-library frame
            MapView view = (MapView) ((ViewGroup) pager.getChildAt(i)).getChildAt(0);
            if (view.fragment.mapViewName.equals(viewName)) return view;
        }
        throw new AssertionError("no page for " + viewName);
    }

    // A tap at x/y of the map's picture
    private void tap(MapView view, float x, float y) {
        // The picture's left edge sits half the spare width in, with the picture scaled by
        // minScale. For example, a view 1080 wide and a picture 400 wide at minScale 2 put the
        // edge at (1080 - 800) / 2 = 140, and picture x 162 at scale 2 then lands at 140 + 324 =
        // 464. The offset uses minScale, and the tests tap before any pinch.
        float imageX = (view.getWidth() - view.fragment.mapImage.getWidth() * view.minScale) / 2;
        float imageY = (view.getHeight() - view.fragment.mapImage.getHeight() * view.minScale) / 2;
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, imageX + x * view.scale, imageY + y * view.scale, 0));
        // An up 50 ms after the down at the same spot makes a short tap.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, imageX + x * view.scale, imageY + y * view.scale, 0));
    }

    // Robolectric's ScaleGestureDetector reads no gesture from touch events: a pinch is its scale factor
    private void pinch(MapView view, float factor) {
        ScaleListener listener = new ScaleListener(view);
        ScaleGestureDetector detector = new ScaleGestureDetector(activity, listener);
        shadowOf(detector).setScaleFactor(factor);
        listener.onScale(detector);
    }

    private boolean pagerTakesADrag() {
        long time = SystemClock.uptimeMillis();
        // A single down is enough: MapViewPager returns false at once while paging is off, and the
        // ViewPager returns true for a down it takes.
        return pager.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    @Test
    public void onePagePerViewOfTheMapAndTheTitleFollowsThePage() {
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("Ear", adapter.getItem(1).getArguments().getString("MAPNAME"));
        assertEquals("Back", adapter.getItem(1).getArguments().getString("MAPVIEWNAME"));
        assertEquals("Front", page("Front").fragment.mapViewName);
        // Before any tap the title is the Front view's first hotspot, since no hotspot has been
        // picked yet.
        assertEquals("Shenmen", activity.getTitle().toString());
        // setCurrentItem fires onPageSelected, whose refresh shows the Back view's current
        // hotspot.
        pager.setCurrentItem(1);
        assertEquals("Heart of posterior surface", activity.getTitle().toString());
    }

    @Test
    public void aTapPicksTheNearestPointAndATapOnItOpensItsDetails() {
        MapView front = page("Front");
        // Picking a point updates the title but starts nothing; the next tap, on the picked
        // point's hotspot, opens its details.
        tap(front, 0, 400); // far from every point; Lung is the nearest
        assertEquals("Lung", activity.getTitle().toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        tap(front, 162, 268);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(PointPropertiesActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Ear", details.getStringExtra("MAPNAME"));
        assertEquals("Front", details.getStringExtra("MAPVIEWNAME"));
        assertEquals("CO14", details.getStringExtra("POINTID"));

        // Feeding the details intent to PointPropertiesActivity checks that the ids it carries
        // lead to the same point.
        PointPropertiesActivity shown = Robolectric.buildActivity(PointPropertiesActivity.class, details).setup().get();
        assertEquals("Lung", ((TextView) shown.findViewById(R.id.pointName)).getText().toString());
        assertTrue(((TextView) shown.findViewById(R.id.pointDescription)).getText().toString().startsWith("Around the centre of the cavum conchae."));
    }

    @Test
    public void zoomIsBoundedAndStopsPagingUntilZoomedOut() {
        MapView front = page("Front");
        assertTrue(pagerTakesADrag());
        // A factor of 2 gives 2 x minScale and stops paging. Another 2 would give 4 x minScale but
        // is held at 2.5 x minScale. Then 0.1 gives 0.25 x minScale, which is raised back to
        // minScale, and paging returns.
        pinch(front, 2f);
        assertFalse(pagerTakesADrag());
        pinch(front, 2f);
        assertEquals(2.5f * front.minScale, front.scale, 0.0001f);
        pinch(front, 0.1f);
        assertEquals(front.minScale, front.scale, 0.0001f);
        assertTrue(pagerTakesADrag());
    }
}
