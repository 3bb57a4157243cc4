/*
 * Delivers loaded prepping settings to a listener as one PreppingSettingsItem.
 */
package app.callbacks;

import com.bridabex.goops.database.entity.PreppingSettingsItem;

public interface PreppingSettingsCallback {
    void onSettingsLoaded(PreppingSettingsItem preppingSettings);
}
