package self.motivation.quote;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;

import self.motivation.quote.activity.QuoteListActivity;
import self.motivation.quote.activity.SplashActivity;
import self.motivation.quote.day.R;
import self.motivation.quote.helper.Constants;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as a user does and reads what it shows. */
final class AppDriver {

    private AppDriver() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher activity, as the device starts it; a new process starts on today's page. */
    static SplashActivity startSplash() {
        // Static state outlasts an activity, so it is set back as a fresh process would have it.
        Constants.isfirstime = true;
        // The manifest's launcher intent, so this starts whatever activity a device would.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** The splash, then, once its 2 s have passed, the activity it opens. */
    static QuoteListActivity launch() {
        SplashActivity splash = startSplash();
        // Matches the splash delay; with less time there is no next activity yet.
        idle(2000);
        // getNextStartedActivity takes the intent off the queue, so later calls see only newer
        // starts.
        return start(QuoteListActivity.class, shadowOf(splash).getNextStartedActivity());
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Lets the work the new activity posted run before its views are read.
        idle(100);
        return activity;
    }

    /** Runs what is due on the main thread, letting the given time pass. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void clickMenu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        idle(100);
    }

    /** The page that the pager shows now: the one under the pager's middle. */
    static View currentPage(Activity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // The x of the screen's middle within the pager's content: at width 480 and scrollX 960
        // this is 1200, inside the page laid out from 960 to 1440.
        int middle = pager.getScrollX() + pager.getWidth() / 2;
        // ViewPager also keeps neighbouring pages as children, so the page is chosen by its
        // bounds.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() <= middle && middle < page.getRight()) {
                return page;
            }
        }
        throw new AssertionError("no page in view");
    }

    static TextView header(Activity activity) {
        return (TextView) currentPage(activity).findViewById(R.id.id);
    }

    static TextView quote(Activity activity) {
        return (TextView) currentPage(activity).findViewById(R.id.description);
    }

    /** "D Mon YYYY" for the given day. */
    static String heading(Calendar day) {
        // Three letters per month and Calendar counts months from 0, so month 4 takes characters
        // 12 to 14, "May".
        String months = "JanFebMarAprMayJunJulAugSepOctNovDec";
        int month = day.get(Calendar.MONTH);
        // The day has no leading zero.
        return day.get(Calendar.DAY_OF_MONTH) + " " + months.substring(3 * month, 3 * month + 3) + " " + day.get(Calendar.YEAR);
    }

    /** Today's quote in the given column, read from the database that the app copied. */
    static String todaysQuote(String column) {
        Calendar today = Calendar.getInstance();
        // quote_db exists only after the splash has copied it, so call this after startSplash or
        // launch.
        String path = app().getDatabasePath("quote_db").getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT " + column + " FROM quote WHERE date = ? AND month = ?",
                     new String[]{"" + today.get(Calendar.DAY_OF_MONTH), "" + (today.get(Calendar.MONTH) + 1)})) {
            // Expects a row for today; with none, getString throws.
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }
}
