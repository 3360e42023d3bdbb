package com.norvalia.requests;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.RequestBuilder;
import com.norvalia.WebServiceCaller;
import com.norvalia.listeners.OptionListListener;
import com.norvalia.models.AppData;
import com.norvalia.models.OptionItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import c.b.f.p;

/**
 * Asks the backend for a list of options, reads it from STMSG by its id and name keys, sets
 * AppData's status, keeps the list of each reply in its table (when it has one), an empty one when
 * the reply has no entries, and hands it to the listener.
 */
public abstract class OptionListRequest {

    private final Context context;
    private final OptionListListener listener;
    private final String idKey;
    private final String nameKey;
    private final String requestType;
    private final String table;
    private final String idColumn;
    private final String nameColumn;

    OptionListRequest(Context context, OptionListListener listener, String idKey, String nameKey, String requestType,
                      String table, String idColumn, String nameColumn) {
        this.context = context;
        this.listener = listener;
        this.idKey = idKey;
        this.nameKey = nameKey;
        this.requestType = requestType;
        this.table = table;
        this.idColumn = idColumn;
        this.nameColumn = nameColumn;
    }

    /** The list's entry for an id and a name. */
    abstract OptionItem item(String id, String name);

    public void fetch(String method) {
        WebServiceCaller.post(method, RequestBuilder.buildRequest(requestType), new p() {
            @Override
            public void a(c.b.d.a_2 error) {
                AppData.setStatusCode("-1");
                AppData.setStatusMessage(error.c());
                listener.onListReceived(new ArrayList<OptionItem>());
            }

            @Override
            public void b(String response) {
                ArrayList<OptionItem> list = new ArrayList<OptionItem>();
                try {
                    JSONObject resp = WebServiceCaller.reply(response);
                    AppData.setStatusCode(String.valueOf(resp.getInt("STCODE")));
                    AppData.setStatusMessage(resp.optString("STMSG"));
                    JSONArray items = resp.optJSONArray("STMSG");
                    ArrayList<String[]> rows = new ArrayList<String[]>();
                    if (resp.getInt("STCODE") == 0 && items != null) {
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject entry = items.getJSONObject(i);
                            rows.add(new String[]{entry.getString(idKey), entry.getString(nameKey)});
                            list.add(item(entry.getString(idKey), entry.getString(nameKey)));
                        }
                    }
                    keep(rows);
                } catch (Exception e) {
                    AppData.setStatusCode("-1");
                    AppData.setStatusMessage(String.valueOf(e.getMessage()));
                }
                listener.onListReceived(list);
            }
        });
    }

    /** Replaces the rows of the list's table with the (id, name) rows, in their order. */
    private void keep(ArrayList<String[]> rows) {
        if (table == null) {
            return;
        }
        DatabaseHelper helper = new DatabaseHelper(context);
        helper.deleteAll(table);
        SQLiteDatabase db = helper.getWritableDatabase();
        for (String[] row : rows) {
            ContentValues values = new ContentValues();
            values.put(idColumn, row[0]);
            values.put(nameColumn, row[1]);
            db.insert(table, null, values);
        }
    }
}
