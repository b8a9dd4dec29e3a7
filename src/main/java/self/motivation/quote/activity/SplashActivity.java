/*
 * Shows a splash screen for two seconds, then opens QuoteListActivity and finishes. Before that,
 * it has DataAdapter and DBHelper create their databases and, until the "alaram" preference is
 * true, schedules the daily alarm for 08:00. The flag is written only when the delayed switch
 * runs, so a splash left early schedules the alarm again on the next launch.
 */
package self.motivation.quote.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Window;

import java.util.Calendar;

import self.motivation.quote.data.DataAdapter;
import self.motivation.quote.day.R;
import self.motivation.quote.helper.DBHelper;
import self.motivation.quote.notification.AlarmReceiver;
import self.motivation.quote.notification.MyConstants;

public class SplashActivity extends Activity {
	private Runnable run;
	private Handler han;
	private static int SPLASH_TIME_OUT = 2000;
	private boolean stat = false;
	public static DataAdapter dba;
	public static DBHelper dbHelper;
	public static SharedPreferences.Editor editor;
	private PendingIntent pendingIntent;
	/**
	 * The default daily time. setAlarm stores it under the same keys AlaramMainActivity reads, so
	 * that screen then shows 08:00 rather than its own 07:00 default.
	 */
	private static int timeHour = 8, timeMinute = 0;
	 SharedPreferences isalarm;
	AlarmManager alarmManager;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.screen_splash_layout);
		Intent alarmIntent = new Intent(this, AlarmReceiver.class);
		// Same receiver and request code 0 as AlaramMainActivity, so a later reschedule there
		// replaces this alarm.
		pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);
		isalarm = PreferenceManager.getDefaultSharedPreferences(this);
		dba = new DataAdapter(getApplicationContext());
		dbHelper = new DBHelper(getApplicationContext());
		// All three steps share one try, so an exception from either createDB also skips the alarm
		// check, and the error is dropped.
		try {
			dba.createDB();
			dbHelper.createDB();
			if (!isalarm.getBoolean("alaram", false))
				setAlarm();
		} catch (Exception e) {
		}

		try {

			stat = true;
			run = new Runnable() {
				public void run() {
					if (stat == true) {
						editor = isalarm.edit();
						editor.putBoolean("alaram", true);
						editor.commit();
						Intent intent = new Intent(SplashActivity.this,
								QuoteListActivity.class);
						startActivity(intent);
						// The transition applies to this switch because it is requested right
						// after startActivity.
						overridePendingTransition(R.anim.open_next,
								R.anim.close_next);
						finish();
					}
				}
			};
			han = new Handler();
			han.postDelayed(run, SPLASH_TIME_OUT);
		} catch (Exception e) {
		}

	}

	@Override
	protected void onDestroy() {
		// Leaving the splash early drops the pending start of the main screen.
		han.removeCallbacks(run);
		super.onDestroy();
	}
	private void setAlarm() {

		try {
			alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		Calendar calendar = Calendar.getInstance();

		/* Schedule the daily alarm at the default time, moving to tomorrow if already past */
		calendar.set(Calendar.HOUR_OF_DAY, timeHour);
		calendar.set(Calendar.MINUTE, timeMinute);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		long alarmTime = calendar.getTimeInMillis();
		// Example: on a first launch at 10:15, today's 08:00 has passed, so the first alarm fires
		// tomorrow at 08:00 and then every 24 hours.
		if (alarmTime >= Calendar.getInstance().getTimeInMillis()) {
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmTime,
					AlarmManager.INTERVAL_DAY, pendingIntent);

		} else {

			calendar.add(Calendar.DATE, 1);
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
					AlarmManager.INTERVAL_DAY, pendingIntent);

		}

		// The time is saved only after scheduling returns. An exception anywhere in the block is
		// printed, and nothing is saved.
		editor = isalarm.edit();
		editor.putInt(MyConstants.HOUR, timeHour);
		editor.putInt(MyConstants.MINUTE, timeMinute);
		editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
