/*
 * Opens one SQLite database and, when it is first created, makes the login, theme, mobile,
 * history, registration and bank tables, seeding the state table. Callers go through generic
 * helpers that read whole tables, select by one field, delete all rows or old rows, and write
 * login or bank rows. Each call gets a readable or writable database through SQLiteOpenHelper.
 * Returned cursors belong to the caller, who must close them.
 */
package com.norvalia.HelperLib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's one local database. */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "mimerix.db";
    /**
     * Tables are made only in onCreate, on a device with no database yet; onUpgrade does nothing,
     * so a schema change reaches existing installs only with code added there.
     */
    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_LOGIN = "Login";
    public static final String TABLE_THEME = "Theme";
    public static final String TABLE_MOBILE = "Mobile";
    public static final String TABLE_HISTORY = "History";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_LOGIN + " (UserID TEXT, Password TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_THEME + " (Themename TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_MOBILE + " (MobileNumber TEXT)");
        // CreatedAt defaults to SQLite's datetime('now'), UTC text in YYYY-MM-DD HH:MM:SS form,
        // which deleteOldRecords compares as text.
        db.execSQL("CREATE TABLE " + TABLE_HISTORY + " (Details TEXT, CreatedAt TEXT DEFAULT (datetime('now')))");
        createRegistrationTables(db);
        db.execSQL("CREATE TABLE " + BANK_TABLE + " (BankID TEXT, BankName TEXT, IFSCStatus TEXT, ACC_VER INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Deletes the rows written more than -hours hours ago (hours is negative). */
    public void deleteOldRecords(String table, int hours) {
        // hours becomes the modifier text, so -24 binds "-24 hours" and removes rows older than a
        // day; a positive value puts the cutoff in the future and removes every row that has a
        // CreatedAt. Only tables with a CreatedAt column, such as History, work here.
        getWritableDatabase().delete(table, "CreatedAt < datetime('now', ?)",
                new String[]{hours + " hours"});
    }

    public Cursor getAll(String table) {
        // Every column and row, with no order given; the caller closes the cursor.
        return getReadableDatabase().query(table, null, null, null, null, null, null);
    }

    public void deleteAll(String table) {
        // A null where clause deletes every row; the table itself stays.
        getWritableDatabase().delete(table, null, null);
    }

    public void saveLogin(String userId, String password) {
        ContentValues values = new ContentValues();
        values.put("UserID", userId);
        values.put("Password", password);
        // Adds a new row on each call, so saving twice leaves two rows.
        getWritableDatabase().insert(TABLE_LOGIN, null, values);
    }

    public Cursor getByField(String table, String field, String value) {
        // The value is bound as a parameter, but table and field go into the SQL as given, so they
        // must be real names.
        return getReadableDatabase().query(table, null, field + " = ?", new String[]{value}, null, null, null);
    }

    public Cursor rawQuery(String sql) {
        // Runs the SQL text as given, with no bound arguments.
        return getReadableDatabase().rawQuery(sql, null);
    }

    public static final String stateTable = "StateList";
    public static final String patternTable = "PatternList";
    public static final String groupTable = "GroupList";

    /** India's states, then its union territories; a state's id is its place here, from 1. */
    private static final String[] STATES = {
            "Andhra Pradesh", "Arunachal Pradesh", "Assam", "Bihar", "Chhattisgarh", "Goa", "Gujarat",
            "Haryana", "Himachal Pradesh", "Jharkhand", "Karnataka", "Kerala", "Madhya Pradesh",
            "Maharashtra", "Manipur", "Meghalaya", "Mizoram", "Nagaland", "Odisha", "Punjab", "Rajasthan",
            "Sikkim", "Tamil Nadu", "Telangana", "Tripura", "Uttar Pradesh", "Uttarakhand", "West Bengal",
            "Andaman and Nicobar Islands", "Chandigarh", "Dadra and Nagar Haveli and Daman and Diu", "Delhi",
            "Jammu and Kashmir", "Ladakh", "Lakshadweep", "Puducherry"};

    /** The registration screen's tables: the state table filled, the pattern and group tables empty. */
    private void createRegistrationTables(SQLiteDatabase db) {
        // StateID is the INTEGER PRIMARY KEY, so the ids given below become the row ids.
        db.execSQL("CREATE TABLE " + stateTable + " (StateID INTEGER PRIMARY KEY, StateName TEXT)");
        db.execSQL("CREATE TABLE " + patternTable + " (PatternID TEXT, PatternName TEXT)");
        db.execSQL("CREATE TABLE " + groupTable + " (GroupID TEXT, GroupName TEXT)");
        // i + 1 makes the first entry, Andhra Pradesh, id 1 and the last, Puducherry, id 36;
        // because this runs only in onCreate, reordering STATES changes the ids only on new
        // installs.
        for (int i = 0; i < STATES.length; i++) {
            db.execSQL("INSERT INTO " + stateTable + " (StateID, StateName) VALUES (?, ?)", new Object[]{i + 1, STATES[i]});
        }
    }

    /** The money-transfer bank list, kept between visits and replaced by each download. */
    public static final String BANK_TABLE = "BankList";

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        // groupBy and having are always null; a null orderBy leaves SQLite's order.
        return getReadableDatabase().query(table, columns, selection, selectionArgs, null, null, orderBy);
    }

    public void clearTable(String table) {
        // Same effect as deleteAll.
        deleteAll(table);
    }

    /**
     * Writes each bank's ID, name and verification flag. IFSCStatus holds the bank's master IFSC:
     * the screen reads that column back as the master IFSC, the code its bank picker hands on.
     */
    public void insertBankList(String table, java.util.List<com.solritra.easebuzzdmr.model.BankInfo> banks) {
        SQLiteDatabase db = getWritableDatabase();
        // All rows go in one transaction; if anything in the loop throws, setTransactionSuccessful
        // is skipped and endTransaction rolls every row back.
        db.beginTransaction();
        try {
            // Rows are appended to what the table holds; clear it first to replace the list.
            for (com.solritra.easebuzzdmr.model.BankInfo bank : banks) {
                ContentValues values = new ContentValues();
                values.put("BankID", bank.getBankId());
                values.put("BankName", bank.getBankName());
                values.put("IFSCStatus", bank.getMasterIfsc());
                // true is stored as 1 and false as 0 in the INTEGER column.
                values.put("ACC_VER", bank.isAccountVerification() ? 1 : 0);
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
