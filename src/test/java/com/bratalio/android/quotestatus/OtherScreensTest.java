/*
 * Robolectric tests of two secondary screens: the FAQ list's expand-one-at-a-time behaviour and
 * back arrow, and the maintenance screen's text. Neither test seeds data; the five FAQ entries
 * come from the activity itself.
 */
package com.bratalio.android.quotestatus;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.list.FaqAdapter;

import com.bratalio.android.quotestatus.activity.FAQActivity;
import com.bratalio.android.quotestatus.activity.MaintenanceModeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.bratalio.android.quotestatus.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test
    @Config(qualifiers = "h2000dp")
    public void faqOpensOneAnswerAtATime() {
        FAQActivity activity = Robolectric.buildActivity(FAQActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcvFaqContainer);
        assertEquals("FAQ's", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(5, list.getAdapter().getItemCount());
        // Each pair is {tapped row, row expected open}, and -1 matches no row. Tapping 0 opens it,
        // tapping 0 again closes it, tapping 1 opens 1, and tapping 2 opens 2 and closes 1.
        int[][] taps = {{0, 0}, {0, -1}, {1, 1}, {2, 2}};
        for (int[] tap : taps) {
            ((FaqAdapter.FaqViewHolder) list.findViewHolderForAdapterPosition(tap[0])).questionLayout.performClick();
            // Lets the rows rebind after the click before they are inspected.
            idleFor(100);
            for (int i = 0; i < 3; i++) {
                FaqAdapter.FaqViewHolder row = (FaqAdapter.FaqViewHolder) list.findViewHolderForAdapterPosition(i);
                assertEquals(i == tap[1] ? View.VISIBLE : View.GONE, row.answer.getVisibility());
                // Open rows show ic_down and closed rows ic_right_arrow, compared by the resource
                // id each drawable was created from.
                assertEquals(i == tap[1] ? R.drawable.ic_down : R.drawable.ic_right_arrow, shadowOf(row.arrow.getDrawable()).getCreatedFromResId());
            }
        }
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void maintenanceShowsItsMessage() {
        MaintenanceModeActivity activity = Robolectric.buildActivity(MaintenanceModeActivity.class).setup().get();
        // Compared against the string resource so a wording change doesn't break the test.
        assertEquals(activity.getString(R.string.maintenance_message), ((TextView) activity.findViewById(R.id.tvMaintenanceMessage)).getText().toString());
    }
}
