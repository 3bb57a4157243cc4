package com.bridabex.goops.views.fragments

// Work launched by the positive button of the forgot-access-code dialog.
private suspend fun SISignInFragment.forgetAccessCodeFetch(attemptedStoreNumber: String) {
    // Passes the store number through unchanged to the fragment's forgetAccessCode.
    forgetAccessCode(attemptedStoreNumber)
}
