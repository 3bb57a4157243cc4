package com.bridabex.goops.switchingUsers;

import com.bridabex.goops.nome.models.NomeUser;

/**
 * Callbacks raised by the switch-users screen, covering text entry, paging, list item actions,
 * loading state and dialog display.
 */
public interface SwitchUsersCallbacks {
    void onNameEntered(String name);
    void onCancel();
    void onAddUser(String password);
    void onDeleteUser(String password);
    void onSearchChanged(String search);

    void onRefresh();
    void onTabSelected(int currentPosition);
    void onPositionChanged(int position);
    void onPageChanged(int position);

    void onItemClicked(int position);
    void onUserRemoved(int position);
    void onUserEdited(int position);
    void onUserSwitched(NomeUser user);
    void setBottomLayoutVisibility(int position, Boolean hasDimension);
    void onStart();
    void onStop();
    void showMessage(String message);

    void onUserLoaded(NomeUser user);

    void attachDialog(SwitchUsersDialog dialog);

    void toShowAddEditDialog(NomeUser user, String text);
    void onLoadingChanged(boolean loading);

    // Bridges that fill in the default arguments selected by the mask bits
    abstract class DefaultImpls {
        /**
         * handler must be null or this throws. Mask bit 2 replaces hasDimension with
         * Boolean.FALSE, and position is always passed through.
         */
        public static void setBottomLayoutVisibility$default(SwitchUsersCallbacks callbacks, int position, Boolean hasDimension, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setBottomLayoutVisibility");
            }
            callbacks.setBottomLayoutVisibility(position, (mask & 2) != 0 ? Boolean.FALSE : hasDimension);
        }

        public static void toShowAddEditDialog$default(SwitchUsersCallbacks callbacks, NomeUser user, String text, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: toShowAddEditDialog");
            }
            // Mask bit 1 replaces user with null, and text is always passed through unchanged.
            callbacks.toShowAddEditDialog((mask & 1) != 0 ? null : user, text);
        }
    }
}
