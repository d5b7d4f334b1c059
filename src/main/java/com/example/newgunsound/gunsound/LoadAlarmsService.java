/*
 * Loads the alarm list in the background. launchLoadAlarmsService starts the service;
 * onHandleIntent runs on IntentService's worker thread, reads every row through DatabaseHelper,
 * closes it, and sends a LocalBroadcastManager broadcast whose extra LoadAlarmsReceiver unpacks.
 */
package com.example.newgunsound.gunsound;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Reads all alarms off the main thread and sends them in a local broadcast, ACTION_COMPLETE.
 */
public final class LoadAlarmsService extends IntentService {

    /**
     * Prefixed with the class name so the action string cannot collide with other broadcasts.
     */
    public static final String ACTION_COMPLETE = LoadAlarmsService.class.getName() + ".ACTION_COMPLETE";
    static final String ALARMS_EXTRA = "alarms_extra";

    public LoadAlarmsService() {
        super("LoadAlarmsService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final Intent complete = new Intent(ACTION_COMPLETE);
        final DatabaseHelper db = new DatabaseHelper(this);
        // The rows are read into the extra before the database is closed; the result is sorted by
        // hour, then minute.
        complete.putParcelableArrayListExtra(ALARMS_EXTRA, db.getAlarms());
        db.close();
        // A local broadcast reaches only receivers registered in this process, and is delivered on
        // the main thread.
        LocalBroadcastManager.getInstance(this).sendBroadcast(complete);
    }

    public static void launchLoadAlarmsService(Context context) {
        context.startService(new Intent(context, LoadAlarmsService.class));
    }
}
