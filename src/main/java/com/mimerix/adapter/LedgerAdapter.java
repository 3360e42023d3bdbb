/*
 * Binds ReportData.DiscLedgerEntry objects to rows of a caller-chosen layout so the discount
 * ledger can be listed. The layout must hold the five ledger_ text views, which receive the
 * entry's strings unchanged.
 */
package com.mimerix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mimerix.R;
import com.norvalia.beans.ReportData.DiscLedgerEntry;

import java.util.List;

/** Fills one ledger row layout for each discount-ledger entry. */
public class LedgerAdapter extends ArrayAdapter<DiscLedgerEntry> {

    private final int rowLayout;

    public LedgerAdapter(Context context, int rowLayout, List<DiscLedgerEntry> entries) {
        super(context, rowLayout, entries);
        this.rowLayout = rowLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one, and otherwise inflates with attachToRoot
        // false because the list attaches rows itself. Every field is set below, so no text from
        // an earlier entry remains on a reused row.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        DiscLedgerEntry entry = getItem(position);
        ((TextView) row.findViewById(R.id.ledger_date)).setText(entry.getDate());
        ((TextView) row.findViewById(R.id.ledger_particulars)).setText(entry.getParticulars());
        ((TextView) row.findViewById(R.id.ledger_credit)).setText(entry.getCredit());
        ((TextView) row.findViewById(R.id.ledger_debit)).setText(entry.getDebit());
        ((TextView) row.findViewById(R.id.ledger_balance)).setText(entry.getBalance());
        return row;
    }
}
