/*
 * Fetches groups with request type "GGL". OptionListRequest stores the rows in the group table's
 * GroupID and GroupName columns, and item fills only each OptionItem's group id.
 */
package com.norvalia.requests;

import android.content.Context;

import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.listeners.OptionListListener;
import com.norvalia.models.OptionItem;

/** The member's groups, kept in the group table. */
public class GroupListRequest extends OptionListRequest {

    public GroupListRequest(Context context, OptionListListener listener, String idKey, String nameKey) {
        super(context, listener, idKey, nameKey, "GGL", DatabaseHelper.groupTable, "GroupID", "GroupName");
    }

    @Override
    OptionItem item(String id, String name) {
        return new OptionItem("", id, "", name);
    }
}
