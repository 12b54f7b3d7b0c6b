/*
 * Shows a cursor's rows as two-line list items in a vertical RecyclerView. The base class's
 * onCreate sets the layout through the setContentView hook; after that, the recycler is found and
 * bound to one adapter that lives as long as the screen. Loaders push rows in through swapCursor,
 * and the adapter reads each row's title and pubdate columns as it is bound.
 */
package com.mivorio.dev674155.app823284;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A screen that lists the rows of a cursor (title and pubdate columns) in its RecyclerView;
 * swapCursor hands it new rows.
 */
public abstract class MivorioRecyclerActivity extends MivorioActivity {
    /**
     * Made with the screen, so swapCursor works whether it is called before or after onCreate.
     */
    private final CursorAdapter adapter = new CursorAdapter();

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Found only after super.onCreate, which inflated the layout that holds it.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /** Lists the new rows; null empties the list. Whoever loaded a cursor closes it. */
    public void swapCursor(Cursor cursor) {
        // The previous cursor is dropped, not closed.
        adapter.cursor = cursor;
        adapter.notifyDataSetChanged();
    }

    static final class CursorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Cursor cursor;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false);
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract; the row's
            // text views are found by id at bind time.
            return new RecyclerView.ViewHolder(row) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only called while getItemCount is above zero, so the cursor is non-null here. A
            // missing title or pubdate column throws IllegalArgumentException.
            cursor.moveToPosition(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1))
                    .setText(cursor.getString(cursor.getColumnIndexOrThrow("title")));
            ((TextView) holder.itemView.findViewById(android.R.id.text2))
                    .setText(cursor.getString(cursor.getColumnIndexOrThrow("pubdate")));
        }

        @Override
        public int getItemCount() {
            // A null cursor lists nothing.
            return cursor == null ? 0 : cursor.getCount();
        }
    }
}
