/*
 * Immutable record of one member list entry. Every field is public and final, set once in the
 * constructor, and holds the text MemberListRequest read for it, which is empty when the reply
 * lacked that key.
 */
package com.norvalia.models;

/** A member of the member list, with the values of the list's keys. */
public class MemberItem {

    public final String firmName;
    public final String memberName;
    public final String mobileNo;
    public final String commission;
    public final String balance;
    public final String memberId;
    public final String memberCode;
    public final String dmrBalance;

    /**
     * Parameter order matches the order of MemberListRequest's key array.
     */
    public MemberItem(String firmName, String memberName, String mobileNo, String commission, String balance,
                      String memberId, String memberCode, String dmrBalance) {
        this.firmName = firmName;
        this.memberName = memberName;
        this.mobileNo = mobileNo;
        this.commission = commission;
        this.balance = balance;
        this.memberId = memberId;
        this.memberCode = memberCode;
        this.dmrBalance = dmrBalance;
    }
}
