/*
 * Tests the daily notification. Launching the app arms a repeating AlarmManager alarm aimed at
 * AlarmReceiver, and the time lives in default preferences under time_hour and time_minute. The
 * alarm screen shows, picks, saves and re-arms that time, and firing the alarm posts today's quote
 * in the language chosen in the menu. Robolectric's shadow alarm manager lets each test read the
 * armed alarm and fire its PendingIntent by hand.
 */
package self.motivation.quote;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Calendar;

import self.motivation.quote.activity.AlaramMainActivity;
import self.motivation.quote.activity.QuoteListActivity;
import self.motivation.quote.activity.SplashActivity;
import self.motivation.quote.day.R;
import self.motivation.quote.notification.AlarmReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppDriver.app());

    /** The device's notification sound, which AlarmReceiver plays. */
    @Before
    public void setUpNotificationSound() {
        // Registers a 1000 ms source with no preparation delay for the default notification URI.
        // Without it, ShadowMediaPlayer rejects that data source when the receiver plays it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppDriver.app(), Settings.System.DEFAULT_NOTIFICATION_URI),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private ShadowAlarmManager.ScheduledAlarm armedAlarm() {
        // peekNextScheduledAlarm reads without removing, so repeated calls see the same alarm at
        // the head of the queue.
        return shadowOf((AlarmManager) AppDriver.app().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    private static void assertDailyAt(ShadowAlarmManager.ScheduledAlarm alarm, int hour, int minute) {
        // The trigger time is turned back into a local calendar so its hour and minute compare
        // with wall-clock values.
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(hour, first.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, first.get(Calendar.MINUTE));
        // The first trigger may lie at most a minute before now. So an 08:00 alarm checked at
        // 10:00 has to point at tomorrow's 08:00.
        assertTrue(alarm.getTriggerAtMs() >= System.currentTimeMillis() - 60000);
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void firstRunArmsTheDailyAlarmAtEightAndALaterRunKeepsTheStoredTime() {
        AppDriver.launch();
        // On a first run with empty preferences, the default is expected to be 08:00 and to be
        // written to preferences.
        assertDailyAt(armedAlarm(), 8, 0);
        assertEquals(8, preferences.getInt("time_hour", -1));
        assertEquals(0, preferences.getInt("time_minute", -1));

        // commit writes synchronously, so the second launch reads 6:30 at once.
        preferences.edit().putInt("time_hour", 6).putInt("time_minute", 30).commit();
        // The second launch must keep the stored 6:30 rather than reset it to 08:00.
        AppDriver.launch();
        assertEquals(6, preferences.getInt("time_hour", -1));
        assertEquals(30, preferences.getInt("time_minute", -1));
    }

    @Test
    public void notificationTimeIsShownPickedSavedAndReArmed() {
        QuoteListActivity main = AppDriver.launch();
        AppDriver.clickMenu(main, R.id.menu_notificationTime);
        // Robolectric does not run started activities, so the intent the menu item recorded is
        // started here by hand.
        AlaramMainActivity screen = AppDriver.start(AlaramMainActivity.class, shadowOf(main).getNextStartedActivity());
        TextView shown = (TextView) screen.findViewById(R.id.msg1);
        assertEquals("08:00", shown.getText().toString());

        screen.findViewById(R.id.button1).performClick();
        AppDriver.idle(100);
        // updateTime followed by the positive button fires the dialog's OnTimeSetListener with
        // 21:05, the same path a user's pick takes.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(21, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(100);
        // Both parts are padded to two digits, so "21:05" and not "21:5".
        assertEquals("21:05", shown.getText().toString());
        assertEquals(21, preferences.getInt("time_hour", -1));
        assertEquals(5, preferences.getInt("time_minute", -1));
        assertDailyAt(armedAlarm(), 21, 5);

        // Clearing preferences before pressing ok shows that ok writes the picked time again, not
        // only finishes.
        preferences.edit().clear().commit();
        screen.findViewById(R.id.ok).performClick();
        assertEquals(21, preferences.getInt("time_hour", -1));
        assertEquals(5, preferences.getInt("time_minute", -1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void notificationTimeDefaultsToSeven() {
        // Started directly, with no launch to seed preferences, the screen shows 07:00, unlike the
        // 08:00 a launch stores.
        AlaramMainActivity screen = AppDriver.start(AlaramMainActivity.class, null);
        assertEquals("07:00", ((TextView) screen.findViewById(R.id.msg1)).getText().toString());
    }

    @Test
    public void armedAlarmPostsTodaysQuoteInTheChosenLanguage() throws Exception {
        QuoteListActivity main = AppDriver.launch();
        NotificationManager manager = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);

        // Sending the PendingIntent fires the alarm, and idle lets the receiver run.
        armedAlarm().operation.send();
        AppDriver.idle(100);
        // The notification is read under id 0, and the second send below is read under the same
        // id.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals(AppDriver.todaysQuote("lan_guj"), shadowOf(notification).getContentText().toString());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // One click on the language item switches the notification from the lan_guj column to
        // lan_uni.
        AppDriver.clickMenu(main, R.id.menu_language);
        armedAlarm().operation.send();
        AppDriver.idle(100);
        assertEquals(AppDriver.todaysQuote("lan_uni"),
                shadowOf(shadowOf(manager).getNotification(0)).getContentText().toString());
    }
}
