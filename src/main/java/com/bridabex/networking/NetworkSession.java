package com.bridabex.networking;

/**
 * Holds the access token, the tenant id and the FullSyncResponse passed to setNomeToken.
 */
public interface NetworkSession {

   void clear();

   String getAccessToken();

   FullSyncResponse getNomeToken();

   String getTenantId();

   void setNomeToken(FullSyncResponse authenticationData);
}
