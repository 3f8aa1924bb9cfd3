/*
 * Drives SearchableActivity under Robolectric with search intents and checks its adapter's groups
 * and children and the details intent that a tap starts. Each test gets a new activity already
 * created with the query "LUNG", whose upper case checks that matching ignores case. Later
 * searches arrive through controller.newIntent, which calls onNewIntent. The expected names and
 * ids come from the app's map data file.
 */
package hu.jalbetec.acumap.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import hu.jalbetec.acumap.ear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SearchableActivityTest {
    private static Intent search(String query) {
        return new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
    }

    /**
     * setup() runs the activity through create, start and resume, so the first search is done
     * before any test body runs.
     */
    private final ActivityController<SearchableActivity> controller = Robolectric.buildActivity(SearchableActivity.class, search("LUNG")).setup();
    private final SearchableActivity activity = controller.get();
    private final ExpandableListView list = activity.getExpandableListView();

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void matchingPointsAreGroupedByView() {
        assertEquals(2, activity.adapter.getGroupCount());
        // A null convertView makes the adapter build a fresh group view to read from.
        View front = activity.adapter.getGroupView(0, false, null, list);
        assertEquals("Front", text(front, R.id.sMapViewName));
        assertEquals("Ear", text(front, R.id.sMapName));
        assertNotNull(front.findViewById(R.id.sIcon).getBackground());
        assertEquals("Back", text(activity.adapter.getGroupView(1, false, null, list), R.id.sMapViewName));
        assertEquals(1, activity.adapter.getChildrenCount(1));
        assertEquals("Lung of posterior surface", text(activity.adapter.getChildView(1, 0, true, null, list), R.id.sPointName));
    }

    @Test
    public void aQueryThatMatchesNothingGivesNoGroups() {
        // "kidney" matches no point name, so an empty group list also shows that the previous
        // results were cleared.
        controller.newIntent(search("kidney"));
        assertEquals(0, activity.adapter.getGroupCount());
    }

    @Test
    public void aNewSearchReplacesTheResults() {
        // "of posterior" matches only points of the Back view, three of them, so the two earlier
        // groups give way to one.
        controller.newIntent(search("of posterior"));
        assertEquals(1, activity.adapter.getGroupCount());
        assertEquals("Back", activity.adapter.getResult(0).getViewName());
        assertEquals(3, activity.adapter.getChildrenCount(0));
    }

    @Test
    public void tappingAPointOpensItsDetails() {
        // Only Back is expanded, so the flat positions count Front's header but none of its
        // children, and a click on a child position reaches onChildClick.
        list.expandGroup(1);
        list.performItemClick(null, 2, 0); // Front, Back, then Back's first point
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(PointPropertiesActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Ear", details.getStringExtra("MAPNAME"));
        assertEquals("Back", details.getStringExtra("MAPVIEWNAME"));
        assertEquals("P2", details.getStringExtra("POINTID"));
    }
}
