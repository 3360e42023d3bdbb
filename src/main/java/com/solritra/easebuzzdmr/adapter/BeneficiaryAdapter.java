/*
 * Binds saved beneficiaries to rows of the given layout, one row per list entry. Each row's bank
 * name comes from scanning the bank list for an entry with the beneficiary's bank ID, and a
 * beneficiary whose ID matches no bank shows a blank bank name. The click listener is rebuilt on
 * every bind around that row's beneficiary.
 */
package com.solritra.easebuzzdmr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solritra.easebuzzdmr.R;
import com.solritra.easebuzzdmr.listener.BeneficiarySelectListener;
import com.solritra.easebuzzdmr.model.BankInfo;
import com.solritra.easebuzzdmr.model.BeneficiaryInfo;

import java.util.ArrayList;

/**
 * The beneficiary picker's rows: name, account number, IFSC and the bank's name looked up in the
 * bank list; a click hands the beneficiary's bank ID, account, IFSC and name to the listener.
 */
public class BeneficiaryAdapter extends RecyclerView.Adapter<BeneficiaryAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<BeneficiaryInfo> beneficiaryList;
    private final int rowLayout;
    private final BeneficiarySelectListener listener;
    private final ArrayList<BankInfo> bankList;

    public BeneficiaryAdapter(Context context, ArrayList<BeneficiaryInfo> beneficiaryList, int rowLayout,
                              BeneficiarySelectListener listener, ArrayList<BankInfo> bankList) {
        this.context = context;
        this.beneficiaryList = beneficiaryList;
        this.rowLayout = rowLayout;
        this.listener = listener;
        this.bankList = bankList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(rowLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BeneficiaryInfo beneficiary = beneficiaryList.get(position);
        holder.name.setText(beneficiary.getAccountName());
        holder.accountNo.setText(beneficiary.getAccountNo());
        holder.ifsc.setText(beneficiary.getIfsc());
        // Cleared first because a recycled holder still shows the previous row's bank, and a
        // beneficiary with no matching bank would keep it.
        holder.bankName.setText("");
        // The scan does not stop at a match, so with duplicate bank IDs the last matching bank's
        // name is shown; each bind costs one pass over the bank list.
        for (BankInfo bank : bankList) {
            if (bank.getBankId().equals(beneficiary.getBankId())) {
                holder.bankName.setText(bank.getBankName());
            }
        }
        // Captures this position's final beneficiary, so a recycled row's click reports the entry
        // it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBeneficiaryChosen(beneficiary.getBankId(), beneficiary.getAccountNo(),
                        beneficiary.getIfsc(), beneficiary.getAccountName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return beneficiaryList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views ben_name, ben_acno, ben_ifsc and ben_bank must exist in the row layout passed
         * to the constructor.
         */
        final TextView name, accountNo, ifsc, bankName;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.ben_name);
            accountNo = itemView.findViewById(R.id.ben_acno);
            ifsc = itemView.findViewById(R.id.ben_ifsc);
            bankName = itemView.findViewById(R.id.ben_bank);
        }
    }
}
