package com.bridabex.goops.switchingUsers

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.nome.models.NomeUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage

/** User switching with PINs: a user changes their PIN only with the current one, and switching then takes the new one. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class ChangeUserPinDialogTest {
    /** Later tests in the sandbox start the app again. */
    @After
    fun stopKoin() = com.bridabex.goops.start.StartHost.endAppStart()

    @Test
    fun thePinChangesOnlyWithTheCurrentPinAndTheNewOneSignsIn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val users = AppDatabase.getAppDatabase(activity).nomeUsersDao()
        val user = NomeUser(id = "pin-user", firstName = "Ana", lastName = "Lee", pin = "A1234", storeNumber = "4711")
        users.insertUserList(listOf(user))
        val dialog = ChangeUserPinDialog.newInstance(user)
        dialog.showNow(activity.supportFragmentManager, "pin")

        fun save(current: String, new: String) {
            dialog.requireView().findViewById<EditText>(R.id.currentPin).setText(current)
            dialog.requireView().findViewById<EditText>(R.id.newPin).setText(new)
            dialog.requireView().findViewById<android.view.View>(R.id.btnSave).performClick()
        }

        save("B9999", "C2345")
        assertEquals("A1234", users.findById("pin-user").pin)
        assertTrue(dialog.isAdded)

        // The entry is taken in capitals, as the key pad shows it.
        save("a1234", "c2345")
        assertEquals("C2345", users.findById("pin-user").pin)
        assertNotNull(users.findByStorePinAndId("4711", "C2345", "pin-user"))
    }
}
