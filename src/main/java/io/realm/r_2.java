package io.realm;

// An Enum describing extra metadata attributes of fields
public enum r_2 {
    /**
     * Declaration order fixes each constant's ordinal. Reordering changes ordinal() results.
     */
    INDEXED,

    PRIMARY_KEY,

    REQUIRED;
}
