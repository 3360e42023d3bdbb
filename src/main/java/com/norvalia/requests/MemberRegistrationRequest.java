/*
 * Builds a "MREG" request, adds the fourteen member fields as XML elements inside its MRREQ
 * element, and posts it to the given method. Both overrides store a status code and message in
 * AppData before telling the listener the code, so the listener can read the message from AppData.
 */
package com.norvalia.requests;

import android.content.Context;
import android.text.TextUtils;

import com.mimerix.R;
import com.norvalia.RequestBuilder;
import com.norvalia.WebServiceCaller;
import com.norvalia.listeners.ResponseListener;
import com.norvalia.models.AppData;

import org.json.JSONObject;

import c.b.f.p;

/** Registers a new member under the logged-in member; AppData gets the reply's status and message. */
public class MemberRegistrationRequest {

    /**
     * TAGS and values pair by index, so both must keep fourteen entries in the constructor's
     * parameter order.
     */
    private static final String[] TAGS = {"FNAME", "FIRMNAME", "LNAME", "MEMBERMOBILE", "EMAIL", "GROUPID",
            "PATTERNID", "SCHEMEID", "PANNO", "AADHARNO", "ADDRESS", "STATEID", "PINCODE", "GSTNO"};

    private final Context context;
    private final ResponseListener listener;
    private final String[] values;

    public MemberRegistrationRequest(Context context, ResponseListener listener, String firstName, String firmName,
                                     String lastName, String mobileNo, String email, String groupId,
                                     String patternId, String schemeId, String panNo, String aadharNo,
                                     String address, String stateId, String pincode, String gstNo) {
        this.context = context;
        this.listener = listener;
        this.values = new String[]{firstName, firmName, lastName, mobileNo, email, groupId, patternId, schemeId,
                panNo, aadharNo, address, stateId, pincode, gstNo};
    }

    public void submit(String method) {
        StringBuilder fields = new StringBuilder();
        for (int i = 0; i < TAGS.length; i++) {
            // Each value is HTML-escaped so a character such as & or < cannot break the XML; a
            // first name of "A&B" becomes <FNAME>A&amp;B</FNAME>.
            fields.append('<').append(TAGS[i]).append('>').append(TextUtils.htmlEncode(values[i]))
                    .append("</").append(TAGS[i]).append('>');
        }
        // The fields go in just before the closing MRREQ tag; String.replace leaves a request
        // without that tag unchanged.
        String request = RequestBuilder.buildRequest("MREG").replace("</MRREQ>", fields + "</MRREQ>");
        WebServiceCaller.post(method, request, new p() {
            @Override
            public void a(c.b.d.a_2 error) {
                AppData.setStatusCode("-1");
                AppData.setStatusMessage(context.getString(R.string.error_occured));
                listener.onResponse("-1");
            }

            @Override
            public void b(String response) {
                try {
                    JSONObject resp = WebServiceCaller.reply(response);
                    // A reply with STCODE 3 stores "3". A missing STCODE or STMSG throws, and the
                    // catch overwrites both values with "-1" and the error text.
                    AppData.setStatusCode(String.valueOf(resp.getInt("STCODE")));
                    AppData.setStatusMessage(resp.getString("STMSG"));
                } catch (Exception e) {
                    AppData.setStatusCode("-1");
                    AppData.setStatusMessage(context.getString(R.string.error_occured));
                }
                listener.onResponse(AppData.getStatusCode());
            }
        });
    }
}
