package com.norvalia.models;

/** An entry of a discount pattern, group or scheme list: the id it has in its list, and a name. */
public class OptionItem {

    private final String patternId;
    private final String groupId;
    private final String schemeId;
    private final String name;

    public OptionItem(String patternId, String groupId, String schemeId, String name) {
        this.patternId = patternId;
        this.groupId = groupId;
        this.schemeId = schemeId;
        this.name = name;
    }

    public String getPatternId() {
        return patternId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getSchemeId() {
        return schemeId;
    }

    /** The text a spinner shows for it. */
    @Override
    public String toString() {
        return name;
    }
}
