/*
 * Exercises the login screen and its tab host under Robolectric, against a local backend that is
 * started fresh before each test and stopped after it. Most tests drive the form through start and
 * type, click the login button, and then read the latest dialog message or the next started
 * activity. Requests that reach the backend are counted in backend.requests, so the refusal tests
 * can check that the count stays zero. Backend member records are read back through member and
 * memberToken to check the device token the app stored. Tests that only need a logged-in session
 * go through TestSupport.logIn, which drives this same screen.
 */
package com.mimerix;

import static com.mimerix.TestSupport.idleUntil;
import static com.mimerix.TestSupport.latestMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.iid.FirebaseInstanceId;
import com.mimerix.crash.CrashHandler;
import com.norvalia.HelperLib.SessionManage;
import com.norvalia.model.SessionData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * A new instance is created for every test, and setUp also points the app at it through the
     * backend.url system property.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so each test starts with its own backend
        // and a zero request count.
        backend.stop();
    }

    private LoginActivity start() {
        // setup() takes the activity through creation and resume, so its views and listeners exist
        // before a test touches them.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Sets the text directly, but the fields' text watchers still fire, so checks made while
     * typing happen here too.
     */
    private void type(LoginActivity activity, String userId, String password) {
        ((EditText) activity.findViewById(R.id.username)).setText(userId);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
    }

    /**
     * Expected texts come from the app's resources, so the assertions follow whatever the string
     * values are.
     */
    private String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void launcherShowsLoginAndEnquiryTabs() {
        // Building the tab activity installs the app's CrashHandler as the default
        // uncaught-exception handler. A no-op handler is set first, and the previous handler is
        // restored in finally, so the app's handler does not stay installed for later tests in the
        // same JVM.
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> { });
        LoginEnquiryTab tabs;
        try {
            tabs = Robolectric.buildActivity(LoginEnquiryTab.class).setup().get();
            // Checked inside the try, because the finally block overwrites the handler.
            assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
        TabHost host = tabs.findViewById(android.R.id.tabhost);
        // Tabs are looked up by tag. Each spec's label and content intent show which activity
        // fills that tab.
        TabHost.TabSpec login = shadowOf(host).getSpecByTag("tab1");
        TabHost.TabSpec enquiry = shadowOf(host).getSpecByTag("tab2");
        assertEquals(string(R.string.btn_login), shadowOf(login).getIndicatorLabel());
        assertEquals(string(R.string.enquiry), shadowOf(enquiry).getIndicatorLabel());
        assertEquals(LoginActivity.class.getName(), shadowOf(login).getContentAsIntent().getComponent().getClassName());
        assertEquals(Enquiry.class.getName(), shadowOf(enquiry).getContentAsIntent().getComponent().getClassName());
    }

    @Test
    public void formShowsFieldsFooterAndTogglesPassword() {
        LoginActivity activity = start();
        EditText password = activity.findViewById(R.id.password);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.username).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chkRem).getVisibility());
        assertEquals("Forgot Password", ((TextView) activity.findViewById(R.id.forgot_password)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.footer_login)).getText().toString().endsWith("(Ver: 2.22)"));
        assertTrue(((TextView) activity.findViewById(R.id.CustomerCareNo)).getText().toString().startsWith("Customer Care"));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_sms).getVisibility());

        // Laying out the field 400 px wide gives the touch coordinates a meaning: x=399 is its
        // right edge. Pressing there shows the password as plain text, and lifting restores the
        // password variation.
        password.layout(0, 0, 400, 60);
        long now = SystemClock.uptimeMillis();
        password.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 399, 30, 0));
        assertEquals(InputType.TYPE_CLASS_TEXT, password.getInputType());
        password.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 399, 30, 0));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());

        // The apostrophe is refused as soon as the text changes, without pressing the button.
        password.setText("ab'c");
        assertEquals(string(R.string.pwd_errormsg), latestMessage());
    }

    @Test
    public void invalidEntriesAreRefusedWithoutARequest() {
        LoginActivity activity = start();
        // Each row holds a user ID, a password and the expected message: empty user ID, empty
        // password, a space in the password, and a hyphen in the user ID.
        String[][] cases = {
                {"", "pass123", string(R.string.plsenteruseid)},
                {"RT1001", "", string(R.string.plsenterpassword)},
                {"RT1001", "pa ss", string(R.string.pwd_errormsg)},
                {"RT-1001", "pass123", string(R.string.uid_error)},
        };
        for (String[] c : cases) {
            type(activity, c[0], c[1]);
            // Clears the recorded dialogs so latestMessage reports only this click's dialog and
            // not the previous row's.
            ShadowDialog.reset();
            activity.findViewById(R.id.btn).performClick();
            assertEquals(c[2], latestMessage());
        }
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, valid entries still get the no-internet message.
        shadowOf(manager).setActiveNetworkInfo(null);
        type(activity, "RT1001", "pass123");
        activity.findViewById(R.id.btn).performClick();
        assertEquals(string(R.string.checkinternet), latestMessage());
        // Zero confirms that none of the five attempts reached the backend.
        assertEquals(0, backend.requests.get());
    }

    @Test
    public void loginOpensHomePageAndRegistersTheToken() throws Exception {
        // logIn waits until the login screen starts its next activity and returns that intent.
        Intent next = TestSupport.logIn("RT1001", "pass123");
        assertEquals(HomePage.class.getName(), next.getComponent().getClassName());
        SessionManage session = new SessionManage(RuntimeEnvironment.getApplication());
        assertEquals("RT1001", session.getUserId());
        assertEquals("pass123", session.getPassword());
        // The mobile number comes from the backend's login reply and is held in the static
        // SessionData.
        assertEquals("9876543210", SessionData.getMobileNo());
        String token = FirebaseInstanceId.getInstance().getToken();
        // The token is registered after the next activity has already started, so the test waits
        // for the flag instead of asserting at once.
        idleUntil(() -> session.isTokenRegistered());
        assertTrue(session.isTokenRegistered());
        // The backend record for the user must now hold the token this device reports.
        assertEquals(token, memberToken("RT1001"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity activity = start();
        type(activity, "RT1001", "wrong");
        activity.findViewById(R.id.btn).performClick();
        // Waits for any message dialog, because the server's reply arrives asynchronously.
        idleUntil(() -> !latestMessage().isEmpty());
        assertEquals("Invalid User ID or Password", latestMessage());
        // Null means the failed login started no activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void dialogFlagShowsLoginDialog() throws Exception {
        // For this user the login reply leads to a LoginDialog fragment tagged "dialog" instead of
        // going straight to the home page. Confirming the dialog's alert then opens the home page.
        LoginActivity activity = start();
        type(activity, "DT2001", "dist456");
        activity.findViewById(R.id.btn).performClick();
        idleUntil(() -> activity.getFragmentManager().findFragmentByTag("dialog") != null);
        assertTrue(activity.getFragmentManager().findFragmentByTag("dialog") instanceof LoginDialog);
        assertEquals("Welcome Meena Shah", latestMessage());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the button click before the started
        // activity is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(HomePage.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tokenIsRegisteredAgainOnlyWhenItDiffers() throws Exception {
        SessionManage session = new SessionManage(RuntimeEnvironment.getApplication());
        String token = FirebaseInstanceId.getInstance().getToken();
        // The backend record, the saved session token and the registered flag all match
        // beforehand, so the first login makes no token request.
        member("RT1001").put("token", token);
        session.setDeviceToken(token);
        session.setTokenRegistered(true);
        TestSupport.logIn("RT1001", "pass123");
        int afterSame = backend.requests.get();
        // 1 is the login request alone; a token registration would raise it to 2.
        assertEquals(1, afterSame);

        // A different token on the backend makes the next login register this device's token
        // again. The wait sees this as the record changing back.
        member("RT1001").put("token", "another-device");
        TestSupport.logIn("RT1001", "pass123");
        idleUntil(() -> token.equals(memberToken("RT1001")));
        assertEquals(token, memberToken("RT1001"));
    }

    @Test
    public void rememberMeKeepsCredentialsForTheNextStart() throws Exception {
        LoginActivity activity = start();
        type(activity, "RT1001", "pass123");
        ((CheckBox) activity.findViewById(R.id.chkRem)).setChecked(true);
        // Logs in with remember-me checked, so the next start of the screen shows the kept user ID
        // and a checked box.
        activity.findViewById(R.id.btn).performClick();
        LoginActivity again = start();
        assertEquals("RT1001", ((EditText) again.findViewById(R.id.username)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.chkRem)).isChecked());

        ((CheckBox) again.findViewById(R.id.chkRem)).setChecked(false);
        // Unchecking the box and logging in again drops the kept ID, so a third start shows an
        // empty field.
        again.findViewById(R.id.btn).performClick();
        assertEquals("", ((EditText) start().findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void linksAndBackNavigate() {
        LoginActivity activity = start();
        // The forgot-password link opens ForgetPwd.
        activity.findViewById(R.id.forgot_password).performClick();
        assertEquals(ForgetPwd.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A new activity keeps this check apart from the intent already taken from the first one.
        activity = start();
        activity.findViewById(R.id.footer_login).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The footer opens BaseActivity.websiteUrl with ACTION_VIEW.
        assertEquals(BaseActivity.websiteUrl, web.getDataString());

        // Back asks for confirmation. The positive button sends the user to the home screen, which
        // shows up as an intent with CATEGORY_HOME.
        activity.onBackPressed();
        androidx.appcompat.app.AlertDialog exit = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void forgotPinBringsTheFieldsBack() {
        // A saved user ID, password and PIN make the screen open in PIN mode: the username field
        // is hidden and the link reads "Forgot Pin".
        SessionManage session = new SessionManage(RuntimeEnvironment.getApplication());
        session.setUserId("RT1001");
        session.setPassword("pass123");
        session.setPin("1234");
        LoginActivity activity = start();
        TextView forgot = activity.findViewById(R.id.forgot_password);
        assertEquals(View.GONE, activity.findViewById(R.id.username).getVisibility());
        assertEquals("Forgot Pin", forgot.getText().toString());
        // The click clears the saved PIN and user ID and shows the full form again.
        forgot.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.username).getVisibility());
        assertEquals("", session.getPin());
        assertNotEquals("Forgot Pin", forgot.getText().toString());
        assertFalse(session.getUserId().length() > 0);
    }

    /**
     * Looks up the backend's members collection by userId.
     */
    private JSONObject member(String userId) throws Exception {
        return backend.find("members", "userId", userId);
    }

    /**
     * Wraps checked exceptions in AssertionError so this can be called inside the BooleanSupplier
     * lambdas passed to idleUntil, which cannot throw them.
     */
    private String memberToken(String userId) {
        try {
            return member(userId).getString("token");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
