package com.norvalia;

import android.text.TextUtils;

import com.norvalia.model.SessionData;

/** Builds the MRREQ request documents that the backend takes. */
public class RequestBuilder {

    public static String loginRequest(String userId, String password, String model, String osVersion,
                                      String appVersion, int flag) {
        return "<MRREQ><REQTYPE>LOGIN</REQTYPE><UID>" + TextUtils.htmlEncode(userId)
                + "</UID><PWD>" + TextUtils.htmlEncode(password)
                + "</PWD><MODEL>" + TextUtils.htmlEncode(model)
                + "</MODEL><OSVER>" + TextUtils.htmlEncode(osVersion)
                + "</OSVER><APPVER>" + TextUtils.htmlEncode(appVersion)
                + "</APPVER><FLAG>" + flag + "</FLAG></MRREQ>";
    }

    /** A request of the given type with the logged-in member's mobile number and SMS password. */
    public static String buildRequest(String requestType) {
        return "<MRREQ><REQTYPE>" + requestType + "</REQTYPE><MOBILENO>" + SessionData.getMobileNo().trim()
                + "</MOBILENO><SMSPWD>" + SessionData.getSmsPwd().trim() + "</SMSPWD></MRREQ>";
    }
}
