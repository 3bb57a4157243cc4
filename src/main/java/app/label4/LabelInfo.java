/*
 * Accessor contract for a label: id, name and size, display size in plain and mm units, a mm
 * display name, type code, RFID flag, hardcoded flag and whether to show its name.
 */
package app.label4;

public interface LabelInfo {
    void _setTenantId(String tenantId);

    void _setStoreNumber(String storeNumber);

    void _setDisplayWidthMm(Float displayWidthMm);

    void _setDisplayHeightMm(Float displayHeightMm);

    void _setShouldDisplayName(boolean shouldDisplayName);

    String _getId();

    String _getName();

    Float _getHeight();

    Float _getWidth();

    boolean _getIsHardcodedLabel();

    Float _getDisplayWidth();

    Float _getDisplayHeight();

    Float _getDisplayWidthMm();

    Float _getDisplayHeightMm();

    String _getDisplayNameMm();

    Integer _getLabelType();

    Boolean _getIsRfid();

    boolean _getShouldDisplayName();
}
