/*
 * Renders the message composer only while visible, keeping its text and focus in saveable state
 * that survives recreation. Edits update local text, which TypingDebouncer forwards to
 * onTextChanged once it stays unchanged for 20 ms. Sending clears the text and clears a flag that
 * SendButtonDebouncer sets back to true after 500 ms.
 */
package zendesk.messaging.android.internal.conversationscreen.compose

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.delay
import zendesk.ui.compose.android.composer.MessageComposer

@Composable
internal fun MessageComposerContent(
    isVisible: Boolean,
    initialText: String,
    onTextChanged: (String) -> Unit,
    enabled: Boolean,
    showAttachment: Boolean,
    defaultColor: Color,
    backgroundColor: Color,
    focusColor: Color,
    onAttachButtonClicked: () -> Unit,
    onSendButtonClicked: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    if (isVisible) {
        var focusState by rememberSaveable { mutableStateOf(false) }
        var composerText by rememberSaveable { mutableStateOf(initialText) }
        // Reruns when initialText changes but only fills an empty composer, so a typed draft "hi"
        // survives initialText becoming "hello".
        LaunchedEffect(initialText) {
            if (composerText.isEmpty() && initialText.isNotEmpty()) {
                composerText = initialText
            }
        }
        var isSendButtonActive by rememberSaveable { mutableStateOf(true) }

        TypingDebouncer(
            composerText = composerText,
            onTextChanged = onTextChanged
        )
        SendButtonDebouncer(
            isSendButtonActive = isSendButtonActive,
            setSendButtonActive = { isSendButtonActive = true }
        )

        MessageComposer(
            composerText,
            { composerText = it },
            enabled,
            showAttachment,
            if (focusState || composerText.isNotEmpty()) {
                focusColor
            } else {
                defaultColor
            },
            defaultColor,
            defaultColor,
            backgroundColor,
            defaultColor,
            defaultColor,
            { onAttachButtonClicked() },
            {
                onSendButtonClicked.invoke(it)
                // Clearing after the callback hands it the sent text; the clear also restarts
                // TypingDebouncer, which reports "" 20 ms later.
                composerText = ""
                isSendButtonActive = false
            },
            {
                focusState = it
            },
            modifier.background(backgroundColor)
        )
    }
}

/** Forwards the composer text once it has stayed unchanged for [minimumIntervalMillis]. */
@Composable
private fun TypingDebouncer(
    composerText: String,
    onTextChanged: (String) -> Unit,
    minimumIntervalMillis: Long = 20L
) {
    // Lets the running effect call the latest callback without restarting its delay when the
    // caller passes a new lambda.
    val onComposerTextChanged by rememberUpdatedState(onTextChanged)
    // Each new text cancels the pending effect, so "a" then "ab" within 20 ms reports only "ab".
    LaunchedEffect(composerText) {
        delay(minimumIntervalMillis)
        onComposerTextChanged(composerText)
    }
}

/** Re-activates the send button [minimumIntervalMillis] after it was deactivated. */
@Composable
private fun SendButtonDebouncer(
    isSendButtonActive: Boolean,
    setSendButtonActive: () -> Unit,
    minimumIntervalMillis: Long = 500L
) {
    val updateButton by rememberUpdatedState(setSendButtonActive)
    LaunchedEffect(isSendButtonActive) {
        // Only the false state starts a timer; turning true relaunches the effect, which then does
        // nothing.
        if (!isSendButtonActive) {
            delay(minimumIntervalMillis)
            updateButton()
        }
    }
}
