package com.bridabex.goops.subventory.services;

/**
 * Result of a sign-in or store service call. Its callers pass the result first and the error
 * second (StoreSignInService), or one result value (the Nome sign-in).
 */
public abstract class MultiResultCallback {

    public abstract void onResults(Object... params);
}
