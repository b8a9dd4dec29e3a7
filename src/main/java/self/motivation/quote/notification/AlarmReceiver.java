/*
 * Plays the default notification sound whenever its broadcast arrives, then has Utils post the
 * day's quote notification.
 */
package self.motivation.quote.notification;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.content.WakefulBroadcastReceiver;

public class AlarmReceiver extends WakefulBroadcastReceiver {
    public AlarmReceiver() {
    }
    public void onReceive(Context context, Intent intent) {
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(context, notification);
        r.play();
        // The notification is built only after the sound starts; any exception from building it is
        // printed, and the sound has already played.
        try {
            Utils.generateNotification(context);
        }catch ( Exception e){
            e.printStackTrace();
        }

    }
}
