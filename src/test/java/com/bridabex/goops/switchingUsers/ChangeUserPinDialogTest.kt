/*
 * Runs under StartRunner with the TerminalStorage shadow. The first test inserts a user with PIN
 * A1234, shows ChangeUserPinDialog, and taps save with a wrong current PIN, then with the right
 * one typed in lower case. It checks the stored PIN and whether the dialog stays. The second test
 * sets store 4712 as current, inserts a user, opens PreppingHowTosActivity and its session dialog,
 * and picks the first listed user. It then keys B5678 on the key pad and signs in, and checks the
 * session operator name and that the dialog closed. After each test the app start is ended and the
 * store numbers are cleared.
 */
package com.bridabex.goops.switchingUsers

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.entity.PreppingItemDataForHowTos
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.StoreManager2
import com.bridabex.goops.views.activities.PreppingHowTosActivity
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
import com.bridabex.goops.start.Touch

/** User switching with PINs: a user changes their PIN only with the current one, and switching then takes the new one. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class ChangeUserPinDialogTest {
    /** Later tests in the sandbox start the app again. */
    @After
    fun stopKoin() {
        com.bridabex.goops.start.StartHost.endAppStart()
        // The second test sets store numbers, which would otherwise stay set for later tests.
        SubWayApplication.setCurrentStoreNumbers(null, null)
    }

    @Test
    fun thePinChangesOnlyWithTheCurrentPinAndTheNewOneSignsIn() {
        // A plain FragmentActivity is enough to host the dialog.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val users = AppDatabase.getAppDatabase(activity).nomeUsersDao()
        // The stored PIN is A1234, for store 4711.
        val user = NomeUser(id = "pin-user", firstName = "Ana", lastName = "Lee", pin = "A1234", storeNumber = "4711")
        users.insertUserList(listOf(user))
        val dialog = ChangeUserPinDialog.newInstance(user)
        // showNow commits the fragment synchronously, so requireView works right after it.
        dialog.showNow(activity.supportFragmentManager, "pin")

        // Types both PINs into the dialog's fields and taps save.
        fun save(current: String, new: String) {
            dialog.requireView().findViewById<EditText>(R.id.currentPin).setText(current)
            dialog.requireView().findViewById<EditText>(R.id.newPin).setText(new)
            Touch.tap(dialog.requireView().findViewById(R.id.btnSave))
        }

        // B9999 is not the current PIN.
        save("B9999", "C2345")
        assertEquals("A1234", users.findById("pin-user").pin)
        // A rejected change leaves the dialog open.
        assertTrue(dialog.isAdded)

        // The entry is taken in capitals, as the key pad shows it.
        save("a1234", "c2345")
        assertEquals("C2345", users.findById("pin-user").pin)
        // The lookup by store, PIN and id now finds the user with the new PIN C2345.
        assertNotNull(users.findByStorePinAndId("4711", "C2345", "pin-user"))
    }

    @Test
    fun theSessionDialogSignsInThePickedUserWithTheirPinFromTheKeyPad() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        // The store is created with no tenant.
        StoreManager2.setCurrentStore(app, StoreManager2.createStore(null, "4712", "4712"))
        SubWayApplication.setCurrentStoreNumbers("4712", "4712")
        AppDatabase.getAppDatabase(app).nomeUsersDao().insertUserList(listOf(
            NomeUser(id = "switchuser", firstName = "Bo", lastName = "Ray", pin = "B5678", type = 1, storeNumber = "4712")))
        // a screen of the app; its session dialog is what the toolbar's user button opens when a session is needed
        val howTo = PreppingItemDataForHowTos("Wings", "https://media.invalid/Wings.png", "Wings.png", "", arrayListOf())
        val screen = Robolectric.buildActivity(PreppingHowTosActivity::class.java,
            Intent(app, PreppingHowTosActivity::class.java).putExtra(PreppingHowTosActivity.DATA, howTo)).setup().get()

        screen.showSessionDialog(null)
        // Lets the dialog's fragment transaction commit before the dialog is looked up.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // The dialog is found under its class's simple name as the tag.
        val dialog = screen.supportFragmentManager.findFragmentByTag(SwitchUsersDialog::class.simpleName) as SwitchUsersDialog
        // The user inserted above is expected as the first row of firstList, and tapping it picks
        // that user.
        Touch.tap(dialog.requireView().findViewById<RecyclerView>(R.id.firstList).getChildAt(0))
        // These keys spell B5678, the picked user's PIN.
        listOf(R.id.buttonKeyPadB, R.id.buttonKeyPad5, R.id.buttonKeyPad6, R.id.buttonKeyPad7, R.id.buttonKeyPad8)
            .forEach { Touch.tap(dialog.requireView().findViewById(it)) }
        Touch.tap(dialog.requireView().findViewById(R.id.signInButton))

        // The operator name is first and last name joined by a space.
        assertEquals("Bo Ray", SessionManager(app).getSessionOperatorName())
        // Signing in closes the dialog.
        assertTrue(!dialog.isAdded)
    }
}
