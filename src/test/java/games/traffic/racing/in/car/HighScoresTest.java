/*
 * Checks that HighScores sorts records, saves them to an app-private file and loads them back, and
 * that MyPerformanceArrayAdapter puts each field in its row view. It also checks that a stored
 * line with empty fields still loads, and that a save keeps only the top twenty.
 */
package games.traffic.racing.in.car;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HighScoresTest {

	@Test
	public void recordsAreSortedSavedLoadedAndShownInRows() {
		Activity a = Robolectric.buildActivity(Activity.class).create().get();
		// No file by this name exists yet, so the list starts empty.
		HighScores hs = new HighScores(a, "edetabel");
		assertEquals(0, hs.getScorelist().size());
		hs.addRecord("Mari", "120", "150", "2");
		hs.addRecord("Juku", "900", "180", "0");
		hs.addRecord("Tiit", "45", "90", "1");
		// The order must be numeric and descending: as text "45" would sort above "120", but 120
		// must come first.
		hs.Sort();
		hs.saveEdetabel(a, "edetabel");

		HighScores loaded = new HighScores(a, "edetabel");
		// Loaded entries join their four fields with '-'.
		assertEquals("Juku-900-180-0", loaded.getScorelist().get(0));
		assertEquals("Mari-120-150-2", loaded.getScorelist().get(1));
		assertEquals("Tiit-45-90-1", loaded.getScorelist().get(2));

		MyPerformanceArrayAdapter adapter = new MyPerformanceArrayAdapter(a, loaded.getScorelist());
		View row = adapter.getView(1, null, null);
		// The rank is the position plus one, followed by a dot.
		assertEquals("2.", ((TextView) row.findViewById(R.id.topkohttext)).getText().toString());
		assertEquals("Mari", ((TextView) row.findViewById(R.id.top1text)).getText().toString());
		assertEquals("120", ((TextView) row.findViewById(R.id.top2text)).getText().toString());
		assertEquals("150", ((TextView) row.findViewById(R.id.bottomtext)).getText().toString());
		assertEquals("2 km.", ((TextView) row.findViewById(R.id.topmissionstext)).getText().toString());
		View first = adapter.getView(0, null, null);
		// The first row's record has 0 in its last field, and that shows as empty text.
		assertEquals("", ((TextView) first.findViewById(R.id.topmissionstext)).getText().toString());
	}

	@Test
	public void aLineWhoseEmptyFieldsCollapsedStillLoads() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).create().get();
		FileOutputStream f = a.openFileOutput("kolm", Context.MODE_PRIVATE);
		f.write("v;Mari;;;2\n".getBytes());
		f.close();
		// The empty fields do not shift the 2 out of place; the missing values are filled with 0.
		assertEquals("Mari-2-0-0", new HighScores(a, "kolm").getScorelist().get(0));
	}

	@Test
	public void onlyTheTopTwentyAreSaved() {
		Activity a = Robolectric.buildActivity(Activity.class).create().get();
		HighScores hs = new HighScores(a, "top");
		for (int i = 1; i <= 25; i++) hs.addRecord("n" + i, String.valueOf(i), "100", "0");
		hs.Sort();
		hs.saveEdetabel(a, "top");
		HighScores loaded = new HighScores(a, "top");
		// Scores 1 to 25, highest first: 25 down to 6 makes 20 records, so 1 to 5 are dropped.
		assertEquals(20, loaded.getScorelist().size());
		assertEquals("n25-25-100-0", loaded.getScorelist().get(0));
		assertEquals("n6-6-100-0", loaded.getScorelist().get(19));
	}
}
