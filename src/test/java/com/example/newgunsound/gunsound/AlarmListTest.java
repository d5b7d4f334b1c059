/*
 * Robolectric tests of the alarm flow: the list screen (MainFragment, built as an activity),
 * LoadAlarmsService, AddEditAlarmActivity, AlarmManager scheduling and AlarmReceiver's tone.
 * Robolectric only records started services and activities, so helpers pop those intents and drive
 * them by hand. The database and AlarmManager shadow persist within a test, which lets one step's
 * writes be checked by the next step.
 */
package com.example.newgunsound.gunsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.example.newgunsound.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlarmListTest {

    /**
     * Shared application context; DatabaseHelper and the AlarmManager shadow both use it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the service that MainFragment started, as Android would, and delivers its broadcast. */
    private void runStartedService() {
        // Pops the recorded start and asserts it targets LoadAlarmsService, so this also checks
        // that the screen asked for a load.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LoadAlarmsService.class.getName(), started.getComponent().getClassName());
        // Calls onHandleIntent directly on the test thread instead of on a worker thread; the rows
        // are read and the local broadcast is queued.
        Robolectric.buildService(LoadAlarmsService.class, started).create().get().onHandleIntent(started);
        // Draining the main looper delivers the queued local broadcast to the screen's receiver,
        // which fills the adapter.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds and binds a fresh holder for the position instead of waiting for layout, then reads
     * the row's TextView text.
     */
    private String row(MainFragment list, int position) {
        RecyclerView recycler = list.findViewById(R.id.recycler);
        RecyclerView.ViewHolder holder = recycler.getAdapter().createViewHolder(recycler, 0);
        recycler.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView).getText().toString();
    }

    private AddEditAlarmActivity saveAlarm(Intent addIntent, int hour, int minute) {
        // setup() takes the activity through create, start and resume, so the layout and save
        // listener exist before the picker is set.
        AddEditAlarmActivity add = Robolectric.buildActivity(AddEditAlarmActivity.class, addIntent).setup().get();
        TimePicker picker = add.findViewById(R.id.time_picker);
        picker.setHour(hour);
        picker.setMinute(minute);
        // The click stores the alarm, schedules it and finishes the activity, all synchronously.
        add.findViewById(R.id.save).performClick();
        return add;
    }

    @Test
    public void emptyListShowsTheEmptyView() {
        // The database starts empty in each test, so the load yields no rows.
        MainFragment list = Robolectric.buildActivity(MainFragment.class).setup().get();
        runStartedService();
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.recycler).getVisibility());
    }

    @Test
    public void savedAlarmsAreListedInOrder() {
        DatabaseHelper db = new DatabaseHelper(app);
        // Inserted out of time order, so the expected order can only come from the query's hour,
        // minute sort, not from row ids.
        db.addAlarm(21, 30);
        db.addAlarm(7, 5);
        db.close();
        MainFragment list = Robolectric.buildActivity(MainFragment.class).setup().get();
        runStartedService();
        RecyclerView recycler = list.findViewById(R.id.recycler);
        assertEquals(View.VISIBLE, recycler.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.empty_view).getVisibility());
        assertEquals(2, recycler.getAdapter().getItemCount());
        // 7:05 is zero-padded by getTime's %02d to "07:05" and sorts before 21:30.
        assertEquals("07:05", row(list, 0));
        assertEquals("21:30", row(list, 1));
    }

    @Test
    public void addingAnAlarmStoresSchedulesAndListsIt() {
        // Forces the setExact branch in AlarmReceiver.setReminderAlarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ActivityController<MainFragment> controller = Robolectric.buildActivity(MainFragment.class).setup();
        MainFragment list = controller.get();
        runStartedService();
        list.findViewById(R.id.fab).performClick();
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(AddEditAlarmActivity.class.getName(), addIntent.getComponent().getClassName());
        // The fab must pass mode 2 under MODE_EXTRA.
        assertEquals(2, addIntent.getIntExtra(AddEditAlarmActivity.MODE_EXTRA, 0));

        assertTrue(saveAlarm(addIntent, 6, 45).isFinishing());
        ShadowAlarmManager.ScheduledAlarm scheduled =
                shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // Reads the trigger back in the local calendar, which is also what setReminderAlarm used.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(scheduled.getTriggerAtMs());
        assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, at.get(Calendar.MINUTE));
        // setReminderAlarm rolls a past time to tomorrow, so the trigger is always within the next
        // day. For example, at 10:00, 06:45 becomes tomorrow, 20 h 45 min ahead, which is no more
        // than INTERVAL_DAY.
        assertTrue(scheduled.getTriggerAtMs() > System.currentTimeMillis());
        assertTrue(scheduled.getTriggerAtMs() <= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);

        // A full stop-and-restart cycle; the next line expects it to start another load, which
        // should now see the saved row.
        controller.pause().stop().restart().start().resume();
        runStartedService();
        assertEquals(View.VISIBLE, list.findViewById(R.id.recycler).getVisibility());
        assertEquals("06:45", row(list, 0));
    }

    @Test
    public void anAlarmGoingOffPlaysTheDefaultAlarmTone() throws Exception {
        MediaPlayer[] played = new MediaPlayer[1];
        // A 400 ms duration lets MediaPlayer.create prepare the tone's URI.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        // Captures the player that AlarmReceiver creates, so the test can inspect it after the
        // broadcast.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0] = player);
        saveAlarm(AddEditAlarmActivity.buildAddEditAlarmActivityIntent(app, 2), 8, 0);

        // Sending the scheduled PendingIntent broadcasts to AlarmReceiver, as AlarmManager would
        // when the alarm is due.
        shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        // Runs the broadcast's onReceive on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(played[0].isPlaying());
        // The data source must be the system default alarm tone URI.
        assertEquals(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                shadowOf(played[0]).getDataSource());
    }

    @Test
    public void withoutExactAlarmsTheFabOpensTheGrantScreenFirst() {
        // With exact alarms denied, checkAlarmPermissions should open the grant screen.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        MainFragment list = Robolectric.buildActivity(MainFragment.class).setup().get();
        list.findViewById(R.id.fab).performClick();
        // The fab starts both the add screen and the exact-alarm grant screen; each start is
        // popped and checked in turn.
        assertEquals(AddEditAlarmActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(list).getNextStartedActivity().getAction());
    }
}
