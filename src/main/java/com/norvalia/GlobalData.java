package com.norvalia;

/** Values the screens share for the session. */
public class GlobalData {
    public static String themeName = "";
    public static int memberLevel;
    public static int retailerLevel;
}
