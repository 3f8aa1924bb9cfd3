/*
 * Shows the name and description of one hotspot's point. onCreateView inflates the layout, takes
 * the map name, view name and point ID from its arguments where present, and looks the hotspot up
 * in MapRegistry. A missing argument leaves the matching field null, and the registry lookups run
 * with it anyway.
 */
package hu.jalbetec.acumap.map;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hu.jalbetec.acumap.ear.R;
import hu.jalbetec.acumap.map2.MapRegistry;

/**
 * Shows the properties of the current point
 */
public class PointPropertiesFragment extends Fragment {
    private String mapViewName;
    private String pointId;
    private String mapName;

    private TextView nameView;
    private TextView descriptionView;

    private View rootView;

    int iconResId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_point_props, container, false);

        if (getArguments() != null) {
            if (getArguments().containsKey("MAPVIEWNAME")) {
                mapViewName = getArguments().getString("MAPVIEWNAME");
            }

            if (getArguments().containsKey("POINTID")) {
                pointId = getArguments().getString("POINTID");
            }

            if (getArguments().containsKey("MAPNAME")) {
                mapName = getArguments().getString("MAPNAME");
            }
        }

        nameView = (TextView)rootView.findViewById(R.id.pointName);
        descriptionView = (TextView)rootView.findViewById(R.id.pointDescription);

        // Resolves the view's "ic_" icon drawable, the same naming scheme the search list uses;
        // the result is 0 when no such drawable exists.
        iconResId = getResources().getIdentifier("ic_"+ MapRegistry.findMap(mapName).findView(mapViewName).getIconName(), "drawable",
                getActivity().getApplicationContext().getPackageName());

        // Both texts come from the same hotspot, found by point ID within the named map view.
        nameView.setText(MapRegistry.findMap(mapName).findView(mapViewName).findHotspot(pointId).getPoint().getName());
        descriptionView.setText(MapRegistry.findMap(mapName).findView(mapViewName).findHotspot(pointId).getPoint().getDescription());

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
