/*
 * Runs the login screen. onCreate sets the shared AppConfig, prunes the history table and reads
 * the saved login and theme rows. It then shows the full credential form, or hides it when the
 * session already holds a user id, password and PIN. The login button takes credentials from the
 * session or from the validated fields and updates the remembered-login table. It then builds a
 * request whose last flag depends on the mobile table and hands it to sendLogin. On success the
 * sendLogin callback stores the credentials, re-registers the push token when needed, then shows
 * LoginDialog or opens HomePage.
 */
package com.mimerix;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.norvalia.BasePage;
import com.norvalia.GlobalData;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.HelperLib.SessionManage;
import com.norvalia.RequestBuilder;
import com.norvalia.WebServiceCaller;
import com.norvalia.common.AppConfig;
import com.norvalia.common.ResponseData;
import com.norvalia.listeners.ResponseCallback;
import com.mimerix.crash.CrashHandler;
import com.google.firebase.iid.FirebaseInstanceId;

import common.crash.report.CrashReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LoginActivity extends AppCompatActivity {

    BaseActivity appBase;
    /**
     * Captured once in onCreate and passed into every login request built by the login button.
     */
    String deviceModel, osVersion,appVersion;


    // Cursor for User Credential
    public static Cursor userCursor=null;
    /**
     * Filled in onCreate from the theme table; only its first row is read, into
     * GlobalData.themeName, and it is closed right after.
     */
    public static Cursor themeCursor=null;

    CheckBox rememberCheckBox;
    EditText usernameField, passwordField;
    Button loginButton,smsButton;
    /**
     * Credentials for the next request. The saved login row sets them in onCreate, each login
     * press overwrites them from the session or the fields, and sendLogin's callback copies them
     * into the session.
     */
    String userId, password;

    TextView footerView,customerCareView,forgotView;

    SessionManage session;

    /**
     * Rejected in passwords both while typing and on submit: single quote, double quote and space.
     */
    char[] invalidChars = {'\'', '"', ' '};

    DatabaseHelper database = null;

    /**
     * Set in onCreate to the app storage directory and to the .nomedia marker inside the app-named
     * folder under it.
     */
    File storageDir,noMediaFile;


    /**
     * Sends the request through WebServiceCaller with code "121" and the current userId and
     * password. Everything after the response happens in the callback, so these fields must
     * already hold the values that are to be stored.
     */
    public void sendLogin(Context _context, String request, String methodName) {

        WebServiceCaller webService = new WebServiceCaller(LoginActivity.this);

        webService.sendRequest("121", methodName, userId, password, request, new ResponseCallback() {
            @Override
            public void onResult(String result) {
                try {
                    // Only the result "0" counts as success. Any other value, for example "1",
                    // closes the progress dialog, shows ResponseData's message and leaves the
                    // session unchanged.
                    if (!result.equalsIgnoreCase("0")) {
                        BasePage.closeProgressDialog();
                        BasePage.showMessage(LoginActivity.this, ResponseData.getResponseMessage(), R.drawable.error);
                        return;
                    }

                    // The session gets the credentials only after success; together with a PIN,
                    // this is what makes the next onCreate hide the fields.
                    session.setUserId(userId);
                    session.setPassword(password);
                    // A token is sent when none has been registered yet, or when the stored token
                    // differs from the one the server reports. Both branches fetch a fresh token
                    // and register it only if it is non-empty.
                    if(!session.isTokenRegistered()) {

                        session.setDeviceToken(FirebaseInstanceId.getInstance().getToken());

                        if (!session.getDeviceToken().isEmpty()) {
                            try {
                                new BasePage().registerDeviceToken(LoginActivity.this,session,false,false);
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReporter.logException(e);
                                BasePage.showMessage(LoginActivity.this, getResources().getString(R.string.error_occured), R.drawable.error);
                            }
                        }
                    }
                    else if (!session.getDeviceToken().equals(ResponseData.getRegisteredToken()))
                    {
                        session.setDeviceToken(FirebaseInstanceId.getInstance().getToken());

                        if (!session.getDeviceToken().isEmpty()) {
                            try {
                                new BasePage().registerDeviceToken(LoginActivity.this,session, false, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReporter.logException(e);
                                BasePage.showMessage(LoginActivity.this, getResources().getString(R.string.error_occured), R.drawable.error);
                            }
                        }
                    }

                    // The progress dialog is closed before either path. A dialog flag of 1 shows a
                    // non-cancellable LoginDialog instead of going straight to HomePage.
                    BasePage.closeProgressDialog();
                    if (ResponseData.getDialogFlag() == 1) {

                        FragmentManager fm = getFragmentManager();

                        DialogFragment fragment = new LoginDialog();
                        fragment.setCancelable(false);
                        fragment.show(fm, "dialog");

                    } else {

                        Intent homePage = new Intent(LoginActivity.this, HomePage.class);
                        startActivity(homePage);
                        LoginActivity.this.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    }
                } catch (NullPointerException NP) {
                    CrashReporter.logException(NP);
                    NP.printStackTrace();
                    BasePage.showMessage(LoginActivity.this, getResources().getString(R.string.error_occured), R.drawable.error);
                    return;
                } catch (ArithmeticException AE) {
                    CrashReporter.logException(AE);
                    AE.printStackTrace();
                    BasePage.showMessage(LoginActivity.this, getResources().getString(R.string.error_occured), R.drawable.error);
                    return;
                } catch (Exception e) {
                    CrashReporter.logException(e);
                    e.printStackTrace();
                    BasePage.showMessage(LoginActivity.this, getResources().getString(R.string.error_occured), R.drawable.error);
                    return;
                }
            }
        });
    }

    /**
     * Asks for confirmation. Yes starts the home screen in a new, cleared task and finishes this
     * activity; No only dismisses the dialog.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder alert = new AlertDialog.Builder(LoginActivity.this);
        alert.setTitle(R.string.app_name);
        alert.setMessage("Do you want to exit?");

        alert.setNegativeButton(android.R.string.no, null);
        alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

        AlertDialog alertDialog = alert.create();
        alertDialog.show();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        // Installs the crash handler only when the current default is not already a CrashHandler,
        // so recreating the screen does not replace one.
        if(!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(
                    new CrashHandler(this, "LoginActivity"));
        }

        // Must run before the code below. appVersion and the footer read the version name, the
        // storage folder uses the app name, and the SMS check reads the service URL.
        AppConfig.setAppId(22);
        AppConfig.setAppKey(BaseActivity.appKey);
        AppConfig.setAppCode(BaseActivity.appCode);
        AppConfig.setAppName(getResources().getString(R.string.app_name));
        AppConfig.setServiceUrl("https://www.topupservice.example/mServiceWSA/");
        AppConfig.setAppIcon(R.drawable.icon);
        AppConfig.setVersionName("2.22");

        database = new DatabaseHelper(LoginActivity.this);
        // Old history rows are removed before the login and theme tables are read.
        database.deleteOldRecords(DatabaseHelper.TABLE_HISTORY, -24);

        userCursor = database.getAll(DatabaseHelper.TABLE_LOGIN);
        themeCursor   = database.getAll(DatabaseHelper.TABLE_THEME);

        // Used in this class only to get the storage directory.
        appBase = new BaseActivity();

        deviceModel = Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
        appVersion = AppConfig.getVersionName();

        loginButton = findViewById(R.id.btn);
        smsButton = findViewById(R.id.btn_sms);
        usernameField = findViewById(R.id.username);
        passwordField = findViewById(R.id.password);
        forgotView = findViewById(R.id.forgot_password);
        rememberCheckBox = findViewById(R.id.chkRem);
        footerView = findViewById(R.id.footer_login);
        customerCareView=findViewById(R.id.CustomerCareNo);

        customerCareView.setText("Customer Care No : +91 90000 00001 / 90000 00002");
        footerView.setText(getResources().getString(R.string.footer)+ " (Ver: "+AppConfig.getVersionName()+")");

        // The SMS option is hidden when the service URL contains either host checked here. The URL
        // set above matches one of them, so with the current settings the button is hidden.
        if(AppConfig.getServiceUrl().toLowerCase().contains("www.walletsite.example") || AppConfig.getServiceUrl().toLowerCase().contains("www.topupservice.example"))
        {
            smsButton.setVisibility(View.GONE);
        }

        // Both static BaseActivity flags are set to TRUE every time this screen is created.
        BaseActivity.isFreshLogin = Boolean.TRUE;
        BaseActivity.isNewSession = Boolean.TRUE;

        session = new SessionManage(this);

        // Quick-login mode applies only when all three session values are non-empty: the fields
        // and remember box are hidden and the link reads "Forgot Pin". If any one is empty, the
        // full form and "Forgot Password" are shown. The forgot handler relies on this text.
        if(session.getUserId().isEmpty() || session.getPassword().isEmpty() || session.getPin().isEmpty()) {
            usernameField.setVisibility(View.VISIBLE);
            passwordField.setVisibility(View.VISIBLE);
            forgotView.setVisibility(View.VISIBLE);
            rememberCheckBox.setVisibility(View.VISIBLE);
            forgotView.setText("Forgot Password");

        }else {
            usernameField.setVisibility(View.GONE);
            passwordField.setVisibility(View.GONE);
            forgotView.setVisibility(View.VISIBLE);
            rememberCheckBox.setVisibility(View.GONE);
            forgotView.setText("Forgot Pin");

        }
        // Warns on each edit while an invalid character is present but does not remove it. For
        // example, typing "ab c" warns at the space and again on every later keystroke until the
        // space is deleted.
        passwordField.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Boolean hasInvalidChar = false;
                String pwdChars = s.toString();

                for (char invalidChar : invalidChars) {
                    if (pwdChars.contains(Character.toString(invalidChar))) hasInvalidChar = true;
                }
                if (hasInvalidChar) {
                    BasePage.showMessage(LoginActivity.this, getResources().getString(R.string.pwd_errormsg), R.drawable.error);
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // Makes sure a folder named after the app exists under the storage directory, then creates
        // an empty .nomedia file in it so the Android media scanner skips that folder.
        storageDir = appBase.getStorageDir();
        File directory= new File(storageDir.getAbsoluteFile()+ "/" +AppConfig.getAppName());

        if (!directory.exists()) {
            if(!directory.mkdirs())
            {
                directory.mkdirs();
            }
        }
        noMediaFile = new File(storageDir.getAbsoluteFile()+ "/" +AppConfig.getAppName()+"/.nomedia");

        if(!noMediaFile.exists())
        {
            try
            {
                String path = noMediaFile.getAbsolutePath();
                // Opening the stream creates the empty file; nothing is written before it is
                // closed.
                FileOutputStream fos = new FileOutputStream(path);
                fos.flush();
                fos.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        // Pre-fills the fields from the first saved login row and ticks remember. This also sets
        // userId and password before any button press.
        if (userCursor != null){
            if (userCursor.getCount() > 0) {
                userCursor.moveToFirst();
                userId = userCursor.getString(userCursor.getColumnIndex("UserID"));
                password = userCursor.getString(userCursor.getColumnIndex("Password"));
                usernameField.setText(userId);
                passwordField.setText(password);
                rememberCheckBox.setChecked(true);
            }

        }
        userCursor.close();

        if (themeCursor != null){
            if (themeCursor.moveToFirst()) {
                GlobalData.themeName = themeCursor.getString(themeCursor.getColumnIndex("Themename"));
            }

        }
        themeCursor.close();

        // Pressing the right compound drawable (index 2, as getCompoundDrawables returns left,
        // top, right, bottom) shows the password as plain text on ACTION_DOWN and masks it again
        // on ACTION_UP. The layout must give the field a right drawable.
        passwordField.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= (passwordField.getRight() - passwordField.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {

                        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        return true;
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (event.getRawX() >= (passwordField.getRight() - passwordField.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {

                        passwordField.setInputType(InputType.TYPE_CLASS_TEXT);
                        return true;
                    }
                }
                return false;
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {

                String loginRequest;

                // Quick-login takes the session credentials and skips all field checks. Otherwise
                // the checks run in order, empty id, empty password, invalid password character,
                // then non-alphanumeric id, and stop at the first failure.
                if(!session.getUserId().isEmpty() && !session.getPassword().isEmpty() && !session.getPin().isEmpty()) {
                    userId = session.getUserId();
                    password = session.getPassword();

                }else {
                    // GET THE VALUE FROM ENTERED FIELDS
                    userId = usernameField.getText().toString();
                    password = passwordField.getText().toString();


                    if (usernameField.getText().toString().length() == 0) {
                        BasePage.showMessage(LoginActivity.this, getResources().getString(R.string.plsenteruseid), R.drawable.error);
                        usernameField.requestFocus();

                        return;

                    }
                    if (passwordField.getText().toString().length() == 0) {
                        BasePage.showMessage(LoginActivity.this, getResources().getString(R.string.plsenterpassword), R.drawable.error);
                        passwordField.requestFocus();

                        return;
                    } else {
                        if (passwordField.getText().toString().length() > 0) {
                            for (char invalidChar : invalidChars) {

                                if (passwordField.getText().toString().contains(Character.toString(invalidChar))) {
                                    BasePage.showMessage(LoginActivity.this, getResources().getString(R.string.pwd_errormsg), R.drawable.error);
                                    return;
                                }
                            }
                        }

                    }

                    if (usernameField.getText().toString().length() != 0) {
                        Boolean isInvalidUserId = false;
                        // Every character must pass Character.isLetterOrDigit; for example,
                        // "user_1" is rejected because of the underscore.
                        for (int i = 0; i < usernameField.getText().toString().length(); i++) {

                            if (!Character.isLetterOrDigit(usernameField.getText().toString().charAt(i))) {

                                isInvalidUserId = true;
                            }
                        }


                        if (isInvalidUserId) {

                            BasePage.showMessage(LoginActivity.this, getResources().getString(R.string.uid_error), R.drawable.error);
                            usernameField.requestFocus();

                            return;
                        }
                    }
                }
                // The login table keeps at most one row: it is cleared before each save, and
                // cleared alone when remember is unticked.
                if (rememberCheckBox.isChecked() == true) {

                    database.deleteAll(DatabaseHelper.TABLE_LOGIN);
                    database.saveLogin(usernameField.getText().toString(),
                            passwordField.getText().toString());

                } else {

                    database.deleteAll(DatabaseHelper.TABLE_LOGIN);

                }


                // With no network a message is shown and nothing is sent. Otherwise the last
                // request argument is 0 when userId is found in the MobileNumber column of the
                // mobile table, and 1 when no row matches or no cursor is returned.
                if (BasePage.isNetworkAvailable(LoginActivity.this)) {

                    Cursor mobileCursor = database.getByField(DatabaseHelper.TABLE_MOBILE, "MobileNumber", userId);

                    if (mobileCursor != null) {
                        if (mobileCursor.getCount() > 0) {

                            loginRequest = RequestBuilder.loginRequest(userId, password, deviceModel, osVersion, appVersion, 0);
                        } else {
                            loginRequest = RequestBuilder.loginRequest(userId, password, deviceModel, osVersion, appVersion, 1);
                        }

                    } else {
                        loginRequest = RequestBuilder.loginRequest(userId, password, deviceModel, osVersion, appVersion, 1);
                    }
                    mobileCursor.close();

                    sendLogin(LoginActivity.this, loginRequest, "DoLogin");
                } else {
                    BasePage.showMessage(LoginActivity.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                }

            }
        });

        // Opens the SMS list and finishes this activity, so Back does not return to it.
        smsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent smsPage = new Intent(LoginActivity.this, SMSActivityList.class);
                LoginActivity.this.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                startActivity(smsPage);
                finish();

            }
        });


        // The link text decides what happens. "Forgot Password" finishes this screen and opens
        // ForgetPwd. "Forgot Pin" clears the session's id, password and PIN and shows the full
        // form, so the next press validates the fields.
        forgotView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {


                if(forgotView.getText().toString().equalsIgnoreCase(("Forgot Password"))) {
                    finish();
                    Intent i = new Intent(LoginActivity.this,
                            ForgetPwd.class);

                    startActivityForResult(i, 1);
                }else {
                    usernameField.setVisibility(View.VISIBLE);
                    passwordField.setVisibility(View.VISIBLE);
                    forgotView.setVisibility(View.VISIBLE);
                    rememberCheckBox.setVisibility(View.VISIBLE);
                    forgotView.setText("Forgot Password");
                    session.setUserId("");
                    session.setPassword("");
                    session.setPin("");
                }


            }
        });

        // Opens BaseActivity.websiteUrl in whichever app handles ACTION_VIEW.
        footerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(BaseActivity.websiteUrl));
                startActivity(i);

            }
        });

    }

    /**
     * Closes any progress dialog still showing when the screen loses focus, for example while a
     * login request is still pending.
     */
    @Override
    protected void onPause() {
        super.onPause();
        BasePage.closeProgressDialog();
    }
}
