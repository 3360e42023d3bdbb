/*
 * Single-method callback interface that takes one result string.
 */
package com.norvalia.listeners;

public interface ResponseListener {
    void onResponse(String result);
}
