package com.solritra.easebuzzdmr.listener;

/** Told which saved beneficiary was picked. */
public interface BeneficiarySelectListener {
    void onBeneficiaryChosen(String bankID, String acNo, String ifsc, String name);
}
