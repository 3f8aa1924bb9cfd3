/*
 * Runs a case-insensitive substring search of point names over every hotspot of every view of
 * every registered map, and gives each match to a SearchResultAdapter as map name, view name and
 * point id. A search runs at creation and again for each new intent, which first clears the
 * adapter. Tapping a point opens PointPropertiesActivity with the extras it reads.
 */
package hu.jalbetec.acumap.Activities;

import android.app.ExpandableListActivity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import hu.jalbetec.acumap.map2.AcuMap;
import hu.jalbetec.acumap.map2.AcuMapView;
import hu.jalbetec.acumap.map2.Hotspot;
import hu.jalbetec.acumap.map2.MapRegistry;

/**
 * Lists the points whose name contains the search query, grouped by map view
 */
public class SearchableActivity extends ExpandableListActivity {
    SearchResultAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new SearchResultAdapter(this);
        setListAdapter(adapter);
        search(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() on the latest search, since onNewIntent does not replace it on its
        // own.
        setIntent(intent);
        adapter.clear();
        search(intent);
    }

    private void search(Intent intent) {
        if (!Intent.ACTION_SEARCH.equals(intent.getAction()))
            return;
        // Both the query and each name are lowercased, so "LUNG" matches "Lung of posterior
        // surface".
        String query = intent.getStringExtra(SearchManager.QUERY).toLowerCase();
        for (AcuMap map : MapRegistry.getMaps()) {
            for (AcuMapView view : map.getViews()) {
                for (Hotspot hotspot : view.getHotspots()) {
                    if (hotspot.getPoint().getName().toLowerCase().contains(query))
                        adapter.addOrUpdate(map.getName(), view.getName(), hotspot.getPoint().getId());
                }
            }
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Intent intent = new Intent(this, PointPropertiesActivity.class);
        // Uses the same three extras that PointPropertiesActivity passes on to its fragment;
        // returning true marks the click as handled.
        intent.putExtra("MAPNAME", adapter.getResult(groupPosition).getMapName());
        intent.putExtra("MAPVIEWNAME", adapter.getResult(groupPosition).getViewName());
        intent.putExtra("POINTID", adapter.getChildPointId(groupPosition, childPosition));
        startActivity(intent);
        return true;
    }
}
