/*
 * Permission helpers for exact alarms. AlarmReceiver asks canScheduleExactAlarms to choose between
 * setExact and set, and checkAlarmPermissions uses the same test to decide whether to open the
 * system grant screen.
 */
package com.example.newgunsound.gunsound.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public final class AlarmUtils {

    private AlarmUtils() {
    }

    public static boolean canScheduleExactAlarms(Context context) {
        // Before Android 12 (S) there is no exact-alarm permission, so the answer is true without
        // asking AlarmManager.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms();
    }

    /**
     * Where the app may not schedule exact alarms, opens the system screen that grants it.
     */
    public static void checkAlarmPermissions(Activity activity) {
        if (!canScheduleExactAlarms(activity)) {
            // The package: URI makes the settings screen open on this app's own entry.
            activity.startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }
}
