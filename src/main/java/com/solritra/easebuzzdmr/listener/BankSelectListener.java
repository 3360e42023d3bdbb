package com.solritra.easebuzzdmr.listener;

/** Told which bank was picked in the bank list. */
public interface BankSelectListener {
    void onBankChosen(String bankID, String bankCode, String bankName);
}
