/*
 * Posts a "GML" request to the given method and turns the reply's STMSG array into MemberItems,
 * reading each field by the key given for it at construction. The override a hands the listener an
 * empty list. The override b hands it whatever it parsed, which is empty when STCODE is not 0, is
 * missing, or STMSG is not an array; org.json's optString fills a missing key with "".
 */
package com.norvalia.requests;

import android.content.Context;

import com.norvalia.RequestBuilder;
import com.norvalia.WebServiceCaller;
import com.norvalia.listeners.MemberListListener;
import com.norvalia.models.MemberItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import c.b.f.p;

/** The members registered under the logged-in member, read from STMSG by the eight keys. */
public class MemberListRequest {

    private final MemberListListener listener;
    private final String[] keys;

    public MemberListRequest(Context context, MemberListListener listener, String firmKey, String nameKey,
                             String mobileKey, String commissionKey, String balanceKey, String idKey,
                             String codeKey, String dmrBalanceKey) {
        this.listener = listener;
        // Index order decides which key fills which MemberItem field, from the firm name at 0 to
        // the DMR balance at 7.
        this.keys = new String[]{firmKey, nameKey, mobileKey, commissionKey, balanceKey, idKey, codeKey, dmrBalanceKey};
    }

    public void fetch(String method) {
        WebServiceCaller.post(method, RequestBuilder.buildRequest("GML"), new p() {
            @Override
            public void a(c.b.d.a_2 error) {
                listener.onMembersReceived(new ArrayList<MemberItem>());
            }

            @Override
            public void b(String response) {
                ArrayList<MemberItem> list = new ArrayList<MemberItem>();
                try {
                    JSONObject resp = WebServiceCaller.reply(response);
                    JSONArray items = resp.optJSONArray("STMSG");
                    // STCODE is checked before every entry, so a nonzero code yields an empty
                    // list. An entry that is not an object throws, and the listener still gets the
                    // entries read before it.
                    for (int i = 0; resp.getInt("STCODE") == 0 && items != null && i < items.length(); i++) {
                        JSONObject m = items.getJSONObject(i);
                        list.add(new MemberItem(m.optString(keys[0]), m.optString(keys[1]), m.optString(keys[2]),
                                m.optString(keys[3]), m.optString(keys[4]), m.optString(keys[5]),
                                m.optString(keys[6]), m.optString(keys[7])));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onMembersReceived(list);
            }
        });
    }
}
