/*
 * Drives the EBDMTSend money-transfer screen under Robolectric against the Backend that
 * TestSupport starts, logged in as RT1001 before every test. Helpers set a field, click a button,
 * run the main looper and wait until the progress dialog closes, then read the message shown, so
 * each assertion sees the screen after its reply. The tests cover the bank table download and
 * refresh, the bank and beneficiary pickers, the order of the verify and submit checks, and the
 * balances and transfers the backend records.
 */
package com.mimerix;

import static com.mimerix.TestSupport.idleUntil;
import static com.mimerix.TestSupport.latestMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.HelperLib.DatabaseHelper;
import com.solritra.easebuzzdmr.EBDMTSend;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class EBDMTSendTest {

    private Backend backend;
    private EBDMTSend screen;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // Logs in against the freshly started backend before any screen opens.
        TestSupport.logIn("RT1001", "pass123");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void open() throws Exception {
        // Each call builds a new activity; the waitReply that follows covers any request the
        // screen sends while opening.
        screen = Robolectric.buildActivity(EBDMTSend.class).setup().get();
        waitReply();
    }

    /** Runs pending clicks, then waits until the progress dialog is gone. */
    private static void waitReply() throws Exception {
        // Idling first runs the posted click handlers, which may show the progress dialog that
        // idleUntil then waits out.
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil(() -> !TestSupport.progressShowing());
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private TextView view(int id) {
        return screen.findViewById(id);
    }

    private String text(int id) {
        return view(id).getText().toString();
    }

    /**
     * Counts the bank table's rows through a new helper; try-with-resources closes both the cursor
     * and the helper.
     */
    private int tableRows() {
        try (DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
             Cursor rows = db.getAll(DatabaseHelper.BANK_TABLE)) {
            return rows.getCount();
        }
    }

    /** The latest dialog's list, laid out so that its rows exist. */
    private static RecyclerView list(int id) {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(id);
        // A RecyclerView creates no view holders until it is measured and laid out; 3000 pixels of
        // height leaves room for every row these tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Valid only after list has laid the rows out; a position with no holder throws here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Sets the field (none when 0), presses the button and returns the message then showing. */
    private String press(int button, int field, String value) throws Exception {
        // Passing 0 for field presses the button against the form as it stands, as the first check
        // of several tests does.
        if (field != 0) {
            view(field).setText(value);
        }
        view(button).performClick();
        waitReply();
        return latestMessage();
    }

    private void answer(int button) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        waitReply();
    }

    private void pickBank(String search, int position) {
        view(R.id.selectbank).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_et_operator)).setText(search);
        row(list(R.id.dialog_banklist), position).performClick();
    }

    private void pickBeneficiary(int position) throws Exception {
        // Getting details for this sender number opens the beneficiary dialog the row is picked
        // from.
        press(R.id.getdetails, R.id.rec_mobno, "9012345678");
        row(list(R.id.rv_beneficiary), position).performClick();
    }

    @Test
    public void openingDownloadsBanksOnceThenReadsTheTableAndUpdateReplacesIt() throws Exception {
        // Counted before opening so the test can show that only the first opening downloads the
        // banks.
        int before = backend.requests.get();
        open();
        assertEquals(before + 1, backend.requests.get());
        // The four downloaded banks are stored in the local bank table.
        assertEquals(4, tableRows());
        Spinner modes = screen.findViewById(R.id.paymentOption);
        // Three payment modes, with the placeholder "Select" first and NEFT at position 2.
        assertEquals(3, modes.getCount());
        assertEquals("Select", modes.getSelectedItem());
        assertEquals("NEFT", modes.getItemAtPosition(2));
        assertEquals("Bank Account", ((Spinner) screen.findViewById(R.id.beneficiaryOption)).getSelectedItem());

        open();
        // Reopening sends no request, so the picker's four banks come from the table.
        assertEquals(before + 1, backend.requests.get());
        view(R.id.selectbank).performClick();
        assertEquals(4, list(R.id.dialog_banklist).getAdapter().getItemCount());

        // Removing a bank on the backend and tapping update downloads again and replaces the
        // table's rows: 4 less 1 leaves 3.
        backend.state.getJSONArray("banks").remove(0);
        view(R.id.tv_updatebank).performClick();
        waitReply();
        assertEquals(3, tableRows());
        view(R.id.selectbank).performClick();
        assertEquals(3, list(R.id.dialog_banklist).getAdapter().getItemCount());
    }

    @Test
    public void bankPickerNarrowsRestoresAndPicks() throws Exception {
        JSONArray banks = backend.state.getJSONArray("banks");
        // The original banks are kept in banks; with an empty list the picker shows its no-bank
        // text and hides both the list and the search box.
        backend.state.put("banks", new JSONArray());
        open();
        view(R.id.selectbank).performClick();
        Dialog empty = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.dialog_et_nooperator).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.dialog_banklist).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.dialog_et_operator).getVisibility());

        // Restoring the saved banks and updating fills the picker again.
        backend.state.put("banks", banks);
        view(R.id.tv_updatebank).performClick();
        waitReply();
        view(R.id.selectbank).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        TextView search = picker.findViewById(R.id.dialog_et_operator);
        assertEquals(View.GONE, picker.findViewById(R.id.dialog_et_nooperator).getVisibility());
        assertEquals(4, list(R.id.dialog_banklist).getAdapter().getItemCount());
        // Two typed characters still list all four banks, while "Punjab" leaves the two Punjab
        // banks.
        search.setText("Pu");
        assertEquals(4, list(R.id.dialog_banklist).getAdapter().getItemCount());
        search.setText("Punjab");
        RecyclerView found = list(R.id.dialog_banklist);
        assertEquals(2, found.getAdapter().getItemCount());
        assertEquals("Punjab and Sind Bank", ((TextView) row(found, 1).findViewById(R.id.desc)).getText().toString());
        search.setText("");
        assertEquals(4, list(R.id.dialog_banklist).getAdapter().getItemCount());
        search.setText("Punjab N");
        // Picking the first "Punjab N" match fills the bank name and its master IFSC and closes
        // the picker.
        row(list(R.id.dialog_banklist), 0).performClick();
        assertEquals("Punjab National Bank", text(R.id.selectbank));
        assertEquals("PUNB0244200", text(R.id.ifsc));
        assertFalse(picker.isShowing());
    }

    @Test
    public void beneficiaryPickerFillsTheForm() throws Exception {
        open();
        assertEquals(string(R.string.plsenter_sender_mobno), press(R.id.getdetails, 0, null));
        // Row 1 is the second saved beneficiary; its bank name is found in the bank list by its
        // bank ID.
        pickBeneficiary(1);
        assertEquals("5010099887766", text(R.id.acno));
        assertEquals("HDFC0001122", text(R.id.ifsc));
        assertEquals("HDFC Bank", text(R.id.selectbank));
        assertEquals("Priya Nair", text(R.id.rec_name));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With the backend stopped the lookup fails and the screen shows its common error text.
        backend.stop();
        assertEquals(string(R.string.common_error), press(R.id.getdetails, 0, null));
    }

    @Test
    public void verifyChecksInOrderThenFillsNameAndIfsc() throws Exception {
        open();
        int verify = R.id.btnVerify;
        // Verify checks bank, account number, sender mobile and IFSC in that order, and each press
        // fills the field the previous message asked for.
        assertEquals(string(R.string.plsselectbank), press(verify, 0, null));
        pickBank("State", 0);
        assertEquals("SBIN0000001", text(R.id.ifsc));
        assertEquals("Please Enter Account No", press(verify, 0, null));
        assertEquals(string(R.string.plsenter_sender_mobno), press(verify, R.id.acno, "30011223344"));
        // The IFSC filled in by the bank pick is cleared so the IFSC check can be reached.
        view(R.id.ifsc).setText("");
        assertEquals("Please Enter IFSC Code", press(verify, R.id.rec_mobno, "9012345678"));
        // A verified account replaces the entered IFSC SBIN0000001 with the returned SBIN0004321
        // and fills in the name.
        assertEquals("Account Verification Done Successfully \n Acc No: Sunil Verma\n IFSC: SBIN0004321",
                press(verify, R.id.ifsc, "SBIN0000001"));
        assertEquals("Sunil Verma", text(R.id.rec_name));
        assertEquals("SBIN0004321", text(R.id.ifsc));
    }

    @Test
    public void unknownAccountShowsTheServersMessage() throws Exception {
        open();
        pickBank("HDFC", 0);
        view(R.id.rec_mobno).setText("9012345678");
        // The server's refusal text is shown as it is, and the beneficiary name stays empty.
        assertEquals("Account 30011223344 not found at this bank", press(R.id.btnVerify, R.id.acno, "30011223344"));
        assertEquals("", text(R.id.rec_name));
    }

    @Test
    public void submitChecksInOrderConfirmsAndSends() throws Exception {
        open();
        int submit = R.id.btnSubmit;
        // Submit checks in a different order from verify: sender mobile, bank, account, IFSC,
        // beneficiary name, amount, then payment mode.
        assertEquals(string(R.string.plsenter_sender_mobno), press(submit, 0, null));
        assertEquals(string(R.string.plsselectbank), press(submit, R.id.rec_mobno, "9012345678"));
        pickBank("State", 0);
        assertEquals("Please Enter Account No", press(submit, 0, null));
        view(R.id.ifsc).setText("");
        assertEquals("Please Enter IFSC Code", press(submit, R.id.acno, "30011223344"));
        assertEquals("Please Enter" + string(R.string.lbl_beneficiaryname), press(submit, R.id.ifsc, "SBIN0004321"));
        assertEquals("Please Enter Amount", press(submit, R.id.rec_name, "Sunil Verma"));
        assertEquals(string(R.string.plsslctpaymentmode), press(submit, R.id.send_amount, "1500"));
        ((Spinner) screen.findViewById(R.id.paymentOption)).setSelection(2);
        // Position 2 selects NEFT; the confirmation lists the values, and no transfer is recorded
        // until it is accepted.
        assertEquals("Accno: 30011223344\nIFSC: SBIN0004321\nAmount: 1500\nMode: NEFT", press(submit, 0, null));
        assertEquals(0, backend.state.getJSONArray("transfers").length());

        // Accepting sends the transfer: 5000.00 less 1500 leaves 3500.00, and NEFT is recorded as
        // channel "2".
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Rs 1500 sent to Sunil Verma, balance 3500.00", latestMessage());
        assertEquals("3500.00", backend.find("members", "userId", "RT1001").getString("balance"));
        assertEquals("2", backend.state.getJSONArray("transfers").getJSONObject(0).getString("channel"));
        assertFalse(screen.isFinishing());
        // The screen finishes only when the success message is dismissed.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusedTransferKeepsTheForm() throws Exception {
        open();
        pickBeneficiary(0);
        // 9000 exceeds the 5000.00 balance; position 1 is the mode just before NEFT.
        view(R.id.send_amount).setText("9000");
        ((Spinner) screen.findViewById(R.id.paymentOption)).setSelection(1);
        press(R.id.btnSubmit, 0, null);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Insufficient balance", latestMessage());
        assertFalse(screen.isFinishing());
        // A refused transfer leaves the form filled, the screen open and the balance unchanged.
        assertEquals("30011223344", text(R.id.acno));
        assertEquals("5000.00", backend.find("members", "userId", "RT1001").getString("balance"));
    }
}
