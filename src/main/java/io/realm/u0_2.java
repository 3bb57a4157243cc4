package io.realm;

import app.model.Account;

/**
 * Accessors for a model with an int id, a key and a linked Account.
 */
public interface u0_2 {

	int getId();

	String realmGet$key();

	Account getAccount();

}
