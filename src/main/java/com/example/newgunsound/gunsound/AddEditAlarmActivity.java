/*
 * Saves a picked time as a new alarm and schedules it. A tap on save inserts the TimePicker's hour
 * and minute through DatabaseHelper, hands the returned Alarm (now carrying its row id) to
 * AlarmReceiver.setReminderAlarm, and finishes. The static intent builder is how other screens
 * open it.
 */
package com.example.newgunsound.gunsound;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.example.newgunsound.R;

/**
 * Lets the user pick a time and save it as a new alarm, which is stored and scheduled. Add (2) is
 * the only mode.
 */
public final class AddEditAlarmActivity extends AppCompatActivity {

    /**
     * Key for the int mode that buildAddEditAlarmActivityIntent puts on the intent; the tests
     * expect 2 here.
     */
    public static final String MODE_EXTRA = "mode_extra";

    public static Intent buildAddEditAlarmActivityIntent(Context context, int mode) {
        final Intent i = new Intent(context, AddEditAlarmActivity.class);
        i.putExtra(MODE_EXTRA, mode);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_alarm);
        final TimePicker timePicker = findViewById(R.id.time_picker);
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order matters: the insert comes first, so the Alarm has its row id before
                // scheduling, and that id becomes the PendingIntent request code. The database is
                // closed before scheduling because scheduling needs only the Alarm.
                final DatabaseHelper db = new DatabaseHelper(AddEditAlarmActivity.this);
                final Alarm alarm = db.addAlarm(timePicker.getHour(), timePicker.getMinute());
                db.close();
                AlarmReceiver.setReminderAlarm(AddEditAlarmActivity.this, alarm);
                // Closes the screen and returns to whatever started it.
                finish();
            }
        });
    }
}
