package com.bridabex.goops.composeUI

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * Tells that a locked shortcut can't be changed: the title, message and dismiss button held in
 * LockedShortcutDialogSingletons. Dismissing, by the button or outside the dialog, calls onDismiss.
 */
@Composable
fun showLockedShortcutDialog(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss, content = LockedShortcutDialogSingletons.lambda1) },
        title = LockedShortcutDialogSingletons.lambda2,
        text = LockedShortcutDialogSingletons.lambda3
    )
}
