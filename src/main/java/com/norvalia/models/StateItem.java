package com.norvalia.models;

/** A state of the local state table. */
public class StateItem {

    private final int stateId;
    private final String name;

    public StateItem(int stateId, String name) {
        this.stateId = stateId;
        this.name = name;
    }

    public int getStateId() {
        return stateId;
    }

    /** The text a spinner shows for it. */
    @Override
    public String toString() {
        return name;
    }
}
