/*
 * Runs a screen that pays a UPI ID passed in by the launching intent, with each step sent to one
 * SOAP endpoint as an MRREQ XML request. When it opens, it asks for a verification charge and
 * shows whether the payee is already verified, offering a verify call that fills in the payee
 * name. Entering a 10-digit mobile number requests the transaction charge, which is stored in
 * chargeMessage; a separate link resends the OTP. Pressing pay checks the mobile and OTP, shows a
 * summary with that charge, and on confirmation submits the transfer. Every reply is read as JSON
 * cut out of the response body, then branched on MRRESP's STCODE and STMSG.
 */
package com.mimerix;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import c.b.f.p;

import com.norvalia.BasePage;
import com.norvalia.model.SessionData;
import com.mimerix.crash.CrashHandler;

import life.sabujak.roundedbutton.RoundedButton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in these fields and is shared by the request methods below, which read the
 * views and intent values directly rather than taking parameters.
 */
public class Upidetails extends BaseActivity {
    EditText amountEdit;
    TextView upiIdView;
    EditText upiNameEdit;
    RoundedButton payButton;
    TextView currentBalanceView;
    ImageView verifyImage;
    TextView verifyButton;
    EditText tpinEdit;
    EditText mobileEdit;
    /**
     * One builder created in onCreate and reused by submitTransfer for its success dialog.
     */
    AlertDialog.Builder dialogBuilder;
    /**
     * UPI ID from the "upidata" extra; it is copied into upiIdView and also shown as-is in the pay
     * confirmation summary.
     */
    String upiData;
    /**
     * Latitude, longitude and accuracy come from intent extras and are sent unchanged (escaped) as
     * LT, LG and GAC.
     */
    String latitude;
    String longitude;
    String accuracy;
    /**
     * Replaced in onCreate by the "vrify" extra, which defaults to false when absent, so the
     * initializer never decides what is shown.
     */
    boolean verified = true;
    TextView chargeView;
    EditText otpEdit;
    /**
     * Last 10-digit mobile for which a charge request was sent; it starts empty so the first
     * complete number always triggers one.
     */
    String lastMobile = "";
    TextView resendOtpText;
    /**
     * STMSG from the last transaction-charge reply, kept whatever its STCODE, and shown as the
     * charge line in the pay summary; it stays null until such a reply is parsed.
     */
    String chargeMessage;
    /**
     * Display transformation for the TPIN field: the view shows one '*' per typed character, while
     * the field's own text keeps the real digits.
     */
    public static class MaskPasswordTransformation extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new MaskedCharSequence(source);
        }

        /**
         * Wraps the source text, reporting its real length but masking every character read
         * through charAt.
         */
        private class MaskedCharSequence implements CharSequence {
            private CharSequence text;

            public MaskedCharSequence(CharSequence source) {
                text = source;
            }

            @Override
            public char charAt(int index) {
                // Every position reads as '*', whatever the index, so the visible text is all
                // asterisks of the same length as the input.
                return '*';
            }

            @Override
            public int length() {
                return text.length();
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return text.subSequence(start, end);
            }
        }
    }
    /**
     * Escapes user and intent values before they are placed inside the XML request, so '<' or '&'
     * cannot break an element; "a&b" becomes "a&amp;b". A null value is sent as the literal text
     * "null".
     */
    private static String xmlText(String value) {
        return value == null ? "null" : TextUtils.htmlEncode(value);
    }
    /**
     * Sends an IPBPUVC request with the session mobile and password, the UPI ID view's text and
     * the coordinates. On a parsed reply it shows the charge label followed by STMSG in chargeView
     * whatever STCODE is; a request error or an unparsable reply shows the generic error message.
     */
    private void requestVerifyCharge(){
        String URL_TYPE = "IPBPUVC";
        String URL_METHOD_NAME = "IPBPUPI_VerifyChg";
        String URL_STRING_REQ = "<MRREQ><REQTYPE>" + URL_TYPE +
                "</REQTYPE><MOBILENO>" + SessionData.getMobileNo().trim() +
                "</MOBILENO><SMSPWD>" + SessionData.getSmsPwd().trim() +
                "</SMSPWD><UPIID>" + xmlText(upiIdView.getText().toString()) +
                "</UPIID><LG>" + xmlText(longitude) +
                "</LG><LT>" + xmlText(latitude) +
                "</LT>" +
                "</MRREQ>";

        // buildSoapRequest receives the XML and the method name; its result is what is posted as
        // the request body bytes.
        String strMRREQ = buildSoapRequest(URL_STRING_REQ, URL_METHOD_NAME);

        // The progress dialog opens before the request is queued, and each callback branch that
        // reports a result closes it.
        BasePage.showProgressDialog(Upidetails.this);

        c.b.b.a_2.j consumerReq =  c.b.a_2.a("https://payments.example/api/OtherService.asmx");
        consumerReq.w("application/soap+xml");
        consumerReq.u(strMRREQ.getBytes());
        consumerReq.z(URL_METHOD_NAME);
        consumerReq.y(c.b.b.e_2.HIGH);
        // The anonymous callback has two overrides: one logs and reports a failure, the other
        // parses a text response.
        consumerReq.v().p(new p() {
            @Override
            public void a(c.b.d.a_2 error) {
                // When b() is non-zero the log line joins b(), a() and c() with dashes; otherwise
                // only c() is logged.
                Log.d("PayUMoneySDK Sample", error.b() != 0 ? (error.b() + "-" + error.a() + "-" + error.c()) : error.c());
                BasePage.closeProgressDialog();
                BasePage.showMessage(Upidetails.this, getResources().getString(R.string.error_occured), R.drawable.error);
            }

            @Override
            public void b(String response) {
                // An empty body is ignored, so no message or charge text is shown for it.
                if (!response.isEmpty()) {

                    try {
                        // Keeps only the span from the first '{' to the last '}', dropping any
                        // wrapper around the JSON; "<x>{"MRRESP":{...}}</x>" becomes
                        // "{"MRRESP":{...}}". With no '{' or no '}', substring throws and the
                        // catch below shows the generic error.
                        String jsonresponse = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                        JSONObject resp = new JSONObject(jsonresponse);
                        JSONObject json1 = resp.getJSONObject("MRRESP");
                        // getInt and getString throw JSONException when the key is missing, which
                        // lands in the catch and shows the generic error.
                        int STCODE = json1.getInt("STCODE");
                        String STMSG = json1.getString("STMSG");
                        chargeView.setText(getResources().getString(R.string.a_c_verify_charge) + STMSG);
                        BasePage.closeProgressDialog();
                    } catch (Exception e) {

                        BasePage.closeProgressDialog();
                        e.printStackTrace();
                        BasePage.showMessage(Upidetails.this, getResources().getString(R.string.error_occured), R.drawable.error);
                    }


                }
            }

        });


    }
    /**
     * Called from the mobile-number watcher. It sends IPBPUGTC with the UPI ID, coordinates,
     * customer mobile (CM) and amount text, and stores STMSG as chargeMessage for the pay summary.
     * STCODE 0 shows a toast saying an OTP was sent; any other code shows STMSG as an error.
     */
    private void requestTranCharge(){
        String URL_TYPE = "IPBPUGTC";
        String URL_METHOD_NAME = "IPBPUPI_GetTranCharge";
        String URL_STRING_REQ = "<MRREQ><REQTYPE>" + URL_TYPE +
                "</REQTYPE><MOBILENO>" + SessionData.getMobileNo().trim() +
                "</MOBILENO><SMSPWD>" + SessionData.getSmsPwd().trim() +
                "</SMSPWD><UPIID>" + xmlText(upiIdView.getText().toString()) +
                "</UPIID><LG>" + xmlText(longitude) +
                "</LG><LT>" + xmlText(latitude) +
                "</LT><CM>" + xmlText(mobileEdit.getText().toString()) +
                "</CM><AMT>" + xmlText(amountEdit.getText().toString()) +
                "</AMT>" +
                "</MRREQ>";

        String strMRREQ = buildSoapRequest(URL_STRING_REQ, URL_METHOD_NAME);

        BasePage.showProgressDialog(Upidetails.this);

        c.b.b.a_2.j consumerReq =  c.b.a_2.a("https://payments.example/api/OtherService.asmx");
        consumerReq.w("application/soap+xml");
        consumerReq.u(strMRREQ.getBytes());
        consumerReq.z(URL_METHOD_NAME);
        consumerReq.y(c.b.b.e_2.HIGH);
        consumerReq.v().p(new p() {
            @Override
            public void a(c.b.d.a_2 error) {
                Log.d("PayUMoneySDK Sample", error.b() != 0 ? (error.b() + "-" + error.a() + "-" + error.c()) : error.c());
                BasePage.closeProgressDialog();
                BasePage.showMessage(Upidetails.this, getResources().getString(R.string.error_occured), R.drawable.error);
            }

            @Override
            public void b(String response) {
                if (!response.isEmpty()) {
                    try {
                        String jsonresponse = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                        JSONObject resp = new JSONObject(jsonresponse);
                        JSONObject json1 = resp.getJSONObject("MRRESP");
                        int STCODE = json1.getInt("STCODE");
                        // Stored before the STCODE branch, so a failure message also becomes the
                        // charge line later shown in the confirmation summary.
                        chargeMessage = json1.getString("STMSG");
                        if(STCODE==0){
                            Toast.makeText(Upidetails.this,"Otp send successfully to register mobile number",Toast.LENGTH_SHORT).show();
                        }else{
                            BasePage.showMessage(Upidetails.this, chargeMessage, R.drawable.error);
                            BasePage.closeProgressDialog();
                        }
                        BasePage.closeProgressDialog();
                    } catch (Exception e) {
                        BasePage.closeProgressDialog();
                        e.printStackTrace();
                        BasePage.showMessage(Upidetails.this, getResources().getString(R.string.error_occured), R.drawable.error);
                    }


                }
            }

        });


    }
    /**
     * Runs when the verify button is tapped. It sends IPBPVU with the UPI ID and coordinates; on
     * STCODE 0 it fills the name field with RNM and shows the verified state, otherwise it shows
     * STMSG as an error.
     */
    private  void verifyUpi(){
        String URL_TYPE = "IPBPVU";
        String URL_METHOD_NAME = "IPBP_VerifyUPI";
        String URL_STRING_REQ = "<MRREQ><REQTYPE>" + URL_TYPE +
                "</REQTYPE><MOBILENO>" + SessionData.getMobileNo().trim() +
                "</MOBILENO><SMSPWD>" + SessionData.getSmsPwd().trim() +
                "</SMSPWD><UPIID>" + xmlText(upiIdView.getText().toString()) +
                "</UPIID><LG>" + xmlText(longitude) +
                "</LG><LT>" + xmlText(latitude) +
                "</LT>" +
                "</MRREQ>";

        String strMRREQ = buildSoapRequest(URL_STRING_REQ, URL_METHOD_NAME);

        BasePage.showProgressDialog(Upidetails.this);

        c.b.b.a_2.j consumerReq =  c.b.a_2.a("https://payments.example/api/OtherService.asmx");
        consumerReq.w("application/soap+xml");
        consumerReq.u(strMRREQ.getBytes());
        consumerReq.z(URL_METHOD_NAME);
        consumerReq.y(c.b.b.e_2.HIGH);
        consumerReq.v().p(new p() {
            @Override
            public void a(c.b.d.a_2 error) {
                Log.d("PayUMoneySDK Sample", error.b() != 0 ? (error.b() + "-" + error.a() + "-" + error.c()) : error.c());
                BasePage.closeProgressDialog();
                BasePage.showMessage(Upidetails.this, getResources().getString(R.string.error_occured), R.drawable.error);
            }

            @Override
            public void b(String response) {
                if (!response.isEmpty()) {

                    try {
                        String jsonresponse = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                        JSONObject resp = new JSONObject(jsonresponse);
                        JSONObject json1 = resp.getJSONObject("MRRESP");
                        int STCODE = json1.getInt("STCODE");
                        String STMSG = json1.getString("STMSG");
                        if(STCODE==0){
                            // RNM is read only on success; if it is absent the JSONException goes
                            // to the catch and the UI stays unverified.
                            upiNameEdit.setText(json1.getString("RNM"));
                            // Disabling the field keeps the server-returned name from being
                            // edited, and hiding the button stops another verify call for this
                            // screen.
                            upiNameEdit.setEnabled(false);
                            verifyImage.setVisibility(View.VISIBLE);
                            verifyButton.setVisibility(View.GONE);
                        }else{
                            BasePage.showMessage(Upidetails.this, STMSG, R.drawable.error);
                            BasePage.closeProgressDialog();
                        }
                        BasePage.closeProgressDialog();
                    } catch (Exception e) {
                        BasePage.closeProgressDialog();
                        e.printStackTrace();
                        BasePage.showMessage(Upidetails.this, getResources().getString(R.string.error_occured), R.drawable.error);
                    }


                }
            }

        });


    }
    /**
     * Sends IPBPUTR with customer mobile, payee name, amount, UPI ID, coordinates, accuracy and
     * the OTP captured when pay was pressed. On STCODE 0 it shows a non-cancelable dialog whose OK
     * clears the form, stores the new balance and returns to the QR scan screen; other codes show
     * STMSG as an error.
     */
    private void submitTransfer(final String otp) {
        String URL_TYPE = "IPBPUTR";
        String URL_METHOD_NAME = "IPBPUPI_TranRequest";
        String URL_STRING_REQ = "<MRREQ><REQTYPE>" + URL_TYPE +
                "</REQTYPE><MOBILENO>" + SessionData.getMobileNo().trim() +
                "</MOBILENO><SMSPWD>" + SessionData.getSmsPwd().trim() +
                "</SMSPWD><CM>" + xmlText(mobileEdit.getText().toString()) +
                "</CM><RNM>" + xmlText(upiNameEdit.getText().toString()) +
                "</RNM><AMT>" + xmlText(amountEdit.getText().toString()) +
                "</AMT><UPIID>" +
                xmlText(upiIdView.getText().toString()) +
                "</UPIID><LG>" + xmlText(longitude) +
                "</LG><LT>" + xmlText(latitude) +
                "</LT><GAC>" + xmlText(accuracy) +
                "</GAC><OTP>" + xmlText(otp) +
                "</OTP>" +
                "</MRREQ>";

        String strMRREQ = buildSoapRequest(URL_STRING_REQ, URL_METHOD_NAME);

        BasePage.showProgressDialog(Upidetails.this);

        c.b.b.a_2.j consumerReq =  c.b.a_2.a("https://payments.example/api/OtherService.asmx");
        consumerReq.w("application/soap+xml");
        consumerReq.u(strMRREQ.getBytes());
        consumerReq.z(URL_METHOD_NAME);
        consumerReq.y(c.b.b.e_2.HIGH);
        consumerReq.v().p(new p() {
            @Override
            public void a(c.b.d.a_2 error) {
                Log.d("PayUMoneySDK Sample", error.b() != 0 ? (error.b() + "-" + error.a() + "-" + error.c()) : error.c());
                BasePage.closeProgressDialog();
                BasePage.showMessage(Upidetails.this, getResources().getString(R.string.error_occured), R.drawable.error);

            }

            @Override
            public void b(String response) {
                if (!response.isEmpty()) {

                    try {
                        String jsonresponse = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                        JSONObject resp = new JSONObject(jsonresponse);
                        JSONObject json1 = resp.getJSONObject("MRRESP");
                        int STCODE = json1.getInt("STCODE");
                        String STMSG = json1.getString("STMSG");
                        if (STCODE == 0) {
                            // The shared builder is filled in afresh on each success, replacing
                            // any title, message or button set earlier.
                            dialogBuilder.setTitle(R.string.app_name);
                            dialogBuilder.setIcon(R.drawable.confirmation);
                            dialogBuilder.setMessage(STMSG);
                            dialogBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    AlertDialog alert = (AlertDialog) dialog;

                                    // Making the positive button unclickable before dismissing
                                    // keeps a quick second tap from running this cleanup and
                                    // navigation twice.
                                    alert.getButton(AlertDialog.BUTTON_POSITIVE).setClickable(false);
                                    dialog.dismiss();
                                    upiNameEdit.setText("");
                                    upiIdView.setText("");
                                    amountEdit.setText("");
                                    upiNameEdit.setText("");
                                    try {

                                        // json1 is the reply captured from the enclosing callback.
                                        // A missing BALANCE key is only logged, leaving the stored
                                        // balance unchanged, and navigation still goes ahead.
                                        SessionData.setBalance(json1.getString("BALANCE"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    BasePage.refreshBalance(Upidetails.this);
                                    Intent intent = new Intent(Upidetails.this, ScanQRBarcodeActivity.class);
                                    // With FLAG_ACTIVITY_CLEAR_TOP, an existing
                                    // ScanQRBarcodeActivity instance in the task is brought
                                    // forward and activities above it are removed, rather than a
                                    // new copy being stacked.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();


                                }
                            });
                            // Non-cancelable, so back or an outside tap cannot close the dialog
                            // without running the OK handler's reset and navigation.
                            dialogBuilder.setCancelable(false);
                            dialogBuilder.show();

                        } else {
                            BasePage.showMessage(Upidetails.this, STMSG, R.drawable.error);
                            BasePage.closeProgressDialog();
                        }
                        BasePage.closeProgressDialog();
                    } catch (Exception e) {
                        BasePage.closeProgressDialog();
                        e.printStackTrace();
                        BasePage.showMessage(Upidetails.this, getResources().getString(R.string.error_occured), R.drawable.error);
                    }


                }
            }

        });
    }
    /**
     * Back goes to the QR scan screen in the same way as a completed transfer, and closes this
     * screen instead of returning to whatever launched it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Upidetails.this, ScanQRBarcodeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    /**
     * Inflates the layout, installs the crash handler and styles the action bar. It then binds the
     * views, reads the intent extras and requests the verification charge, then wires the verify,
     * mobile-number, resend-OTP and pay listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        setContentView(inflater.inflate(R.layout.activity_upidetails, null, false));
        // The instanceof check installs the handler only once per process, so recreating this
        // screen does not replace a CrashHandler that is already the default.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        /**Set Action bar title*/
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        // The title is passed as HTML so the font tag renders it in white on the
        // status-bar-colored background.
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.scanqr) + "</font>"));

        dialogBuilder = new AlertDialog.Builder(this);
        payButton = findViewById(R.id.btn_pay);
        amountEdit = findViewById(R.id.amount_edt);
        currentBalanceView = findViewById(R.id.txt_currentbal);
        upiIdView = findViewById(R.id.txt_upiid);
        upiNameEdit = findViewById(R.id.txt_upiname);
        verifyImage = findViewById(R.id.img_verify);
        verifyButton=findViewById(R.id.btn_verify);
        tpinEdit=findViewById(R.id.tpin_edt);
        mobileEdit=findViewById(R.id.mobno_edt);
        chargeView = findViewById(R.id.txt_charge);
        otpEdit = findViewById(R.id.benOTP);
        resendOtpText = findViewById(R.id.resendDBOTPTxt);
        // Extras are read once here; missing string extras leave upiData, latitude, longitude and
        // accuracy null, and xmlText then sends them as "null".
        Intent intent = getIntent();
        upiData = intent.getStringExtra("upidata");
        intent.getStringExtra("uname");
        latitude = intent.getStringExtra("latitude");
        longitude = intent.getStringExtra("logitude");
        accuracy=intent.getStringExtra("accuracy");
        verified=intent.getBooleanExtra("vrify",false);
        tpinEdit.setTransformationMethod(new MaskPasswordTransformation());
        // Fired at startup, so chargeView gets its text without any user action; the reply arrives
        // asynchronously after onCreate returns.
        requestVerifyCharge();

        // An already verified payee shows only the verified image; otherwise the verify button is
        // shown so verifyUpi can be run.
        if(verified){
            verifyImage.setVisibility(View.VISIBLE);
        }else{
            verifyButton.setVisibility(View.VISIBLE);
        }
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyUpi();
            }
        });
        currentBalanceView.setText(SessionData.getBalance());
        upiIdView.setText(upiData);
        // Just after inflation the amount field holds only its layout text; when that is non-empty
        // the pay button label gets the rupee sign and that amount.
        if(!amountEdit.getText().toString().isEmpty())
             payButton.setText(getResources().getString(R.string.btn_pay)+" \u20A8 " + amountEdit.getText().toString());
        mobileEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A mobile field containing exactly "0" shows the plsenteramnt message instead of
                // requesting a charge.
                if (mobileEdit.getText().toString().equals("0")) {
                    BasePage.showMessage(Upidetails.this, getResources().getString(R.string.plsenteramnt), R.drawable.error);
                }else if (mobileEdit.getText().toString().length()==10) {
                    if(!lastMobile.equals(mobileEdit.getText().toString())) {
                        lastMobile = mobileEdit.getText().toString();
                        requestTranCharge();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Resend link: it sends IPUPIROTP with the session credentials and the customer mobile
        // only, then shows STMSG with a success icon for STCODE 0 and an error icon otherwise.
        resendOtpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the progress dialog is opened before the request is built, unlike the other
                // methods, but it is still closed by each reporting branch.
                BasePage.showProgressDialog(Upidetails.this);
                String strMRREQ = "<MRREQ><REQTYPE>IPUPIROTP</REQTYPE><MOBILENO>" + SessionData.getMobileNo().trim() + "</MOBILENO><SMSPWD>" +
                        SessionData.getSmsPwd().trim() + "</SMSPWD><CM>" + xmlText(mobileEdit.getText().toString()) + "</CM></MRREQ>";

                String URL_METHOD_NAME = "IPBPUPI_ResendOTP";

                String strMRREQEnc = buildSoapRequest(strMRREQ, URL_METHOD_NAME);

                c.b.b.a_2.j consumerReq =  c.b.a_2.a("https://payments.example/api/OtherService.asmx");
                consumerReq.w("application/soap+xml");
                consumerReq.u(strMRREQEnc.getBytes());
                consumerReq.z(URL_METHOD_NAME);
                consumerReq.y(c.b.b.e_2.HIGH);
                consumerReq.v().p(new p() {
                    @Override
                    public void a(c.b.d.a_2 error) {
                        Log.d("PayUMoneySDK Sample", error.b() != 0 ? (error.b() + "-" + error.a() + "-" + error.c()) : error.c());
                        BasePage.closeProgressDialog();
                        BasePage.showMessage(Upidetails.this, getResources().getString(R.string.error_occured), R.drawable.error);


                    }

                    @Override
                    public void b(String response) {
                        // As in the other callbacks, an empty body is ignored, and a body without
                        // a JSON object falls into the catch and shows the generic error.
                        if (!response.isEmpty()) {

                            try {
                                String jsonresponse = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                JSONObject resp = new JSONObject(jsonresponse);
                                JSONObject json1 = resp.getJSONObject("MRRESP");
                                int STCODE = json1.getInt("STCODE");
                                String STMSG = json1.getString("STMSG");

                                if (STCODE == 0) {
                                    BasePage.showMessage(Upidetails.this, STMSG, R.drawable.success);
                                } else {
                                    BasePage.showMessage(Upidetails.this, STMSG, R.drawable.error);
                                    BasePage.closeProgressDialog();
                                }

                                BasePage.closeProgressDialog();

                            } catch (Exception e) {
                                BasePage.closeProgressDialog();
                                e.printStackTrace();
                                BasePage.showMessage(Upidetails.this, getResources().getString(R.string.error_occured), R.drawable.error);
                            }


                        }
                    }

                });

            }
        });
        // Pay checks that the mobile field is not empty and that an OTP was typed, then shows a
        // summary of UPI ID, name, amount and charge for confirmation; the transfer is sent only
        // from the confirming callback.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OTP is read once at click time and captured as a final local, so edits made
                // while the confirmation is open do not change what submitTransfer sends.
                final String otp=otpEdit.getText().toString();
                   // Only emptiness is checked for the mobile here; the 10-digit rule applies to
                   // the charge request, not to submitting.
                   if(mobileEdit.getText().toString().length() ==0){
                       BasePage.showMessage(Upidetails.this, getResources().getString(R.string.plsentermobileno), R.drawable.error);
                   }else if(otp.isEmpty()){
                       BasePage.showMessage(Upidetails.this, "Kindly Enter OTP", R.drawable.error);
                   }else {

                       // If no transaction charge reply has been parsed, chargeMessage is null and
                       // the summary line reads "Charge :null" through string concatenation.
                       String datatoshow = "UPi ID : " + upiData + "\nName : " + upiNameEdit.getText().toString() +
                               "\nAmount :" + amountEdit.getText().toString() + "\nCharge :" + chargeMessage;

                       // The confirmation is built from the app name, the summary text, info
                       // colors and the yes/no strings, and is shown by the final call in the
                       // chain.
                       new c.c.a.a.c_2(Upidetails.this)
                               .m(getResources().getString(R.string.app_name))
                               .k(datatoshow)
                               .h(R.color.dialogInfoBackgroundColor)
                               .j(R.drawable.ic_dialog_info, R.color.white)
                               .g(true)
                               .u(getString(R.string.dialog_yes_button))
                               .w(R.color.dialogInfoBackgroundColor)
                               .v(R.color.white)
                               .q(getString(R.string.dialog_no_button))
                               .s(R.color.dialogInfoBackgroundColor)
                               .r(R.color.white)
                               .t(new c.c.a.a.j.a_2() {
                                   @Override
                                   public void a() {
                                       // Submits with the OTP captured when pay was pressed;
                                       // submitTransfer reads the mobile, name and amount fields
                                       // again at this moment.
                                       submitTransfer(otp);
                                   }
                               })
                               .p(new c.c.a.a.j.a_2() {
                                   @Override
                                   public void a() {

                                   }
                               })
                               .n();
                   }
            }
        });
    }

}
