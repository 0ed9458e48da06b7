/*
 * Exercises the two list adapters inside a Robolectric activity. Each test builds an adapter over
 * a list the caller owns, attaches it to a view, adds items through the adapter and idles the main
 * looper so layout and binding run before anything is checked. Both tests show three things: the
 * adapter's add calls write into the very list the caller passed in, each row is bound from its
 * item and position, and a row tap reaches the listener with that row's index.
 */
package com.bririlia.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bririlia.adapter.listview.CommonAdapter;
import com.bririlia.adapter.listview.RecyclerViewHolder;
import com.bririlia.adapter.recycleview.BaseRecyclerAdapter;
import com.bririlia.adapter.recycleview.ViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * setup() takes the activity through create, start and resume, so a view set as its content is
     * attached and laid out once the looper idles. JUnit makes a new test instance for each
     * method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void recyclerAdapterBindsTheCallersListAndReportsTheTappedRow() {
        // This has to be a mutable ArrayList because the adapter adds to and removes from this
        // same list. A bare Arrays.asList view would reject both operations.
        final List<String> items = new ArrayList<>(Arrays.asList("a", "b"));
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(activity, items) {
            @Override
            public int getItemLayoutId(int viewType) {
                return android.R.layout.simple_list_item_1;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, String item) {
                // The tag lets the click listener prove it received the bound row view itself.
                holder.itemView.setTag("row");
                holder.setText(android.R.id.text1, item);
            }
        };
        final List<Object> clicks = new ArrayList<>();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                clicks.add(itemView.getTag());
                clicks.add(pos);
            }
        });
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);
        activity.setContentView(recycler);
        adapter.addAll(Arrays.asList("c"));
        // Idling runs the pending layout pass, so rows 0 to 2 exist as children before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("a", "b", "c"), items);
        // Child 2 is the row that addAll appended, so this shows the inserted item was laid out
        // and bound.
        assertEquals("c", ((TextView) recycler.getChildAt(2).findViewById(android.R.id.text1)).getText().toString());
        recycler.getChildAt(1).performClick();
        // The listener receives the tapped row's view, tagged "row", and its position, which is 1
        // for the second row.
        assertEquals(Arrays.<Object>asList("row", 1), clicks);

        // Passing the adapter's own backing list to removeAll must still leave the adapter empty.
        adapter.removeAll(items);
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void listAdapterBindsTheCallersListForItsRows() {
        final List<String> items = new ArrayList<>();
        CommonAdapter<String> adapter = new CommonAdapter<String>(activity, android.R.layout.simple_list_item_1, items) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                viewHolder.setText(android.R.id.text1, position + ":" + item);
            }
        };
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.addAll(Arrays.asList("x", "y"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("x", "y"), items);
        View row = list.getChildAt(1);
        assertEquals("1:y", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        // Handing the row back as convertView must return that same view, so a row is reused
        // rather than inflated again.
        assertSame(row, adapter.getView(1, row, list));
        final int[] clicked = {-1};
        list.setOnItemClickListener((parent, view, position, id) -> clicked[0] = position);
        // The position given to performItemClick reaches the ListView's listener unchanged, and it
        // indexes back into the caller's list to give "y".
        list.performItemClick(row, 1, 1);
        assertEquals("y", items.get(clicked[0]));
    }
}
