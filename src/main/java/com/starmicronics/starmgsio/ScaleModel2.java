/*
 * Lists the supported scale models with the BLE identifiers each uses: MAC prefix, service,
 * notification and descriptor UUIDs, and whether bonding is required. The lookups by MAC address
 * or by service UUID test MGS first, then MGTS, and fall back to INVALID. BleScanner matches
 * advertised UUIDs against these constants to pick a model.
 */
package com.starmicronics.starmgsio;

public enum ScaleModel2 {
    MGS("00:12:F3", "2456E1B9-26E2-8F83-E744-F34F01E9D701", "2456E1B9-26E2-8F83-E744-F34F01E9D703", "00002902-0000-1000-8000-00805F9B34FB", false),
    MGTS("62:00:A1", "9045FF01-9B8B-5191-6142-22A4536EF123", "9045FF02-9B8B-5191-6142-22A4536EF123", "00002902-0000-1000-8000-00805F9B34FB", true),
    INVALID("error", "error", "error", "error", false);

    private final String macPrefix;
    private final String serviceUuid;
    private final String notifyUuid;
    private final String descriptorUuid;
    private final boolean requiresBonding;

    ScaleModel2(String macPrefix, String serviceUuid, String notifyUuid, String descriptorUuid, boolean requiresBonding) {
        this.macPrefix = macPrefix;
        this.serviceUuid = serviceUuid;
        this.notifyUuid = notifyUuid;
        this.descriptorUuid = descriptorUuid;
        this.requiresBonding = requiresBonding;
    }

    public static ScaleModel2 fromMacAddress(String macAddress) {
        if (MGS.matchesMacPrefix(macAddress)) {
            return MGS;
        }
        if (MGTS.matchesMacPrefix(macAddress)) {
            return MGTS;
        }
        return INVALID;
    }

    public static ScaleModel2 fromServiceUuid(String serviceUuid) {
        if (MGS.matchesServiceUuid(serviceUuid)) {
            return MGS;
        }
        if (MGTS.matchesServiceUuid(serviceUuid)) {
            return MGTS;
        }
        return INVALID;
    }

    public String getDescriptorUuid() {
        return descriptorUuid;
    }

    public boolean isRequiresBonding() {
        return requiresBonding;
    }

    /**
     * The address is uppercased before the prefix test, so lowercase hex matches too; a null
     * address throws.
     */
    public boolean matchesMacPrefix(String macAddress) {
        return macAddress.toUpperCase().startsWith(macPrefix);
    }

    public String getNotifyUuid() {
        return notifyUuid;
    }

    /**
     * Case-insensitive, so the lowercase text from UUID.toString() matches the uppercase
     * constants.
     */
    public boolean matchesServiceUuid(String serviceUuid) {
        return serviceUuid.equalsIgnoreCase(this.serviceUuid);
    }
}
