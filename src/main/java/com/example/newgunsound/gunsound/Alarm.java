package com.example.newgunsound.gunsound;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * A saved alarm: its row id and its time of day. Parcelable, so a list of them can travel in the
 * broadcast that LoadAlarmsService sends.
 */
public final class Alarm implements Parcelable {

    final long id;
    final int hour, minute;

    public Alarm(long id, int hour, int minute) {
        this.id = id;
        this.hour = hour;
        this.minute = minute;
    }

    /** The time as the list shows it, for example "07:05". */
    public String getTime() {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(hour);
        dest.writeInt(minute);
    }

    public static final Creator<Alarm> CREATOR = new Creator<Alarm>() {
        @Override
        public Alarm createFromParcel(Parcel in) {
            return new Alarm(in.readLong(), in.readInt(), in.readInt());
        }

        @Override
        public Alarm[] newArray(int size) {
            return new Alarm[size];
        }
    };
}
