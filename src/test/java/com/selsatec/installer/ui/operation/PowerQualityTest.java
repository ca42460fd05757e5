/*
 * Checks the power quality screen: one indicator tab per transformer of the chosen station, each
 * page showing the warning line built from that transformer's readings. Each test opens its own
 * OperationSession because the two tests pick different stations: P010101 has two transformers and
 * P010102 has none. shownWarning finds the fragment for the pager's current page and returns null
 * until that page's header is showing. warning builds the expected line in the same order, so the
 * two compare with plain equals.
 */
package com.selsatec.installer.ui.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.selsatec.installer.AppDriver;
import com.selsatec.installer.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Power quality opened straight after login has a tab per transformer of the station (1048), each with its own figures (1041). */
@RunWith(RobolectricTestRunner.class)
public class PowerQualityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppDriver app = new AppDriver();
    private OperationSession session;

    @After
    public void down() {
        session.close();
    }

    /** The warning line of the page shown now, once its figures have come. */
    private String shownWarning(Activity a) {
        int page = ((ViewPager) a.findViewById(R.id.type_fixed_num_viewpager)).getCurrentItem();
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            PowerQualityFragment p = (PowerQualityFragment) f;
            // The fragment is matched by its "position" argument, and its header counts only once
            // shown. Before the figures arrive the method returns null, which keeps waitFor
            // polling.
            if (p.getArguments().getInt("position") == page && p.headerTitle != null && p.headerTitle.isShown()) {
                return p.headerTitle.getText().toString();
            }
        }
        return null;
    }

    private String warning(int... names) {
        // The expected text is string_warning followed by each name in the order given. For
        // example, warning(R.string.power_quality_current_distortion) gives the warning text
        // immediately followed by the current distortion text.
        StringBuilder sb = new StringBuilder(context.getString(R.string.string_warning));
        for (int n : names) {
            sb.append(context.getString(n));
        }
        return sb.toString();
    }

    @Test
    public void eachTransformerHasItsTabWithItsOwnFigures() {
        session = OperationSession.standard();
        Activity a = app.start(PowerQualityActivity.class, new Intent(context, PowerQualityActivity.class));
        ScrollIndicatorView tabs = a.findViewById(R.id.type_fixed_num_indicator_view);
        assertTrue(app.screen(), app.waitFor(() -> tabs.getItemView(1) != null, Duration.ofSeconds(5)));
        // No item view at index 2 means there are exactly two tabs.
        assertNull(tabs.getItemView(2));
        assertTrue(app.screen(), app.screen().contains("Transformer T1") && app.screen().contains("Transformer T2"));
        // T1's readings are low on four counts, T2's only on current distortion.
        String t1 = warning(R.string.power_quality_voltage_distortion, R.string.power_quality_power_factor,
                R.string.power_quality_current_distortion, R.string.string_current);
        assertTrue(app.screen(), app.waitFor(() -> t1.equals(shownWarning(a)), Duration.ofSeconds(5)));
        AppDriver.tap(tabs.getItemView(1));
        // Running frames after the tap lets the pager move to page 1 before its header is read.
        app.frames(a.getWindow().getDecorView());
        String t2 = warning(R.string.power_quality_current_distortion);
        assertTrue(app.screen(), app.waitFor(() -> t2.equals(shownWarning(a)), Duration.ofSeconds(5)));
    }

    @Test
    public void aStationWithoutTransformerShowsNoTab() {
        session = new OperationSession().logIn("installer", "123456").station("P010102", "Substation B", "P0101");
        Activity a = app.start(PowerQualityActivity.class, new Intent(context, PowerQualityActivity.class));
        // The closed progress dialog shows that the transformer reply has been handled, so the
        // absence of tabs checked next is final.
        assertTrue(app.waitFor(() -> AppDriver.showingDialog() == null, Duration.ofSeconds(5)));
        assertNull(((ScrollIndicatorView) a.findViewById(R.id.type_fixed_num_indicator_view)).getItemView(0));
        assertFalse(app.screen(), app.screen().contains("Transformer"));
        // A null last toast means this case shows no message at all.
        assertEquals(null, AppDriver.lastToast());
    }
}
