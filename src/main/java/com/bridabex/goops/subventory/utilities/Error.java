/*
 * An exception that carries a numeric code and a description, with negative codes defined as
 * constants; toString prints both, e.g. "Code: -1018, Description: ...".
 */
package com.bridabex.goops.subventory.utilities;

public class Error extends Exception {

    public int code;
    public String description;
    public static final int SIErrorSubwayPOSConfigurationIssue = -1008;
    public static final int SIErrorLicenseAgreementIssue = -1009;
    public static final int SIErrorInvalidWelreVioItem = -1010;
    public static final int SIErrorInvalidUpdateRule = -1011;
    public static final int SIErrorLoadingInvoiceDetails = -1012;
    public static final int SIErrorSubwayPOSConfigurationNotAvailable = -1015;
    public static final int SettingsError = -1016;
    public static final int ConfigurationLoadError = -1017;
    public static final int AuthorizationError = -1018;
    public static final int ListOfStoresError = -1019;

    /**
     * Not set by any constructor or method here.
     */
    public String localizedDescription;
    public static final int InvalidServiceResponse = -2000;

    public Error(int theCode, String theDescription)
    {
        code = theCode;
        description = theDescription;
    }

    /**
     * Leaves the code at 0 and the description null until fillError is called.
     */
    public Error() { }

    /**
     * Overwrites the code and description, so one instance can be filled after it is created.
     */
    public void fillError(int theCode, String theDescription)
    {
        code = theCode;
        description = theDescription;
    }

    @Override
    public String toString() {
        return String.format("Code: %d, Description: %s", code, description);
    }
}
