/*
 * Checks the factories that build dialog actions over Compose MutableState<Boolean> flags. Each
 * factory returns a no-argument function that changes the given states only when it is called.
 */
package brirobex

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Test

class DialogActionsTest {

    @Test
    fun eachCloseAndOpenNextHidesItsDialogThenSetsSubmitSuccess() {
        // The three close-and-open-next factories share one signature, taking the dialog state and
        // then the submit-success state, so one loop covers them.
        val actions = listOf<(MutableState<Boolean>, MutableState<Boolean>) -> () -> Unit>(
            ::CloseConfirmAndOpenNext, ::CloseDialogAndOpenNext, ::CloseSubmitAndOpenNext
        )
        for (create in actions) {
            val dialog = mutableStateOf(true)
            val submitSuccess = mutableStateOf(false)

            create(dialog, submitSuccess)()

            assertEquals(listOf(false, true), listOf(dialog.value, submitSuccess.value))
        }
    }

    @Test
    fun eachHideActionHidesItsStateAndCallingAgainNeverShowsIt() {
        val actions = listOf<(MutableState<Boolean>) -> () -> Unit>(
            ::CloseDialogAction, ::HideConfirmDialogAction, ::HideOptionsAction, ::HideResetDialogAction, ::HideSubmitDialogAction
        )
        for (create in actions) {
            val shown = mutableStateOf(true)

            create(shown)()
            // A second action on the same state checks that hiding twice keeps it hidden rather
            // than toggling it back.
            create(shown)()

            assertEquals(false, shown.value)
        }
    }
}
