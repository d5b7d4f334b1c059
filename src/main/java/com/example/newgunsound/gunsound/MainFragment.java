/*
 * Shows saved alarms in an EmptyRecyclerView that switches to the empty view when there is nothing
 * to list. onStart registers a local receiver for the service's completion action and then
 * launches LoadAlarmsService; this activity is the receiver's OnAlarmsLoadedListener, and
 * onAlarmsLoaded hands the list to the adapter. onStop unregisters the receiver, so results are
 * taken only while the screen is started. The button checks alarm permissions, then opens
 * AddEditAlarmActivity with the value 2.
 */
package com.example.newgunsound.gunsound;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.newgunsound.R;
import com.example.newgunsound.gunsound.util.AlarmUtils;

import java.util.ArrayList;

public final class MainFragment extends AppCompatActivity
        implements LoadAlarmsReceiver.OnAlarmsLoadedListener {

    private AlarmsAdapter mAdapter;

    private LoadAlarmsReceiver mReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_main) ;
        mReceiver = new LoadAlarmsReceiver(this);
        final EmptyRecyclerView recycler = findViewById(R.id.recycler);
        mAdapter = new AlarmsAdapter();
        recycler.setEmptyView(findViewById(R.id.empty_view));
        recycler.setAdapter(mAdapter);
        recycler.addItemDecoration(new DividerItemDecoration(this));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setItemAnimator(new DefaultItemAnimator());
        Button fab=findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlarmUtils.checkAlarmPermissions(MainFragment.this);
                final Intent addIntent =
                        AddEditAlarmActivity.buildAddEditAlarmActivityIntent(MainFragment.this,2);
                startActivity(addIntent);


            }
        });
    }





    @Override
    public void onStart() {
        super.onStart();
        final IntentFilter alarmsLoadedIntentFilter =
                new IntentFilter(LoadAlarmsService.ACTION_COMPLETE);
        // Registration happens before the service is launched, because a local broadcast reaches
        // only receivers already registered; the reverse order could miss the completion.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver,
                alarmsLoadedIntentFilter);
        LoadAlarmsService.launchLoadAlarmsService(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }


    @Override
    public void onAlarmsLoaded(ArrayList<Alarm> alarms) {
        // Runs again on each onStart load, so the list is refreshed whenever the screen comes
        // back, such as after returning from the add screen.
        mAdapter.setAlarms(alarms);
    }

}
