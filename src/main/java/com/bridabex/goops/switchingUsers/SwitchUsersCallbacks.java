/*
 * Lets the user-switching screen drive its host view through text setters, visibility setters that
 * take int visibility codes, page-navigation updates and user events such as add, edit, remove and
 * authentication. The nested DefaultImpls holds static bridges for calls that leave arguments out.
 * A set bit in the mask swaps the given argument for a fixed default before the real interface
 * method runs. A non-null handler is refused with UnsupportedOperationException before anything is
 * forwarded.
 */
package com.bridabex.goops.switchingUsers;

import com.bridabex.goops.nome.models.NomeUser;

public interface SwitchUsersCallbacks {
    void onSearchQueryChanged(String newQuery);
    void onUsersLayoutChanged();
    void setAddUserText(String newText);
    void setTotalPagesText(String newText);
    void setSelectedUserName(String userName);

    void onHideKeyboard();
    void setAddUserVisibility(int visibility);
    void setPageNavigationVisibility(int visibility);
    void setClearFilterVisibility(int visibility);

    void setPageNavigationWidth(int newWidth);
    void setDoneButtonVisibility(int visibility);
    void setCancelButtonVisibility(int visibility);
    void onRemoveUser(NomeUser user);
    void setBottomLayoutVisibility(int visibility, Boolean checkBottomLayoutChildrenFirst);
    void updatePageButtons();
    void onClearFilter();
    void setCurrentPageText(String newText);

    void onUserAuthenticated(NomeUser user);

    void showSwitchUsersDialog(SwitchUsersDialog dialog);

    void onAddOrEditUser(NomeUser user, String text);
    void setSignInEnabled(boolean isEnabled);

    // Bridges that fill in the default arguments selected by the mask bits
    abstract class DefaultImpls {
        /**
         * handler must be null or this throws. Mask bit 2 replaces checkBottomLayoutChildrenFirst
         * with Boolean.FALSE, and visibility is always passed through.
         */
        public static void setBottomLayoutVisibility$default(SwitchUsersCallbacks callbacks, int visibility, Boolean checkBottomLayoutChildrenFirst, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setBottomLayoutVisibility");
            }
            // With mask 2 (binary 10), the call becomes setBottomLayoutVisibility(visibility,
            // FALSE) whatever was passed. With mask 0, the given value is forwarded unchanged,
            // even if it is null.
            callbacks.setBottomLayoutVisibility(visibility, (mask & 2) != 0 ? Boolean.FALSE : checkBottomLayoutChildrenFirst);
        }

        public static void onAddOrEditUser$default(SwitchUsersCallbacks callbacks, NomeUser user, String text, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onAddOrEditUser");
            }
            // Bit 1 of mask replaces user with null, so mask 1 forwards onAddOrEditUser(null,
            // text). The text argument always passes through.
            callbacks.onAddOrEditUser((mask & 1) != 0 ? null : user, text);
        }
    }
}
