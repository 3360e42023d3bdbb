/*
 * Holds report rows in a static list shared across screens: one screen fills discLedgerList and
 * another reads it, for instance through LedgerAdapter. Each DiscLedgerEntry keeps its five given
 * strings unchanged after construction.
 */
package com.norvalia.beans;

import java.util.ArrayList;

/** Report rows that a report's input screen fetches and its result screen shows. */
public class ReportData {

    /**
     * Static and mutable, so entries stay until a screen clears the list; refilling without
     * clearing mixes in rows from the earlier report.
     */
    public static ArrayList<DiscLedgerEntry> discLedgerList = new ArrayList<DiscLedgerEntry>();

    /** One line of the member discount ledger. */
    public static class DiscLedgerEntry {
        private final String date;
        private final String particulars;
        private final String credit;
        private final String debit;
        private final String balance;

        public DiscLedgerEntry(String date, String particulars, String credit, String debit, String balance) {
            this.date = date;
            this.particulars = particulars;
            this.credit = credit;
            this.debit = debit;
            this.balance = balance;
        }

        public String getDate() {
            return date;
        }

        public String getParticulars() {
            return particulars;
        }

        public String getCredit() {
            return credit;
        }

        public String getDebit() {
            return debit;
        }

        public String getBalance() {
            return balance;
        }
    }
}
