package com.solritra.easebuzzdmr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solritra.easebuzzdmr.R;
import com.solritra.easebuzzdmr.listener.BankSelectListener;
import com.solritra.easebuzzdmr.model.BankInfo;

import java.util.ArrayList;

/**
 * The bank picker's rows: each shows a bank name, and a click hands the bank's ID, its code and
 * name to the listener. The code is the master IFSC, the one code that both downloaded banks and
 * banks read back from the local table carry.
 */
public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.ViewHolder> {
    private final Context context;
    private final int rowLayout;
    private final ArrayList<BankInfo> bankList;
    private final BankSelectListener listener;

    public BankListAdapter(Context context, int rowLayout, ArrayList<BankInfo> bankList, BankSelectListener listener) {
        this.context = context;
        this.rowLayout = rowLayout;
        this.bankList = bankList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(rowLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BankInfo bank = bankList.get(position);
        holder.desc.setText(bank.getBankName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBankChosen(bank.getBankId(), bank.getMasterIfsc(), bank.getBankName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return bankList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView desc;

        ViewHolder(View itemView) {
            super(itemView);
            desc = itemView.findViewById(R.id.desc);
        }
    }
}
