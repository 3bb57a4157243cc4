/*
 * Three feed choices: FEED, FORWARD or NOTHING. $ENTRIES keeps them in declaration order.
 */
package app.mode;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FeedAction {
    FEED,
    FORWARD,
    NOTHING;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

}
