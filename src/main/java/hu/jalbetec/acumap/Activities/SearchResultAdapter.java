/*
 * Feeds an expandable list with search hits grouped by the pair of map name and view name: each
 * group is a SearchResult and its children are the point IDs collected in it. addOrUpdate merges
 * each incoming hit into the matching group or appends a new group, then tells the list the data
 * changed. Group rows show the view name, map name and an icon resolved from the view's icon name.
 * Child rows show the point's name. Both are looked up through MapRegistry each time a row is
 * drawn, so every stored name must still resolve there.
 */
package hu.jalbetec.acumap.Activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hu.jalbetec.acumap.SearchResult;
import hu.jalbetec.acumap.ear.R;
import hu.jalbetec.acumap.map2.MapRegistry;

import java.util.ArrayList;
import java.util.List;

class SearchResultAdapter extends BaseExpandableListAdapter {
    /**
     * Group order is insertion order, and the list index serves as both group position and group
     * ID.
     */
    protected List<SearchResult> results = new ArrayList<SearchResult>();
    final SearchableActivity activity;

    public SearchResultAdapter(SearchableActivity activity) {
        super();
        this.activity = activity;
    }

    public SearchResult getResult(int groupPosition) {
        return results.get(groupPosition);
    }

    public String getChildPointId(int groupPosition, int childPosition) {
        return results.get(groupPosition).getPoints().get(childPosition);
    }

    public void clear() {
        results.clear();
        notifyDataSetChanged();
    }

    public void addOrUpdate(String mapName, String viewName, String pointId) {
        SearchResult savedResult = null;
        // Scans every group without stopping, so if two groups ever shared the same pair, the last
        // one would receive the point.
        for (SearchResult result : results) {
            if (result.getMapName().equals(mapName) && result.getViewName().equals(viewName))
                savedResult = result;
        }

        if (savedResult != null) {
            savedResult.addPoint(pointId);
        }
        else {
            // A new pair starts a group whose only child is this point. It is appended at the end,
            // so existing group positions stay unchanged.
            results.add(new SearchResult(mapName, viewName, pointId));
        }
        // Called after every single hit, so the list is notified once per point added.
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildPointId(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child IDs are only unique within a group: the first point of every group has ID 0.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final String mapName = results.get(groupPosition).getMapName();
        final String viewName = results.get(groupPosition).getViewName();
        final String pointId = results.get(groupPosition).getPoints().get(childPosition);

        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService (Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.searched_child, null);
            TextView nameView = (TextView) convertView.findViewById(R.id.sPointName);
            // The name TextView is kept as the row's tag so recycled rows skip the findViewById
            // lookup.
            convertView.setTag(nameView);
        }

        ((TextView)convertView.getTag()).setText(MapRegistry.findMap(mapName).findView(viewName).findHotspot(pointId).getPoint().getName());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return results.get(groupPosition).getPoints().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getResult(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return results.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        SearchResult result = results.get(groupPosition);
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService (Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.searched_item, null);
        }

        TextView mapViewName = (TextView)convertView.findViewById(R.id.sMapViewName) ;
        TextView mapName = (TextView)convertView.findViewById(R.id.sMapName) ;
        ImageView iconView = (ImageView) convertView.findViewById(R.id.sIcon);

        // Resolves a drawable named "ic_" plus the view's icon name; getIdentifier yields 0 when
        // no such drawable exists.
        final int iconId = activity.getResources().getIdentifier("ic_"+MapRegistry.findMap(result.getMapName()).findView(result.getViewName()).getIconName(), "drawable", activity.getApplicationContext().getPackageName());
        mapViewName.setText(result.getViewName());
        mapName.setText(result.getMapName());
        iconView.setBackgroundResource(iconId);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
