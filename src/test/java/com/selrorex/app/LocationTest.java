/*
 * Tests of the location dialog. They check which location is marked, stored and written to the
 * profile, and how many rows the list shows depending on rating, add-more clicks and a premium
 * user. They also check when the rate dialog appears in place of the full list.
 */
package com.selrorex.app;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.selrorex.app_base.model.Rate;
import com.selrorex.app_base.repository.ApplicationRepository;

import org.junit.Test;

import de.blinkt.openvpn.core.ProfileManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LocationTest extends AppTest {

    @Test
    public void chosenLocationIsMarkedStoredAndUsed() {
        launch();
        RecyclerView list = open();
        assertEquals("Germany", name(list, 0));
        // The first location is selected by default.
        assertTrue(((RadioButton) row(list, 0).findViewById(R.id.rb_state)).isChecked());

        // Picking a row updates the location button, the stored location and the temporary
        // profile's server host at once.
        click(row(list, 1));
        assertEquals("Netherlands", text(R.id.btn_location));
        assertEquals("Netherlands", new ApplicationRepository(host.app).location().name());
        assertEquals("nl.free.vpn.example", ProfileManager.getTemporaryProfile().mConnections[0].mServerName);
        // Reopening marks the chosen row, so the selection is read back from the stored state.
        list = open();
        assertTrue(((RadioButton) row(list, 1).findViewById(R.id.rb_state)).isChecked());
    }

    @Test
    public void listsFollowTheRateAndTheUserType() {
        launch();
        RecyclerView list = open();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, addMore().getVisibility());
        close();

        // After a YES rating, addMoreLocations shows all 4 locations and hides the add-more
        // button.
        host.component().getApplicationUseCase().rate(Rate.YES);
        host.component().getApplicationUseCase().addMoreLocations();
        list = open();
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(View.GONE, addMore().getVisibility());
        close();

        // A premium user gets the premium list, where add-more also stays hidden.
        host.component().getUserUseCase().premiumAccount("ivy", "secret");
        host.run();
        list = open();
        assertEquals("Premium United States", name(list, 1));
        assertEquals(View.GONE, addMore().getVisibility());
    }

    @Test
    public void addMoreShowsTheFullListAtOnceOnlyAfterRating() {
        launch();
        RecyclerView list = open();
        // Without a rating each add-more click opens the rate dialog; after the third cancelled
        // prompt the list shows all 4.
        for (int click = 0; click < 3; click++) {
            assertEquals(2, list.getAdapter().getItemCount());
            click(addMore());
            Dialog rate = rateDialog();
            assertNotNull(rate);
            rate.cancel();
            host.run();
        }
        assertEquals(4, list.getAdapter().getItemCount());
        close();

        host.component().getApplicationUseCase().rate(Rate.YES);
        list = open();
        // Reopening shows 2 rows again, so an earlier expansion does not carry over to a new
        // dialog.
        assertEquals(2, list.getAdapter().getItemCount());
        // With YES stored, the first click shows all 4 rows and no rate dialog.
        click(addMore());
        assertEquals(4, list.getAdapter().getItemCount());
        assertNull(rateDialog());
    }

    private RecyclerView open() {
        click(R.id.btn_location);
        RecyclerView list = locationDialog().findViewById(R.id.rv_location_list);
        // A RecyclerView creates row views only during layout, so the list is measured and laid
        // out at a fixed 480-pixel width before rows are looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list;
    }

    private void close() {
        locationDialog().dismiss();
        host.run();
    }

    private View addMore() {
        return locationDialog().findViewById(R.id.btn_add_more_locations);
    }

    private Dialog locationDialog() {
        return dialog("dialog-location");
    }

    private Dialog rateDialog() {
        return dialog("dialog-rate");
    }

    private static View row(RecyclerView list, int position) {
        // Works only for positions laid out by open(), since findViewHolderForAdapterPosition
        // returns null for rows without a view.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(RecyclerView list, int position) {
        return text(row(list, position).findViewById(R.id.tv_name));
    }
}
