package com.mimerix.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.mimerix.R;
import com.norvalia.models.OptionItem;

import java.util.ArrayList;

/**
 * Spinner adapter of the discount pattern list or the group list: each row's desc shows the
 * entry's name, and the row id is the pattern id or the group id.
 */
public class OptionListAdapter extends ArrayAdapter<OptionItem> {

    private final boolean patternList;

    public OptionListAdapter(Context context, int resource, ArrayList<OptionItem> options, boolean patternList) {
        super(context, resource, R.id.desc, options);
        this.patternList = patternList;
    }

    @Override
    public long getItemId(int position) {
        OptionItem item = getItem(position);
        return Long.parseLong(patternList ? item.getPatternId() : item.getGroupId());
    }
}
