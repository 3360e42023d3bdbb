/*
 * Single-method callback; WebServiceCaller.sendRequest passes it the STCODE text or "-1".
 */
package com.norvalia.listeners;

public interface ResponseCallback {
    void onResult(String result);
}
