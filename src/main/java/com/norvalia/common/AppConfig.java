/*
 * Keeps the app's id, key, code, name, service URL, icon and version name in static fields for the
 * life of the process. The strings stay empty until their setters run, so a message shown or a
 * post made before setup gets an empty title or a bare Service.asmx address.
 */
package com.norvalia.common;

/** The app's identity and where its backend is, set by the login screen at start. */
public class AppConfig {

    private static int appId;
    private static String appKey = "";
    private static String appCode = "";
    private static String appName = "";
    private static String serviceUrl = "";
    private static int appIcon;
    private static String versionName = "";

    public static void setAppId(int id) {
        appId = id;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setAppCode(String code) {
        appCode = code;
    }

    public static void setAppName(String name) {
        appName = name;
    }

    public static String getAppName() {
        return appName;
    }

    public static void setServiceUrl(String url) {
        serviceUrl = url;
    }

    public static String getServiceUrl() {
        return serviceUrl;
    }

    public static void setAppIcon(int icon) {
        appIcon = icon;
    }

    public static void setVersionName(String name) {
        versionName = name;
    }

    public static String getVersionName() {
        return versionName;
    }
}
