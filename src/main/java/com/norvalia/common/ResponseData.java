/*
 * Static slots that WebServiceCaller.sendRequest overwrites for each reply it handles, so a reader
 * sees only the latest reply's message, token and dialog flag. When the call itself fails, only
 * the message changes.
 */
package com.norvalia.common;

/** What the last reply through WebServiceCaller said. */
public class ResponseData {

    private static String responseMessage = "";
    private static String registeredToken = "";
    private static int dialogFlag;

    public static String getResponseMessage() {
        return responseMessage;
    }

    public static void setResponseMessage(String message) {
        responseMessage = message;
    }

    public static String getRegisteredToken() {
        return registeredToken;
    }

    public static void setRegisteredToken(String token) {
        registeredToken = token;
    }

    public static int getDialogFlag() {
        return dialogFlag;
    }

    public static void setDialogFlag(int flag) {
        dialogFlag = flag;
    }
}
