/*
 * Fetches schemes with request type "GMSL". With a null table OptionListRequest stores nothing
 * locally, and item fills only each OptionItem's scheme id.
 */
package com.norvalia.requests;

import android.content.Context;

import com.norvalia.listeners.OptionListListener;
import com.norvalia.models.OptionItem;

/** The membership schemes a new member can be given. */
public class SchemeListRequest extends OptionListRequest {

    public SchemeListRequest(Context context, OptionListListener listener, String idKey, String nameKey) {
        super(context, listener, idKey, nameKey, "GMSL", null, null, null);
    }

    @Override
    OptionItem item(String id, String name) {
        return new OptionItem("", "", id, name);
    }
}
