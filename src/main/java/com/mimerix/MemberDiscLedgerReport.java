/*
 * Shows the member discount ledger from the static ReportData.discLedgerList in a ListView through
 * LedgerAdapter. Nothing here fetches that list, so it must be filled before the screen opens.
 * Back first closes an open navigation drawer, and otherwise returns to
 * MemberDiscLedgerReportInput. The options menu depends on the member level.
 */
package com.mimerix;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.GravityCompat;

import com.norvalia.BasePage;
import com.norvalia.GlobalData;
import com.norvalia.beans.ReportData;
import com.mimerix.adapter.LedgerAdapter;
import com.mimerix.crash.CrashHandler;

public class MemberDiscLedgerReport extends BaseActivity {
    ListView ledger_list;

    @Override
    public void onBackPressed() {
        // drawerLayout comes from BaseActivity and may be null. In that case, or when the drawer
        // is closed, CLEAR_TOP brings back an existing input screen by removing the activities
        // above it, and this one finishes.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Intent intent = new Intent(this, MemberDiscLedgerReportInput.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.memberledger_report);

        // Installs the crash handler only when the current default is not already a CrashHandler.
        if(!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(
                    new CrashHandler(this));
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        // The title is wrapped in an HTML font tag so that it renders white on the
        // status-bar-coloured action bar.
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.lbl_memberdiscledger) + "</font>"));
        ledger_list = findViewById(R.id.listmLedger);
        LedgerAdapter ledgeradpt = new LedgerAdapter(
                this, R.layout.ledger_custom_row, ReportData.discLedgerList);

        ledger_list.setAdapter(ledgeradpt);

    }
    public boolean onCreateOptionsMenu(Menu menu) {
        // Members whose level number is at or above the retailer level get the retailer menu; all
        // others get the sign-out menu.
        if (GlobalData.memberLevel >= GlobalData.retailerLevel)
            getMenuInflater().inflate(R.menu.menu_rt, menu);
        else
            getMenuInflater().inflate(R.menu.menu_signout, menu);

        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Items not listed here still return true, which marks them as handled.
        switch (id) {
            case R.id.action_signout:
                signOut(MemberDiscLedgerReport.this);
                break;
            case R.id.action_recharge_status:
                showRechargeStatus(MemberDiscLedgerReport.this);
                break;

        }
        return true;
    }
    protected void onPause() {
        super.onPause();

        // Closes any progress dialog left open, for example one shown by a sign-out or recharge
        // status action.
        BasePage.closeProgressDialog();
    }
}
