package com.example.newgunsound.gunsound;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The alarms, kept in the app's SQLite database so they survive a restart.
 */
final class DatabaseHelper extends SQLiteOpenHelper {

    DatabaseHelper(Context context) {
        super(context, "alarms.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE alarms (_id INTEGER PRIMARY KEY AUTOINCREMENT, hour INTEGER NOT NULL, minute INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the time and returns the saved alarm with its new row id. */
    Alarm addAlarm(int hour, int minute) {
        final ContentValues values = new ContentValues();
        values.put("hour", hour);
        values.put("minute", minute);
        return new Alarm(getWritableDatabase().insertOrThrow("alarms", null, values), hour, minute);
    }

    /** All alarms, earliest time of day first. */
    ArrayList<Alarm> getAlarms() {
        final ArrayList<Alarm> alarms = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("alarms", null, null, null, null, null, "hour, minute")) {
            while (c.moveToNext()) {
                alarms.add(new Alarm(c.getLong(0), c.getInt(1), c.getInt(2)));
            }
        }
        return alarms;
    }
}
