package com.bridabex.goops.subventory.signinviews;

/**
 * The credentials of one sign-in: the brand (tenant), the store number and either its access code
 * or a user id and password. Kept as JSON for the offline and biometric logins; toString is the
 * login's identity that LoginManager hashes.
 */
public class SignInInfo {

    public String tenantId;
    public String tenantName;
    public String storeNumber;
    public String accessCode;
    public String userId;
    public String password;
    public String location;

    public SignInInfo() {
    }

    public SignInInfo(String tenantId, String location, String storeNumber) {
        this.tenantId = tenantId;
        this.location = location;
        this.storeNumber = storeNumber;
    }

    /**
     * The store number without surrounding spaces, as the store's settings keep it.
     */
    public String getStrippedStoreNumber() {
        return storeNumber == null ? null : storeNumber.trim();
    }

    @Override
    public String toString() {
        return tenantId + ":" + location + ":" + getStrippedStoreNumber() + ":" + (userId != null ? userId : accessCode);
    }
}
