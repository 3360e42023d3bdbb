/*
 * Tests the UPI payment details screen. Each test opens it with an intent carrying a UPI id,
 * location extras and a verified flag, after setUp has logged in as RT1001 against a fresh
 * backend. open waits until the charge line fills or a message appears. customer types the amount
 * and mobile and waits for the OTP toast. click resets the recorded dialogs, clicks and waits for
 * a message. The pay test walks through the validation messages, OTP entry, confirmation, the
 * transfer and the return to the scanner, checking balances both in the backend and in
 * SessionData.
 */
package com.mimerix;

import static com.mimerix.TestSupport.idleUntil;
import static com.mimerix.TestSupport.latestMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvalia.model.SessionData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class UpidetailsTest {

    /**
     * Customer mobile under which the backend records the OTP it sends, in backend.otps.
     */
    private static final String CM = "9000000001";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // Every test needs a session, so the login runs before each one.
        TestSupport.logIn("RT1001", "pass123");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Upidetails open(String upi, boolean verified) throws Exception {
        // With vrify true the screen opens with the verified mark shown and the verify button
        // hidden; with false, the reverse.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Upidetails.class).putExtra("upidata", upi)
                .putExtra("latitude", "19.07").putExtra("logitude", "72.87").putExtra("accuracy", "12").putExtra("vrify", verified);
        Upidetails a = Robolectric.buildActivity(Upidetails.class, intent).setup().get();
        // Either a filled charge line or a message shows that the first reply was handled. The
        // message case covers a failed request, as in failedRequestShowsErrorOccured.
        idleUntil(() -> text(a, R.id.txt_charge).length() > 0 || !latestMessage().isEmpty());
        return a;
    }

    private static String text(Upidetails a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Upidetails a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(Upidetails a, int id) throws Exception {
        // Resetting first makes the wait end on a dialog shown by this click and not on an earlier
        // one.
        ShadowDialog.reset();
        a.findViewById(id).performClick();
        idleUntil(() -> !latestMessage().isEmpty());
    }

    /** Types amount and customer mobile and waits for the charge reply. */
    private void customer(Upidetails a, String amount, String mobile) throws Exception {
        type(a, R.id.amount_edt, amount);
        type(a, R.id.mobno_edt, mobile);
        // Typing the mobile triggers the charge request, and the OTP toast marks its reply.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    private static void assertScannerOpened(Upidetails a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ScanQRBarcodeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void opensWithUpiIdBalanceChargeAndMaskedTpin() throws Exception {
        Upidetails a = open("sunita@okbank", true);
        assertEquals("sunita@okbank", text(a, R.id.txt_upiid));
        assertEquals("5000.00", text(a, R.id.txt_currentbal));
        // The charge line is the resource text followed by 3.00 from the opening reply.
        assertEquals(string(R.string.a_c_verify_charge) + "3.00", text(a, R.id.txt_charge));
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_verify).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_verify).getVisibility());
        EditText tpin = a.findViewById(R.id.tpin_edt);
        tpin.setText("1234");
        // Applying the field's transformation to "1234" gives four stars.
        assertEquals("****", new StringBuilder(tpin.getTransformationMethod().getTransformation(tpin.getText(), tpin)).toString());
    }

    @Test
    public void verifyingAKnownUpiIdLocksItsName() throws Exception {
        Upidetails a = open("sunita@okbank", false);
        assertEquals(View.GONE, a.findViewById(R.id.img_verify).getVisibility());
        a.findViewById(R.id.btn_verify).performClick();
        // A successful verify shows the mark, fills the name from the reply and disables that
        // field, and hides the button.
        idleUntil(() -> a.findViewById(R.id.img_verify).getVisibility() == View.VISIBLE);
        assertEquals("Sunita Verma", text(a, R.id.txt_upiname));
        assertFalse(a.findViewById(R.id.txt_upiname).isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.btn_verify).getVisibility());
    }

    @Test
    public void unknownUpiIdShowsTheServersMessage() throws Exception {
        Upidetails a = open("nobody@upi", false);
        click(a, R.id.btn_verify);
        assertEquals("Invalid UPI ID", latestMessage());
        // After a failure the verify button stays, so the user can try again.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_verify).getVisibility());
    }

    @Test
    public void customerMobileGetsTheChargeAndAnOtp() throws Exception {
        Upidetails a = open("sunita@okbank", true);
        // A mobile typed before any amount brings the enter-amount message.
        type(a, R.id.mobno_edt, "0");
        assertEquals(string(R.string.plsenteramnt), latestMessage());
        customer(a, "1000", CM);
        assertEquals("Otp send successfully to register mobile number", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.otps.containsKey(CM));
        // For an amount of 1000 the charge becomes 10.00, held in chargeMessage.
        assertEquals("10.00", a.chargeMessage);
    }

    @Test
    public void resendOtpShowsTheMessageWithItsIcon() throws Exception {
        Upidetails a = open("sunita@okbank", true);
        // Before any customer mobile, resending shows a dialog with the error icon. Afterwards the
        // message names the mobile and uses the success icon.
        click(a, R.id.resendDBOTPTxt);
        assertEquals(R.drawable.error, shadowOf(dialog()).getIconId());
        customer(a, "1000", CM);
        click(a, R.id.resendDBOTPTxt);
        assertEquals("OTP sent again to " + CM, latestMessage());
        assertEquals(R.drawable.success, shadowOf(dialog()).getIconId());
    }

    @Test
    public void payConfirmsTransfersAndReturnsToTheScanner() throws Exception {
        Upidetails a = open("sunita@okbank", true);
        // Pay refuses first without a customer mobile, then without an OTP, and only then shows
        // the confirmation.
        click(a, R.id.btn_pay);
        assertEquals(string(R.string.plsentermobileno), latestMessage());
        type(a, R.id.txt_upiname, "Sunita Verma");
        customer(a, "1000", CM);
        click(a, R.id.btn_pay);
        assertEquals("Kindly Enter OTP", latestMessage());
        type(a, R.id.benOTP, backend.otps.get(CM));
        click(a, R.id.btn_pay);
        // The positive button of this confirmation sends the transfer.
        assertEquals("UPi ID : sunita@okbank\nName : Sunita Verma\nAmount :1000\nCharge :10.00", latestMessage());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> latestMessage().startsWith("Paid"));
        assertEquals("Paid 1000 to sunita@okbank, charge 10.00", latestMessage());
        // 5000.00 minus the 1000 amount and the 10.00 charge leaves 3990.00.
        assertEquals("3990.00", backend.find("members", "userId", "RT1001").getString("balance"));

        int sent = backend.requests.get();
        // Confirming the success dialog makes exactly one more request, after which SessionData
        // holds the new balance, the fields are empty and the scanner opens.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> backend.requests.get() > sent);
        assertEquals(sent + 1, backend.requests.get());
        assertEquals("3990.00", SessionData.getBalance());
        assertEquals("", text(a, R.id.amount_edt) + text(a, R.id.txt_upiid) + text(a, R.id.txt_upiname));
        assertScannerOpened(a);
    }

    @Test
    public void wrongOtpShowsTheServersMessage() throws Exception {
        Upidetails a = open("sunita@okbank", true);
        customer(a, "100", CM);
        // The leading "1" makes the OTP wrong, so the balance stays at 5000.00.
        type(a, R.id.benOTP, "1" + backend.otps.get(CM));
        click(a, R.id.btn_pay);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> latestMessage().equals("Invalid OTP"));
        assertEquals("Invalid OTP", latestMessage());
        assertEquals("5000.00", backend.find("members", "userId", "RT1001").getString("balance"));
    }

    @Test
    public void backOpensTheScanner() throws Exception {
        Upidetails a = open("sunita@okbank", true);
        a.onBackPressed();
        assertScannerOpened(a);
    }

    @Test
    public void failedRequestShowsErrorOccured() throws Exception {
        // Port 1 on loopback normally has nothing listening, so the screen's opening request
        // fails.
        System.setProperty("backend.url", "http://127.0.0.1:1");
        open("sunita@okbank", true);
        assertEquals(string(R.string.error_occured), latestMessage());
    }
}
