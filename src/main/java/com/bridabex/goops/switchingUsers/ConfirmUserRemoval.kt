/*
 * Counts the user's future assignments and logs the count. It then opens the reassignment options
 * when there are any, or deletes the user when there are none. The passed dialog interface is
 * dismissed after either branch.
 */
package com.bridabex.goops.switchingUsers

import android.content.DialogInterface
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.subventory.utilities.AppLogger
import kotlinx.coroutines.async

internal suspend fun confirmUserRemoval(dialog: SwitchUsersDialog, nomeUser: NomeUser, dialogInterface: DialogInterface) {
    // Runs the count on the dialog's I/O dispatcher, and await suspends here until the count
    // returns.
    val result = dialog.coroutineScope.async(dialog.ioDispatcher) {
        dialog.fetchFutureAssignmentsFor(nomeUser)
    }.await()
    val msg = "This user has $result assignments in the future"
    AppLogger.logScreenEvent(msg, SwitchUsersDialog::class.java.simpleName, "${nomeUser.id} | Employee ID = ${nomeUser.employeeId}")
    if (result > 0) {
        AppLogger.logScreenEvent("Showing the re-assignment options", SwitchUsersDialog::class.java.simpleName, "${nomeUser.id} | Employee ID = ${nomeUser.employeeId}")
        dialog.showReassignmentDialogFor(nomeUser)
    } else {
        AppLogger.logScreenEvent("No assignments. Deleting...", SwitchUsersDialog::class.java.simpleName, "${nomeUser.id} | Employee ID = ${nomeUser.employeeId}")
        dialog.deleteSelectedUser(nomeUser)
    }
    dialogInterface.dismiss()
}
