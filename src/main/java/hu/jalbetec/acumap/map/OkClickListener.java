/*
 * Opens MapViewsActivity for the first map in MapRegistry when Start is pressed; an empty registry
 * makes get(0) throw.
 */
package hu.jalbetec.acumap.map;

import android.content.Intent;
import android.view.View;

import hu.jalbetec.acumap.Activities.MapViewsActivity;
import hu.jalbetec.acumap.map2.MapRegistry;

/**
 * The click listener for the 'Start' button
 */
class OkClickListener implements View.OnClickListener {
    final SplashFragment fragment;

    OkClickListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String mapName = MapRegistry.getMaps().get(0).getName();

        Intent intent = new Intent(fragment.getActivity(), MapViewsActivity.class);
        // Brings an already running MapViewsActivity to the front instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("MAPNAME", mapName);
        fragment.startActivity(intent);
    }
}
