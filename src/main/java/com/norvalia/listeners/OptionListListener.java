/*
 * Callback interface handing a list of OptionItem entries to its implementer.
 */
package com.norvalia.listeners;

import com.norvalia.models.OptionItem;

import java.util.ArrayList;

public interface OptionListListener {
    void onListReceived(ArrayList<OptionItem> list);
}
