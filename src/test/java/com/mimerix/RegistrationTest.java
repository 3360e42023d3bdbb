/*
 * Tests the member registration screen against a fresh local backend: the lists it loads on
 * opening, the check on each field, the submit round trip and the menu. Every test opens the
 * screen through open, which logs in first and records in sent how many requests the opening made.
 * That count lets tests tell DT2002's screen, which also asks for schemes, from RT1001's. Results
 * are read from the spinners' adapters, the app's local database tables, dialog messages and the
 * backend's members collection.
 */
package com.mimerix;

import static com.mimerix.TestSupport.idleUntil;
import static com.mimerix.TestSupport.latestMessage;
import static com.mimerix.TestSupport.progressShowing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.HelperLib.SessionManage;
import com.norvalia.model.SessionData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /**
     * Replaced for every test by setUp.
     */
    private Backend backend;
    /** Requests the screen sent while opening. */
    private int sent;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Logs in, then opens the screen and waits for its lists. */
    private Registration open(String userId, String password) throws Exception {
        TestSupport.logIn(userId, password);
        SessionManage session = new SessionManage(RuntimeEnvironment.getApplication());
        // Waits for token registration so that its request lands before before is read and is not
        // counted in sent.
        idleUntil(session::isTokenRegistered);
        int before = backend.requests.get();
        Registration a = Robolectric.buildActivity(Registration.class).setup().get();
        // The progress dialog stays up until the list replies are handled, so its closing marks
        // the end of opening.
        idleUntil(() -> !progressShowing());
        // For example, 3 for DT2002 against 2 for RT1001.
        sent = backend.requests.get() - before;
        return a;
    }

    private static String s(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String item(Registration a, int spinner, int position) {
        // valueOf works for any adapter item type and returns the item's toString.
        return String.valueOf(((Spinner) a.findViewById(spinner)).getAdapter().getItem(position));
    }

    private static void type(Registration a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void fill(Registration a, String mobile) {
        // ids and values are paired by index, so both arrays must keep the same length.
        int[] ids = {R.id.firm, R.id.fname, R.id.lname, R.id.mobile, R.id.pincode, R.id.email};
        String[] values = {"Asha Store", "Asha", "Verma", mobile, "560001", "asha@shop.example"};
        for (int i = 0; i < ids.length; i++) type(a, ids[i], values[i]);
    }

    private static Menu menu(Registration a) {
        // RoboMenu lets the test build the options menu without a real action bar.
        Menu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void openingFillsTheListsAndAsksForSchemesOneLevelBelow() throws Exception {
        Registration a = open("DT2002", "dist789");
        // One request more than RT1001's opening, matching the scheme list that only this user is
        // shown.
        assertEquals(3, sent);
        Spinner state = a.findViewById(R.id.sState);
        assertEquals(36, state.getAdapter().getCount());
        assertEquals("Andhra Pradesh", item(a, R.id.sState, 0));
        assertEquals("Premium Discount", item(a, R.id.sDiscount, 1));
        assertEquals("Retail South", item(a, R.id.sGroup, 1));
        // The group list is also stored in the local database's group table, two rows here.
        assertEquals(2, new DatabaseHelper(a).getAll(DatabaseHelper.groupTable).getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.txtScheme).getVisibility());
        assertEquals("Gold Membership", item(a, R.id.sScheme, 1));
        // This user's menu leaves out recharge status but keeps sign-out.
        assertNull(menu(a).findItem(R.id.action_recharge_status));
        assertTrue(menu(a).findItem(R.id.action_signout) != null);
    }

    @Test
    public void retailerIsNotAskedForSchemes() throws Exception {
        Registration a = open("RT1001", "pass123");
        assertEquals(2, sent);
        assertEquals(View.GONE, a.findViewById(R.id.sScheme).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.txtScheme).getVisibility());
        // Discount patterns still load for this user, two of them.
        assertEquals(2, ((Spinner) a.findViewById(R.id.sDiscount)).getAdapter().getCount());
    }

    @Test
    public void aReplyWithNoPatternsEmptiesTheKeptList() throws Exception {
        // The first open fills the local tables. An empty patterns array on the backend then makes
        // the second open empty both the spinner and the pattern table, while the group table
        // keeps its two rows.
        open("RT1001", "pass123");
        backend.state.put("patterns", new JSONArray());
        Registration a = Robolectric.buildActivity(Registration.class).setup().get();
        idleUntil(() -> !progressShowing());
        assertEquals(0, ((Spinner) a.findViewById(R.id.sDiscount)).getAdapter().getCount());
        assertEquals(0, new DatabaseHelper(a).getAll(DatabaseHelper.patternTable).getCount());
        assertEquals(2, new DatabaseHelper(a).getAll(DatabaseHelper.groupTable).getCount());
    }

    @Test
    public void noNetworkShowsCheckInternet() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, opening shows the no-internet message, makes no request and
        // leaves no progress dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(Registration.class).setup();
        assertEquals(s(R.string.checkinternet), latestMessage());
        assertEquals(0, backend.requests.get());
        assertFalse(progressShowing());
    }

    @Test
    public void eachInvalidEntryShowsItsMessageAndFocus() throws Exception {
        Registration a = open("RT1001", "pass123");
        // The email is made invalid up front so that the last step, after every other field has
        // been fixed, fails on the email format.
        type(a, R.id.email, "asha@");
        // Each row names the field to type into (0 means type nothing), its text, the expected
        // message and the field that must get focus. The order is: firm, first name, last name,
        // mobile, empty pincode, a 5-digit pincode, and then the 5-digit mobile "90000", which is
        // caught only once the pincode is valid. The last row fixes the mobile and fails on the
        // email.
        Object[][] steps = {
                {0, "", s(R.string.plsenterfirm), R.id.firm},
                {R.id.firm, "Asha Store", s(R.string.plsenterfname), R.id.fname},
                {R.id.fname, "Asha", s(R.string.plsenterlname), R.id.lname},
                {R.id.lname, "Verma", s(R.string.plsentermobileno), R.id.mobile},
                {R.id.mobile, "90000", "Please Enter Pincode", R.id.pincode},
                {R.id.pincode, "56001", "Please Enter 6 Digit Pincode", R.id.pincode},
                {R.id.pincode, "560001", s(R.string.mobilelength), R.id.pincode},
                {R.id.mobile, "9000000001", s(R.string.plsenteremailformat), R.id.email},
        };
        int before = backend.requests.get();
        View button = a.findViewById(R.id.btnRegister);
        for (Object[] step : steps) {
            // 0 is no view id here; it marks the first step, which clicks with every field empty.
            if ((int) step[0] != 0) type(a, (int) step[0], (String) step[1]);
            button.performClick();
            assertEquals(step[2], latestMessage());
            assertTrue(a.findViewById((int) step[3]).isFocused());
            // The button stays enabled after each refusal, so the form can be sent again.
            assertTrue(button.isEnabled());
        }
        // No step reached the backend.
        assertEquals(before, backend.requests.get());
    }

    @Test
    public void submitRegistersTheMemberAndOkClearsTheForm() throws Exception {
        Registration a = open("DT2002", "dist789");
        // Position 1 picks the second discount pattern and the second scheme; position 2 picks the
        // third state.
        fill(a, "9000000001");
        ((Spinner) a.findViewById(R.id.sDiscount)).setSelection(1);
        ((Spinner) a.findViewById(R.id.sScheme)).setSelection(1);
        ((Spinner) a.findViewById(R.id.sState)).setSelection(2);
        int before = backend.requests.get();
        a.findViewById(R.id.btnRegister).performClick();
        // A successful submit makes two requests, against the single request of the refused case
        // in mobileOfAMemberIsRefused, so the test waits for both as well as the alert.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && backend.requests.get() == before + 2);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        // The new user ID is "M" followed by the mobile number.
        assertEquals("Member Asha Verma registered with User ID M9000000001",
                ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        JSONObject m = backend.find("members", "mobile", "9000000001");
        // The record joins the parent user, pattern, group, scheme, state and pincode. The state
        // is stored as 3 for spinner position 2.
        assertEquals("DT2002 12 21 32 3 560001", m.getString("parent") + " " + m.getString("pattern") + " "
                + m.getString("group") + " " + m.getString("scheme") + " " + m.getString("state") + " " + m.getString("pincode"));
        assertEquals(before + 2, backend.requests.get());

        // OK clears the form: the firm field becomes empty and the state spinner goes back to
        // position 0.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((EditText) a.findViewById(R.id.firm)).getText().toString());
        assertEquals(0, ((Spinner) a.findViewById(R.id.sState)).getSelectedItemPosition());
    }

    @Test
    public void mobileOfAMemberIsRefused() throws Exception {
        Registration a = open("RT1001", "pass123");
        // 9988776655 already belongs to a backend member.
        fill(a, "9988776655");
        int members = backend.state.getJSONArray("members").length();
        int before = backend.requests.get();
        a.findViewById(R.id.btnRegister).performClick();
        idleUntil(() -> latestMessage().contains("already"));
        assertEquals("Mobile number 9988776655 is already a member", latestMessage());
        assertEquals(before + 1, backend.requests.get());
        // The member count is unchanged and the typed form is kept.
        assertEquals(members, backend.state.getJSONArray("members").length());
        assertEquals("Asha Store", ((EditText) a.findViewById(R.id.firm)).getText().toString());
    }

    @Test
    public void menuShowsRechargeStatusSignsOutAndBackOpensHome() throws Exception {
        Registration a = open("RT1001", "pass123");
        Menu menu = menu(a);
        // Recharge status shows the backend's pending recharge for this user.
        a.onOptionsItemSelected(menu.findItem(R.id.action_recharge_status));
        idleUntil(() -> latestMessage().startsWith("Recharge"));
        assertEquals("Recharge of Rs 49 to 9822233344 (Txn TX1002) is Pending", latestMessage());

        // Back opens HomePage with CLEAR_TOP.
        a.onBackPressed();
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(HomePage.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // Sign-out opens the login tabs and empties SessionData's mobile number.
        a.onOptionsItemSelected(menu.findItem(R.id.action_signout));
        assertEquals(LoginEnquiryTab.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SessionData.getMobileNo());
    }
}
