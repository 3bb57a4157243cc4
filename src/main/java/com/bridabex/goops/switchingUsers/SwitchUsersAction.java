/*
 * Reports whether a user-switch prompt was confirmed, with its action, user, role and multi-select
 * flag, or cancelled.
 */
package com.bridabex.goops.switchingUsers;

import com.bridabex.goops.nome.models.NomeUser;

public interface SwitchUsersAction {
    void onActionConfirmed(String action, NomeUser user, String selectedRole, boolean isMultiSelectEnabled);
    void onActionCancelled();
}
