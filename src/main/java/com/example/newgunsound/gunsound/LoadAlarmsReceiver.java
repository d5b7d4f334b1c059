/*
 * Bridges LoadAlarmsService's ACTION_COMPLETE broadcast to a callback: onReceive pulls the
 * parcelled Alarm list from the intent and passes it to the listener given at construction.
 */
package com.example.newgunsound.gunsound;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Hands the alarms that LoadAlarmsService broadcasts to its listener.
 */
public final class LoadAlarmsReceiver extends BroadcastReceiver {

    private final OnAlarmsLoadedListener mListener;

    public LoadAlarmsReceiver(OnAlarmsLoadedListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Returns null if the broadcast lacks the extra; the value is passed on unchecked.
        final ArrayList<Alarm> alarms = intent.getParcelableArrayListExtra(LoadAlarmsService.ALARMS_EXTRA);
        mListener.onAlarmsLoaded(alarms);
    }

    public interface OnAlarmsLoadedListener {
        void onAlarmsLoaded(ArrayList<Alarm> alarms);
    }
}
