package com.norvalia.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.mimerix.R;
import com.norvalia.models.StateItem;

import java.util.ArrayList;

/** Spinner adapter of the states: each row's desc shows the state's name. */
public class StateAdapter extends ArrayAdapter<StateItem> {

    public StateAdapter(Context context, int resource, ArrayList<StateItem> states) {
        super(context, resource, R.id.desc, states);
    }
}
