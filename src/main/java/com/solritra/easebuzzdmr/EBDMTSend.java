/*
 * Drives a money-transfer screen: the user picks a bank, can load saved beneficiaries for a sender
 * mobile number, can verify an account, and then confirms and submits a transfer. Bank data lives
 * in bankList, filled from the local SQLite bank table in onCreate or from the server by
 * fetchBankList, which also rewrites that table. bankId is set by onBankChosen or
 * onBeneficiaryChosen after the matching dialog is shown, checked by verify and submit, and sent
 * with both requests. Each server call wraps an MRREQ XML string with buildSoapRequest and cuts a
 * JSON body out of the reply, where MRRESP.STCODE 0 is success and STMSG holds either data or an
 * error text.
 */
package com.solritra.easebuzzdmr;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.b.e_2;
import c.b.f.p;

import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.RequestBuilder;
import com.norvalia.adapter.TextSpinnerAdapter;
import com.norvalia.common.AppConfig;
import com.norvalia.model.SessionData;
import com.google.android.material.textfield.TextInputLayout;
import com.solritra.easebuzzdmr.adapter.BankListAdapter;
import com.solritra.easebuzzdmr.adapter.BeneficiaryAdapter;
import com.solritra.easebuzzdmr.listener.BankSelectListener;
import com.solritra.easebuzzdmr.listener.BeneficiarySelectListener;
import com.solritra.easebuzzdmr.model.BankInfo;
import com.solritra.easebuzzdmr.model.BeneficiaryInfo;

import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapters created here receive this activity as their listener, so a tap on a bank row or
 * beneficiary row comes back through onBankChosen or onBeneficiaryChosen, and those callbacks
 * dismiss the dialog that was opened last.
 */
public class EBDMTSend extends EBDBasePage implements BeneficiarySelectListener, BankSelectListener {
    private TextView selectBankView, getDetailsView;
    private EditText accountNoInput, ifscInput, recNameInput, recMobileInput, amountInput;
    private Button verifyButton, submitButton;
    private Spinner beneficiarySpinner, paymentSpinner;
    private ArrayList<BeneficiaryInfo> beneficiaryList;
    private ArrayList<BankInfo> bankList;
    /**
     * "0" and the empty string both count as "no bank chosen" in the verify and submit checks, so
     * a new screen cannot send either request until a bank or a beneficiary with a bank ID is
     * picked.
     */
    private String bankId = "0";
    /**
     * Both dialogs are built anew each time they are opened, and the callbacks dismiss whatever
     * these fields point at, so each callback relies on its dialog having been shown at least
     * once.
     */
    Dialog beneficiaryDialog, bankListDialog;
    /**
     * Maps each entry of the beneficiaryType array to its position as a string; if an entry
     * repeats, the later position overwrites the earlier one.
     */
    private HashMap<String, String> beneficiaryTypeMap = new HashMap<String, String>();
    ArrayList<String> beneficiaryTypes = new ArrayList<>();
    /**
     * Reassigned in onCreate, first for the beneficiary spinner and then for the payment spinner,
     * so after onCreate it holds the payment adapter.
     */
    TextSpinnerAdapter spinnerAdapter;
    /**
     * Set only by the bank search watcher, which creates a new helper on each qualifying keystroke
     * and closes it in its finally block.
     */
    DatabaseHelper dbHelper;
    TextView updateBankView;
    /**
     * Maps each paymentmode array entry to its index string; the submit handler sends that index
     * string as the transfer channel.
     */
    private HashMap<String, String> paymentModeMap = new HashMap<String, String>();
    ArrayList<String> paymentModes = new ArrayList<>();
    /**
     * This instance is used only for buildSoapRequest; progress dialogs and the network check are
     * called statically on BasePage.
     */
    BasePage basePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.etd_mt_sendmoney);
        selectBankView = findViewById(R.id.selectbank);
        accountNoInput = findViewById(R.id.acno);
        ifscInput = findViewById(R.id.ifsc);
        recNameInput = findViewById(R.id.rec_name);
        recMobileInput = findViewById(R.id.rec_mobno);
        amountInput = findViewById(R.id.send_amount);
        beneficiarySpinner = findViewById(R.id.beneficiaryOption);
        paymentSpinner = findViewById(R.id.paymentOption);
        getDetailsView = findViewById(R.id.getdetails);
        TextView ltrBenificiaryMode = findViewById(R.id.lbl_paymentmode);
        TextInputLayout intaccno = findViewById(R.id.intaccno);
        TextInputLayout intIFSC = findViewById(R.id.intIFSC);
        verifyButton = findViewById(R.id.btnVerify);
        submitButton = findViewById(R.id.btnSubmit);
        updateBankView = findViewById(R.id.tv_updatebank);
        basePage = new BasePage();

        // One list object is shared by the SQLite load, fetchBankList, the bank dialog and the
        // beneficiary adapter, so all of them see the same entries.
        bankList = new ArrayList<BankInfo>();

        DatabaseHelper db = new DatabaseHelper(this);
        try {
            //Fetch Bank List from sqlite
            String[] column = new String[]{"BankID", "BankName", "IFSCStatus", "ACC_VER"};
            // Rows read from the cache fill only the ID, the name and the IFSCStatus column, which
            // is stored through setMasterIfsc; bank code, channels and the verification flag stay
            // unset for these entries.
            Cursor cBankList = db.query(DatabaseHelper.BANK_TABLE, column, null, null, "BankID ASC");
            if (cBankList != null && cBankList.getCount() > 0) {

                if (cBankList.moveToFirst()) {
                    do {
                        BankInfo objBank = new BankInfo();
                        objBank.setBankId(cBankList.getString(cBankList.getColumnIndex("BankID")));
                        objBank.setBankName(cBankList.getString(cBankList.getColumnIndex("BankName")));
                        objBank.setMasterIfsc(cBankList.getString(cBankList.getColumnIndex("IFSCStatus")));
                        bankList.add(objBank);
                    } while (cBankList.moveToNext());
                }

            } else {
                // An empty table starts a server download that finishes later, so bankList stays
                // empty until its handler runs, and the bank dialog opened before then shows the
                // no-bank view.
                fetchBankList();
            }
            cBankList.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This helper is closed right after the read; fetchBankList opens its own helper for
            // the later cache write.
            db.close();
        }

        selectBankView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showBankListDialog();
            }
        });

        //Set spinner with BeneficiaryOption
        String[] bank_type = getResources().getStringArray(R.array.beneficiaryType);
        // Index i becomes the map value as a string, so with three entries the third maps to "2";
        // the list keeps the array order for the spinner.
        for (int i = 0; i < bank_type.length; i++) {
            beneficiaryTypeMap.put(bank_type[i], String.valueOf(i));
            beneficiaryTypes.add(bank_type[i]);
        }
        spinnerAdapter = new TextSpinnerAdapter(this, R.layout.listview_raw, R.id.desc, beneficiaryTypes);
        beneficiarySpinner.setAdapter(spinnerAdapter);
        beneficiarySpinner.setClickable(true);

        //Set spinner with PaymentMode
        String[] paymentmodeId = getResources().getStringArray(R.array.paymentmode);
        for (int i = 0; i < paymentmodeId.length; i++) {
            paymentModeMap.put(paymentmodeId[i], String.valueOf(i));
            paymentModes.add(paymentmodeId[i]);
        }
        spinnerAdapter = new TextSpinnerAdapter(this, R.layout.listview_raw, R.id.desc, paymentModes);
        paymentSpinner.setAdapter(spinnerAdapter);
        paymentSpinner.setClickable(true);

        //Get Beneficiary List
        getDetailsView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String mobileNo = recMobileInput.getText().toString();
                // Any non-empty text is accepted; no length or digit check is made before the
                // lookup request.
                if (mobileNo.length() > 0) {
                    fetchBeneficiaries(mobileNo);
                } else {
                    showErrorDialog(EBDMTSend.this, getResources().getString(R.string.plsenter_sender_mobno));
                    recMobileInput.requestFocus();
                    return;
                }

            }
        });

        verifyButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // The checks run in order and stop at the first failure, showing its message and,
                // for text fields, moving focus there: bank label, bankId, account, sender mobile,
                // IFSC.
                String selectedBank = selectBankView.getText().toString();
                String ac_no = accountNoInput.getText().toString();
                String ifsc = ifscInput.getText().toString();
                String mobileNo = recMobileInput.getText().toString();

                //Check Bank Is Selected
                if (selectedBank.length() == 0) {
                    showErrorDialog(EBDMTSend.this, getResources().getString(R.string.plsselectbank));
                    return;
                } else if (bankId.equals("0") || bankId.equals("")) {
                    showErrorDialog(EBDMTSend.this, getResources().getString(R.string.plsselectbank));
                    return;
                } else if (ac_no.length() <= 0) {
                    showErrorDialog(EBDMTSend.this, "Please Enter Account No");
                    accountNoInput.requestFocus();
                    return;
                } else if (mobileNo.length() <= 0) {
                    showErrorDialog(EBDMTSend.this, getResources().getString(R.string.plsenter_sender_mobno));
                    recMobileInput.requestFocus();
                    return;
                } else if (ifsc.length() <= 0) {
                    showErrorDialog(EBDMTSend.this, "Please Enter IFSC Code");
                    ifscInput.requestFocus();
                    return;
                } else {
                    try {
                        // When no network is reported, nothing is sent and no message is shown.
                        if (BasePage.isNetworkAvailable(EBDMTSend.this)) {

                            BasePage.showProgressDialog(EBDMTSend.this);
                            // User-typed values are HTML-encoded so the XML stays well formed: an
                            // account entered as "A&B" goes out as "A&amp;B".
                            String request = "<MRREQ><REQTYPE>EBAV</REQTYPE><MOBILENO>" + SessionData.getMobileNo().trim() + "</MOBILENO><SMSPWD>" + SessionData.getSmsPwd().trim() + "</SMSPWD><ACNO>" + TextUtils.htmlEncode(ac_no.trim()) + "</ACNO><IFSC>" + TextUtils.htmlEncode(ifsc.trim()) + "</IFSC><BKID>" + TextUtils.htmlEncode(bankId.trim()) + "</BKID></MRREQ>";
                            String envelope = basePage.buildSoapRequest(request, "EB_AccountVerify");

                            // This call and transferMoney use a client with three-minute connect,
                            // read and write timeouts; fetchBeneficiaries and fetchBankList pass
                            // no client of their own.
                            OkHttpClient.Builder b = new OkHttpClient().newBuilder();
                            b.connectTimeout(3, TimeUnit.MINUTES);
                            b.readTimeout(3, TimeUnit.MINUTES);
                            b.writeTimeout(3, TimeUnit.MINUTES);
                            OkHttpClient client = b.build();

                            c.b.b.a_2.j builder = c.b.a_2.a(AppConfig.getServiceUrl() + "DMRService.asmx");
                            builder.w("application/soap+xml");
                            builder.u(envelope.getBytes());
                            builder.z("EB_AccountVerify");
                            builder.x(client);
                            builder.y(e_2.HIGH);
                            // The first handler closes the progress dialog and shows the common
                            // error; the second parses the reply, and an empty reply skips all
                            // parsing.
                            builder.v().p(new p() {
                                @Override
                                public void a(c.b.d.a_2 anError) {

                                    BasePage.closeProgressDialog();
                                    showErrorDialog(EBDMTSend.this, getResources().getString(R.string.common_error));
                                }

                                @Override
                                public void b(String response) {
                                    if (!response.isEmpty()) {
                                        try {

                                            BasePage.closeProgressDialog();
                                            // Cut the JSON payload out of the SOAP response
                                            int getIndexOfStart = response.indexOf("{");
                                            int getIndexOfEnd = response.lastIndexOf("}");
                                            // For a reply "<s>{"a":1}</s>", indexOf gives 3 and
                                            // lastIndexOf gives 9, so substring(3, 10) yields
                                            // {"a":1}; a reply with no brace makes indexOf return
                                            // -1, substring throws, and the catch shows the common
                                            // error.
                                            response = response.substring(getIndexOfStart, getIndexOfEnd + 1);

                                            JSONObject jorootobj = new JSONObject(response);
                                            JSONObject mrrespobj = jorootobj.getJSONObject("MRRESP");
                                            int Stcode = mrrespobj.getInt("STCODE");
                                            // Any STCODE other than 0 shows the server's STMSG
                                            // text as the error; only 0 reads STMSG as an object
                                            // with ACNM and IFSC.
                                            if (Stcode == 0) {
                                                JSONObject joobj = mrrespobj.getJSONObject("STMSG");

                                                String status = "Account Verification Done Successfully \n Acc No: " + joobj.getString("ACNM") + "\n IFSC: " + joobj.getString("IFSC");
                                                showSuccessMessage(EBDMTSend.this, status);

                                                // The name and IFSC returned by the server overwrite
                                                // the typed fields, so a later submit sends the
                                                // verified values.
                                                recNameInput.setText(joobj.getString("ACNM"));
                                                ifscInput.setText(joobj.getString("IFSC"));
                                            } else {
                                                showErrorDialog(EBDMTSend.this, mrrespobj.getString("STMSG"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            BasePage.closeProgressDialog();
                                            showErrorDialog(EBDMTSend.this, getResources().getString(R.string.common_error));
                                        }
                                    }
                                }

                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Values are read once and captured as finals for the confirmation handler, so
                // edits made while the dialog is open are not part of the transfer, although
                // bankId is read from the field when transferMoney runs.
                final String amt = amountInput.getText().toString();
                final String ac_no = accountNoInput.getText().toString();
                final String ifsc = ifscInput.getText().toString();
                final String rec_name = recNameInput.getText().toString();
                final String mobileNo = recMobileInput.getText().toString();
                final String selectedBank = selectBankView.getText().toString();
                String status = "";

                if (mobileNo.isEmpty()) {
                    showErrorDialog(EBDMTSend.this, getResources().getString(R.string.plsenter_sender_mobno));
                    recMobileInput.requestFocus();
                    return;
                } else if (selectedBank.length() == 0) {
                    showErrorDialog(EBDMTSend.this, getResources().getString(R.string.plsselectbank));
                    return;
                } else if (bankId.equals("0") || bankId.equals("")) {
                    showErrorDialog(EBDMTSend.this, getResources().getString(R.string.plsselectbank));
                    return;
                } else if (ac_no.length() <= 0) {
                    showErrorDialog(EBDMTSend.this, "Please Enter Account No");
                    accountNoInput.requestFocus();
                    return;
                } else if (ifsc.length() <= 0) {
                    showErrorDialog(EBDMTSend.this, "Please Enter IFSC Code");
                    ifscInput.requestFocus();
                    return;
                } else if (rec_name.isEmpty()) {
                    showErrorDialog(EBDMTSend.this, "Please Enter" + getResources().getString(R.string.lbl_beneficiaryname));
                    recNameInput.requestFocus();
                    return;
                } else if (amt.length() <= 0) {
                    showErrorDialog(EBDMTSend.this, "Please Enter Amount");
                    return;
                } else if (paymentSpinner.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                    showErrorDialog(EBDMTSend.this, getResources().getString(R.string.plsslctpaymentmode));
                    paymentSpinner.requestFocus(0);
                    return;
                } else {
                    final String paymentMode = paymentSpinner.getSelectedItem().toString();
                    // The selected text is turned back into its array index through the map, so
                    // the entry at position 2 is sent as channel "2".
                    final String payMode = paymentModeMap.get(paymentMode);

                    //Show dialog to get confirmation from user before the transfer
                    status = "Accno: " + ac_no + "\nIFSC: " + ifsc + "\nAmount: " + amt + "\nMode: " + paymentMode;
                    // The summary text shows account, IFSC, amount and mode; only the handler
                    // passed to t calls transferMoney, and the handler passed to p does nothing
                    // further.
                    new c.c.a.a.c_2(EBDMTSend.this)
                            .m(AppConfig.getAppName())
                            .k(status)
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

                                    transferMoney(ac_no, ifsc, payMode, rec_name, amt, mobileNo);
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

        updateBankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Downloads the bank list again, which clears bankList and rewrites the SQLite
                // table when the reply succeeds.
                fetchBankList();
            }
        });


    }

    /**
     * Requests the beneficiaries stored for the given sender mobile and opens the selection dialog
     * when at least one comes back; nothing is sent when no network is reported.
     */
    private void fetchBeneficiaries(String mobileNo) {
        //Request beneficiary list of the sender

        final DatabaseHelper db = new DatabaseHelper(this);
        if (BasePage.isNetworkAvailable(EBDMTSend.this)) {

            BasePage.showProgressDialog(EBDMTSend.this);
            // Session mobile and password are trimmed but not encoded; only the typed sender
            // number goes through htmlEncode.
            String request = "<MRREQ><REQTYPE>EBGBD</REQTYPE><MOBILENO>" + SessionData.getMobileNo().trim() + "</MOBILENO><SMSPWD>" + SessionData.getSmsPwd().trim() + "</SMSPWD><SMOBNO>" + TextUtils.htmlEncode(mobileNo.trim()) + "</SMOBNO></MRREQ>";
            String envelope = basePage.buildSoapRequest(request, "EB_GetBeneficieryDtl");

            c.b.b.a_2.j builder = c.b.a_2.a(AppConfig.getServiceUrl() + "DMRService.asmx");
            builder.w("application/soap+xml");
            builder.u(envelope.getBytes());
            builder.z("EB_GetBeneficieryDtl");
            builder.y(e_2.HIGH);
            builder.v().p(new p() {
                @Override
                public void a(c.b.d.a_2 anError) {

                    BasePage.closeProgressDialog();
                    showErrorDialog(EBDMTSend.this, getResources().getString(R.string.common_error));
                }

                @Override
                public void b(String response) {
                    if (!response.isEmpty()) {
                        try {

                            BasePage.closeProgressDialog();
                            // Cut the JSON payload out of the SOAP response
                            int getIndexOfStart = response.indexOf("{");
                            int getIndexOfEnd = response.lastIndexOf("}");
                            response = response.substring(getIndexOfStart, getIndexOfEnd + 1);

                            JSONObject jorootobj = new JSONObject(response);
                            JSONObject mrrespobj = jorootobj.getJSONObject("MRRESP");
                            int Stcode = mrrespobj.getInt("STCODE");
                            if (Stcode == 0) {
                                // A new list replaces the previous one on each successful reply,
                                // so the dialog shows only the latest lookup's beneficiaries.
                                beneficiaryList = new ArrayList<>();

                                // STMSG may hold an array of beneficiaries or a single object;
                                // both give BeneficiaryInfo entries, and any other type leaves the
                                // list empty.
                                Object objmsg = mrrespobj.get("STMSG");
                                if (objmsg instanceof JSONArray) {
                                    JSONArray jamsg = mrrespobj.getJSONArray("STMSG");
                                    for (int j1 = 0; j1 < jamsg.length(); j1++) {
                                        JSONObject jomsg = jamsg.getJSONObject(j1);
                                        BeneficiaryInfo objData = new BeneficiaryInfo();
                                        objData.setAccountName(jomsg.getString("ACNM"));
                                        objData.setAccountNo(jomsg.getString("ACNO"));
                                        objData.setIfsc(jomsg.getString("IFSC"));
                                        objData.setBankId(jomsg.getString("BID"));
                                        beneficiaryList.add(objData);
                                    }
                                } else if (objmsg instanceof JSONObject) {
                                    JSONObject jomsg = mrrespobj.getJSONObject("STMSG");
                                    BeneficiaryInfo objData = new BeneficiaryInfo();
                                    objData.setAccountName(jomsg.getString("ACNM"));
                                    objData.setAccountNo(jomsg.getString("ACNO"));
                                    objData.setIfsc(jomsg.getString("IFSC"));
                                    objData.setBankId(jomsg.getString("BID"));
                                    beneficiaryList.add(objData);
                                }

                                // An empty result shows neither the dialog nor a message.
                                if (beneficiaryList.size() > 0) {
                                    showBeneficiaryDialog();
                                }
                            } else {
                                showErrorDialog(EBDMTSend.this, mrrespobj.getString("STMSG"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showErrorDialog(EBDMTSend.this, getResources().getString(R.string.common_error));
                        } finally {
                            db.close();
                        }
                    }
                }

            });
        }
    }

    /**
     * Builds a fresh beneficiary dialog over the current beneficiaryList, passing this activity as
     * listener and bankList as well, so it must run after fetchBeneficiaries has filled the list.
     */
    private void showBeneficiaryDialog() {
        beneficiaryDialog = new Dialog(EBDMTSend.this, R.style.DialogSlideAnim);
        beneficiaryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        beneficiaryDialog.setContentView(R.layout.beneficiarydetails);
        beneficiaryDialog.setCancelable(true);
        RecyclerView rvBeneficiary = beneficiaryDialog.findViewById(R.id.rv_beneficiary);

        BeneficiaryAdapter beneficiarylistAdapter = new BeneficiaryAdapter(EBDMTSend.this, beneficiaryList, R.layout.ebd_mt_card_fragment_adapter, EBDMTSend.this, bankList);
        rvBeneficiary.setLayoutManager(new LinearLayoutManager(EBDMTSend.this));
        rvBeneficiary.setItemAnimator(new DefaultItemAnimator());

        rvBeneficiary.setAdapter(beneficiarylistAdapter);
        beneficiaryDialog.show();
    }

    /**
     * Called from the confirmation handler after all submit checks pass; bankId comes from the
     * field rather than the parameters, so it is whatever bank is selected at that moment.
     */
    private void transferMoney(String acNo, String ifsc, String payMode, String recName, String amt, String mobileNo) {
        try {
            if (BasePage.isNetworkAvailable(this)) {

                BasePage.showProgressDialog(EBDMTSend.this);
                // BTYPE is fixed to bank_account, CHNL carries the payment-mode index from
                // paymentModeMap, and every typed value is trimmed and HTML-encoded before
                // insertion.
                String request = "<MRREQ><REQTYPE>EBTRN</REQTYPE><MOBILENO>" + SessionData.getMobileNo().trim() + "</MOBILENO><SMSPWD>" + SessionData.getSmsPwd().trim() + "</SMSPWD><BTYPE>bank_account</BTYPE><ACNO>" + TextUtils.htmlEncode(acNo.trim()) + "</ACNO><IFSC>" + TextUtils.htmlEncode(ifsc.trim()) + "</IFSC><BNM>" + TextUtils.htmlEncode(recName.trim()) + "</BNM><CHNL>" + TextUtils.htmlEncode(payMode.trim()) + "</CHNL><AMT>" + TextUtils.htmlEncode(amt.trim()) + "</AMT><SNDR>" + TextUtils.htmlEncode(mobileNo.trim()) + "</SNDR><BID>" + TextUtils.htmlEncode(bankId.trim()) + "</BID></MRREQ>";
                String envelope = basePage.buildSoapRequest(request, "EB_TransferMoney");

                OkHttpClient.Builder b = new OkHttpClient().newBuilder();
                b.connectTimeout(3, TimeUnit.MINUTES);
                b.readTimeout(3, TimeUnit.MINUTES);
                b.writeTimeout(3, TimeUnit.MINUTES);
                OkHttpClient client = b.build();

                c.b.b.a_2.j builder = c.b.a_2.a(AppConfig.getServiceUrl() + "DMRService.asmx");
                builder.w("application/soap+xml");
                builder.u(envelope.getBytes());
                builder.z("EB_TransferMoney");
                builder.x(client);
                builder.y(e_2.HIGH);
                builder.v().p(new p() {
                    @Override
                    public void a(c.b.d.a_2 anError) {

                        BasePage.closeProgressDialog();
                        showErrorDialog(EBDMTSend.this, getResources().getString(R.string.common_error));
                    }

                    @Override
                    public void b(String response) {
                        if (!response.isEmpty()) {
                            try {

                                BasePage.closeProgressDialog();
                                // Cut the JSON payload out of the SOAP response
                                int getIndexOfStart = response.indexOf("{");
                                int getIndexOfEnd = response.lastIndexOf("}");
                                response = response.substring(getIndexOfStart, getIndexOfEnd + 1);

                                JSONObject jorootobj = new JSONObject(response);
                                JSONObject mrrespobj = jorootobj.getJSONObject("MRRESP");
                                int Stcode = mrrespobj.getInt("STCODE");
                                // On success the reply text appears in showSuccessDialog, whose OK
                                // button closes this screen; a failure code shows STMSG and leaves
                                // the form as it is.
                                if (Stcode == 0) {
                                    showSuccessDialog(EBDMTSend.this, mrrespobj.getString("STMSG"));
                                } else {
                                    showErrorDialog(EBDMTSend.this, mrrespobj.getString("STMSG"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                BasePage.closeProgressDialog();
                                showErrorDialog(EBDMTSend.this, getResources().getString(R.string.common_error));
                            }
                        }
                    }

                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the chosen ID for later requests, puts the bank code into the IFSC field and the name
     * onto the bank label, then closes the bank dialog.
     */
    @Override
    public void onBankChosen(String bankID, String bankCode, String bankName) {
        bankId = bankID;
        ifscInput.setText(bankCode);
        selectBankView.setText(bankName);
        bankListDialog.dismiss();
    }

    /**
     * Downloads the bank list from Service.asmx, using a request built by RequestBuilder, and
     * replaces both bankList and the SQLite cache on success; nothing happens when no network is
     * reported.
     */
    private void fetchBankList() {
        final DatabaseHelper db = new DatabaseHelper(EBDMTSend.this);
        if (BasePage.isNetworkAvailable(EBDMTSend.this)) {

            BasePage.showProgressDialog(EBDMTSend.this);

            String request = RequestBuilder.buildRequest("EGBL");
            String envelope = basePage.buildSoapRequest(request, "EKO_GetBankList");

            c.b.b.a_2.j builder = c.b.a_2.a(AppConfig.getServiceUrl() + "Service.asmx");
            builder.w("application/soap+xml");
            builder.u(envelope.getBytes());
            builder.z("EKO_GetBankList");
            builder.y(e_2.HIGH);
            builder.v().p(new p() {
                @Override
                public void a(c.b.d.a_2 anError) {

                    BasePage.closeProgressDialog();
                    showErrorDialog(EBDMTSend.this, getResources().getString(R.string.common_error));
                }

                @Override
                public void b(String response) {
                    if (!response.isEmpty()) {
                        try {
                            BasePage.closeProgressDialog();
                            // Cut the JSON payload out of the SOAP response
                            int getIndexOfStart = response.indexOf("{");
                            int getIndexOfEnd = response.lastIndexOf("}");
                            response = response.substring(getIndexOfStart, getIndexOfEnd + 1);
                            JSONObject jorootobj = new JSONObject(response);
                            JSONObject mrrespobj = jorootobj.getJSONObject("MRRESP");
                            int Stcode = mrrespobj.getInt("STCODE");
                            if (Stcode == 0) {
                                // Cleared before refilling so that a repeat download through the
                                // update button does not duplicate entries.
                                bankList.clear();
                                Object objmsg = mrrespobj.get("STMSG");
                                if (objmsg instanceof JSONArray) {
                                    JSONArray jamsg = mrrespobj.getJSONArray("STMSG");
                                    for (int j = 0; j < jamsg.length(); j++) {
                                        JSONObject jomsg = jamsg.getJSONObject(j);
                                        BankInfo objData = new BankInfo();
                                        objData.setBankId(jomsg.getString("BKID"));
                                        objData.setBankCode(jomsg.getString("BKCODE"));
                                        objData.setBankName(jomsg.getString("BKNM"));
                                        // IFSCSTATUS and CHANNELS are read as strings and parsed;
                                        // a non-numeric value throws, the catch shows the common
                                        // error, and the cache is not rewritten, though bankList
                                        // has already been cleared or partly filled.
                                        objData.setIfscStatus(Integer.parseInt(jomsg.getString("IFSCSTATUS")));
                                        objData.setChannels(Integer.parseInt(jomsg.getString("CHANNELS")));
                                        // VERIFICATION must be an integer; only 1 sets account
                                        // verification to true, and any other number sets it to
                                        // false.
                                        objData.setAccountVerification(jomsg.getInt("VERIFICATION") == 1);
                                        objData.setMasterIfsc(jomsg.getString("MIFSC"));

                                        bankList.add(objData);
                                    }

                                } else if (objmsg instanceof JSONObject) {
                                    JSONObject jomsg = mrrespobj.getJSONObject("STMSG");
                                    BankInfo objData = new BankInfo();

                                    objData.setBankId(jomsg.getString("BKID"));
                                    objData.setBankCode(jomsg.getString("BKCODE"));
                                    objData.setBankName(jomsg.getString("BKNM"));
                                    objData.setIfscStatus(Integer.parseInt(jomsg.getString("IFSCSTATUS")));
                                    objData.setChannels(Integer.parseInt(jomsg.getString("CHANNELS")));
                                    objData.setAccountVerification(jomsg.getInt("VERIFICATION") == 1);
                                    objData.setMasterIfsc(jomsg.getString("MIFSC"));

                                    bankList.add(objData);
                                }

                                // The table is cleared and rewritten only after every entry has
                                // parsed, so the next onCreate reads this list from SQLite instead
                                // of downloading it.
                                db.clearTable(DatabaseHelper.BANK_TABLE);
                                db.insertBankList(DatabaseHelper.BANK_TABLE, bankList);

                            } else {
                                showErrorDialog(EBDMTSend.this, mrrespobj.getString("STMSG"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showErrorDialog(EBDMTSend.this, getResources().getString(R.string.common_error));
                        } finally {
                            db.close();
                        }
                    }
                }

            });

        }
    }

    /**
     * Opens a new searchable bank dialog over bankList; picking a row reaches onBankChosen, and an
     * empty bankList hides the list and search box and shows the no-bank text.
     */
    public void showBankListDialog() {

        bankListDialog = new Dialog(EBDMTSend.this, R.style.DialogSlideAnim);

        // Both branches set the same transparent background; the first fails with a
        // NullPointerException through requireNonNull if the dialog has no window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(bankListDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        } else {
            bankListDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        bankListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bankListDialog.setContentView(R.layout.select_banklist);

        bankListDialog.setCancelable(true);
        final EditText operatorInput = bankListDialog.findViewById(R.id.dialog_et_operator);
        final RecyclerView bankListView = bankListDialog.findViewById(R.id.dialog_banklist);
        final TextView noOperatorView = bankListDialog.findViewById(R.id.dialog_et_nooperator);


        // Keeps the keyboard hidden when the dialog opens, so the full list is visible until the
        // user taps the search box.
        bankListDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        operatorInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String text = s.toString();
                Log.d("text", "" + text);
                int textlength = text.length();
                // Searching starts at three characters: typing "Sta" queries rows whose BankName
                // starts with "Sta", while one or two characters send no query and leave the
                // current list showing.
                if (bankList != null && textlength >= 3) {
                    Cursor cursor = null;

                    try {
                        dbHelper = new DatabaseHelper(EBDMTSend.this);
                        // Quotes are doubled so the typed text stays inside the SQL literal
                        cursor = dbHelper.rawQuery("Select * From " + DatabaseHelper.BANK_TABLE + " Where BankName like '" + text.replace("'", "''") + "%'");
                        // Matches go into a separate list, so bankList itself is never narrowed by
                        // a search.
                        ArrayList<BankInfo> tempBankList = new ArrayList<>();
                        if (cursor != null && cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            do {
                                String data = cursor.getString(cursor
                                        .getColumnIndex("BankName"));
                                String id = cursor.getString(cursor
                                        .getColumnIndex("BankID"));
                                String status = cursor.getString(cursor
                                        .getColumnIndex("IFSCStatus"));
                                BankInfo objBankInfo = new BankInfo();
                                objBankInfo.setBankName(data);
                                objBankInfo.setBankId(id);
                                objBankInfo.setMasterIfsc(status);
                                tempBankList.add(objBankInfo);

                            } while (cursor.moveToNext());

                            BankListAdapter operatorAdapter = new BankListAdapter(EBDMTSend.this, R.layout.listview_raw,
                                    tempBankList, EBDMTSend.this);
                            bankListView.setLayoutManager(new LinearLayoutManager(EBDMTSend.this));
                            bankListView.setItemAnimator(new DefaultItemAnimator());
                            bankListView.setAdapter(operatorAdapter);

                        } else {
                            // With no matching row, this error dialog appears on every further
                            // keystroke of three or more characters until a match is found.
                            showErrorDialog(EBDMTSend.this, "Banklist Not Found,Please try after sometime or Invalid Operator Character");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        cursor.close();
                        dbHelper.close();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // Called before each text change, so the search box is made focusable again every
                // time its text changes.
                operatorInput.setFocusable(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchText = operatorInput.getText().toString();
                // Only an empty box restores the full bankList; deleting down to one or two
                // characters keeps the last filtered result.
                if (searchText.equals("")) {
                    try {
                        BankListAdapter operatorAdapter = new BankListAdapter(EBDMTSend.this, R.layout.listview_raw,
                                bankList, EBDMTSend.this);
                        bankListView.setLayoutManager(new LinearLayoutManager(EBDMTSend.this));
                        bankListView.setItemAnimator(new DefaultItemAnimator());

                        bankListView.setAdapter(operatorAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                        c.d.a.a_2.J(e);
                    }
                }
            }
        });


        // The first display uses the in-memory bankList, which holds the cached rows or the last
        // download.
        if (bankList.size() > 0) {
            BankListAdapter operatorAdapter = new BankListAdapter(this, R.layout.listview_raw, bankList,
                    this);
            bankListView.setLayoutManager(new LinearLayoutManager(EBDMTSend.this));
            bankListView.setItemAnimator(new DefaultItemAnimator());

            bankListView.setAdapter(operatorAdapter);

        } else {
            // With an empty list, no search is possible because the input is hidden, and the
            // no-bank text is shown instead.
            bankListView.setVisibility(View.GONE);
            operatorInput.setVisibility(View.GONE);
            noOperatorView.setVisibility(View.VISIBLE);
        }

        bankListDialog.show();
    }

    /**
     * Fills account, IFSC, bank label and name from the chosen beneficiary, sets bankId for the
     * following verify or submit, and closes the beneficiary dialog.
     */
    @Override
    public void onBeneficiaryChosen(String bankID, String acNo, String ifsc, String name) {


        accountNoInput.setText(acNo);
        ifscInput.setText(ifsc);

        // An empty bank ID clears the label and also sets bankId to "", so verify and submit will
        // ask for a bank until one is chosen from the bank dialog.
        if (bankID.equals("")) {
            selectBankView.setText("");
        } else {
            // The name is looked up in bankList by ID. The loop does not stop at the first hit, so
            // if IDs repeat, the last matching name is shown; an ID not in the list leaves it empty.
            selectBankView.setText("");
            for (int i = 0; i < (bankList.size()); i++) {
                if (bankList.get(i).getBankId().equals(bankID)) {
                    selectBankView.setText(bankList.get(i).getBankName());
                }
            }
        }
        // The ID is kept even when no entry in bankList matches, so the label can be empty while
        // the requests still send this ID.
        this.bankId = bankID;

        recNameInput.setText(name);
        beneficiaryDialog.dismiss();
    }

    /**
     * Shows the transfer result with a single OK button whose handler finishes this activity; in
     * this class it is called only after a successful transfer reply.
     */
    public void showSuccessDialog(Context context, String message) {
        new c.c.a.a.d_2(context)
                .m(AppConfig.getAppName())
                .k(message)
                .h(R.color.dialogSuccessBackgroundColor)
                .j(R.drawable.ic_success, R.color.white)
                .g(false)
                .s(context.getString(R.string.dialog_ok_button))
                .u(R.color.dialogSuccessBackgroundColor)
                .t(R.color.white)
                .r(new c.c.a.a.j.a_2() {

                    @Override
                    public void a() {
                        // Closing the screen on OK drops all typed values, so a new transfer
                        // starts from a fresh form.
                        finish();
                    }
                })
                .n();
    }
}
