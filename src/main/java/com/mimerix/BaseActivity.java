/*
 * Holds session-wide static values and the helpers the app's screens share. Sign-out blanks the
 * SessionData credentials and restarts at LoginEnquiryTab. A status request goes through
 * WebServiceCaller, and its MRRESP reply is shown with BasePage dialogs. Other readers turn local
 * DatabaseHelper tables into lists for spinners. The static fields live as long as the process and
 * are shared by every screen rather than held per instance, and the SOAP helper delegates to
 * BasePage so screens and WebServiceCaller build the same envelope.
 */
package com.mimerix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.RequestBuilder;
import com.norvalia.WebServiceCaller;
import com.norvalia.model.SessionData;
import com.norvalia.models.OptionItem;
import com.norvalia.models.StateItem;

import org.json.JSONObject;

import c.b.f.p;

import java.io.File;
import java.util.ArrayList;

/**
 * Base of the app's screens: the values the login screen sets for the whole session and the
 * helpers the screens share.
 */
public class BaseActivity extends AppCompatActivity {

    /** Identifiers the maker issues for this app; none is made here. */
    public static String appKey = "";
    public static String appCode = "";
    public static String websiteUrl = "https://www.topupservice.example/";
    public static Boolean isFreshLogin = Boolean.FALSE;
    public static Boolean isNewSession = Boolean.FALSE;

    /**
     * Left null here; a screen with a drawer must assign it before using it.
     */
    protected DrawerLayout drawerLayout;

    /**
     * Returns the device's shared external storage root, not an app-private folder.
     */
    public File getStorageDir() {
        return Environment.getExternalStorageDirectory();
    }

    public String buildSoapRequest(String request, String methodName) {
        return new BasePage().buildSoapRequest(request, methodName);
    }

    /** Ends the session and returns to the login tabs with the back stack cleared. */
    public void signOut(Activity activity) {
        // Blanking rather than nulling lets RequestBuilder.buildRequest, which calls trim() on
        // these, still build a request after sign-out.
        SessionData.setMobileNo("");
        SessionData.setSmsPwd("");
        SessionData.setBalance("");
        Intent intent = new Intent(activity, LoginEnquiryTab.class);
        // NEW_TASK with CLEAR_TASK drops every screen in the task, so Back from the login tabs
        // cannot return to a signed-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Shows the status of the member's latest transaction. */
    public void showRechargeStatus(final Activity activity) {
        // Both override bodies below close this dialog first, before showing any message.
        BasePage.showProgressDialog(activity);
        // The LTS request carries the session's mobile number and SMS password; after sign-out
        // these go as empty fields.
        WebServiceCaller.post("GetLastTransactionStatus", RequestBuilder.buildRequest("LTS"), new p() {
            @Override
            public void a(c.b.d.a_2 error) {
                BasePage.closeProgressDialog();
                BasePage.showMessage(activity, activity.getString(R.string.error_occured), R.drawable.error);
            }

            @Override
            public void b(String response) {
                BasePage.closeProgressDialog();
                try {
                    JSONObject resp = WebServiceCaller.reply(response);
                    // STCODE 0 picks the success icon and any other code the error icon; a reply
                    // lacking STMSG, STCODE or a JSON object throws and falls to the generic error
                    // message below.
                    BasePage.showMessage(activity, resp.getString("STMSG"),
                            resp.getInt("STCODE") == 0 ? R.drawable.success : R.drawable.error);
                } catch (Exception e) {
                    BasePage.showMessage(activity, activity.getString(R.string.error_occured), R.drawable.error);
                }
            }
        });
    }

    /** The states of the local state table, in its order. */
    public ArrayList<StateItem> getStateList(Context context, String table) {
        // Reads every row with getAll and maps StateID and StateName; getColumnIndexOrThrow throws
        // if the table lacks either column. For the seeded state table the list runs from 1 Andhra
        // Pradesh to 36 Puducherry.
        ArrayList<StateItem> list = new ArrayList<StateItem>();
        Cursor cursor = new DatabaseHelper(context).getAll(table);
        while (cursor.moveToNext()) {
            list.add(new StateItem(cursor.getInt(cursor.getColumnIndexOrThrow("StateID")),
                    cursor.getString(cursor.getColumnIndexOrThrow("StateName"))));
        }
        cursor.close();
        return list;
    }

    /** The discount patterns kept in the table, in its order. */
    public ArrayList<OptionItem> getPatternList(Context context, String table, String idColumn, String nameColumn) {
        return getOptionList(context, table, idColumn, nameColumn, true);
    }

    /** The groups kept in the table, in its order. */
    public ArrayList<OptionItem> getGroupList(Context context, String table, String idColumn, String nameColumn) {
        return getOptionList(context, table, idColumn, nameColumn, false);
    }

    /**
     * Shared by both list readers, with the flag deciding where the id goes: with patterns true a
     * row ("5", "Gold") becomes OptionItem("5", "", "", "Gold"), and with false it becomes
     * OptionItem("", "5", "", "Gold").
     */
    private ArrayList<OptionItem> getOptionList(Context context, String table, String idColumn, String nameColumn,
                                                boolean patterns) {
        ArrayList<OptionItem> list = new ArrayList<OptionItem>();
        Cursor cursor = new DatabaseHelper(context).getAll(table);
        while (cursor.moveToNext()) {
            String id = cursor.getString(cursor.getColumnIndexOrThrow(idColumn));
            String name = cursor.getString(cursor.getColumnIndexOrThrow(nameColumn));
            list.add(patterns ? new OptionItem(id, "", "", name) : new OptionItem("", id, "", name));
        }
        cursor.close();
        return list;
    }
}
