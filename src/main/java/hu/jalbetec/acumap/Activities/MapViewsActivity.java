/*
 * Pages through the views of one map, each page a MapFragment built from the map and view names,
 * and keeps the activity title on the name of the current hotspot of the page on screen. The map
 * is looked up once in onCreate and read again by the adapter and by refresh. Through setZoomedOut
 * the pager's swiping is turned off while zoomed in, so drags reach the page.
 */
package hu.jalbetec.acumap.Activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import hu.jalbetec.acumap.ear.R;
import hu.jalbetec.acumap.map.MapCallbacks;
import hu.jalbetec.acumap.map.MapFragment;
import hu.jalbetec.acumap.map2.AcuMap;
import hu.jalbetec.acumap.map2.MapRegistry;

/**
 * Shows the views of the map given by the extra MAPNAME, one page per view
 */
public class MapViewsActivity extends FragmentActivity implements MapCallbacks {
    AcuMap map;
    MapViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_views);
        // MAPNAME must name a map in MapRegistry, since findMap gives null for any other name and
        // every later step reads map.
        map = MapRegistry.findMap(getIntent().getStringExtra("MAPNAME"));

        pager = (MapViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle arguments = new Bundle();
                // Only the names go into the arguments, so the fragment is given strings that a
                // Bundle can hold rather than the map objects.
                arguments.putString("MAPNAME", map.getName());
                arguments.putString("MAPVIEWNAME", map.getViews().get(position).getName());
                MapFragment fragment = new MapFragment();
                fragment.setArguments(arguments);
                return fragment;
            }

            @Override
            public int getCount() {
                return map.getViews().size();
            }
        });
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refresh();
            }
        });
        // Sets the first title by hand, because at creation the pager is on page 0 and no page
        // change has fired yet.
        refresh();
    }

    @Override
    public void setZoomedOut(Boolean zoomedOut) {
        // With false, MapViewPager neither intercepts nor handles touches, so a drag goes to the
        // map view of the page.
        pager.pagingEnabled = zoomedOut;
    }

    // Shows the name of the current point of the view on screen
    @Override
    public void refresh() {
        setTitle(map.getViews().get(pager.getCurrentItem()).getCurrentHotspot().getPoint().getName());
    }
}
