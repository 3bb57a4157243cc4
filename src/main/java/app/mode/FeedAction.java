package app.mode;

import app.enums.EnumEntryList;
import app.enums.EnumEntryLists;

public enum FeedAction {
    FEED,
    FORWARD,
    NOTHING;

    /**
     * Built once from values(), so entries keep declaration order.
     */
    private static final EnumEntryList $ENTRIES = EnumEntryLists.of(values());

}
