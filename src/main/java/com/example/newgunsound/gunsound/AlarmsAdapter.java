/*
 * Binds the list of saved alarms to a RecyclerView, one TextView row for each Alarm, whose text is
 * Alarm.getTime(). setAlarms swaps in a new list and fires notifyDataSetChanged, which
 * EmptyRecyclerView's observer uses to switch between the list and its empty view.
 */
package com.example.newgunsound.gunsound;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.newgunsound.R;

import java.util.ArrayList;

/**
 * One row a saved alarm, showing its time.
 */
public final class AlarmsAdapter extends RecyclerView.Adapter<AlarmsAdapter.ViewHolder> {

    /**
     * Starts empty rather than null, so getItemCount is 0 before the first load arrives.
     */
    private ArrayList<Alarm> mAlarms = new ArrayList<>();

    /**
     * Keeps the given list itself rather than a copy, so later changes to it show only after
     * another notify.
     */
    public void setAlarms(ArrayList<Alarm> alarms) {
        mAlarms = alarms;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast needs the alarm_row layout's root to be a TextView; any other root throws
        // ClassCastException here.
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.alarm_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.time.setText(mAlarms.get(position).getTime());
    }

    @Override
    public int getItemCount() {
        return mAlarms.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView time;

        ViewHolder(TextView itemView) {
            super(itemView);
            time = itemView;
        }
    }
}
