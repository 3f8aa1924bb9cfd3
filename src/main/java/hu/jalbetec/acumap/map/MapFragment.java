/*
 * Hosts a MapView for one map view. onCreateView reads the map and view names from the fragment's
 * arguments, takes the hosting activity as MapCallbacks and sizes the hotspot circles from the
 * screen height. onResume decodes the map bitmap. MapView reads these package fields directly,
 * including mapImage when it is sized and drawn.
 */
package hu.jalbetec.acumap.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.jalbetec.acumap.map2.MapRegistry;

/**
 * Fragment that shows a map view
 */
public class MapFragment extends Fragment {
    String mapName;
    String mapViewName;
    Bitmap mapImage;
    float pointRadius;
    float selectedPointRadius;
    MapCallbacks callbacks;

    private int mapIconId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mapName = getArguments().getString("MAPNAME");
        mapViewName = getArguments().getString("MAPVIEWNAME");

        // The cast throws ClassCastException unless the hosting activity implements MapCallbacks.
        callbacks = (MapCallbacks) getActivity();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The radii are 0.7% and 1% of screen height, with a floor of 1 px; a 1920 px tall screen
        // gives 13.44 and 19.2.
        pointRadius = (float) (metrics.heightPixels * 0.007);
        if (pointRadius < 1) pointRadius = 1;
        selectedPointRadius = (float) (metrics.heightPixels * 0.01);
        if (selectedPointRadius < 1) selectedPointRadius = 1;

        return new MapView(this, getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mapIconId = getResources().getIdentifier(MapRegistry.findMap(mapName).findView(mapViewName).getIconName(), "drawable",
                getActivity().getApplicationContext().getPackageName());
        this.mapImage = BitmapFactory.decodeResource(getResources(), mapIconId);
    }
}
