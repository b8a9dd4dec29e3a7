/*
 * Exercises DataAdapter's queries against the bundled quote database: a date window inside one
 * month, a window that crosses into the next month, a day's row id, and what each query gives
 * before the quote table exists. The tests that expect rows must call openTheDatabase first.
 */
package self.motivation.quote;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import self.motivation.quote.data.DataAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataAdapterTest {
    private final DataAdapter db = new DataAdapter(AppDriver.app());

    /** As the main screen does, once the splash has copied the database out of the assets. */
    private void openTheDatabase() throws Exception {
        AppDriver.startSplash();
        db.createDB();
    }

    /** The "date/month" of each row. */
    private static List<String> days(Cursor cursor) {
        List<String> days = new ArrayList<>();
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            // Columns 1 and 2 are read as date and month, so "28/2" is the 28th of February.
            days.add(cursor.getString(1) + "/" + cursor.getString(2));
        }
        return days;
    }

    @Test
    public void quoteWindowWithinOneMonthNeedsBothBoundsAndAcrossTwoEither() throws Exception {
        openTheDatabase();
        // Inside March, the bounds from the 5th to the 8th are joined by "and" and give four rows.
        assertEquals(Arrays.asList("5/3", "6/3", "7/3", "8/3"),
                days(db.get_AllList("lan_uni", 8, 5, 3, 3, "and")));
        // Across February into March, the bounds are joined by "or". The rows include 29/2, so
        // February has a stored 29th.
        assertEquals(Arrays.asList("28/2", "29/2", "1/3", "2/3"),
                days(db.get_AllList("lan_uni", 2, 28, 3, 2, "or")));
    }

    @Test
    public void getmaxidGivesTheDaysIdAndZeroForADateWithNoRow() throws Exception {
        openTheDatabase();
        // 61 is 31 + 29 + 1, the place of 1 March in a year of daily rows with a 29-day February.
        assertEquals(61, db.getmaxid(1, 3));
        // 30 February has no row, and the expected result is 0 rather than an error.
        assertEquals(0, db.getmaxid(30, 2));
    }

    /** Before the copy the database has no quote table: each query shows its error and gives nothing. */
    @Test
    public void aFailedQueryIsShownAndGivesNothing() {
        assertNull(db.get_AllList("lan_uni", 8, 5, 3, 3, "and"));
        assertNull(db.getTodayQuote("lan_uni", 8, 5, 3, 3, "and"));
        assertEquals(0, db.getmaxid(1, 3));
        // Three failed queries are expected to show exactly three toasts, one each.
        assertEquals(3, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Compai-"));
    }
}
