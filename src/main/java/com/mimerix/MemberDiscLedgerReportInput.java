package com.mimerix;

import android.app.Activity;

/** Opened from the discount ledger report; its own screen is not part of these sources. */
public class MemberDiscLedgerReportInput extends Activity {
}
