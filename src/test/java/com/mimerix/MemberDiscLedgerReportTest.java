/*
 * Checks the member discount ledger report screen. It lists entries from the static
 * ReportData.discLedgerList, builds its options menu from the static GlobalData.memberLevel and
 * retailerLevel, and moves to other screens on back and sign-out. Because the list is static,
 * start refills it before each activity is built. The menu test starts its own backend, and logs
 * in, only for the recharge-status item.
 */
package com.mimerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvalia.GlobalData;
import com.norvalia.beans.ReportData;
import com.norvalia.model.SessionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MemberDiscLedgerReportTest {

    private MemberDiscLedgerReport start() {
        // Cleared first because the static list keeps entries from earlier tests; without this the
        // expected count of 2 could fail.
        ReportData.discLedgerList.clear();
        ReportData.discLedgerList.add(new ReportData.DiscLedgerEntry("01/12/2026", "Discount on recharge", "12.50", "0.00", "512.50"));
        ReportData.discLedgerList.add(new ReportData.DiscLedgerEntry("02/12/2026", "Reversal", "0.00", "2.00", "510.50"));
        return Robolectric.buildActivity(MemberDiscLedgerReport.class).setup().get();
    }

    @Test
    public void showsEveryLedgerEntryUnderTheTitle() {
        MemberDiscLedgerReport report = start();
        assertEquals("Member Discount Ledger", report.getSupportActionBar().getTitle().toString());
        ListView list = report.findViewById(R.id.listmLedger);
        // The adapter holds both entries; position 1 is the second, the reversal row.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Reversal", ((TextView) row.findViewById(R.id.ledger_particulars)).getText().toString());
        assertEquals("510.50", ((TextView) row.findViewById(R.id.ledger_balance)).getText().toString());
    }

    @Test
    public void menuFollowsTheMemberLevelAndRunsItsItems() throws Exception {
        // With member level 3 and retailer level 4, the recharge-status item is left out. Raising
        // the member level to 4, equal to the retailer level, brings it in. Sign-out is present
        // both times.
        GlobalData.memberLevel = 3;
        GlobalData.retailerLevel = 4;
        MemberDiscLedgerReport report = start();
        Menu menu = new RoboMenu(report);
        report.onCreateOptionsMenu(menu);
        assertNull(menu.findItem(R.id.action_recharge_status));
        assertNotNull(menu.findItem(R.id.action_signout));
        GlobalData.memberLevel = 4;
        menu = new RoboMenu(report);
        report.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.action_recharge_status));

        // Only the recharge-status item needs the backend, so it is started here and followed by a
        // login that sets up the session.
        Backend backend = TestSupport.startBackend();
        TestSupport.logIn("RT1001", "pass123");
        report.onOptionsItemSelected(new RoboMenuItem(R.id.action_recharge_status));
        TestSupport.idleUntil(() -> !TestSupport.latestMessage().isEmpty());
        backend.stop();
        // The message names the transaction the backend holds for this user.
        assertTrue(TestSupport.latestMessage().contains("TX1002"));

        report.onOptionsItemSelected(new RoboMenuItem(R.id.action_signout));
        Intent next = shadowOf(report).getNextStartedActivity();
        assertEquals(LoginEnquiryTab.class.getName(), next.getComponent().getClassName());
        // Sign-out restarts at the login tabs with a cleared task and empties the mobile number in
        // SessionData.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", SessionData.getMobileNo());
    }

    @Test
    public void backOpensTheReportInput() {
        MemberDiscLedgerReport report = start();
        // Back reopens the report input with CLEAR_TOP and finishes this report.
        report.onBackPressed();
        Intent next = shadowOf(report).getNextStartedActivity();
        assertEquals(MemberDiscLedgerReportInput.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(report.isFinishing());
    }
}
