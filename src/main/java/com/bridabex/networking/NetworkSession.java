package com.bridabex.networking;

/**
 * Holds the access token, the tenant id and the NomeToken passed to setNomeToken.
 */
public interface NetworkSession {

   void clear();

   String getAccessToken();

   NomeToken getNomeToken();

   String getTenantId();

   void setNomeToken(NomeToken authenticationData);
}
