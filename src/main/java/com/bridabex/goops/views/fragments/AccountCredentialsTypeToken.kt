/*
 * Captures the AccountLoginCredentials type so Gson can deserialize it generically.
 */
package com.bridabex.goops.views.fragments

import com.google.gson.reflect.TypeToken
import com.bridabex.goops.entity.AccountLoginCredentials

class AccountCredentialsTypeToken : TypeToken<AccountLoginCredentials>()
