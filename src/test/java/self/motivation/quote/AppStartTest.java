/*
 * Checks a cold start under Robolectric. The splash, once its 2 s have passed, starts
 * QuoteListActivity and finishes itself. The activity it opens shows the "Daily Quote" title,
 * today's date heading and today's quote as stored in the copied database.
 */
package self.motivation.quote;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import self.motivation.quote.activity.QuoteListActivity;
import self.motivation.quote.activity.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTodaysQuoteAfterTheSplash() {
        SplashActivity splash = AppDriver.startSplash();
        AppDriver.idle(2000);
        assertEquals(QuoteListActivity.class.getName(),
                shadowOf(splash).peekNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Starting the intent that the splash recorded, rather than a fresh one, runs the main
        // screen with whatever extras the splash put in.
        QuoteListActivity main = AppDriver.start(QuoteListActivity.class, shadowOf(splash).getNextStartedActivity());
        assertEquals("Daily Quote", ((TextView) main.findViewById(android.support.v4.R.id.title)).getText().toString());
        assertEquals(AppDriver.heading(Calendar.getInstance()), AppDriver.header(main).getText().toString());
        assertEquals(AppDriver.todaysQuote("lan_uni"), AppDriver.quote(main).getText().toString());
    }
}
