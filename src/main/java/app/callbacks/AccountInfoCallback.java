/*
 * Receives the outcome of loading an account: either the loaded AccountInfo or an error message.
 */
package app.callbacks;

import com.bridabex.goops.nome.models.AccountInfo;

public interface AccountInfoCallback {

    void onAccountLoaded(AccountInfo accountInfo);

    void onAccountError(String errorMessage);

}
