// A small working replacement for the rate-prompt library, which no registry here serves. It
// records the first launch date and counts launches in preferences, and once either threshold of
// the Config is reached it asks with the configured texts: Yes opens the app's store page and No
// stops asking, both for good; Cancel starts the count again, so it asks again later.
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class RateThisApp {
    private static final String PREF_NAME = "RateThisApp";
    private static final String KEY_INSTALL_DATE = "install_date";
    private static final String KEY_LAUNCH_TIMES = "launch_times";
    private static final String KEY_OPT_OUT = "opt_out";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static Config config;

    public static void init(Config newConfig) {
        config = newConfig;
    }

    /** Counts one launch, and takes the first one as the install date. */
    public static void onCreate(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        if (!pref.contains(KEY_INSTALL_DATE)) {
            editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_TIMES, pref.getInt(KEY_LAUNCH_TIMES, 0) + 1);
        editor.commit();
    }

    public static boolean showRateDialogIfNeeded(final Context context) {
        final SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        long days = (System.currentTimeMillis() - pref.getLong(KEY_INSTALL_DATE, System.currentTimeMillis())) / DAY_MILLIS;
        if (pref.getBoolean(KEY_OPT_OUT, false)
                || (days < config.installDays && pref.getInt(KEY_LAUNCH_TIMES, 0) < config.launchTimes)) {
            return false;
        }
        new AlertDialog.Builder(context)
                .setTitle(config.title)
                .setMessage(config.message)
                .setCancelable(false)
                .setPositiveButton(config.yesButtonText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                "https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                        pref.edit().putBoolean(KEY_OPT_OUT, true).commit();
                    }
                })
                .setNegativeButton(config.noButtonText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        pref.edit().putBoolean(KEY_OPT_OUT, true).commit();
                    }
                })
                .setNeutralButton(config.cancelButtonText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        pref.edit().clear().commit();
                    }
                })
                .show();
        return true;
    }

    /** The thresholds (days since the first launch, number of launches) and the dialog's texts. */
    public static class Config {
        private final int installDays;
        private final int launchTimes;
        private int title;
        private int message;
        private int yesButtonText;
        private int noButtonText;
        private int cancelButtonText;

        public Config(int installDays, int launchTimes) {
            this.installDays = installDays;
            this.launchTimes = launchTimes;
        }

        public void setTitle(int title) {
            this.title = title;
        }

        public void setMessage(int message) {
            this.message = message;
        }

        public void setYesButtonText(int yesButtonText) {
            this.yesButtonText = yesButtonText;
        }

        public void setNoButtonText(int noButtonText) {
            this.noButtonText = noButtonText;
        }

        public void setCancelButtonText(int cancelButtonText) {
            this.cancelButtonText = cancelButtonText;
        }
    }
}
