/*
 * Sends each request to the backend's Service.asmx as a SOAP 1.2 post and reads the JSON object
 * named MRRESP from the reply text. BasePage and the screens call the static post and reply
 * directly. sendRequest also opens a progress dialog and copies the reply's message, token and
 * dialog flag into ResponseData. After a successful DoLogin it also stores the member's
 * credentials and balance in SessionData and AppData, then reports the status code as a string.
 */
package com.norvalia;

import android.content.Context;

import com.norvalia.common.AppConfig;
import com.norvalia.common.ResponseData;
import com.norvalia.listeners.ResponseCallback;
import com.norvalia.model.SessionData;
import com.norvalia.models.AppData;

import org.json.JSONObject;

import c.b.b.e_2;
import c.b.f.p;

/** Posts requests to the service and reads its MRRESP replies. */
public class WebServiceCaller {

    private final Context context;

    public WebServiceCaller(Context context) {
        this.context = context;
    }

    /** Posts the request, wrapped in the SOAP envelope, to the service's Service.asmx. */
    public static void post(String method, String request, p listener) {
        // The address is AppConfig's service URL followed directly by Service.asmx, so the URL
        // must be set, ending in a slash, before any post.
        c.b.b.a_2.j builder = c.b.a_2.a(AppConfig.getServiceUrl() + "Service.asmx");
        builder.w("application/soap+xml");
        // The envelope's bytes use the platform default charset, UTF-8 on Android, matching the
        // encoding its XML header names.
        builder.u(new BasePage().buildSoapRequest(request, method).getBytes());
        builder.z(method);
        builder.y(e_2.HIGH);
        builder.v().p(listener);
    }

    /** The MRRESP object of a reply, cut from its first '{' to its last '}'. */
    public static JSONObject reply(String response) throws Exception {
        // Takes everything from the first { to the last }, so JSON wrapped in XML such as
        // <string>{"MRRESP":{...}}</string> is cut out. With no { the index is -1 and substring
        // throws, as the lookup does when MRRESP is missing.
        String json = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
        return new JSONObject(json).getJSONObject("MRRESP");
    }

    public void sendRequest(String code, final String method, String userId, String password, String request,
                            final ResponseCallback callback) {
        BasePage.showProgressDialog(context);
        post(method, request, new p() {
            @Override
            public void a(c.b.d.a_2 error) {
                ResponseData.setResponseMessage(error.c());
                // Failed calls report "-1", the same string a parse failure gives below.
                callback.onResult("-1");
            }

            @Override
            public void b(String response) {
                String status;
                try {
                    JSONObject resp = reply(response);
                    // STCODE becomes the result string, 0 giving "0"; a missing STCODE throws and
                    // yields "-1".
                    status = String.valueOf(resp.getInt("STCODE"));
                    ResponseData.setResponseMessage(resp.optString("STMSG"));
                    ResponseData.setRegisteredToken(resp.optString("TOKEN"));
                    ResponseData.setDialogFlag(resp.optInt("DIALOGFLAG"));
                    // Credentials are copied only for DoLogin with status 0; if one of the five
                    // keys is missing, the values before it are already set and the status becomes
                    // "-1".
                    if (method.equals("DoLogin") && status.equals("0")) {
                        SessionData.setMobileNo(resp.getString("MOBILENO"));
                        SessionData.setSmsPwd(resp.getString("SMSPWD"));
                        SessionData.setBalance(resp.getString("BALANCE"));
                        AppData.setMemberLevel(resp.getString("MEMBERLEVEL"));
                        AppData.setLevelCount(resp.getString("LEVELCOUNT"));
                    }
                } catch (Exception e) {
                    ResponseData.setResponseMessage(e.getMessage());
                    status = "-1";
                }
                callback.onResult(status);
            }
        });
    }
}
