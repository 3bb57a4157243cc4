/*
 * Applies a finished reassignment. It reports the user's new assignee ids to the dialog's
 * listener, redraws the dialog's user list with its current edit mode and PIN-visibility state,
 * then closes the dialog interface.
 */
package com.bridabex.goops.switchingUsers

import android.content.DialogInterface
import android.view.View
import com.bridabex.goops.nome.models.NomeUser

internal class ApplyAssignmentsAction(
    private val dialog: SwitchUsersDialog,
    private val user: NomeUser,
    private val dialogInterface: DialogInterface
) : (ArrayList<String>, ArrayList<WEEnum>) -> Unit {
    override fun invoke(
        userIdList: ArrayList<String>,
        daysList: ArrayList<WEEnum>
    ) {
        dialog.listener?.onAssignmentsChanged(user.id, userIdList)
        val usersList = dialog.usersList ?: ArrayList()
        dialog.usersView?.setUserList(usersList, dialog.isChecklistEditMode, dialog.pinView?.visibility == View.VISIBLE)
        dialogInterface.dismiss()
    }
}
