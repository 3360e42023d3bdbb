/*
 * Mutable bean filled through setters, whose fields stay null, 0 or false until set. Only the ID,
 * name, account verification flag and master IFSC have getters. BankListAdapter hands on the
 * master IFSC as the bank's code, so the bank code, IFSC status and channels are only written
 * here.
 */
package com.solritra.easebuzzdmr.model;

/** A bank of the transfer bank list. */
public class BankInfo {
    private String bankId;
    private String bankCode;
    private String bankName;
    private int ifscStatus;
    private int channels;
    private boolean accountVerification;
    private String masterIfsc;

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setIfscStatus(int ifscStatus) {
        this.ifscStatus = ifscStatus;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public boolean isAccountVerification() {
        return accountVerification;
    }

    public void setAccountVerification(boolean accountVerification) {
        this.accountVerification = accountVerification;
    }

    public String getMasterIfsc() {
        return masterIfsc;
    }

    public void setMasterIfsc(String masterIfsc) {
        this.masterIfsc = masterIfsc;
    }
}
