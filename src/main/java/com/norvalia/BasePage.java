/*
 * Static UI helpers that screens and network callbacks share: a message alert titled with
 * AppConfig's app name, one process-wide progress dialog, a connectivity check and an email check.
 * The instance methods wrap request text in a SOAP 1.2 envelope, which WebServiceCaller.post uses.
 * They also send the device-token and balance requests, whose MRRESP replies update SessionManage
 * or SessionData.
 */
package com.norvalia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Patterns;

import com.norvalia.HelperLib.SessionManage;
import com.norvalia.common.AppConfig;
import com.norvalia.model.SessionData;

import org.json.JSONObject;

import c.b.f.p;

/** Dialogs, progress, the network check and the SOAP envelope that every screen uses. */
public class BasePage {

    /**
     * Only one progress dialog exists at a time: showProgressDialog closes any earlier one before
     * making a new one, and closeProgressDialog resets this to null.
     */
    private static ProgressDialog progressDialog;

    public static void showMessage(Context context, String message, int icon) {
        new AlertDialog.Builder(context)
                .setIcon(icon)
                .setTitle(AppConfig.getAppName())
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    public static void showProgressDialog(Context context) {
        closeProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void closeProgressDialog() {
        try {
            // isShowing skips dismissing a dialog that is no longer up, and the catch keeps any
            // exception from dismiss from escaping to the caller; the field is cleared either way.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressDialog = null;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isValidEmail(String email) {
        // Matches the whole string against Android's built-in email pattern; a null email throws.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** The SOAP 1.2 envelope whose body element, named after the method, holds the request. */
    public String buildSoapRequest(String request, String methodName) {
        // htmlEncode escapes the request, so an MRREQ document travels as text, with <MRREQ>
        // becoming &lt;MRREQ&gt;, inside the method element rather than as child XML. For
        // GetBalance the body is the escaped request inside a GetBalance element.
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap12:Envelope xmlns:soap12=\"http://www.w3.org/2003/05/soap-envelope\"><soap12:Body>"
                + "<" + methodName + " xmlns=\"http://tempuri.org/\">" + TextUtils.htmlEncode(request)
                + "</" + methodName + "></soap12:Body></soap12:Envelope>";
    }

    /** Sends the session's device token to the backend and marks it registered on success. */
    public void registerDeviceToken(final Context context, final SessionManage session, final boolean showProgress,
                                    final boolean showReply) {
        // With showProgress false no dialog is opened or closed, so a background registration
        // leaves any other screen's dialog alone.
        if (showProgress) {
            showProgressDialog(context);
        }
        // Like RequestBuilder.buildRequest this trims the mobile number and SMS password from
        // SessionData, and it also adds the token, escaped as in the SOAP body.
        String request = "<MRREQ><REQTYPE>UDT</REQTYPE><MOBILENO>" + SessionData.getMobileNo().trim()
                + "</MOBILENO><SMSPWD>" + SessionData.getSmsPwd().trim() + "</SMSPWD><TOKEN>"
                + TextUtils.htmlEncode(session.getDeviceToken()) + "</TOKEN></MRREQ>";
        WebServiceCaller.post("UpdateDeviceToken", request, new p() {
            @Override
            public void a(c.b.d.a_2 error) {
                if (showProgress) {
                    closeProgressDialog();
                }
                if (showReply) {
                    showMessage(context, error.c(), android.R.drawable.ic_dialog_alert);
                }
            }

            @Override
            public void b(String response) {
                if (showProgress) {
                    closeProgressDialog();
                }
                try {
                    JSONObject resp = WebServiceCaller.reply(response);
                    // Any STCODE other than 0 records the token as not registered; a reply that
                    // cannot be parsed leaves the flag as it was.
                    session.setTokenRegistered(resp.getInt("STCODE") == 0);
                    if (showReply) {
                        showMessage(context, resp.getString("STMSG"), android.R.drawable.ic_dialog_info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Asks the backend for the member's balance and keeps it in SessionData. */
    public static void refreshBalance(Context context) {
        // The first override body is empty, so a failed call changes nothing; a parse failure or a
        // nonzero STCODE also leaves the stored balance unchanged, and no dialog is shown.
        WebServiceCaller.post("GetBalance", RequestBuilder.buildRequest("GB"), new p() {
            @Override
            public void a(c.b.d.a_2 error) {
            }

            @Override
            public void b(String response) {
                try {
                    JSONObject resp = WebServiceCaller.reply(response);
                    if (resp.getInt("STCODE") == 0) {
                        SessionData.setBalance(resp.getString("BALANCE"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
