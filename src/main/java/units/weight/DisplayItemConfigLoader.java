/*
 * Builds the item display settings from stored setting strings, as a DisplayItemData holding a
 * type and a minimum and maximum text size.
 */
package units.weight;

import com.bridabex.goops.manager.SettingsRepository;

import kotlin.text.StringsKt;

public final class DisplayItemConfigLoader {
    public static final DisplayItemConfigLoader INSTANCE = new DisplayItemConfigLoader();

    private DisplayItemConfigLoader() {
    }

    /**
     * Option ids 1 and 2 take minimumFontSize as the minimum (6 by default) and a fixed maximum of
     * 14. Any other integer id uses size (6 by default) for both bounds. A missing or non-integer
     * id gives type 2 with sizes 6 to 20. For example, option "3" with size "9.5" gives (3, 9.5,
     * 9.5).
     */
    public final DisplayItemData load() {
        Float f;
        Number n = null;
        SettingsRepository settingsRepository = SettingsRepository.INSTANCE;
        String setting = settingsRepository.getSetting("itemDisplayOptionId");
        if (setting != null) {
            n = StringsKt.toIntOrNull(setting);
        }
        if (n != null) {
            int intValue = n.intValue();
            if (intValue == 1 || intValue == 2) {
                String setting2 = settingsRepository.getSetting("minimumFontSize");
                if (setting2 != null) {
                    f = StringsKt.toFloatOrNull(setting2);
                } else {
                    f = null;
                }
                if (f == null) {
                    f = Float.valueOf(6.0f);
                }
                return new DisplayItemData(intValue, f.floatValue(), 14.0f);
            }
            String setting3 = settingsRepository.getSetting("size");
            if (setting3 == null) {
                f = null;
            } else {
                f = StringsKt.toFloatOrNull(setting3);
            }
            if (f == null) {
                f = Float.valueOf(6.0f);
            }
            return new DisplayItemData(intValue, f.floatValue(), f.floatValue());
        }
        return new DisplayItemData(2, 6.0f, 20.0f);
    }
}
