package com.bridabex.goops.subventory.utilities;

import android.content.Context;

/**
 * The signed-in user's credentials in the keychain, beside TokenCredentials' token;
 * resetCredentials removes them at sign-out.
 */
public class Credentials {
  private static final String SUBVENTORY_CREDENTIALS_KEY = "SubventoryCredentials";

  public static void resetCredentials(Context context) {
    KeychainUtils.deleteKeychainItemsForService(context, SUBVENTORY_CREDENTIALS_KEY);
  }
}
