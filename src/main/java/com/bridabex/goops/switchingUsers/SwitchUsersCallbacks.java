package com.bridabex.goops.switchingUsers;

import com.bridabex.goops.nome.models.NomeUser;

/**
 * Callbacks raised by the switch-users screen, covering text entry, paging, list item actions,
 * loading state and dialog display.
 */
public interface SwitchUsersCallbacks {
    void onSearchQueryChanged(String name);
    void onUsersLayoutChanged();
    void setAddUserText(String password);
    void setTotalPagesText(String password);
    void setSelectedUserName(String search);

    void onHideKeyboard();
    void setAddUserVisibility(int currentPosition);
    void setPageNavigationVisibility(int position);
    void setClearFilterVisibility(int position);

    void setPageNavigationWidth(int position);
    void setDoneButtonVisibility(int position);
    void setCancelButtonVisibility(int position);
    void onRemoveUser(NomeUser user);
    void setBottomLayoutVisibility(int position, Boolean hasDimension);
    void updatePageButtons();
    void onClearFilter();
    void setCurrentPageText(String message);

    void onUserAuthenticated(NomeUser user);

    void showSwitchUsersDialog(SwitchUsersDialog dialog);

    void onAddOrEditUser(NomeUser user, String text);
    void setSignInEnabled(boolean loading);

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

        public static void onAddOrEditUser$default(SwitchUsersCallbacks callbacks, NomeUser user, String text, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onAddOrEditUser");
            }
            // Mask bit 1 replaces user with null, and text is always passed through unchanged.
            callbacks.onAddOrEditUser((mask & 1) != 0 ? null : user, text);
        }
    }
}
