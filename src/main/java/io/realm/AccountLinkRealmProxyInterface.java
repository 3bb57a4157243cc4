/*
 * Declares accessors for an int id, a String key and a linked Account.
 */
package io.realm;

import app.model.Account;

public interface AccountLinkRealmProxyInterface {

	int getId();

	String realmGet$key();

	Account getAccount();

}
