/*
 * Keeps the login details and device-token state in the private SharedPreferences file named
 * session, so they outlive the process. Each setter writes with apply, which saves in the
 * background. Each getter returns an empty string when nothing is stored, or false for the token
 * flag.
 */
package com.norvalia.HelperLib;

import android.content.Context;
import android.content.SharedPreferences;

/** The kept login: user id, password, PIN and the device token, "" when unset. */
public class SessionManage {

    private static final String PREFS = "session";
    private final SharedPreferences prefs;

    public SessionManage(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return prefs.getString(key, "");
    }

    private void put(String key, String value) {
        // apply updates the in-memory values at once, so a get right after sees the new value
        // while the disk write finishes later.
        prefs.edit().putString(key, value).apply();
    }

    public String getUserId() {
        return get("UserId");
    }

    public void setUserId(String userId) {
        put("UserId", userId);
    }

    public String getPassword() {
        return get("Password");
    }

    public void setPassword(String password) {
        put("Password", password);
    }

    public String getPin() {
        return get("Pin");
    }

    public void setPin(String pin) {
        put("Pin", pin);
    }

    public String getDeviceToken() {
        return get("DeviceToken");
    }

    public void setDeviceToken(String token) {
        put("DeviceToken", token);
    }

    public boolean isTokenRegistered() {
        return prefs.getBoolean("TokenRegistered", false);
    }

    public void setTokenRegistered(boolean registered) {
        prefs.edit().putBoolean("TokenRegistered", registered).apply();
    }
}
