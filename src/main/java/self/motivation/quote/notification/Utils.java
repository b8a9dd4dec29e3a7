/*
 * Builds and posts a notification that shows a quote taken from the database for today. It asks
 * DataAdapter for a value tied to today's day and month. It turns the gap between that value and
 * today into a start day, a start month and a joining word. It then fetches the quote in the
 * language saved in the default shared preferences, and tapping the notification opens
 * SplashActivity.
 */
package self.motivation.quote.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import self.motivation.quote.activity.SplashActivity;
import self.motivation.quote.data.DataAdapter;
import self.motivation.quote.day.R;
import self.motivation.quote.helper.Constants;

public class Utils {
    private static SharedPreferences preferences;
    /**
     * Both builder and mManager are replaced on every call, so they only hold what the last
     * notification used.
     */
    public static NotificationCompat.Builder builder;
    public static NotificationManager mManager;
    public static void generateNotification(Context context){
        try {
            DataAdapter db = new DataAdapter(context);
            Calendar c = Calendar.getInstance();
            int max1;
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
            String strdate = dateFormat.format(c.getTime());
            SimpleDateFormat monthformat = new SimpleDateFormat("MM");
            String currentmonth = monthformat.format(c.getTime());
            int date = Integer.parseInt(dateFormat.format(c.getTime()));
            int month = Integer.parseInt(monthformat.format(c.getTime()));
            // diff is today's day of month minus the value from getmaxid; its sign picks which
            // branch below sets max1, month and strChoice.
            int maxid = db.getmaxid(date, month);
            int diff = date - maxid;
            String strChoice;
            // A negative difference means the range reaches back into the previous month
            if (diff<0 ){
                // January gives 0 here, so the previous month wraps to 12.
                max1 = Integer.parseInt(monthformat.format(c.getTime()))-1;
                if(max1 == 0)
                    max1 = 12;
                month = max1;
                // Calendar months count from zero, so month number max1 maps to max1-1; for today
                // 3 March this selects February.
                c.set(Calendar.MONTH, max1-1);
                max1 = c.getActualMaximum(Calendar.DATE);
                // With today 3 March, maxid 10 and a 28-day February, diff is -7, so max1 = 28 - 7
                // + 1 = 22, which gives 22 February.
                max1=max1-Math.abs(diff);
                max1+=1;
                strChoice = "or";

            }else{
                // Example: today 15 and maxid 10 give diff 5 and max1 6, with month left as the
                // current one.
                max1=Math.abs(diff);
                max1+=1;
                month = Integer.parseInt(monthformat.format(c.getTime()));
                strChoice = "and";
            }
            preferences = PreferenceManager
                    .getDefaultSharedPreferences(context);
            // An unset language preference counts as Gujarati; a stored value matching neither
            // language constant posts nothing.
            if (preferences.getString(Constants.PREF_LANGUAGE, Constants.PREF_LANGUAGE_GUJ).equals(
                    Constants.PREF_LANGUAGE_GUJ)) {
                    // The column name picks the language; today's day and month go in beside max1,
                    // month and strChoice.
                    String quote = db.getTodayQuote("lan_guj",
                            Integer.parseInt(strdate),max1,
                            Integer.parseInt(currentmonth),month,strChoice);

                mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Intent notIntent = new Intent(context, SplashActivity.class);
                notIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls
                // rather than creating another.
                PendingIntent pendIntent = PendingIntent.getActivity(context, 0,
                        notIntent,PendingIntent.FLAG_UPDATE_CURRENT);
                builder = new NotificationCompat.Builder(context);
                builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(context.getString(R.string.app_name))
                        .setContentText(quote).setContentIntent(pendIntent)
                        .setAutoCancel(true).setOngoing(false);
                // Notification id 0 is fixed, so each new quote replaces the previous one if it is
                // still showing.
                mManager.notify(0, builder.build());
            }
            else if (preferences.getString(Constants.PREF_LANGUAGE, Constants.PREF_LANGUAGE_GUJ).equals(
                    Constants.PREF_LANGUAGE_ENG)) {
                    String quote = db.getTodayQuote("lan_uni",
                            Integer.parseInt(strdate),max1,
                            Integer.parseInt(currentmonth),month,strChoice);


                mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Intent notIntent = new Intent(context, SplashActivity.class);
                notIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pendIntent = PendingIntent.getActivity(context, 0,
                        notIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder = new NotificationCompat.Builder(context);
                builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(context.getString(R.string.app_name))
                        .setContentText(quote).setContentIntent(pendIntent)
                        .setAutoCancel(true).setOngoing(false);
                mManager.notify(0, builder.build());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
