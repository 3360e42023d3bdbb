/*
 * Holds process-wide static strings that any screen can read or overwrite, and each starts empty.
 * MemberRegistrationRequest and the option list requests write the status code and message of each
 * reply they handle, so a reader sees whichever reply was handled last.
 */
package com.norvalia.models;

/** The member's level and level count from the login, and the status of the last list reply. */
public class AppData {

    private static String memberLevel = "";
    private static String levelCount = "";
    /**
     * Kept as text, for example "0" or "-1", from String.valueOf of a reply's integer code.
     */
    private static String statusCode = "";
    private static String statusMessage = "";

    public static String getMemberLevel() {
        return memberLevel;
    }

    public static void setMemberLevel(String level) {
        memberLevel = level;
    }

    public static String getLevelCount() {
        return levelCount;
    }

    public static void setLevelCount(String count) {
        levelCount = count;
    }

    public static String getStatusCode() {
        return statusCode;
    }

    public static void setStatusCode(String code) {
        statusCode = code;
    }

    public static String getStatusMessage() {
        return statusMessage;
    }

    public static void setStatusMessage(String message) {
        statusMessage = message;
    }
}
