package com.example.newgunsound.gunsound;

import android.content.Context;

/**
 * A divider between the rows of a vertical list.
 */
public final class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
