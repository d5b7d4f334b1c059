/*
 * Swaps visibility between itself and a separate empty view. setAdapter registers an observer, and
 * both setAdapter and every onChanged call updateEmptyView, which compares the adapter's item
 * count with zero.
 */
package com.example.newgunsound.gunsound;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows its empty view, in its place, while its adapter has no rows.
 */
public final class EmptyRecyclerView extends RecyclerView {

    private View mEmptyView;

    /**
     * Only onChanged is overridden, so only whole-list notifications such as notifyDataSetChanged
     * re-check emptiness; item-range notifications do not.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }
    };

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be called before setAdapter, because updateEmptyView dereferences mEmptyView.
     */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        updateEmptyView();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // A null adapter throws here, even though updateEmptyView itself tolerates null.
        adapter.registerAdapterDataObserver(mObserver);
        updateEmptyView();
    }

    private void updateEmptyView() {
        // For example, 0 rows shows the empty view and hides the list; 2 rows does the reverse.
        final boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
