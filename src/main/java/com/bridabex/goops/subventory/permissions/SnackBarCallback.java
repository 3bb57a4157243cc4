/*
 * Callbacks that showSnackBar runs on an action tap and on dismissal.
 */
package com.bridabex.goops.subventory.permissions;

/**
 * Snackbar callback's
 */
public interface SnackBarCallback {
    void onSnackBarOK();
    void onSnackBarDismissed();
}
