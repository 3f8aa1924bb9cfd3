/*
 * Shows one point's details by handing this activity's extras unchanged to a
 * PointPropertiesFragment as its arguments.
 */
package hu.jalbetec.acumap.Activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import hu.jalbetec.acumap.map.PointPropertiesFragment;

/**
 * Shows the point given by the extras MAPNAME, MAPVIEWNAME and POINTID
 */
public class PointPropertiesActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on a fresh start, because after recreation the fragment manager
        // restores it and a second add would stack two.
        if (savedInstanceState == null) {
            PointPropertiesFragment fragment = new PointPropertiesFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
