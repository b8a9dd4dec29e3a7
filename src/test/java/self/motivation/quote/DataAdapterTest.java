package self.motivation.quote;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import self.motivation.quote.data.DataAdapter;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DataAdapterTest {
    private DataAdapter db;

    /** As the main screen does, once the splash has copied the database out of the assets. */
    @Before
    public void openTheDatabase() throws Exception {
        AppDriver.startSplash();
        db = new DataAdapter(AppDriver.app());
        db.createDB();
    }

    /** The "date/month" of each row. */
    private static List<String> days(Cursor cursor) {
        List<String> days = new ArrayList<>();
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            days.add(cursor.getString(1) + "/" + cursor.getString(2));
        }
        return days;
    }

    @Test
    public void quoteWindowWithinOneMonthNeedsBothBoundsAndAcrossTwoEither() {
        assertEquals(Arrays.asList("5/3", "6/3", "7/3", "8/3"),
                days(db.get_AllList("lan_uni", 8, 5, 3, 3, "and")));
        assertEquals(Arrays.asList("28/2", "29/2", "1/3", "2/3"),
                days(db.get_AllList("lan_uni", 2, 28, 3, 2, "or")));
    }

    @Test
    public void getmaxidGivesTheDaysIdAndZeroForADateWithNoRow() {
        assertEquals(61, db.getmaxid(1, 3));
        assertEquals(0, db.getmaxid(30, 2));
    }
}
