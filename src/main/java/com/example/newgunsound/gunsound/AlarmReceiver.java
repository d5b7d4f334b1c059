package com.example.newgunsound.gunsound;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;

import com.example.newgunsound.gunsound.util.AlarmUtils;

import java.util.Calendar;

/**
 * Schedules saved alarms with AlarmManager and, when one goes off, plays the default alarm tone.
 */
public final class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final MediaPlayer player = MediaPlayer.create(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    /** Schedules the alarm at the next time its hour and minute come round. */
    static void setReminderAlarm(Context context, Alarm alarm) {
        final Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, alarm.hour);
        time.set(Calendar.MINUTE, alarm.minute);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        if (!time.after(Calendar.getInstance())) {
            time.add(Calendar.DAY_OF_YEAR, 1);
        }
        final PendingIntent pending = PendingIntent.getBroadcast(context, (int) alarm.id,
                new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        final AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Where exact alarms are not granted, setExact throws; the alarm then goes off near its time.
        if (AlarmUtils.canScheduleExactAlarms(context)) {
            manager.setExact(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), pending);
        } else {
            manager.set(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), pending);
        }
    }
}
