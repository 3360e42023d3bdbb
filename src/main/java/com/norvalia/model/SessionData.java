/*
 * Keeps the member's mobile number, SMS password and balance in static fields for the process; a
 * successful DoLogin reply fills them and sign-out blanks them. They start as empty strings, which
 * RequestBuilder can trim without error.
 */
package com.norvalia.model;

/** The logged-in member's credentials for requests and balance, from the login reply. */
public class SessionData {

    private static String mobileNo = "";
    private static String smsPwd = "";
    private static String balance = "";

    public static String getMobileNo() {
        return mobileNo;
    }

    public static void setMobileNo(String value) {
        mobileNo = value;
    }

    public static String getSmsPwd() {
        return smsPwd;
    }

    public static void setSmsPwd(String value) {
        smsPwd = value;
    }

    public static String getBalance() {
        return balance;
    }

    public static void setBalance(String value) {
        balance = value;
    }
}
