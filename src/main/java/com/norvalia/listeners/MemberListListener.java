/*
 * Callback interface handing a list of MemberItem objects to its implementer.
 */
package com.norvalia.listeners;

import com.norvalia.models.MemberItem;

import java.util.ArrayList;

public interface MemberListListener {
    void onMembersReceived(ArrayList<MemberItem> list);
}
