package com.norvalia.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** Spinner adapter showing each text in the given text view of the row layout. */
public class TextSpinnerAdapter extends ArrayAdapter<String> {

    public TextSpinnerAdapter(Context context, int layout, int textViewId, List<String> items) {
        super(context, layout, textViewId, items);
    }
}
