/*
 * Holds a snapshot of the stored keychain attributes for one of three token services and exposes
 * its stored value. Factories load the snapshot once; each setter saves the new value under that
 * setter's service and then reloads the snapshot from the same service, so token() reflects the
 * save and the instance follows whichever service was written last.
 */
package com.bridabex.goops.subventory.utilities;

import android.content.Context;

import java.util.Map;

public class TokenCredentials {
  private static final String SUBVENTORY_TOKEN_KEY = "SubventoryToken";
  private static final String NOME_TOKEN_KEY = "NOME_TOKEN_KEY";
  private static final String NOME_REFRESH_TOKEN_KEY = "NOME_REFRESH_TOKEN_KEY";

  /**
   * Loaded from KeychainUtils; token() reads its valueData entry.
   */
  private Map<String, String> keychainAttributes;

  public static TokenCredentials tokenCredentials(Context context) {
    TokenCredentials result = new TokenCredentials();
    result.keychainAttributes =
        KeychainUtils.getKeychainAttributesForService(context, SUBVENTORY_TOKEN_KEY);
    return result;
  }

  public static TokenCredentials nomeToken(Context context) {
    TokenCredentials result = new TokenCredentials();
    result.keychainAttributes =
        KeychainUtils.getKeychainAttributesForService(context, NOME_TOKEN_KEY);
    return result;
  }

  public static TokenCredentials nomeRefreshToken(Context context) {
    TokenCredentials result = new TokenCredentials();
    result.keychainAttributes =
        KeychainUtils.getKeychainAttributesForService(context, NOME_REFRESH_TOKEN_KEY);
    return result;
  }

  public String token() {
    return this.keychainAttributes.get("valueData");
  }

  /**
   * Clears only the SubventoryToken service; the two other services and the snapshot held by any
   * existing instance are left as they are.
   */
  public static void resetCredentials(Context context) {
    KeychainUtils.deleteKeychainItemsForService(context, SUBVENTORY_TOKEN_KEY);
  }

  public void setToken(Context context, String id_token) {
    // All three services are saved under the same TOKEN account name; the service key is what
    // keeps them apart.
    KeychainUtils.saveAccount(context, "TOKEN", id_token, SUBVENTORY_TOKEN_KEY);
    this.keychainAttributes =
        KeychainUtils.getKeychainAttributesForService(context, SUBVENTORY_TOKEN_KEY);
  }

  public void setNomeToken(Context context, String id_token) {
    KeychainUtils.saveAccount(context, "TOKEN", id_token, NOME_TOKEN_KEY);
    this.keychainAttributes =
        KeychainUtils.getKeychainAttributesForService(context, NOME_TOKEN_KEY);
  }

  public void setNomeRefreshToken(Context context, String refresh_token) {
    KeychainUtils.saveAccount(context, "TOKEN", refresh_token, NOME_REFRESH_TOKEN_KEY);
    this.keychainAttributes =
        KeychainUtils.getKeychainAttributesForService(context, NOME_REFRESH_TOKEN_KEY);
  }
}
