/*
 * Fetches discount patterns with request type "GPL". OptionListRequest stores the rows in the
 * pattern table's PatternID and PatternName columns, and item fills only each OptionItem's pattern
 * id, leaving the other two empty.
 */
package com.norvalia.requests;

import android.content.Context;

import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.listeners.OptionListListener;
import com.norvalia.models.OptionItem;

/** The member's discount patterns, kept in the pattern table. */
public class PatternListRequest extends OptionListRequest {

    public PatternListRequest(Context context, OptionListListener listener, String idKey, String nameKey) {
        super(context, listener, idKey, nameKey, "GPL", DatabaseHelper.patternTable, "PatternID", "PatternName");
    }

    @Override
    OptionItem item(String id, String name) {
        return new OptionItem(id, "", "", name);
    }
}
