/*
 * Mutable bean of four strings, each null until set. BeneficiaryAdapter shows the name, account
 * number and IFSC, and matches the bank ID against the bank list to find the bank name. On a click
 * it passes all four to the listener.
 */
package com.solritra.easebuzzdmr.model;

/** A beneficiary saved for a sender. */
public class BeneficiaryInfo {
    private String accountName;
    private String accountNo;
    private String ifsc;
    private String bankId;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getIfsc() {
        return ifsc;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }
}
