/*
 * Wraps three keychain entries, each holding one token under the account name TOKEN. The static
 * load methods and the save methods both fill the instance's data map from KeychainStore, and
 * getTokenValue reads the stored value back out of that map, so an instance is only usable once
 * one of them has run.
 */
package com.bridabex.goops.subventory.utilities;

import android.content.Context;

import java.util.Map;

public class TokenStore {
    static private final String NOME_TOKEN_KEY = "NOME_TOKEN_KEY";
    static private final String NOME_REFRESH_TOKEN_KEY = "NOME_REFRESH_TOKEN_KEY";
    static private final String SUBVENTORY_TOKEN_KEY = "SubventoryToken";
    /**
     * Attribute map from the most recent load or save; null on an instance created with new.
     */
    private Map data;

    static public TokenStore loadRefreshToken(Context context) {
        TokenStore check = new TokenStore();
        check.data = KeychainStore.getAccountAttributes(context, NOME_REFRESH_TOKEN_KEY);
        return check;
    }

    static public TokenStore loadToken(Context context) {
        TokenStore check = new TokenStore();
        check.data = KeychainStore.getAccountAttributes(context, NOME_TOKEN_KEY);
        return check;
    }

    public static void clearSubventoryToken(Context context) {
        KeychainStore.removeService(context, SUBVENTORY_TOKEN_KEY);
    }

    static public TokenStore loadSubventoryToken(Context context) {
        TokenStore check = new TokenStore();
        check.data = KeychainStore.getAccountAttributes(context, SUBVENTORY_TOKEN_KEY);
        return check;
    }

    /**
     * Re-reads the attributes after saving so getTokenValue on this instance returns the new
     * value.
     */
    public void saveRefreshToken(Context context, String refreshTokenValue) {
        KeychainStore.saveAccount(context, "TOKEN", refreshTokenValue, NOME_REFRESH_TOKEN_KEY);
        data = KeychainStore.getAccountAttributes(context, NOME_REFRESH_TOKEN_KEY);
    }

    public void saveToken(Context context, String refreshTokenValue) {
        KeychainStore.saveAccount(context, "TOKEN", refreshTokenValue, NOME_TOKEN_KEY);
        data = KeychainStore.getAccountAttributes(context, NOME_TOKEN_KEY);
    }

    public void saveSubventoryToken(Context context, String authTokenValue) {
        KeychainStore.saveAccount(context, "TOKEN", authTokenValue, SUBVENTORY_TOKEN_KEY);
        data = KeychainStore.getAccountAttributes(context, SUBVENTORY_TOKEN_KEY);
    }

    public String getTokenValue() {
        return (String) data.get("valueData");
    }
}
