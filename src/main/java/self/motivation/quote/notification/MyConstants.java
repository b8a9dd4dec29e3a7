/*
 * Holds string keys for a picked alarm time; SHOUR and SMINUTE carry the same strings as HOUR and
 * MINUTE.
 */
package self.motivation.quote.notification;

public abstract class MyConstants {
    public static final String HOUR = "time_hour";
    public static final String MINUTE = "time_minute";
    public static final String TIME_PICKER = "time_picker";
    public static final String SHOUR = "time_hour";
    public static final String SMINUTE = "time_minute";
}
