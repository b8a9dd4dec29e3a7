/*
 * Lets the user pick the daily notification time and keeps the repeating alarm in step with it. On
 * creation the stored hour and minute, or 7:00 when none is stored, are shown as HH:MM and the
 * alarm is scheduled from them. The time button opens MyDialogFragment seeded with the current
 * time. The dialog replies through MyHandler, which stores the new time, refreshes the text and
 * reschedules.
 */
package self.motivation.quote.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import self.motivation.quote.day.R;
import self.motivation.quote.notification.AlarmReceiver;
import self.motivation.quote.notification.MyConstants;
import self.motivation.quote.notification.MyDialogFragment;

public class AlaramMainActivity extends FragmentActivity {
	TextView timeText;
	Button ok;
	ActionBar actionBar;
	/**
	 * The currently shown time, read by the time-button listener and the OK listener and replaced
	 * by MyHandler when a new time arrives.
	 */
	private static int timeHour, timeMinute;
	SharedPreferences isalarm;
	public static SharedPreferences.Editor editor;
	AlarmManager alarmManager;
	private PendingIntent pendingIntent;
	public static AlaramMainActivity activityA;
	public static Activity fa;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView. With the flags below, this
		// gives a full-screen view that keeps the display on.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		fa = this;
		setContentView(R.layout.screen_set_alaram);
		isalarm = PreferenceManager.getDefaultSharedPreferences(this);
		timeHour = isalarm.getInt(MyConstants.HOUR, 7);
		timeMinute = isalarm.getInt(MyConstants.MINUTE, 0);
		timeText = (TextView) findViewById(R.id.msg1);
		String hour = String.format("%02d", timeHour);
		String minuts = String.format("%02d", timeMinute);
		timeText.setText(hour + ":" + minuts);
		ok = (Button) findViewById(R.id.ok);
		alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent alarmIntent = new Intent(this, AlarmReceiver.class);
		// Uses the same receiver and request code 0 as SplashActivity, so both refer to one alarm.
		// Scheduling again with an equal PendingIntent replaces the earlier alarm rather than
		// adding a second one.
		pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);
		activityA = this;

		View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {

				Bundle args = new Bundle();
				args.putInt(MyConstants.HOUR, timeHour);

				args.putInt(MyConstants.MINUTE, timeMinute);

				// MyHandler is built here on the main thread, so its handleMessage runs there and
				// may update timeText directly.
				MyDialogFragment newFragment = new MyDialogFragment(
						new MyHandler());
				newFragment.setArguments(args);
				FragmentTransaction fragTransac = getSupportFragmentManager()
						.beginTransaction();

				fragTransac.add(newFragment, MyConstants.TIME_PICKER);
				fragTransac.commit();

			}
		};
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				editor = isalarm.edit();
				editor.putInt(MyConstants.HOUR, timeHour);
				editor.putInt(MyConstants.MINUTE, timeMinute);

				editor.commit();
				Toast.makeText(AlaramMainActivity.this,
						"notification time set sucessfully", Toast.LENGTH_SHORT)
						.show();
				finish();
			}
		});
		findViewById(R.id.button1).setOnClickListener(listener);
		// Runs on every opening, so the alarm is re-armed from the stored time each time this
		// screen is shown.
		setAlarm();

	}

	private void setAlarm() {
		Calendar calendar = Calendar.getInstance();

		/* Schedule the daily alarm at the chosen time, moving to tomorrow if already past */
		calendar.set(Calendar.HOUR_OF_DAY, timeHour);
		calendar.set(Calendar.MINUTE, timeMinute);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		long alarmTime = calendar.getTimeInMillis();
		// Example: at 09:30 with 07:00 stored, today's 07:00 is earlier than now, so the else
		// branch moves it to tomorrow. An exact match counts as not yet passed.
		if (alarmTime >= Calendar.getInstance().getTimeInMillis()) {
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmTime,
					AlarmManager.INTERVAL_DAY, pendingIntent);

		} else {

			calendar.add(Calendar.DATE, 1);
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
					AlarmManager.INTERVAL_DAY, pendingIntent);

		}

	}

	class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			// getInt returns 0 for a missing key, so a message without these entries sets the time
			// to 00:00.
			timeHour = data.getInt(MyConstants.HOUR);
			timeMinute = data.getInt(MyConstants.MINUTE);
			editor = isalarm.edit();
			editor.putInt(MyConstants.HOUR, timeHour);
			editor.putInt(MyConstants.MINUTE, timeMinute);
			editor.commit();
			String hour = String.format("%02d", timeHour);
			String minuts = String.format("%02d", timeMinute);
			timeText.setText(hour + ":" + minuts);
			setAlarm();
		}
	}

}
