package com.bridabex.goops.service

import com.google.gson.annotations.Expose

/** Body of the checklist portal's login call (ChecklistPortalService.authenticate, AuthApi.login). */
data class AuthenticationRequest(
    @Expose val businessNumber: String?,
    @Expose val token: String?
)

/** The login answer; results.st is the service token the settings screen keeps. */
data class AuthenticationResponse(@Expose val results: Results?) {
    data class Results(@Expose val st: String?)
}
