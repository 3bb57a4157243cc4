package com.bridabex.goops.subventory.services;

/**
 * Receives the outcome of a service call: the result, or an error description when the call
 * failed (one of the two is null).
 */
public abstract class ResponseCallback {

    public abstract void onResult(Object result, Object error);
}
