/*
 * Abstract Room migration base that passes its two ints on as start and end versions.
 */
package app.ui.display;

public abstract class DisplayItemBase extends androidx.room.migration.Migration {
    public DisplayItemBase(int imageResourceId, int textColorResourceId) {
        super(imageResourceId, textColorResourceId);
    }
}
