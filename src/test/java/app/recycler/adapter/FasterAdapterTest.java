/*
 * Robolectric tests for FasterAdapter inside a real RecyclerView. Each test builds an adapter with
 * the Builder, attaches it to an activity's list through show, and lays the list out at a fixed
 * 480×800 so rows get bound without a window pass. They check what getItemCount counts when there
 * is no data or a failure, that click positions skip header rows, and when the load row asks the
 * listener for another page.
 */
package app.recycler.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FasterAdapterTest {

    /**
     * Binds each String into the platform's one-line list item, so a row's root view is the
     * TextView itself; the click test relies on this when it casts child 2.
     */
    private final ItemBinder<String> binder = new ItemBinder<String>() {
        @Override
        public int layoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, String data) {
            holder.setText(android.R.id.text1, data);
        }
    };

    /**
     * The activity goes through setup, so it is resumed before the list is attached; the list is
     * laid out before returning so its children exist when the caller reads them.
     */
    private RecyclerView show(FasterAdapter<String> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        layout(list);
        return list;
    }

    /**
     * Nothing else lays the list out in these tests, so this runs again after each data change;
     * that is what binds the new rows, including the load row that calls the listener.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void emptyListShowsEmptyViewThenErrorViewOnFailure() {
        View error = new View(org.robolectric.RuntimeEnvironment.getApplication());
        FasterAdapter<String> adapter = new FasterAdapter.Builder<String>().errorView(error).build();
        show(adapter);
        assertEquals(1, adapter.getItemCount());   // the empty view

        adapter.setErrorEnabled(true);
        assertEquals(1, adapter.getItemCount());   // now the error view
        adapter.setItems(Arrays.asList("a", "b"), binder);
        assertEquals(2, adapter.getItemCount());   // data clears the failure
    }

    @Test
    public void clickReportsPositionInTheDataBelowHeaders() {
        List<Integer> clicked = new ArrayList<>();
        FasterAdapter<String> adapter = new FasterAdapter.Builder<String>()
                .setOnItemClickListener((a, view, position) -> clicked.add(position))
                .fillData(Arrays.asList("first", "second"), binder)
                .build();
        adapter.addHeaderView(new View(org.robolectric.RuntimeEnvironment.getApplication()));
        RecyclerView list = show(adapter);

        // Child 0 is the header, child 1 is "first" and child 2 is "second". The listener gets 1,
        // the row's index in the data, not its adapter position 2, and getItem maps that index
        // back to "second".
        View secondRow = list.getChildAt(2);
        assertEquals("second", ((TextView) secondRow).getText().toString());
        secondRow.performClick();
        assertEquals(Arrays.asList(1), clicked);
        assertEquals("second", adapter.getItem(clicked.get(0)));
    }

    @Test
    public void loadRowAsksForNextPagesUntilOneAddsNoRowsAndAgainAfterARefresh() {
        // A one-element array so the lambda can increment the count.
        int[] asked = {0};
        FasterAdapter<String> adapter = new FasterAdapter.Builder<String>()
                .setListener(() -> asked[0]++)
                .fillData(Arrays.asList("a", "b"), binder)
                .build();
        RecyclerView list = show(adapter);
        assertEquals(1, asked[0]);                 // the load row shows under page 1: page 2 asked

        adapter.addItems(Arrays.asList("c", "d"), binder);
        layout(list);
        assertEquals(2, asked[0]);                 // page 2 came: page 3 asked
        adapter.addItems(new ArrayList<>(), binder);
        layout(list);
        assertEquals(2, asked[0]);                 // page 3 was empty: the last one, no more asked

        adapter.setItems(Arrays.asList("a"), binder);
        layout(list);
        assertEquals(3, asked[0]);                 // a refresh replaced the rows: paging starts over
    }
}
