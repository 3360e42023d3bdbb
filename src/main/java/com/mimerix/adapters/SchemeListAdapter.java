package com.mimerix.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.mimerix.R;
import com.norvalia.models.OptionItem;

import java.util.ArrayList;

/** Spinner adapter of the membership schemes: each row's desc shows the scheme's name. */
public class SchemeListAdapter extends ArrayAdapter<OptionItem> {

    public SchemeListAdapter(Context context, int resource, ArrayList<OptionItem> schemes) {
        super(context, resource, R.id.desc, schemes);
    }
}
