package com.bridabex.goops.subventory.utilities;

/**
 * The service and loader error: an Error with its code and description, under the name the
 * services and loaders use for it.
 */
public class SVError extends Error {

    public SVError(int theCode, String theDescription) {
        super(theCode, theDescription);
    }

    public SVError() {
    }
}
